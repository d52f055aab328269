/*
 * Builds a fallback chain of ad request wrappers for one ad unit and starts it. The constructor
 * asks MediationAdsManager for the source list of the unit id and keeps only the sources it maps
 * to a class name. It instantiates each of those by reflection and links every wrapper to the
 * next, so a failure passes the request along. load starts only the first wrapper, and results
 * reach the listener through the wrappers.
 */
package com.mimeren.ads.mediation.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mimeren.ads.mediation.ad.MediationAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdRequestFactory {

    private static final String TAG = AdRequestFactory.class.getSimpleName();

    private static final String DOLPHIN_CLASSNAME = "com.mimeren.ads.mediation.request.MoboappsAdsRequest" ;
    private static final String FACEBOOK_CLASSNAME = "com.mimeren.ads.mediation.request.FacebookAdRequest";
    private static final String  ADMOB_CLASSNAME = "com.mimeren.ads.mediation.request.AdmobAdRequest";
    private static final String BAIDU_CLASSNAME = "com.mimeren.ads.mediation.request.BaiduAdRequest";
    private static final String APPLOVIN_CLASSNAME = "com.mimeren.ads.mediation.request.ApplovinAdRequest";

    protected ArrayList<AdRequestWrapper> wrappers;
    private Context mContext;
    private String mAdId;
    private AdBeanInfo mAdBeanInfo;


    public AdRequestFactory(RequestListener listener, Context context, AdBeanInfo adBeanInfo) {

        // Any null argument leaves wrappers null, so load then does nothing.
        if (listener == null || context == null || adBeanInfo == null) return;
        mAdId = adBeanInfo.mAdId;
        if (TextUtils.isEmpty(mAdId)) {
            throw new IllegalStateException("Ad id can not be empty");
        }

        // getConfig reads mAdId, so mAdId must be assigned first; a null or empty source list
        // leaves wrappers null.
        ArrayList<AdRequestBean> requestBeens = getConfig();

        if (requestBeens == null || requestBeens.size() == 0) return;
        mContext = context;
        mAdBeanInfo = adBeanInfo;
        requestBeens = validParams(requestBeens);
        wrappers = new ArrayList<>(requestBeens.size());
        for(int i = 0; i < requestBeens.size(); i++) {
            try {
                // Each class needs a public no-argument constructor and must extend
                // AdRequestWrapper; a failure is logged and that source is left out of the chain.
                AdRequestWrapper request = (AdRequestWrapper) Class.forName(requestBeens.get(i).className).newInstance();
                wrappers.add(request);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        //construct the request chain
        int size = wrappers.size();
        if (size > 0) {
            for(int i = 0; i < wrappers.size(); i++) {
                AdRequestWrapper request = wrappers.get(i);
                // Each wrapper gets the next as its fallback and the last gets null, so only the
                // last one reports failure to the listener. For wrappers A, B and C, A falls back
                // to B, B falls back to C, and C reports to the listener.
                if (i < size - 1) {
                    request.init(wrappers.get(i + 1), listener, mContext, mAdId, mAdBeanInfo);
                } else {
                    request.init(null, listener, mContext, mAdId, mAdBeanInfo);
                }
            }
        }
    }

    /**
     * Keeps only sources whose lower-cased name is a key of the map, rewriting className to the
     * full class name. With the single admob entry, ["ADMOB", "FACEBOOK"] becomes one admob bean
     * and FACEBOOK is dropped.
     */
    private ArrayList<AdRequestBean> validParams(ArrayList<AdRequestBean> requestBeens) {
        Map<String, String> maps = new HashMap<>(6);
        maps.put("admob", ADMOB_CLASSNAME);

        ArrayList<AdRequestBean> result = new ArrayList<>();

        Iterator iter = requestBeens.iterator();
        while (iter.hasNext()) {
            AdRequestBean bean = (AdRequestBean) iter.next();
            if (bean.className == null) continue;
            String ensureClass = maps.get(bean.className.toLowerCase());
            if (ensureClass != null) {
                bean.className = ensureClass;
                result.add(bean);
            }
        }
        return result;
    }


    public void load() {
        if (wrappers == null || wrappers.size() == 0) {
            return;
        }
        if (wrappers.size() > 0) {
            AdRequestWrapper request = wrappers.get(0);
            request.loadAd();
        }
    }

    private ArrayList<AdRequestBean> getConfig() {
        ArrayList<AdRequestBean> result = new ArrayList<>();
        // A null list from the manager yields null rather than an empty list; the constructor
        // treats both the same.
        List<String> sources = MediationAdsManager.getInstance().parseStrategyFromLocale(mAdId);
        if (sources == null) {
            result = null;
        } else {
            for (String src : sources) {
                result.add(new AdRequestBean(src));
            }
        }
        return result;
    }

}
