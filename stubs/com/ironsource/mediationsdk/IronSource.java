/*
 * Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): no ad is fetched or
 * shown. It logs what it is asked, with its class name as tag.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Loads report success to the listeners set by then, on the main thread; a show only logs.
 */
public class IronSource {

    private static InterstitialListener interstitialListener;

    public static String getAdvertiserId(Context context) {
        // No advertiser id here.
        return null;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String userId) {
        Log.d("IronSource", "setUserId " + userId);
    }

    public static void init(Activity activity, String appKey) {
        Log.d("IronSource", "init " + appKey);
    }

    public static void loadInterstitial() {
        Log.d("IronSource", "loadInterstitial");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdReady();
                }
            }
        });
    }

    public static void showInterstitial() {
        Log.d("IronSource", "showInterstitial");
    }

    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        Log.d("IronSource", "loadBanner");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (banner.listener != null) {
                    banner.listener.onBannerAdLoaded();
                }
            }
        });
    }
}
