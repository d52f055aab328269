// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt). loadAd answers on the main
// looper: no fill, unless a test has queued a native ad with queueAd, which then goes to the
// listener of its kind.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdLoader {
    private static final Queue<NativeAd> QUEUED = new ArrayDeque<>();

    private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener adListener;

    public static synchronized void queueAd(NativeAd ad) {
        QUEUED.add(ad);
    }

    private static synchronized NativeAd nextQueued() {
        return QUEUED.poll();
    }

    /**
     * Ignores the request and makes no network call, unlike the SDK: each load takes the next ad
     * queued with queueAd, and one whose kind has no listener is spent as no fill.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAd ad = nextQueued();
                if (ad instanceof NativeContentAd && contentListener != null) {
                    contentListener.onContentAdLoaded((NativeContentAd) ad);
                } else if (ad instanceof NativeAppInstallAd && installListener != null) {
                    installListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            loader.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * Options are dropped here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
