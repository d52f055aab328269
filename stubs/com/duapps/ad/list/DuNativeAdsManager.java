// Stand-in for the DU ad SDK (an ad service, not rebuilt): load answers no fill on the main looper.
package com.duapps.ad.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;

public class DuNativeAdsManager {
    private AdListArrivalListener listener;

    public DuNativeAdsManager(Context context, int placementId, int count) {
    }

    public void setListener(AdListArrivalListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE, "no fill"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
