/*
 * Requests the daily programme JSON once in onCreate through the application's shared Volley queue
 * and shows each card in a list. The adapter holds titleList itself, so the response handler
 * appends to that list and calls notifyDataSetChanged to redraw. Every card copies the five ad
 * extras of the intent this screen received, so those extras must already be on that intent for
 * the cards to carry them.
 */
package com.fenbelix.Tvguide.uydu;

import android.app.Activity;
import android.content.Intent;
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
import com.fenbelix.Tvguide.adapter.DailyListAdapter;
import com.fenbelix.Tvguide.model.Fre_Euro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily programme: a card per channel from the "Daily" array (title, url, icon); a card opens
 * that channel's programme.
 */
public class DailyActivity extends Activity {

    private List<Fre_Euro> titleList = new ArrayList<>();
    private DailyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView list = findViewById(R.id.list);
        adapter = new DailyListAdapter(this, titleList);
        list.setAdapter(adapter);

        // Final so that the anonymous listener can read it when the response arrives later.
        final Intent in = getIntent();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, Constants.host() + "/HOME/TurkTVGuide/daily.php", null,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A card missing a field is logged and skipped; the rest still load.
                JSONArray dec = response.optJSONArray("Daily");
                // optJSONArray gives null for a missing or non-array Daily, which ends the loop at
                // once and leaves the list empty.
                for (int i = 0; dec != null && i < dec.length(); i++) {
                    try {
                        JSONObject o = dec.getJSONObject(i);
                        titleList.add(new Fre_Euro(o.getString("title"), o.getString("url"), o.getString("icon"),
                                in.getStringExtra("ad_id"), in.getStringExtra("app_id"),
                                in.getStringExtra("banner_unit_id"), in.getStringExtra("inter_unit_id"),
                                in.getStringExtra("iron_id")));
                    } catch (JSONException e) {
                        Log.e("DailyActivity", "JSON Parsing error: " + e.getMessage());
                    }
                }
                // Called once after the loop, so a three-card reply causes one redraw, not three.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged; the list stays empty and nothing retries.
                Log.e("DailyActivity", "Server Error: " + error.getMessage());
            }
        });
        A.getInstance().addToRequestQueue(req);
    }
}
