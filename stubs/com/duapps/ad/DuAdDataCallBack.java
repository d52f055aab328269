// Stand-in for the DU ad SDK (an ad service, not rebuilt).
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

public interface DuAdDataCallBack {
    void onAdLoaded(NativeAd ad);

    void onAdError(AdError error);

    void onAdClick();
}
