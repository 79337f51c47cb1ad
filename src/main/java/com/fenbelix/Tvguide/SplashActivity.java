/*
 * Shows a full-screen splash whose logo fades in, then, once the fade ends, checks connectivity
 * and either opens ErrorActivity or sends a Volley GET for a JSON config. The response's
 * "TurkTVGuide" array fills six string fields, which anaEkranaGec passes as intent extras to
 * M_Activity. Failed requests are retried using the deneme counter, up to three attempts in all,
 * before hataEkrani shows the error screen. Each exit path starts the next activity and finishes
 * this one.
 */
package com.fenbelix.Tvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenbelix.Tvguide.a.ConnectionDetector;
import com.fenbelix.Tvguide.a.ErrorActivity;
import com.fenbelix.Tvguide.a.A;
import com.fenbelix.Tvguide.activity.web.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    private String ad_id, main_link, app_id, banner_unit_id, inter_unit_id, iron_id;
    /**
     * Built once per instance; getLinks takes it as a parameter, so every retry requests the same
     * URL.
     */
    private String link = Constants.host() + "/HOME/TurkTVGuide/TurkTVGuide.php";

    ConnectionDetector cd;

    private ProgressBar load;

    /**
     * Counts failed requests for this instance; onErrorResponse increments it before deciding
     * whether to retry.
     */
    int deneme =0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        load = findViewById(R.id.load);

        menuEkraninaGec();
    }

        private void menuEkraninaGec() {
            load.setVisibility(View.VISIBLE);
            final Animation anim = AnimationUtils.loadAnimation(this,
                    R.anim.fade_in);
            final ImageView girisLogo = findViewById(R.id.girisLogoImageView);
            // Reset and clear so the fade always starts from its first frame, even if the logo
            // already had an animation.
            anim.reset();
            girisLogo.clearAnimation();
            girisLogo.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                // The connectivity check and request wait for the fade to end, so the logo is
                // always fully shown before the app navigates away.
                @Override
                public void onAnimationEnd(Animation animation) {
                    cd = new ConnectionDetector(getApplicationContext());
                    if (!cd.isConnectingToInternet()) {
                        Intent intent1 = new Intent(SplashActivity.this, ErrorActivity.class);
                        startActivity(intent1);
                        finish();
                    }else{
                        getLinks(link);
                    }
                }
            });
        }

    private void getLinks(final String link) {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, link, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Starts empty so that a missing or non-array "TurkTVGuide" key, caught
                        // below, reaches the length check and leads to the error screen.
                        JSONArray config = new JSONArray();
                        try {
                            config = response.getJSONArray("TurkTVGuide");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (config.length() > 0) {
                        	// Each element overwrites the same six fields, so with two entries the
                        	// ids from the second one are passed on.
                        	for (int i = 0; i < config.length(); i++) {
        					try {
        						JSONObject titleObj = config.getJSONObject(i);
        						
        						ad_id = titleObj.getString("ads_tip");
        						main_link = titleObj.getString("main_link");
        						app_id = titleObj.getString("app_id");
        						banner_unit_id = titleObj.getString("banner_unit_id");
        						inter_unit_id = titleObj.getString("inter_unit_id");
        						iron_id = titleObj.getString("iron_id");
        							
                        	} catch (JSONException e) {
        						// A missing key stops the loop but still opens the main screen.
        						// Fields keep values set by earlier elements or earlier keys of
        						// this one, or null if never set.
        						Log.e(VolleyLog.TAG, "JSON Parsing error: " + e.getMessage());
        						anaEkranaGec();
        						return;
        					}
        				}
                        	anaEkranaGec();

                        } else {
                            hataEkrani();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // First failure sets 1 and retries, the second sets 2 and retries, the third sets
                // 3 and shows the error screen.
                deneme++;
                if (deneme < 3) {
                    getLinks(link);
                } else {
                    Log.e(VolleyLog.TAG, "Server Error: " + error.getMessage());
                    hataEkrani();
                }
            }

        });

        // Adding request to request queue

        A.getInstance().addToRequestQueue(req);
    }

    /**
     * The error screen, whose tap starts this screen again.
     */
    private void hataEkrani() {
        startActivity(new Intent(this, ErrorActivity.class));
        finish();
    }

    private void anaEkranaGec() {
        Intent i = new Intent(this, M_Activity.class);
        i.putExtra("ad_id",ad_id);
        i.putExtra("main_link",main_link);
        i.putExtra("app_id",app_id);
        i.putExtra("banner_unit_id",banner_unit_id);
        i.putExtra("inter_unit_id",inter_unit_id);
        i.putExtra("iron_id",iron_id);
        startActivity(i);
        // The spinner is shown from menuEkraninaGec until this hand-off.
        load.setVisibility(View.GONE);
        finish();
    }
 }
