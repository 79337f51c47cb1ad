/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no ad is fetched or
 * shown. It logs what it is asked, with its class name as tag.
 */
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            Log.d("AdRequest", "addTestDevice " + deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
