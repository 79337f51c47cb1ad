/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no ad is fetched or
 * shown. It logs what it is asked, with its class name as tag.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.d("MobileAds", "initialize " + applicationCode);
    }
}
