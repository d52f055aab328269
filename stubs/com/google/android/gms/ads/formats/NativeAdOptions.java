// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): options carry nothing.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    /**
     * Has none of the SDK's setters.
     */
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
