/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no ad is fetched or
 * shown. It logs what it is asked, with its class name as tag.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A load marks the ad loaded on the main thread; a show only logs.
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.d("InterstitialAd", "setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.d("InterstitialAd", "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("InterstitialAd", "show");
        loaded = false;
    }
}
