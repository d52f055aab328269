// Stand-in for the DU ad SDK (an ad service, not rebuilt): the members the mediation library calls.
package com.duapps.ad.entity.strategy;

import android.view.View;

import com.duapps.ad.DuAdDataCallBack;

public interface NativeAd {
    String getAdTitle();

    String getAdBody();

    String getAdIconUrl();

    String getAdCoverImageUrl();

    String getAdCallToAction();

    void setMobulaAdListener(DuAdDataCallBack callBack);

    void registerViewForInteraction(View view);
}
