/*
 * Small Android helpers: detect whether the Google Play or Facebook package is installed, and open
 * a URL with an ACTION_VIEW intent, preferring the Play app when it is present. Every launch goes
 * through startActivity, which catches ActivityNotFoundException, so a URL with no handler is only
 * logged.
 */
package com.mimeren.ads.mediation.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.mimeren.ads.mediation.ad.AdConstant;

public class CommonUtils {
    static final String TAG = CommonUtils.class.getSimpleName();

    public static boolean isGooglePlayAvailable(Context context) {
        return isInstalled(context, AdConstant.GOOGLE_PLAY_PKG_NAME);
    }

    public static boolean isFacebookInstalled(Context context) {
        return isInstalled(context, AdConstant.FACEBOOK_PKG_NAME);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception is the
     * only "not installed" signal used.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.toString());
        }
    }

    public static void gotoGooglePlay(Context context, String url) {
        Intent intent = viewIntent(url);
        if (isGooglePlayAvailable(context)) {
            // Pinning the package makes the Play app handle the link. Without Play installed, the
            // intent stays open to any app that views the URI, such as a browser.
            intent.setPackage(AdConstant.GOOGLE_PLAY_PKG_NAME);
        }
        startActivity(context, intent);
    }

    public static void gotoBrowser(Context context, String url) {
        startActivity(context, viewIntent(url));
    }

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets callers pass a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
