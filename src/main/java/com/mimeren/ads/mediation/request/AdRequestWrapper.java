/*
 * Base for one link of a fallback chain of ad requests. init stores the next link, the listener
 * and the request data, and loadAd is the subclass hook. onFailed hands the request to the next
 * link or, at the end, to the listener.
 */
package com.mimeren.ads.mediation.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mimeren.ads.mediation.ad.MediationAdItem;

import java.util.List;

public abstract class AdRequestWrapper {

    protected Handler mUIHandler;
    protected AdRequestWrapper mWrapper;
    protected RequestListener mListener;
    protected Context mContext;
    protected String mAdId;
    protected AdBeanInfo mAdBeanInfo;

    public AdRequestWrapper() {
        // The handler posts to the main thread, whatever thread creates the wrapper.
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    protected void init(AdRequestWrapper wrapper, RequestListener requestListener, Context context, String adID,
                        AdBeanInfo adBeanInfo) {
        mWrapper = wrapper;
        mListener = requestListener;
        mContext = context;
        mAdId = adID;
        mAdBeanInfo = adBeanInfo;
    }

    protected abstract void loadAd();

    /**
     * Success never advances the chain.
     */
    protected final void onSuccess(List<MediationAdItem> infoList) {
        if (mListener != null) {
            mListener.onSuccess(infoList);
        }
    }

    protected final void onFailed(String errorMessage){
        if (mWrapper != null) {
            mWrapper.loadAd();
        } else if (mListener != null) {
            mListener.onFailed(errorMessage);
        }
    }
}
