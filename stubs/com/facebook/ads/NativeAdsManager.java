// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt). loadAds answers on
// the main looper: no fill through onAdError, unless a test has queued ads with queueAds; those
// are announced through onAdsLoaded and handed out one by one by nextNativeAd, then null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class NativeAdsManager {
    private static final Queue<NativeAd> QUEUED = new ArrayDeque<>();

    private final Queue<NativeAd> loaded = new ArrayDeque<>();
    private Listener listener;

    public static synchronized void queueAds(NativeAd... ads) {
        QUEUED.addAll(Arrays.asList(ads));
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Makes no network request, unlike the SDK: only ads queued with queueAds come back, all taken
     * at once by the first load.
     */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (NativeAdsManager.class) {
                    loaded.addAll(QUEUED);
                    QUEUED.clear();
                }
                if (loaded.isEmpty()) {
                    listener.onAdError(new AdError("no fill"));
                } else {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public NativeAd nextNativeAd() {
        return loaded.poll();
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
