/*
 * Loads one category's channels as JSON through the application's shared Volley queue and shows
 * them in a grid whose adapter holds titleList. onCreate gets the address from channelsUrl, which
 * subclasses override, before it wires the grid and sends the request. The reply fills titleList
 * later and then notifies the adapter. A tap hands the channel to open, which picks the player
 * screen and forwards the ad extras this screen was started with.
 */
package com.fenbelix.Tvguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.a.A;
import com.fenbelix.Tvguide.adapter.ChannelAdapter;
import com.fenbelix.Tvguide.model.Buhar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels of one category: the "Kanallar" array at the ulke_url extra, in a grid. A tap opens
 * the channel by its PlayerType; the grid's star stores it as a favourite.
 */
public class K_Activity extends Activity {

    /**
     * These extras are copied unchanged from the opening screen's intent to each player screen; a
     * key absent there is passed on as null.
     */
    static final String[] AD_EXTRAS = {"ad_id", "app_id", "banner_unit_id", "inter_unit_id", "iron_id"};

    /**
     * The adapter holds this same list, so adding here and calling notifyDataSetChanged is how the
     * grid updates, and grid positions are positions in this list.
     */
    private List<Buhar> titleList = new ArrayList<>();
    private ChannelAdapter adapter;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);

        // Must be set before fetchChannels and before any tap, since both read the field; the
        // player also receives it as its channel list address.
        url = channelsUrl();
        GridView grid = findViewById(R.id.grid);
        adapter = new ChannelAdapter(this, titleList);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // b.cat_id holds KanalNo, so the player receives the channel number as its id.
                Buhar b = titleList.get(position);
                open(K_Activity.this, url, String.valueOf(b.cat_id), b.getKanalAdi(), b.getServerUrl(),
                        b.getUserAgent(), b.getHeaders(), b.getPatternText(), b.getStaticText(), b.getPlayerType());
            }
        });
        fetchChannels();
    }

    /**
     * The address of the channel list; ElTurko reads it from its own extra.
     */
    protected String channelsUrl() {
        return getIntent().getStringExtra("ulke_url");
    }

    private void fetchChannels() {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A channel missing a field is logged and skipped; the rest still load.
                JSONArray dec = response.optJSONArray("Kanallar");
                // For a missing or non-array Kanallar, optJSONArray gives null and the loop adds
                // nothing.
                for (int i = 0; dec != null && i < dec.length(); i++) {
                    try {
                        JSONObject o = dec.getJSONObject(i);
                        // Several Buhar fields come from the same JSON key: KanalAdi, KanalNo,
                        // KanalLogo, ServerUrl and Bayrak are each read twice, and KanalNo is read
                        // both as an int and as a string.
                        titleList.add(new Buhar(o.getInt("KanalNo"), o.getString("KanalAdi"), o.getString("KanalNo"),
                                o.getString("KanalLogo"), o.getString("Bayrak"), o.getString("ServerUrl"),
                                o.getString("KanalLogo"), o.getString("ServerUrl"), o.getString("KanalAdi"),
                                o.getString("UserAgent"), o.getString("Headers"), o.getString("PatternText"),
                                o.getString("StaticText"), o.getString("KategoriNo"), o.getString("Bayrak"),
                                o.getInt("KanalNo"), o.getString("PlayerType"), o.getString("Aciklama")));
                    } catch (JSONException e) {
                        Log.e("K_Activity", "JSON Parsing error: " + e.getMessage());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("K_Activity", "Server Error: " + error.getMessage());
            }
        });
        // addToRequestQueue creates the shared queue on first use.
        A.getInstance().addToRequestQueue(req);
    }

    /**
     * Opens a channel as the player's own list does: "direkac" outside the app, "embed" in
     * Webplayer, any other type in Vt, whose channel list is mainUrl ("favori" for the favourites).
     */
    static void open(Activity from, String mainUrl, String id, String kanalAdi, String serverUrl, String userAgent,
                     String headers, String patternText, String staticText, String playerType) {
        // equals throws on a null playerType, so callers must pass a type. "direkac" hands
        // serverUrl to whichever app handles ACTION_VIEW and passes no ad extras.
        if (playerType.equals("direkac")) {
            from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serverUrl)));
            return;
        }
        Intent i;
        if (playerType.equals("embed")) {
            i = new Intent(from, Webplayer.class);
            i.putExtra("url", serverUrl);
        } else {
            i = new Intent(from, Vt.class);
            i.putExtra("Main_url", mainUrl);
            i.putExtra("id", id);
            i.putExtra("KanalAdi", kanalAdi);
            i.putExtra("ServerUrl", serverUrl);
            i.putExtra("UserAgent", userAgent);
            i.putExtra("Headers", headers);
            i.putExtra("PatternText", patternText);
            i.putExtra("StaticText", staticText);
            i.putExtra("PlayerType", playerType);
        }
        // This runs for both the embed and the Vt intent, so the ad settings reach every in-app
        // player.
        for (String key : AD_EXTRAS) {
            i.putExtra(key, from.getIntent().getStringExtra(key));
        }
        from.startActivity(i);
    }
}
