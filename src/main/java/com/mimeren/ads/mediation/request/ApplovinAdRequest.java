/*
 * Requests one AppLovin ad over HTTP on the AsyncTask thread pool and parses the XML reply into a
 * MediationAdItem.
 */
package com.mimeren.ads.mediation.request;

import android.os.AsyncTask;
import android.util.Log;

import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.util.AppLovinAdUtil;
import com.mimeren.ads.mediation.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplovinAdRequest extends AdRequestWrapper {

    static final String TAG = ApplovinAdRequest.class.getSimpleName();

    @Override
    protected void loadAd() {
        requestAd();
    }

    private void requestAd() {
        // The GET runs off the main thread, so onSuccess, onFailed and the next wrapper's loadAd
        // are called on a pool thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String xml = HttpRequestUtil.executeGetHttp("https://a.applovin.com/ad", AppLovinAdUtil.buildRequestParams());
                    MediationAdItem mediationAdItem = AppLovinAdUtil.parseAppLovinXml(xml);
                    // A reply that parses to null counts as failure; any exception is logged and
                    // its text passed to onFailed.
                    if (mediationAdItem == null) {
                        onFailed("response incorrect.");
                    } else {
                        List<MediationAdItem> list = new ArrayList<>();
                        list.add(mediationAdItem);
                        onSuccess(list);
                    }
                } catch(Exception e) {
                    Log.e(TAG, e.toString());
                    onFailed(e.toString());
                }
            }
        });
    }

}
