/*
 * One process-wide instance holds the app context, the device info, and this app's package name
 * and version, and drives the mediation strategy. initSDK must come first: it stores the context,
 * reads package info, and parses any cached strategy JSON from SharedPreferences into
 * MediationConfigurationItem. requestAdStrategory fetches a new strategy in the background with
 * device parameters, caches it and parses it again. Cached ad info is cleared when the strategy's
 * AdMob ID differs from the one initAdmob recorded. parseStrategyFromLocale reads the platform
 * order for each unit from that configuration and falls back to a fixed order.
 */
package com.mimeren.ads.mediation.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;
import com.mimeren.ads.mediation.util.CommonUtils;
import com.mimeren.ads.mediation.util.HttpRequestUtil;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediationAdsManager {
    static final String TAG = MediationAdsManager.class.getSimpleName();

    private static final String STRATEGORY_API = "https://ads-strategy.example/push/addispsort.json";

    private static final String STRATEGY_NAME = "strategy_sp";
    private static final String KEY_STRATEGY = "strategy";

    /**
     * Null until initSDK. Every method that reads storage or package info, or checks for Google
     * Play, needs it set first.
     */
    private Context mContext;
    private PhoneStatusInfo mPhoneStatusInfo;
    private String mPackageName = "";
    /**
     * These stay "" and 0 if the package lookup fails, and are sent as they are in the strategy
     * request.
     */
    private int mVersionCode = 0;

    /**
     * Set only by initAdmob. While it is null, any non-empty AdMob ID in an updated strategy
     * clears the cached ads.
     */
    private String mCurrentAdmobAdId;

    MediationAdsManager() { }

    // 使用静态内部类持有单例对象
    private static class SingleHolder {
        private static final MediationAdsManager sInstance = new MediationAdsManager();
    }

    // Thread safe
    public static MediationAdsManager getInstance() {
        return MediationAdsManager.SingleHolder.sInstance;
    }

    /**
     * The context is stored first because both init steps read it.
     */
    public void initSDK(Context appContext, PhoneStatusInfo phoneStatusInfo) {
        mContext = appContext;
        mPhoneStatusInfo = phoneStatusInfo;
        initPackageInfo();
        initAdsConfiguration();
    }

    /**
     * 初始化时只是执行了分析动作,并没有发起网络请求
     */
    private void initAdsConfiguration() {
        // The empty default means nothing is cached, and the configuration singleton is then left
        // untouched.
        String strategy = mContext.getSharedPreferences(STRATEGY_NAME, Activity.MODE_PRIVATE)
                .getString(KEY_STRATEGY, "");
        if (!TextUtils.isEmpty(strategy)) {
            MediationConfigurationItem.getInstance().parseJsonToMediationConfigItem(strategy);
        }
    }

    private void initPackageInfo() {
        PackageManager pm = mContext.getPackageManager();
        try {
            // A lookup failure is logged, and the "" and 0 defaults remain.
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            mVersionCode = info.versionCode;
            mPackageName = info.packageName;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public PhoneStatusInfo getPhoneStatusInfo() {
        return mPhoneStatusInfo;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 请求广告策略接口，保持到本地，若成功了就更新目前的广告策略
     */
    public void requestAdStrategory() {
        // Runs on AsyncTask's shared pool. An exception from the request or the parsing is logged
        // and nothing is rethrown.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = buildStrategoryParams();
                    String jsonString = HttpRequestUtil.executeGetHttp(STRATEGORY_API, params);
                    Log.e("mediation test", "response: " + jsonString);
                    // Saving must come first, because updateCurrentStrategy parses again from
                    // SharedPreferences, not from this string. apply() updates the in-memory copy
                    // at once, so that read sees the new value.
                    saveStrategy(jsonString);
                    updateCurrentStrategy();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }


    final void saveStrategy(String responseBody) throws Exception {
        // An empty response keeps the previously cached strategy.
        if (!TextUtils.isEmpty(responseBody)) {
                SharedPreferences strategySp = mContext.getSharedPreferences(STRATEGY_NAME,
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = strategySp.edit();
                editor.putString(KEY_STRATEGY, responseBody);
                editor.apply();
        }
    }

    /**
     * Parses the stored strategy again, then clears cached ad info only when it names a non-empty
     * AdMob ID that differs from the last one used in initAdmob. MobileAds is not initialized
     * again here.
     */
    final void updateCurrentStrategy() {
        initAdsConfiguration();


        //==== 目前暂时只处理Admob AppID发生变化的情况 //=====//
        String newAdmoAdId = MediationConfigurationItem.getInstance().
                getInitInfoByPlatform(AdConstant.AD_ADMOB);
        if (!TextUtils.isEmpty(newAdmoAdId)) {
            if (!TextUtils.equals(newAdmoAdId, mCurrentAdmobAdId)) {
                //如果策略有所变化了则清楚所有缓存的广告信息
                MediationConfigurationItem.getInstance().clearAdsInfos();
            }
        }

    }

    /**
     * 根据广告Unit解析该广告的解析顺序，如果没有配置则采用默认的：
     * facebook, admob, baidu.
     * @param unitName 广告Unit名
     * @return 广告解析顺序
     */
    public List<String> parseStrategyFromLocale(String unitName) {
        // Returns null for an empty unit name, and otherwise a non-empty list. For example, a unit
        // with no configured order gets [facebook, admob, baidu].
        List<String> sequence = null;
        if (!TextUtils.isEmpty(unitName)) {
            sequence = new ArrayList<>();
            try {
                sequence = MediationConfigurationItem.getInstance().getAdSequenceByAdUnit(unitName);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            if (sequence == null || sequence.size() == 0) {
                sequence = new ArrayList<>();
                sequence.add(AdConstant.AD_FACEBOOK);
                sequence.add(AdConstant.AD_ADMOB);
                sequence.add(AdConstant.AD_BAIDU);
            }

        }
        return sequence;
    }


    /**
     * mPhoneStatusInfo must have been set by initSDK, since getChannel is called on it directly.
     * Locale is read at call time, and the flags are sent as "true" or "false".
     */
    final Map<String, String> buildStrategoryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(mVersionCode));
        params.put("pkgname", mPackageName);

        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        params.put("country", country);
        params.put("language", language);

        params.put("channel", mPhoneStatusInfo.getChannel());
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));

        params.put("googleplay", CommonUtils.isGooglePlayAvailable(mContext) ? "true" : "false");
        params.put("facebook", CommonUtils.isFacebookInstalled(mContext) ? "true" : "false");
        return params;
    }

    /**
     * A configured AdMob ID overrides the argument. For example, argument A with strategy ID B
     * initializes MobileAds with B and records B. With no configured ID, A is used.
     */
    public void initAdmob(String adId) {
        String newAdId = MediationConfigurationItem.getInstance()
                .getInitInfoByPlatform(AdConstant.AD_ADMOB);
        if (TextUtils.isEmpty(newAdId)) {
            Log.d(TAG, "initAdmob: " + newAdId);
        } else {
            adId = newAdId;
        }

        try {
            // Recorded before initialize, so later strategy comparisons use this ID even if
            // initialize throws.
            mCurrentAdmobAdId = adId;
            // Initialize the Mobile Ads SDK with an AdMob App ID.
            MobileAds.initialize(mContext, adId);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
