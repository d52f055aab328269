// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): initialization only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /**
     * Only logs, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
        Log.d("MobileAds", "initialize " + applicationCode);
    }
}
