/*
 * Turns a MediationAdItem into behaviour: sending its impression, wiring clicks on its view, and
 * opening its download target. registerInteractionView is the entry point. It optionally sends the
 * impression, then, by source, either hands the view to the Facebook or Baidu SDK object or
 * installs a click listener that calls openDownloadUrl for applovin and moboapps. openDownloadUrl
 * sends moboapps items through CommonUtils and builds a VIEW intent for the others, rewriting
 * applovin links into market links. The impression request runs on AsyncTask's shared pool, so the
 * caller does not wait for the network.
 */
package com.mimeren.ads.mediation.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mimeren.ads.mediation.util.CommonUtils;
import com.facebook.ads.NativeAd;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MediationAdViewUtil {
    static final String TAG = MediationAdViewUtil.class.getSimpleName();

    private static final String PREFIX_MARKET_URL = "market://details?id=";
    private static final String KEY_PACKAGE_NAME = "package_name";


    /**
     * 统计广告的展示
     * @param impressionUrl 广告展示接口
     */
    public static void openImpressionUrlAsync(final String impressionUrl) {
        // A null or empty URL is dropped without a request.
        if (!TextUtils.isEmpty(impressionUrl)) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public final void run() {
                    // A looper is prepared only on a pool thread that lacks one; threads that
                    // already have a looper are left alone.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(impressionUrl);
                        connection = (HttpURLConnection)url.openConnection();
                        // Only the connect timeout is set. getResponseCode is what sends the GET
                        // and waits for the status.
                        connection.setConnectTimeout(10 * 1000);
                        int responseCode = connection.getResponseCode();
                        // Any status other than 200 is only logged; there is no retry.
                        if (HttpURLConnection.HTTP_OK != responseCode) {
                            Log.e(TAG, "send url failed: " + responseCode);
                        }
                    } catch (Exception e) {
                        // Errors stay on the pool thread and are only logged, so a bad URL or a
                        // network failure never reaches the caller.
                        Log.e(TAG, e.toString());
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }

    }

    private static String formMarketUrl(String url) {
        String marketUrl = null;
        if (!TextUtils.isEmpty(url) && url.contains(KEY_PACKAGE_NAME)) {
            int pos = url.indexOf(KEY_PACKAGE_NAME);
            String pkgName = url.substring(pos + KEY_PACKAGE_NAME.length() + 1).split("&")[0];
            marketUrl = PREFIX_MARKET_URL + pkgName;
        }
        return marketUrl;
    }


    /**
     * Does nothing when adUrl is empty or adItem is null. adUrl is used only for the applovin and
     * default branches.
     */
    public static void openDownloadUrl(Context context, String adUrl, MediationAdItem adItem) {
        if (!TextUtils.isEmpty(adUrl) && adItem != null) {
            if (AdConstant.AD_MOBOAPPS.equals(adItem.getAdSource())) {
                if (AdConstant.TYPE_MARKET.equals(adItem.getType())) {
                    // For moboapps, adUrl only gates the call; the item's own download URL is what
                    // opens.
                    CommonUtils.gotoGooglePlay(context, adItem.getDownloadUrl());
                } else {
                    CommonUtils.gotoBrowser(context, adItem.getDownloadUrl());
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (AdConstant.AD_APPLOVIN.equals(adItem.getAdSource())) {
                    String marketUrl = formMarketUrl(adUrl);
                    if (marketUrl != null) {
                        intent.setData(Uri.parse(marketUrl));
                        // 如果设备上安装了Google Play则显示指定Google Play打开链接
                        if (CommonUtils.isGooglePlayAvailable(context)) {
                            intent.setPackage(AdConstant.GOOGLE_PLAY_PKG_NAME);
                        }
                    }
                } else {
                    intent.setData(Uri.parse(adUrl));
                }
                // NEW_TASK is required to start an activity from a non-Activity context, such as
                // the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.startActivity(context, intent);

            }
        }
    }



    //注册Facebook广告展示view, Facebook广告只有调用注册过才有Impression展示，否则无法统计广告的展示展示
    public static void registerInteractionView(final Context context, View view, List<View> views,
                                       final MediationAdItem adItem, boolean sendImpression) {
        // A null item or a null view stops everything, including the impression request.
        if (adItem == null) {
            return;
        }

        if (view == null) {
            return;
        }

        // The impression goes out before the source is checked, whatever the platform.
        if (sendImpression) {
            openImpressionUrlAsync(adItem.getImpressionUrl());
        }

        String adSource = adItem.getAdSource();

        if (AdConstant.AD_FACEBOOK.equals(adSource)) {
            NativeAd ad = adItem.getNativeAd();
            if (ad != null) {
                // With a non-empty list the SDK also receives the clickable views. A null or empty
                // list falls back to the single-view call.
                if (views != null && views.size() != 0) {
                    ad.registerViewForInteraction(view, views);
                } else {
                    ad.registerViewForInteraction(view);
                }
            }
        } else if (AdConstant.AD_APPLOVIN.equals(adSource)) {
            // Applovin and moboapps have no SDK object, so a click listener replaces any listener
            // already on the view. The list of views is not used.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDownloadUrl(context, adItem.getDownloadUrl(), adItem);
                }
            });
        } else if (AdConstant.AD_MOBOAPPS.equals(adSource)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDownloadUrl(context, adItem.getDownloadUrl(), adItem);
                }
            });
        } else if (AdConstant.AD_BAIDU.equals(adSource)){
            com.duapps.ad.entity.strategy.NativeAd ad = adItem.getBaiduNativeAd();
            if (ad != null) {
                ad.registerViewForInteraction(view);
            }
        }

    }

    //注册Facebook广告展示view, Facebook广告只有调用注册过才有Impression展示，否则无法统计广告的展示展示
    public static void registerInteractionView(Context context, View view,
                                               MediationAdItem adItem, boolean sendImpression) {
        // Passes no clickable views, so Facebook registration uses the single-view form.
        registerInteractionView(context, view, null, adItem, sendImpression);
    }
}
