/*
 * Plays one live TV channel full screen in a Vitamio video view, trying the channel's servers in
 * order until one plays. The channel arrives as intent extras whose comma lists are split into
 * parallel arrays indexed by the shared counter deneme: a server with no pattern goes straight to
 * the player, otherwise its page is fetched and the stream address is cut out of it with a regex.
 * Player errors, missing matches and failed fetches all advance deneme and retry, until the list
 * runs out and a toast reports the problem. A side list, filled from a JSON channel feed or from
 * the favourites database, lets the user switch channel or player, and every third tap, each
 * hand-off to another screen and leaving with back show an AdMob or IronSource interstitial.
 */
package com.fenbelix.Tvguide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.a.A;
import com.fenbelix.Tvguide.adapter.BuharAdapter;
import com.fenbelix.Tvguide.adapter.ExoAdapter;
import com.fenbelix.Tvguide.model.Buhar;
import com.fenbelix.Tvguide.model.Database;
import com.fenbelix.Tvguide.model.Fav;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Vitamio player listener and IronSource interstitial listener, so all
 * playback and ad callbacks land in the methods below and share its fields.
 */
public class Vt extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, InterstitialListener {

    String tv_Adi;
    private VideoView mVideoView;
    /**
     * Comma-separated server addresses of the current channel, split into server_list.
     */
    String tv_url;
    AudioManager audioManager;
    /**
     * Sent as User-Agent on page fetches and to the player; the value "clear" selects the
     * all-matches parsing in kanalayikla() and is still sent as is.
     */
    String UserAgent;
    /**
     * Comma list of Referer values, one per server, split into header_bol.
     */
    String Headers;
    String[] header_bol;
    /**
     * Comma list of regexes, one per server, split into bolme_text; an empty entry means that
     * server's address is played directly.
     */
    String PatternText;
    String[] bolme_text;
    /**
     * Comma list of prefixes, one per server, split into statik_text and put in front of the
     * matched text to form the stream address.
     */
    String StaticText;
    String[] statik_text;
    /**
     * Index of the server being tried; it picks the entry of server_list, bolme_text, statik_text
     * and header_bol alike, and is set back to 0 only when a new channel is tapped.
     */
    int deneme = 0;
    /**
     * Touch count on the tap area; its parity decides whether the next touch shows or hides the
     * channel list.
     */
    int dokunmaSayaci = 0;
    String id;
    private ProgressBar load;
    private TextView downloadRateView, loadRateView;
    ImageButton ayar;
    LinearLayout channelcontainer;
    Button kapat;
    private ListView listView;
    private BuharAdapter mAdapter;
    private ExoAdapter adapter;
    RelativeLayout tikla;
    String main_url;
    /**
     * Server addresses of the channel, tried in order as deneme grows.
     */
    String[] server_list;
    Database db;
    /**
     * Channel taps since the last interstitial; when it reaches 3 it is reset and an ad is shown.
     */
    int reklamSayaci = 0;
    /**
     * Failed tries of the channel list; the third ends them.
     */
    int listeDeneme = 0;
    /**
     * The page fetch of the channel being opened, cancelled when another channel is tapped.
     */
    private StringRequest pending;
    /**
     * Items of the JSON feed shown through mAdapter; each successful fetch appends to it.
     */
    private List<Buhar> titleList = new ArrayList<>();
    /**
     * Favourites read from the database; the same list object is held by ExoAdapter and refilled
     * in place by reloadFavourites().
     */
    private List<Fav> favourites;
    /**
     * True when the list shows favourites (the main URL was "favori"); list items are then Fav,
     * otherwise Buhar.
     */
    boolean takip = false;
    /**
     * Window parameters read when the settings dialog opens; the brightness bar writes back into
     * them.
     */
    WindowManager.LayoutParams layoutParams;

    String ad_id, app_id, banner_unit_id, inter_unit_id, iron_id;
    private InterstitialAd mInterstitialAd;
    /**
     * Used as the IronSource user id when no advertiser id could be read.
     */
    private final String FALLBACK_USER_ID = "userId";

    Boolean catchDoubleTap = false;

    @Override @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Vitamio.isInitialized(getApplicationContext());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vit);


        Intent intent = getIntent();
        ad_id = intent.getStringExtra("ad_id");
        app_id = intent.getStringExtra("app_id");
        banner_unit_id = intent.getStringExtra("banner_unit_id");
        inter_unit_id = intent.getStringExtra("inter_unit_id");
        iron_id = intent.getStringExtra("iron_id");

        // The ad unit has to be set before loadGecisReklam() below requests the first AdMob
        // interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter_unit_id);

        // Returns at once; IronSource itself is only started later, in the task's onPostExecute().
        startIronSourceInitTask();
        loadGecisReklam();

        main_url = getIntent().getStringExtra("Main_url");
        id = getIntent().getStringExtra("id");
        tv_Adi = getIntent().getStringExtra("KanalAdi");
        tv_url = getIntent().getStringExtra("ServerUrl");
        UserAgent = getIntent().getStringExtra("UserAgent");
        Headers = getIntent().getStringExtra("Headers");
        PatternText = getIntent().getStringExtra("PatternText");
        StaticText = getIntent().getStringExtra("StaticText");
        // Example: ServerUrl "u1,u2" with PatternText ",p2" gives server_list ["u1","u2"] and
        // bolme_text ["","p2"], so server 0 is played directly and server 1 is fetched and matched
        // with p2. String.split drops trailing empty entries, which is why later lookups go
        // through entry().
        server_list = tv_url.split(",");
        bolme_text = PatternText.split(",");
        statik_text = StaticText.split(",");
        header_bol = Headers.split(",");

        channelcontainer = findViewById(R.id.channels_videolayout);

        tikla = findViewById(R.id.tiklama);

        listView = findViewById(R.id.lv_videolayout);
        titleList = new ArrayList<>();
        // The list starts with the feed adapter; fetchTitles() swaps in ExoAdapter when it shows
        // favourites.
        mAdapter = new BuharAdapter(this, titleList);
        listView.setAdapter(mAdapter);
        fetchTitles(main_url);

        // Taps go to listeTiklama(), which either switches channel in place or hands off to
        // another screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               listeTiklama(parent,view,position,id);
            }
        });

        ayar = findViewById(R.id.ayar);
        // The overlay is hidden before the brightness and volume dialog opens over the video.
        ayar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelcontainer.setVisibility(View.GONE);
                ayar.setVisibility(View.GONE);
                showSettingsDialog();
            }
        });
        kapat = findViewById(R.id.kapat);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the channel list and the settings button without opening the dialog.
                channelcontainer.setVisibility(View.GONE);
                ayar.setVisibility(View.GONE);
            }
        });


        // Even counts show the list and settings button, odd counts hide them, and the counter
        // grows on every touch event delivered here. Returning false leaves the event unconsumed.
        tikla.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(dokunmaSayaci % 2 == 0) {
                    channelcontainer.setVisibility(View.VISIBLE);
                    ayar.setVisibility(View.VISIBLE);
                    dokunmaSayaci++;
                } else {
                    channelcontainer.setVisibility(View.GONE);
                    ayar.setVisibility(View.GONE);
                    dokunmaSayaci++;
                }
                return false;
            }
        });


        // Server 0 is played directly when its pattern entry is blank; otherwise kanalayikla()
        // fetches its page and extracts the address.
        if(bolme_text[deneme].trim().equals("") || bolme_text[deneme].trim()==null) {
            init(server_list[deneme].trim());
        } else {
            kanalayikla();
        }

    }

    /**
     * Handles a tap on the channel list by the item's player type: "direkac" opens the address
     * with ACTION_VIEW, "embed" hands it to Webplayer, and "vitamio" starts this activity again
     * with the item's channel data; each of these finishes the activity and shows an interstitial.
     * After the type branches, the item's data replaces the current channel fields and loading
     * restarts here at server 0.
     */
    public void listeTiklama(AdapterView<?> adapterView, View view, int position, long itemId) {
        reklamSayaci++;
        // A new channel always starts from its first server, and the last one's pending page
        // fetch is dropped, as it would be read with this one's lists.
        deneme = 0;
        if (pending != null) {
            pending.cancel();
        }
        // Taps 1 and 2 only count; tap 3 resets the counter and shows an ad.
        if(reklamSayaci == 3) {
            reklamSayaci=0;
            reklam();
        }
                // In favourites mode items are read as Fav, otherwise as Buhar; both branches do
                // the same work through each type's getters.
                if(takip){
                    Fav fav = (Fav) adapterView.getItemAtPosition(position);
                    if(fav.getPlayerType().equals("direkac")){
                        Uri uri = Uri.parse(String.valueOf(fav.getServerUrl()));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                        // The network is chosen by the ad_id extra: exactly "Admob" uses AdMob,
                        // any other value IronSource.
                        if(ad_id.equals("Admob")){
                            mInterstitialAd.show();
                        } else {
                            IronSource.showInterstitial();
                        }
                    }else if(fav.getPlayerType().equals("embed")){ //webview player
                        Intent playerIntent = new Intent(this, Webplayer.class);
                        Toast.makeText(this, "Vitamio does not support. " +
                                "Player is changing...", Toast.LENGTH_LONG).show();
                        playerIntent.putExtra("url", fav.getServerUrl());
                        playerIntent.putExtra("ad_id", ad_id);
                        playerIntent.putExtra("app_id", app_id);
                        playerIntent.putExtra("banner_unit_id", banner_unit_id);
                        playerIntent.putExtra("inter_unit_id", inter_unit_id);
                        playerIntent.putExtra("iron_id", iron_id);
                        startActivity(playerIntent);
                        finish();
                        if(ad_id.equals("Admob")){
                            mInterstitialAd.show();
                        } else {
                            IronSource.showInterstitial();
                        }
                    }else if(fav.getPlayerType().equals("vitamio")){
                        // The extras mirror the ones read in onCreate(), so the new instance opens
                        // with this item as its channel and keeps the same main URL and ad
                        // settings.
                        Intent playerIntent = new Intent(getApplicationContext(), Vt.class);
                        Toast.makeText(Vt.this, "Player is changing...", Toast.LENGTH_LONG).show();
                        playerIntent.putExtra("ad_id", ad_id);
                        playerIntent.putExtra("app_id", app_id);
                        playerIntent.putExtra("banner_unit_id", banner_unit_id);
                        playerIntent.putExtra("inter_unit_id", inter_unit_id);
                        playerIntent.putExtra("iron_id", iron_id);
                        // Favourites pass getKanalNo() as id, while the feed branch passes
                        // getKategoriNo().
                        playerIntent.putExtra("id", String.valueOf(fav.getKanalNo()));
                        playerIntent.putExtra("ServerUrl", fav.getServerUrl());
                        playerIntent.putExtra("KanalAdi", fav.getKanalAdi());
                        playerIntent.putExtra("UserAgent", fav.getUserAgent());
                        playerIntent.putExtra("Headers", fav.getHeaders());
                        playerIntent.putExtra("PatternText", fav.getPatternText());
                        playerIntent.putExtra("StaticText", fav.getStaticText());
                        playerIntent.putExtra("PlayerType", fav.getPlayerType());
                        playerIntent.putExtra("Main_url", main_url);
                        startActivity(playerIntent);
                        finish();

                        if(ad_id.equals("Admob")){
                            mInterstitialAd.show();
                        } else {
                            IronSource.showInterstitial();
                        }
                    }

                    tv_Adi = fav.getKanalAdi();
                    tv_url = fav.getServerUrl();
                    UserAgent = fav.getUserAgent();
                    Headers = fav.getHeaders();
                    PatternText = fav.getPatternText();
                    StaticText = fav.getStaticText();
                    // Re-split just as in onCreate(), with deneme already 0 from the top of this
                    // method.
                    server_list = tv_url.split(",");
                    bolme_text = PatternText.split(",");
                    statik_text = StaticText.split(",");
                    header_bol = Headers.split(",");

                    Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();

                    // Same direct-or-pattern choice as at start-up, made for the new channel's
                    // first server.
                    if(bolme_text[deneme].trim().equals("") || bolme_text[deneme].trim()==null) {
                        init(server_list[deneme].trim());
                    } else {
                        kanalayikla();
                    }

                } else {

                    Buhar buhar = (Buhar) adapterView.getItemAtPosition(position);
                    if(buhar.getPlayerType().equals("direkac")){
                        Uri uri = Uri.parse(String.valueOf(buhar.getServerUrl()));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                        if(ad_id.equals("Admob")){
                            mInterstitialAd.show();
                        } else {
                            IronSource.showInterstitial();
                        }
                    }else if(buhar.getPlayerType().equals("embed")){ //webview player
                        Intent playerIntent = new Intent(this, Webplayer.class);
                        Toast.makeText(this, "Vitamio does not support. " +
                                "Player is changing...", Toast.LENGTH_LONG).show();
                        playerIntent.putExtra("url", buhar.getServerUrl());
                        playerIntent.putExtra("ad_id", ad_id);
                        playerIntent.putExtra("app_id", app_id);
                        playerIntent.putExtra("banner_unit_id", banner_unit_id);
                        playerIntent.putExtra("inter_unit_id", inter_unit_id);
                        playerIntent.putExtra("iron_id", iron_id);
                        startActivity(playerIntent);
                        finish();


                        if(ad_id.equals("Admob")){
                            mInterstitialAd.show();
                        } else {
                            IronSource.showInterstitial();
                        }
                    }else if(buhar.getPlayerType().equals("vitamio")){
                        Intent playerIntent = new Intent(getApplicationContext(), Vt.class);
                        Toast.makeText(Vt.this, "Vitamio does not support. " +
                                "Player is changing...", Toast.LENGTH_LONG).show();
                        playerIntent.putExtra("ad_id", ad_id);
                        playerIntent.putExtra("app_id", app_id);
                        playerIntent.putExtra("banner_unit_id", banner_unit_id);
                        playerIntent.putExtra("inter_unit_id", inter_unit_id);
                        playerIntent.putExtra("iron_id", iron_id);
                        playerIntent.putExtra("id", String.valueOf(buhar.getKategoriNo()));
                        playerIntent.putExtra("ServerUrl", buhar.getServerUrl());
                        playerIntent.putExtra("KanalAdi", buhar.getKanalAdi());
                        playerIntent.putExtra("UserAgent", buhar.getUserAgent());
                        playerIntent.putExtra("Headers", buhar.getHeaders());
                        playerIntent.putExtra("PatternText", buhar.getPatternText());
                        playerIntent.putExtra("StaticText", buhar.getStaticText());
                        playerIntent.putExtra("PlayerType", buhar.getPlayerType());
                        playerIntent.putExtra("Main_url", main_url);
                        startActivity(playerIntent);
                        finish();
                        if(ad_id.equals("Admob")){
                            mInterstitialAd.show();
                        } else {
                            IronSource.showInterstitial();
                        }

                    }

                    tv_Adi = buhar.getKanalAdi();
                    tv_url = buhar.getServerUrl();
                    UserAgent = buhar.getUserAgent();
                    Headers = buhar.getHeaders();
                    PatternText = buhar.getPatternText();
                    StaticText = buhar.getStaticText();
                    server_list = tv_url.split(",");
                    bolme_text = PatternText.split(",");
                    statik_text = StaticText.split(",");
                    header_bol = Headers.split(",");

                    Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();

                    if(bolme_text[deneme].trim().equals("") || bolme_text[deneme].trim()==null) {
                        init(server_list[deneme].trim());
                    } else {
                        kanalayikla();
                    }
                }
    }

    /**
     * Replaces the favourites shown by ExoAdapter with the database contents. This needs adapter,
     * db and favourites set up by fetchTitles() first.
     */
    private void reloadFavourites() {
        adapter.clearData();
        // clearing the existing array list will prevent duplicate values
        favourites.clear();
        // getting the latest data from database
        List<Fav> newList = db.getAllDatam();
        // addAll method adds elements of newList to favourites
        favourites.addAll(newList);
        adapter.notifyDataSetChanged();
        // invalidating the listview will update the views
        listView.invalidateViews();
        listView.refreshDrawableState();
    }

    /**
     * Fills the side list. The value "favori" switches to favourites mode and reads them from the
     * database; anything else is a URL whose JSON is fetched and whose items are appended to
     * titleList.
     */
    private void fetchTitles(String url) {
        if(url.equals("favori")){
            takip=true;
            // db and favourites must exist before reloadFavourites(), which clears and refills
            // this same list.
            db = new Database(this);
            favourites = db.getAllDatam();

            adapter = new ExoAdapter(this, favourites);
            listView.setAdapter(adapter);
            reloadFavourites();
        } else {
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // An empty array is the default, so a response without "Kanallar" adds
                            // no items and leaves the list as it was.
                            JSONArray dec = new JSONArray();
                            try {
                                dec = response.getJSONArray("Kanallar");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (dec.length() > 0) {

                                // Each channel object must carry every key read below; a missing
                                // key throws, and only that item is skipped and logged.
                                for (int i = 0; i < dec.length(); i++) {
                                    try {
                                        JSONObject titleObj = dec.getJSONObject(i);
                                        // KanalNo is read both as a number and as text, and the
                                        // logo, name, flag and address twice, to fill both groups
                                        // of Buhar's constructor arguments.
                                        int cat_id = titleObj.getInt("KanalNo");
                                        String cat_adi = titleObj.getString("KanalAdi");
                                        String cat_no = titleObj.getString("KanalNo");
                                        String cat_foto = titleObj.getString("KanalLogo");
                                        String cat_flag = titleObj.getString("Bayrak");
                                        String cat_url= titleObj.getString("ServerUrl");

                                        String KanalLogo = titleObj.getString("KanalLogo");
                                        String ServerUrl = titleObj.getString("ServerUrl");
                                        String KanalAdi = titleObj.getString("KanalAdi");
                                        String UserAgent = titleObj.getString("UserAgent");
                                        String Headers = titleObj.getString("Headers");
                                        String PatternText = titleObj.getString("PatternText");
                                        String StaticText = titleObj.getString("StaticText");
                                        String KategoriNo = titleObj.getString("KategoriNo");
                                        String flag = titleObj.getString("Bayrak");
                                        int KanalNo = titleObj.getInt("KanalNo");
                                        String PlayerType = titleObj.getString("PlayerType");
                                        String Aciklama = titleObj.getString("Aciklama");

                                        Buhar veriler = new Buhar(cat_id, cat_adi, cat_no, cat_foto,
                                                cat_flag, cat_url,
                                                KanalLogo,ServerUrl,KanalAdi,UserAgent,Headers,PatternText,StaticText,KategoriNo,flag,KanalNo,PlayerType,Aciklama);
                                        titleList.add(veriler);

                                    } catch (JSONException e) {
                                        Log.e("Vitamio[Player]", "JSON Parsing error: " + e.getMessage());
                                    }
                                }

                                // The adapter is told once, after the whole array has been read.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Vitamio[Player]", "Server Error: " + error.getMessage());
                    // A failed request is repeated at once with the same URL, three tries in all.
                    if (++listeDeneme < 3) {
                        onRefresh();
                    }
                }
            });
            A.getInstance().addToRequestQueue(req);
        }


    }

    /**
     * Repeats the feed request with the same main URL; the error listener calls it while
     * listeDeneme is below 3.
     */
    private void onRefresh() {
        fetchTitles(main_url);
    }


    /**
     * Fetches server_list[deneme] and takes the stream address from its body using the pattern at
     * the same index; a server without a pattern is played as is. If there is no match or the
     * request fails, it moves to the next server. The recursion ends when deneme reaches
     * server_list.length. Volley delivers responses on the main thread, so deneme only changes
     * there.
     */
    public void kanalayikla(){
        // Needed because the failure handlers below call this method again for the next server,
        // which may have no pattern; that server is then played directly.
        if(entry(bolme_text, deneme).equals("")) {
            init(server_list[deneme].trim());
            return;
        }
        // The "clear" branch and the other one differ only in how the address is taken out of the
        // page.
        if(UserAgent.equals("clear")){
            StringRequest sr = new StringRequest(Request.Method.GET, server_list[deneme].trim(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The pattern is looked up with deneme as it stands when the response arrives.
                    Pattern p = Pattern.compile(entry(bolme_text, deneme));
                    Matcher m = p.matcher(response);
                    String lastGroup=null;
                    if(m.find()){
                        // keeps the last group of the last match
                        do {
                            // Group 0 is the whole match, so with a pattern without groups
                            // lastGroup ends as the full text of the last match; with two groups
                            // and three matches it ends as group 2 of the third match.
                            for (int i = 0; i <= m.groupCount(); i++) {
                                // A backslash before a slash is JSON-style escaping in the page;
                                // removing it turns live\/ch into live/ch.
                                lastGroup = m.group(i).replace("\\/", "/");
                                io.vov.vitamio.utils.Log.e("Group " + i + ": " + lastGroup);
                            }
                        } while(m.find());
                        // Without a prefix entry the matched text is the whole address.
                        if(entry(statik_text, deneme).equals("")) {
                            String streamUrl = lastGroup.replace("\\/", "/");
                            // An empty address ends the search with the toast instead of trying
                            // the next server.
                            if(streamUrl.equals("") || streamUrl==null) {
                                hatabildir();
                            } else {
                                init(streamUrl);
                            }
                        } else {
                            // Example: prefix "base/" and matched text "live\/ch" give the address
                            // "base/live/ch".
                            String streamUrl= (entry(statik_text, deneme)+lastGroup).replace("\\/", "/");
                            if(streamUrl.equals("") || streamUrl==null) {
                                hatabildir();
                            } else {
                                init(streamUrl);
                            }
                        }
                    } else {
                        // No match on this page: move to the next server; when deneme equals the
                        // server count, every server has failed.
                        deneme++;
                        if(deneme==server_list.length) {
                            hatabildir();
                        } else {
                            kanalayikla();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed fetch is handled like a page without a match.
                    deneme++;
                    if(deneme==server_list.length) {
                        hatabildir();
                    } else {
                        kanalayikla();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers= new HashMap<>();
                    // Example: Headers "r1,r2" with deneme 1 sends Referer r2; with Headers "r1"
                    // that server gets an empty Referer, since entry() returns "" past the list's
                    // end.
                    if(!UserAgent.equals("")){
                        headers.put("User-Agent", UserAgent);
                    }

                    if(!Headers.equals("")){
                        headers.put("Referer", entry(header_bol, deneme));
                    }
                    return headers;
                }
            };
            // Kept so that a tap in listeTiklama() can cancel this fetch.
            pending = sr;
            A.getInstance().addToRequestQueue(sr);
        } else {
            // Other user agents: only the first match counts and its group 1 is the address, so
            // the pattern needs at least one capturing group.
            StringRequest sr = new StringRequest(Request.Method.GET, server_list[deneme].trim(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Pattern p = Pattern.compile(entry(bolme_text, deneme));
                    Matcher m = p.matcher(response);
                    if(m.find()){
                        if(entry(statik_text, deneme).equals("")) {
                            // Same unescaping as above: a\/b becomes a/b.
                            String streamUrl = m.group(1).replace("\\/", "/");
                            if(streamUrl.equals("") || streamUrl==null) {
                                hatabildir();
                            } else {
                                init(streamUrl);
                            }
                        } else {
                            String streamUrl= (entry(statik_text, deneme)+m.group(1)).replace("\\/", "/");
                            if(streamUrl.equals("") || streamUrl==null) {
                                hatabildir();
                            } else {
                                init(streamUrl);
                            }
                        }
                    } else {
                        deneme++;
                        if(deneme==server_list.length) {
                            hatabildir();
                        } else {
                            kanalayikla();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    deneme++;
                    if(deneme==server_list.length) {
                        hatabildir();
                    } else {
                        kanalayikla();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers= new HashMap<>();
                    if(!UserAgent.equals("")){
                        headers.put("User-Agent", UserAgent);
                    }
                    if(!Headers.equals("")){
                        headers.put("Referer", entry(header_bol, deneme));
                    }
                    return headers;
                }
            };
            pending = sr;
            A.getInstance().addToRequestQueue(sr);
        }
    }

    /**
     * The entry of a comma list for server i: "" where the list is shorter than the server list.
     */
    private static String entry(String[] list, int i) {
        // Example: header_bol ["r1"] gives "r1" for index 0 and "" for index 1.
        return i < list.length ? list[i].trim() : "";
    }

    /**
     * Only shows a toast; no further server is tried from here.
     */
    public void hatabildir() {
        Toast.makeText(Vt.this,"There is a problem with the channel. It will be fixed as soon as possible.", Toast.LENGTH_LONG).show();
    }

    /**
     * Binds the video view and starts loading url. It runs again for every server tried, so views
     * and listeners are looked up and set each time.
     */
    public void init(String url) {

        load = findViewById(R.id.load);
        downloadRateView = findViewById(R.id.download_rate);
        loadRateView = findViewById(R.id.load_rate);

        mVideoView = findViewById(R.id.surface_view);
        mVideoView.setMediaController(new MediaController(this));

        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnInfoListener(this);

        // The header map is filled either way but only passed to the player when a user agent is
        // set; with none, the plain URI is used and the spinner is not shown here.
        Uri uri = Uri.parse(url);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("user-agent",UserAgent);
        if(UserAgent==null || UserAgent.equals("")){
            mVideoView.setVideoURI(uri);
        }else {
            mVideoView.requestFocus();
            loading();
            mVideoView.setVideoURI(uri,headers);
        }
    }

    /**
     * Shows the spinner; onPrepared() and onInfo() hide it again.
     */
    private void loading() {
        load.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffer percent goes to the second label, which onInfo() clears and shows or hides.
        loadRateView.setText(percent + "%");
    }

    /**
     * Completion is only logged; a stream that ends does not move on to another server.
     */
    public void onCompletion(MediaPlayer mp) {
        io.vov.vitamio.utils.Log.d("ONLINE TV", "Complete");
    }

    /**
     * Moves on to the next server, playing it directly or fetching it through its pattern, chosen
     * the same way as in onCreate(). After the last server, it reports the problem. The error is
     * handled here, so the player adds no error of its own.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Example: with three servers, an error on server 1 makes deneme 2 and tries server 2; an
        // error there makes it 3, equal to the count, so only the toast remains.
        deneme++;
        if(deneme==server_list.length) {
            hatabildir();
        } else {
            if(entry(bolme_text, deneme).equals("")) {
                init(server_list[deneme].trim());
            } else {
                kanalayikla();
            }
        }
        return true;
    }

    /**
     * While the player is not playing, the spinner and the rate labels are shown. Once it plays,
     * they are hidden. extra is displayed as a kb/s rate for every info code.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (!mVideoView.isPlaying()) {
            load.setVisibility(View.VISIBLE);
            downloadRateView.setText("" + extra + "kb/s" + "  ");
            loadRateView.setText("");
            downloadRateView.setVisibility(View.VISIBLE);
            loadRateView.setVisibility(View.VISIBLE);

        } else {
            load.setVisibility(View.GONE);
            downloadRateView.setVisibility(View.GONE);
            loadRateView.setVisibility(View.GONE);
            downloadRateView.setText("" + extra + "kb/s" + "  ");
        }
        return true;
    }


    public void onPrepared(MediaPlayer mp) {
        // Playback starts here, once preparation finishes; nothing else calls start().
        io.vov.vitamio.utils.Log.d("ONLINE TV", "Prepared");
        loadComplete(mp);
    }

    private void loadComplete(MediaPlayer mp) {
        load.setVisibility(View.GONE);
        mVideoView.start();
        mVideoView.resume();
    }


    /**
     * The advertiser id is read on a background thread, and IronSource is set up back on the main
     * thread in onPostExecute().
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(Vt.this);
            }
            @Override
            protected void onPostExecute(String advertisingId) {
                // A null or empty id falls back to FALLBACK_USER_ID.
                String userId = TextUtils.isEmpty(advertisingId) ?
                        FALLBACK_USER_ID : advertisingId;
                initIronSource(iron_id, userId);
            }
        };

        task.execute();
    }
    private void initIronSource(String appKey, String userId) {
        // The listener is set before init, so the interstitial events reach this activity's
        // callbacks.
        IronSource.setInterstitialListener(this);

        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
    }

    /**
     * Shows an interstitial from the network chosen by ad_id, then at once requests the next one.
     */
    public void reklam() {
        if(ad_id.equals("Admob")){
            mInterstitialAd.show();
        } else {
            IronSource.showInterstitial();
        }
        loadGecisReklam();
    }

    /**
     * AdMob only: the ad is shown just when it has loaded, and the next one is requested either
     * way.
     */
    public void showGecisReklam() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        loadGecisReklam();
    }
    /**
     * Requests the next interstitial from the network chosen by ad_id; the AdMob request registers
     * a test device.
     */
    public void loadGecisReklam() {
        if(ad_id.equals("Admob")){
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            IronSource.loadInterstitial();
        }
    }
    @Override
    public void onBackPressed() {
        // The activity is finished first and the interstitial shown after it.
        finish();
        if(ad_id.equals("Admob")){
            mInterstitialAd.show();
        } else {
            IronSource.showInterstitial();
        }
    }

    /**
     * Each IronSource interstitial callback below only logs the event.
     */
    @Override
    public void onInterstitialAdClicked() {
        Log.d("Vitamio[Player]", "onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d("Vitamio[Player]", "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        Log.d("Vitamio[Player]", "onInterstitialAdLoadFailed " + error);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d("Vitamio[Player]", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d("Vitamio[Player]", "onInterstitialAdClosed");
    }


    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d("Vitamio[Player]", "onInterstitialAdShowSucceeded");
    }
    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        Log.d("Vitamio[Player]", "onInterstitialAdShowFailed " + error);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mVideoView stays null until init() has run once, hence the check.
        if (mVideoView != null)
            mVideoView.setVideoLayout(1, 0);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the brightness and volume dialog in code, with no layout file.
     */
    private void showSettingsDialog() {

        layoutParams = getWindow().getAttributes();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(30, 30, 30, 0);

        final TextView brightnessLabel = new TextView(this);
        brightnessLabel.setText("Brightness");
        brightnessLabel.setPadding(5, 0, 0, 5);
        layout.addView(brightnessLabel);


        SeekBar brightBar = new SeekBar(this);
        // The window's brightness override, 0 to 1, is shown as 0 to 100; the default override of
        // -1 gives -100, which the SeekBar clamps to 0.
        float curBrightnessValue = layoutParams.screenBrightness;
        int brightness = (int) (curBrightnessValue * 100);

        brightBar.setProgress(brightness);
        brightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                //Set the brightness according to the user
                float curBrightnessValue = (float) progress / 100;
                layoutParams.screenBrightness = curBrightnessValue;
                getWindow().setAttributes(layoutParams);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(brightBar);


        final TextView volumeLabel = new TextView(this);
        volumeLabel.setText("Volume");
        volumeLabel.setPadding(5, 10, 0, 5);
        layout.addView(volumeLabel);
        SeekBar volumeBar = new SeekBar(this);
        // The progress is set before the max, so it is first held against the default max of 100;
        // a stream volume within that range keeps its value.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Flag 0 changes the music stream volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        layout.addView(volumeBar);


        // OK has no listener; it only closes the dialog, as both bars apply their changes while
        // being dragged.
        new AlertDialog.Builder(this).setView(layout).setPositiveButton("OK", null).show();
    }
}
