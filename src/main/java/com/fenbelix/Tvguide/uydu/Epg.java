/*
 * Fetches a programme guide once in onCreate and lists its entries. The address comes from epgUrl,
 * so a subclass can point the same screen at another guide. The request goes through the
 * application's shared Volley queue. The reply appends to titleList, which EpgAdapter holds, and
 * then notifies the adapter; an entry missing any of its four keys is dropped on its own.
 */
package com.fenbelix.Tvguide.uydu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.a.A;
import com.fenbelix.Tvguide.activity.web.Constants;
import com.fenbelix.Tvguide.adapter.EpgAdapter;
import com.fenbelix.Tvguide.model.Epg_Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The programme guide: the "Epg" array (logo, name, title, time) of the guide's address, listed.
 */
public class Epg extends Activity {

    private List<Epg_Model> titleList = new ArrayList<>();
    private EpgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView list = findViewById(R.id.list);
        adapter = new EpgAdapter(this, titleList);
        list.setAdapter(adapter);

        // epgUrl is called here in onCreate, so an override may read the intent but not any field
        // that is set later.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, epgUrl(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A programme missing a field is logged and skipped; the rest still load.
                JSONArray dec = response.optJSONArray("Epg");
                // Entries keep the reply's order, and a missing Epg array leaves the list empty.
                for (int i = 0; dec != null && i < dec.length(); i++) {
                    try {
                        JSONObject o = dec.getJSONObject(i);
                        titleList.add(new Epg_Model(o.getString("logo"), o.getString("name"),
                                o.getString("title"), o.getString("time")));
                    } catch (JSONException e) {
                        Log.e("Epg", "JSON Parsing error: " + e.getMessage());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures are only logged; the screen then shows an empty
                // list.
                Log.e("Epg", "Server Error: " + error.getMessage());
            }
        });
        A.getInstance().addToRequestQueue(req);
    }

    /**
     * The guide of all channels; DailyChnActivity shows one channel's from its url extra.
     */
    protected String epgUrl() {
        return Constants.host() + "/HOME/TurkTVGuide/epg.php";
    }
}
