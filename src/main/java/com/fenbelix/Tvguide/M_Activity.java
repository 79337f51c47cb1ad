/*
 * Runs the main screen: it downloads a category list as JSON from the main_link extra, shows it in
 * a swipe-to-refresh list, and sends each tapped row to another screen chosen by the row's numeric
 * id, passing on the ad settings it received. The ad_id extra picks the ad network: "Admob"
 * selects the Google Mobile Ads interstitial and banner, and any other value selects the
 * IronSource ones; loading, showing and banner set-up all branch this way. onCreate has to run
 * first, since it reads every extra, builds the interstitial and adapter, and posts the first
 * fetch. fetchTitles then fills titleList, which the adapter and the click handler both read. The
 * screen also runs first-launch cleanup, a one-time rating prompt, a navigation drawer, cache
 * clearing, player preference checks and a double-press exit.
 */
package com.fenbelix.Tvguide;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.fenbelix.Tvguide.a.A;
import com.fenbelix.Tvguide.a.P;
import com.fenbelix.Tvguide.activity.ElTurko;
import com.fenbelix.Tvguide.activity.FavList;
import com.fenbelix.Tvguide.activity.K_Activity;
import com.fenbelix.Tvguide.activity.Webplayer;
import com.fenbelix.Tvguide.activity.web.Constants;
import com.fenbelix.Tvguide.adapter.MainAdapter;
import com.fenbelix.Tvguide.model.Database;
import com.fenbelix.Tvguide.model.Main;
import com.fenbelix.Tvguide.uydu.DailyActivity;
import com.fenbelix.Tvguide.uydu.Epg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for pull refresh, changes to the default preferences, drawer selections
 * and IronSource interstitial events; the interstitial listener is registered in initIronSource,
 * and its callbacks only log.
 */
public class M_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, SharedPreferences.OnSharedPreferenceChangeListener,
        NavigationView.OnNavigationItemSelectedListener, InterstitialListener {

    /**
     * Becomes the IronSource user id when the advertiser id lookup returns null or an empty
     * string.
     */
    private final String FALLBACK_USER_ID = "userId";
    private String TAG = M_Activity.class.getSimpleName();
    private ListView listView;
    private MainAdapter adapter;
    private List<Main> titleList;
    String ad_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Name of the private preferences file holding the first-launch and rating-prompt flags;
     * onSharedPreferenceChanged watches the default preferences instead, not this file.
     */
    private static final String PREFS_NAME = "Preference";
    private Toolbar toolbar;
    private ActionBarDrawerToggle toggle;
    /**
     * The first back press sets this and a posted runnable clears it 2000 ms later; a second press
     * inside that window leaves the screen.
     */
    boolean ExitPressed = false;
    private DrawerLayout mDrawerLayout;
    /**
     * URL of the category JSON, read from the launching intent; it is also forwarded to
     * K_Activity.
     */
    private String main_link;
    /**
     * Built in onCreate. loadGecisReklam loads it and the 9999 row branch shows it, both only when
     * ad_id is "Admob".
     */
    private InterstitialAd mInterstitialAd;
    String app_id;
    String banner_unit_id;
    String inter_unit_id;
    String iron_id;
    FrameLayout frAdView;
    AdView adView;
    /**
     * Failed tries of the current load of the category list; the third ends that load.
     */
    int deneme = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registers for the default preferences so that the cache and player choices reach
        // onSharedPreferenceChanged while this activity exists.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);

        final SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // On the first launch the flag is absent and defaults to true, so app data and the
        // LiveTV_db database are wiped; storing false makes this run only once.
        if (settings.getBoolean("ilkacilis", true)) {

            clearApplicationData();
            deleteDatabase("LiveTV_db");
            settings.edit().putBoolean("ilkacilis", false).apply();
        }

        // Counts launches with two flags: launch one sets run, launch two sets run2, and launch
        // three finds both set, shows the rating dialog and stores Star false, so every later
        // launch skips the whole block.
        if (settings.getBoolean("Star", true)) {
            if (settings.getBoolean("run", false)) {
                if (settings.getBoolean("run2", false)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
                    builder.setMessage(R.string.starmessage)
                            .setTitle(R.string.star)
                            .setCancelable(false)
                            .setPositiveButton(R.string.text_ok_caps, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    final String appPackageName = getPackageName();
                                    try {
                                        // Tries the store app's market: URI first; if no activity
                                        // can handle it, opens the web page for the same package
                                        // instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                    settings.edit().putBoolean("Star", false).apply();

                }
                settings.edit().putBoolean("run2", true).apply();
            }
            settings.edit().putBoolean("run", true).apply();
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDrawerLayout = findViewById(R.id.drawerLayout);

        // Ties the toolbar's home button to the drawer; syncState sets the icon to match whether
        // the drawer is open right now.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Intent i = getIntent();
        // Ad settings and the list URL come only from the launching intent and are kept only in
        // fields, which is why every screen opened from here is given them again as extras.
        ad_id = i.getStringExtra("ad_id");
        main_link = i.getStringExtra("main_link");
        app_id = i.getStringExtra("app_id");
        banner_unit_id = i.getStringExtra("banner_unit_id");
        inter_unit_id = i.getStringExtra("inter_unit_id");
        iron_id = i.getStringExtra("iron_id");

        //----------Admob-----------
        MobileAds.initialize(this, app_id);
        frAdView = findViewById(R.id.frAdView);
        // The banner container stays hidden until a banner reports loaded in showAds.
        frAdView.setVisibility(View.GONE);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter_unit_id);

        //-----------Ironsource----------
        startIronSourceInitTask();

        // Preloads an interstitial during start-up, so the 9999 branch of the click handler has a
        // loaded one to show.
        loadGecisReklam();

        listView = findViewById(R.id.listView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE);

        // The click handler looks rows up in titleList by the tapped position, so this list must
        // stay in the same order as the rows the adapter draws.
        titleList = new ArrayList<Main>();
        adapter = new MainAdapter(this, titleList);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        /**
         * Showing Swipe Refresh animation on activity create
         * As animation won't start on onCreate, post runnable is used
         */
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);

                fetchTitles();
            }
        });

        // Routes on the tapped row's ulke_id: 9999, 9998, 9997, 9996, 888 and 9993 each go to a
        // fixed target, and any other id opens K_Activity. For example, a row with cat_id 5
        // reaches the last branch and opens K_Activity with its title, url and main_link.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Text comes from the tapped row's views, not from titleList. The baslik_id text
                // is forwarded as the id extra.
                String ulke = ((TextView) view.findViewById(R.id.baslik)).getText().toString();
                String ulke_id = ((TextView) view.findViewById(R.id.baslik_id)).getText().toString();

                // Opens the entry's link externally and shows an interstitial
                if (titleList.get(position).ulke_id == 9999) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(titleList.get(position).ulke_url)));
                    // The interstitial is shown right after the external view starts. It is then
                    // reloaded, so a later tap has a fresh ad and does not reuse the one just
                    // shown.
                    if (ad_id.equals("Admob")) {
                        mInterstitialAd.show();
                    } else {
                        IronSource.showInterstitial();
                    }
                    loadGecisReklam();

//------------------WEB PLAYER---------------//
                } else if (titleList.get(position).ulke_id == 9998) {
                    // Opens the row's url inside Webplayer with the ad settings; main_link is not
                    // passed on.
                    Intent i = new Intent(getApplicationContext(), Webplayer.class);
                    i.putExtra("url", titleList.get(position).ulke_url);
                    i.putExtra("ad_id", ad_id);
                    i.putExtra("app_id", app_id);
                    i.putExtra("banner_unit_id", banner_unit_id);
                    i.putExtra("inter_unit_id", inter_unit_id);
                    i.putExtra("iron_id", iron_id);
                    startActivity(i);

//------------------EPG uydu---------------//
                } else if (titleList.get(position).ulke_id == 9997) {
                    // Epg and DailyActivity get only the ad settings; the row's url is not passed
                    // to them.
                    Intent i = new Intent(getApplicationContext(), Epg.class);
                    i.putExtra("ad_id", ad_id);
                    i.putExtra("app_id", app_id);
                    i.putExtra("banner_unit_id", banner_unit_id);
                    i.putExtra("inter_unit_id", inter_unit_id);
                    i.putExtra("iron_id", iron_id);
                    startActivity(i);

//----------Gunluk Program New Activity-----------//
                } else if (titleList.get(position).ulke_id == 9996) {
                    Intent i = new Intent(getApplicationContext(), DailyActivity.class);
                    i.putExtra("ad_id", ad_id);
                    i.putExtra("app_id", app_id);
                    i.putExtra("banner_unit_id", banner_unit_id);
                    i.putExtra("inter_unit_id", inter_unit_id);
                    i.putExtra("iron_id", iron_id);
                    startActivity(i);

//----------ElTurko-----------//
                } else if (titleList.get(position).ulke_id == 888) {
                    // ElTurko receives the row title twice, as kategory and as ulke, along with
                    // the baslik_id text and the row's url.
                    Intent i = new Intent(getApplicationContext(), ElTurko.class);
                    i.putExtra("kategory", ulke);
                    i.putExtra("cat_id", ulke_id);
                    i.putExtra("cat_url", titleList.get(position).ulke_url);
                    i.putExtra("ulke", ulke);
                    i.putExtra("ad_id", ad_id);
                    i.putExtra("app_id", app_id);
                    i.putExtra("banner_unit_id", banner_unit_id);
                    i.putExtra("inter_unit_id", inter_unit_id);
                    i.putExtra("iron_id", iron_id);
                    startActivity(i);
                } else if (titleList.get(position).ulke_id == 9993) {

                    // Opens FavList only when chkDB returns true; otherwise an alert says the
                    // favorite list is empty and this screen stays in front.
                    Database db = new Database(getApplicationContext());

                    if (db.chkDB()) {
                        Intent i = new Intent(getApplicationContext(), FavList.class);
                        i.putExtra("ad_id", ad_id);
                        i.putExtra("app_id", app_id);
                        i.putExtra("banner_unit_id", banner_unit_id);
                        i.putExtra("inter_unit_id", inter_unit_id);
                        i.putExtra("iron_id", iron_id);
                        startActivity(i);
                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(M_Activity.this, R.style.AlertDialogCustom);
                        builder.setMessage("Favorite List Empty. Please add channel.")
                                .setTitle("Empty Favorite List")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();

                                    }
                                })

                        ;
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } else {

                    // Any id not matched above counts as a normal category. K_Activity gets
                    // main_link as well as the row data, and it is the only target here that
                    // receives main_link.
                    Intent i = new Intent(getApplicationContext(), K_Activity.class);
                    i.putExtra("ulke", ulke);
                    i.putExtra("ulke_id", ulke_id);
                    i.putExtra("ulke_url", titleList.get(position).ulke_url);
                    i.putExtra("ad_id", ad_id);
                    i.putExtra("main_link", main_link);
                    i.putExtra("app_id", app_id);
                    i.putExtra("banner_unit_id", banner_unit_id);
                    i.putExtra("inter_unit_id", inter_unit_id);
                    i.putExtra("iron_id", iron_id);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Loads the next interstitial on the network that ad_id selects, so ad_id must already be read
     * from the intent; it is called from onCreate and again after each show in the click handler.
     */
    public void loadGecisReklam() {
        if (ad_id.equals("Admob")) {
            // The Admob request marks one device id as a test device and adds nothing else.
            AdRequest localAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mInterstitialAd.loadAd(localAdRequest);
        } else {
            IronSource.loadInterstitial();
        }
    }

    /**
     * Runs the advertiser id lookup in doInBackground, off the main thread. onPostExecute then
     * runs on the main thread, where initIronSource is called with the result.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(M_Activity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // A null or empty id is swapped for the fixed fallback, so IronSource is always
                // given some user id.
                String userId = TextUtils.isEmpty(advertisingId) ? FALLBACK_USER_ID : advertisingId;
                initIronSource(iron_id, userId);

            }
        };

        task.execute();
    }

    /**
     * Called only after the background lookup finishes, so it runs after the first loadGecisReklam
     * call in onCreate has already returned. The listener and user id are set before init.
     */
    private void initIronSource(String appKey, String userId) {
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);

    }

    /**
     * Shows a P fragment as a dialog under the tag Pref; the only caller is the cancel button of
     * the player prompt in checkMX.
     */
    private void show_dialog() {
        FragmentManager fm = getFragmentManager();
        P dialogFragment = new P();
        dialogFragment.show(fm, "Pref");
    }

    /**
     * Called by a pull on the list and by the refresh menu item; setting deneme to zero gives the
     * new load its own full count of tries.
     */
    @Override
    public void onRefresh() {
        deneme = 0;
        fetchTitles();
    }


    /**
     * Turns the spinner on before requesting. A non-empty response replaces the rows of titleList,
     * which backs the adapter, so a second response in flight does not add its rows to the first's.
     */
    private void fetchTitles() {
        // Set here as well as in onCreate's runnable, because retries from onErrorResponse come
        // back through this method after the spinner was turned off.
        swipeRefreshLayout.setRefreshing(true);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, main_link, null,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Starts as an empty array, so a response without a Kategory array fails
                        // the length check below and leaves the current rows on screen.
                        JSONArray Ulke = new JSONArray();
                        try {
                            Ulke = response.getJSONArray("Kategory");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (Ulke.length() > 0) {

                            adapter.clearData();
                            // Each element needs cat_id, kategory, ulke, cat_foto, ulke_flag and
                            // cat_url. If one field is missing or of the wrong type, only that
                            // element is skipped and logged, and the loop goes on to the next.
                            for (int i = 0; i < Ulke.length(); i++) {
                                try {

                                    JSONObject titleObj = Ulke.getJSONObject(i);

                                    // cat_id becomes the ulke_id that the click handler switches
                                    // on, so the server's ids decide where each row leads.
                                    int ulke_id = titleObj.getInt("cat_id");
                                    String country = titleObj
                                            .getString("kategory");
                                    String ulke = titleObj.getString("ulke");
                                    String country_foto = titleObj.getString("cat_foto");
                                    String ulke_flag = titleObj.getString("ulke_flag");
                                    String ulke_url = titleObj.getString("cat_url");

                                    Main m = new Main(ulke_id, country, ulke, country_foto, ulke_flag,
                                            ulke_url);

                                    titleList.add(m);

                                } catch (JSONException e) {
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                }
                            }

                            // Banner set-up waits until the list has rows, and it runs again on
                            // every later non-empty response.
                            showAds();

                            adapter.notifyDataSetChanged();
                        }
                        // The spinner stops after both empty and non-empty responses.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // Three tries in all; then a pull or the refresh item loads again.
                if (++deneme < 3) {
                    fetchTitles();
                }
            }
        });
        // Volley calls both listeners on the main thread by default, which is why they can update
        // the views and adapter directly.
        A.getInstance().addToRequestQueue(req);
    }

    /**
     * Adds a banner view to frAdView and makes the container visible only when that banner reports
     * loaded. Admob uses a smart banner built here; otherwise an IronSource banner is inserted at
     * index 0 with wrap width and full container height.
     */
    private void showAds() {
        if (ad_id.equals("Admob")) {
            adView = new AdView(this);
            adView.setAdUnitId(banner_unit_id);
            adView.setAdSize(AdSize.SMART_BANNER);
            frAdView.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    frAdView.setVisibility(View.VISIBLE);
                }
            });
        } else {

            IronSourceBannerLayout mIronSourceBannerLayout = IronSource.createBanner(this, EBannerSize.BANNER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frAdView.addView(mIronSourceBannerLayout, 0, layoutParams);

            IronSource.loadBanner(mIronSourceBannerLayout);

            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    frAdView.setVisibility(View.VISIBLE);
                }

                // Load failures and the other banner events do nothing, so the container stays
                // hidden when no banner loads.
                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Every branch falls through to closeDrawers and returns true, which tells NavigationView
        // to show the item as selected.
        final String appPackageName = getPackageName();

        menuItem.setChecked(true);
        int id = menuItem.getItemId();

//------------COUNTRY-------------//
        if (id == R.id.country){
            // Restarts the screen with the same intent, so the extras carry over and the list
            // loads again from the start.
            finish();
            startActivity(getIntent());
        }
//------------CLEAR CACHE-------------//
       else if (id == R.id.waste) {
            // Wipes app data on demand; the PREF_CACHE switch does the same in
            // onSharedPreferenceChanged.
            clearApplicationData();
        }
//-------------ABOUT-------------//
        else if (id == R.id.terms){
            // The about page URL is built on Constants.host() and opened in Webplayer, the same
            // way as a 9998 row.
            final String info = Constants.host() + "/HOME/TurkTVGuide/info.php";

            Intent i = new Intent(getApplicationContext(), Webplayer.class);
            i.putExtra("url", info);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("iron_id", iron_id);

            mDrawerLayout.closeDrawers();
            startActivity(i);
        } else if (id == R.id.nav_share) {
            // Sends the app name and its store web link as plain text through a chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String share = getString(R.string.app_name) + " Enjoy it. https://play.google.com/store/apps/details?id=" + appPackageName;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
            mDrawerLayout.closeDrawers();
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        mDrawerLayout.closeDrawers();

        return true;
    }

    //==============action bar================//

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean handled=true;

        // The refresh item starts loading again with a fresh try count. Any other item, such as
        // the home button, goes to the drawer toggle first and only then to the default handling.
        switch (item.getItemId()) {
            case R.id.action_refresh:
                onRefresh();
                break;

            default:
                if (toggle.onOptionsItemSelected(item)) {
                    Toast.makeText(this, "this is my Toast message!!! =)", Toast.LENGTH_LONG).show();
                } else {
                    handled= super.onOptionsItemSelected(item);
                }
        }
        return handled;
    }

    //Clear Cache//
    public void clearApplicationData() {
        // The cache directory's parent is the app's data directory. Every entry in it except lib
        // is deleted recursively, which also removes databases and preference files stored there.
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Toast.makeText(this, "Cache cleared.", Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    /**
     * Deletes depth first, children before their directory, because File.delete removes only empty
     * directories. It returns false at the first child that cannot be deleted and leaves the rest
     * in place; a plain file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    //<---------------------- SETTINGS --------------------------->//
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Runs for any changed key, so both checks read the current values, not just the key that
        // changed. Writing PREF_CACHE back to false calls this listener again, and that call skips
        // the clear.
        boolean clearKey = sharedPreferences.getBoolean("PREF_CACHE", false);

        if (clearKey) {
            clearApplicationData();
            sharedPreferences.edit().putBoolean("PREF_CACHE", false).apply();
        }

        String play = sharedPreferences.getString("PREF_PLAYER", "0");
        // PREF_PLAYER is stored as a string. Values 0 to 3 pick a message or the check in checkMX,
        // other numbers do nothing, and text that is not a number makes parseInt throw.
        int player = Integer.parseInt(play);

        if (player == 1) {
            Toast.makeText(this, "Exo Player OK !!!", Toast.LENGTH_LONG).show();
        } else if (player == 2){
            checkMX();
        } else if (player == 3) {
            Toast.makeText(this, "Player OK !!!", Toast.LENGTH_LONG).show();
        } else if (player == 0) {
            Toast.makeText(this, "Vitamio Player OK !!!", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Looks up two package names, and either one being installed gives the same toast. Only when
     * neither is found does a prompt appear: OK opens the store page of the first package, and
     * Cancel calls show_dialog.
     */
    private void checkMX() {
        boolean app_mxfree = appInstalledOrNot("com.mxtech.videoplayer.ad");
        boolean app_mxpro = appInstalledOrNot("com.mxtech.videoplayer.pro");

        if (app_mxfree) {
            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
        } else {
            if (app_mxpro) {
                Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder build = new AlertDialog.Builder(M_Activity.this, R.style.AlertDialogCustom);
                build.setMessage(R.string.mxmessage)
                        .setTitle(R.string.mx)
                        .setCancelable(false)
                        .setPositiveButton(R.string.text_ok_caps, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                                }

                            }
                        })
                        .setNegativeButton(R.string.text_cancel_caps, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                show_dialog();

                            }
                        });

                // Şimdi AlertDialog objesini yaratıyoruz ve onu gösteriyoruz.
                AlertDialog alert = build.create();
                alert.show();
            }
        }
    }

    /**
     * A successful getPackageInfo lookup means the package is installed; NameNotFoundException
     * means it is not.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and closes, and the exit count is left alone.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);

        } else {
            if (ExitPressed) {
                super.onBackPressed();
            } else {
                ExitPressed = true;
                Toast.makeText(this, getApplication().getResources().getString(
                        R.string.exit), Toast.LENGTH_SHORT).show();
                // The Handler is created on the main thread, so the reset also runs there, 2000 ms
                // after the first press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ExitPressed = false;

                    }
                }, 2000);

            }
        }

    }

    /**
     * All interstitial callbacks from here down only log. Nothing reloads an ad or keeps ad state
     * in them; reloading happens in the click handler through loadGecisReklam.
     */
    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdShowFailed " + ironSourceError);
    }
}
