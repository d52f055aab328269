/*
 * Loads one native AdMob ad, either app-install or content, through an AdLoader on the main
 * thread. The unit id comes from the mediation configuration for source "admob" and the ad unit,
 * else from mAdmobId in the bean. Either loaded format is wrapped in a single-item list and passed
 * to onSuccess. A load error, a missing id or a thrown exception goes to onFailed, which moves on
 * to the next wrapper.
 */
package com.mimeren.ads.mediation.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;
import java.util.List;

public class AdmobAdRequest extends AdRequestWrapper {

    static final String TAG = AdmobAdRequest.class.getSimpleName();

    @Override
    protected void loadAd() {
        // The request is built and started on the main thread through the UI handler.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                requestAd(mContext);
            }
        });
    }

    public void requestAd(Context context) {
        // The source key is matched with case-sensitive equals, so the configuration must use
        // "admob" exactly; a missing unit or source yields the empty string.
        String id = MediationConfigurationItem.getInstance().
                getAdIdByPlatformAndAdunit("admob", mAdBeanInfo.mAdId);
        if (TextUtils.isEmpty(id)) {
            // With no configured id, mAdmobId is the fallback; if that is empty too, the chain
            // moves on without a network call.
            if (mAdBeanInfo == null || TextUtils.isEmpty(mAdBeanInfo.mAdmobId)) {
                onFailed("admob id is null");
                return;
            } else {
                id = mAdBeanInfo.mAdmobId;
            }
        }
        Log.d(TAG, "requestAd admob adid:" + mAdBeanInfo.mAdId + " admobId:" + id);
        AdLoader adLoader = new AdLoader.Builder(context, id)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        List<MediationAdItem> list = new ArrayList<>();
                        MediationAdItem item = new MediationAdItem();
                        item.setNativeAppInstalled(appInstallAd);
                        // The install and content formats get distinct source labels,
                        // admob_install and admob_content.
                        item.setAdSource("admob_install");
                        list.add(item);
                        onSuccess(list);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                        List<MediationAdItem> list = new ArrayList<>();
                        MediationAdItem item = new MediationAdItem();
                        item.setNativeContentAd(nativeContentAd);
                        item.setAdSource("admob_content");
                        list.add(item);
                        onSuccess(list);
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The AdMob error code is included in the message, so code 3 gives
                        // "AdmobAdRequest, loadAdFailed: 3".
                        onFailed(TAG + ", loadAdFailed: " + errorCode);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        try{
            adLoader.loadAd(new AdRequest.Builder()
                    .build());
        }catch (Throwable e) {
            onFailed("admob id load error");
        }
    }
}
