/*
 * Shared string keys for the mediation code. MediationAdViewUtil matches the platform names
 * against a MediationAdItem's source, and MediationAdsManager uses AD_FACEBOOK, AD_ADMOB and
 * AD_BAIDU as its default platform order.
 */
package com.mimeren.ads.mediation.ad;

public class AdConstant {



    /**
     * Set as the intent package for applovin clicks when Google Play is available.
     */
    public static final String GOOGLE_PLAY_PKG_NAME = "com.android.vending";
    public static final String FACEBOOK_PKG_NAME = "com.facebook.katana";
    public static final String ULAUNCHER_PKG_NAME = "com.phone.launcher.android";
    public static final String CLAUNCHER_GP_PKG_NAME = "com.cma.launcher.lite";
    public static final String CLAUNCHER_MOBO_PKG_NAME = "com.zenlanor.cma.clauncher";
    /**
     * For a moboapps item, type TYPE_MARKET sends a click to Google Play. Any other type,
     * including TYPE_PAGE or null, opens a browser.
     */
    public static final String TYPE_MARKET = "market";
    public static final String TYPE_PAGE = "page";

    public static final String AD_NUMBER = "ad_number";
    public static final String AD_MOBOAPPS = "moboapps";
    public static final String AD_ADMOB = "admob";
    public static final String AD_ADMOB_INSTALL = "admob_install";
    public static final String AD_ADMOB_CONTENT = "admob_content";
    public static final String AD_FACEBOOK = "facebook";
    public static final String AD_APPLOVIN = "applovin";
    public static final String AD_BAIDU = "baidu";
}
