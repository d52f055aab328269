/*
 * Loads a list of native ads through DuNativeAdsManager on the main thread and turns each into a
 * MediationAdItem. requestAd builds the manager with the sdk id and ad count, attaches a list
 * listener, starts the load and arms a seven-second timeout. Whichever of arrival, error or
 * timeout comes first reports through onSuccess or onFailed and calls destroy. destroy cancels the
 * timeout and tears the manager down five seconds later.
 */
package com.mimeren.ads.mediation.request;

import android.util.Log;

import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.AdListArrivalListener;
import com.duapps.ad.list.DuNativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class BaiduAdRequest extends AdRequestWrapper {

    static final String TAG = BaiduAdRequest.class.getSimpleName();
    DuNativeAdsManager adsManager;

    @Override
    protected void loadAd() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });
    }

    final void requestAd(){
        // An sdk id of zero counts as missing and passes the request down the chain.
        if (mAdBeanInfo == null || mAdBeanInfo.mBaiduSdkId == 0) {
            onFailed("baidu ad id is null");
            return;
        }
        // Setup and load run only while adsManager is null; destroy does not clear it, so a later
        // call on the same wrapper starts no new load.
        if (adsManager == null) {
            adsManager = new DuNativeAdsManager(mContext.getApplicationContext(),mAdBeanInfo.mBaiduSdkId, mAdBeanInfo.mAdsNumber);
            // Per-ad callback set on every delivered ad; only clicks are acted on, by logging.
            final DuAdDataCallBack dcb = new DuAdDataCallBack(){
                @Override
                public void onAdLoaded(NativeAd mobulaAd) {

                }

                @Override
                public void onAdError(AdError error) {

                }
                @Override
                public void onAdClick() {
                    Log.d(TAG, "onClick : click list ad");
                }
            };

            AdListArrivalListener listArrivalListener = new AdListArrivalListener(){
                NativeAd nativeAD;

                @Override
                public void onAdLoaded(List list) {
                    if (list == null || list.size() == 0) {
                        onFailed("baidu ad empty");
                        destroy();
                        return;
                    }

                    List<MediationAdItem> infoList = new ArrayList<>();

                    // Null entries are skipped; if every entry is null the result is a failure,
                    // not an empty success.
                    for (int i = 0; i < list.size(); i++) {
                        nativeAD = (NativeAd) list.get(i);
                        if (nativeAD != null) {
                            MediationAdItem item = new MediationAdItem();
                            item.setTitle(nativeAD.getAdTitle());
                            item.setAdSource("baidu");
                            item.setBannerUrl(nativeAD.getAdCoverImageUrl());
                            item.setIconUrl(nativeAD.getAdIconUrl());
                            item.setDescription(nativeAD.getAdBody());
                            item.setBaiduNativeAd(nativeAD);
                            item.setCta(nativeAD.getAdCallToAction());
                            nativeAD.setMobulaAdListener(dcb);
                            infoList.add(item);
                        }
                    }

                    if (infoList.size() != 0) {
                        onSuccess(infoList);
                    } else {
                        onFailed("something missed");
                    }
                    destroy();
                }

                @Override
                public void onAdError(AdError error) {
                    Log.d(TAG, "onError : " + error.getErrorCode());
                    onFailed(error.getErrorMessage());
                    destroy();
                }
            };

            // If setListener or load throws, destroy runs before the timeout is posted below, so
            // the timeout still fires after 7000 ms and reports the failure.
            try {
                adsManager.setListener(listArrivalListener);
                adsManager.load();
            } catch (Exception e) {
                e.printStackTrace();
                destroy();
            }

            mUIHandler.postDelayed(delayRunnable, 7000);
        }
    }

    final void destroy() {
        mUIHandler.removeCallbacks(delayRunnable);
        // The five-second delay keeps the manager alive briefly after a result; clearing its
        // listener first stops further SDK callbacks reaching this wrapper.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    adsManager.setListener(null);
                    adsManager.destroy();
                }
            }
        }, 5000);
    }

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            // On timeout, reports failure, which starts the next wrapper, then schedules teardown.
            onFailed("baidu ad timeout");
            destroy();
        }
    };
}
