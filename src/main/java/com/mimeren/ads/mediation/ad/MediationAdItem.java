/*
 * Holds one native ad from any platform; it is filled through setters and read back by
 * MediationAdViewUtil. The display fields (title, description, icon, banner, call to action) sit
 * beside platform-specific parts: impression and download URLs plus a link type for applovin and
 * moboapps, and the SDK ad objects for Facebook, AdMob and Baidu. The source string decides which
 * part is read. Nothing here checks that the matching part was set. A Facebook or Baidu item
 * without its SDK object is skipped when views are registered.
 */
package com.mimeren.ads.mediation.ad;

import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class MediationAdItem {
    //广告来源平台，如："applovin","facebook","admob", etc
    private String mAdSource;
    // 广告标题
    private String mTitle;
    // 广告描述
    private String mDescription;
    // 广告推广的应用包名
    private String mPkgName;
    // 广告Banner，可能为空
    private String mBannerUrl;
    // 广告Icon, 可能为空
    private String mIconUrl;
    // 广告号召语
    private String mCta;

    // ==自处理Applovin, Moboapps广告标题等信息时需要===//
    private String mImpressionUrl;
    /**
     * MediationAdViewUtil uses this as the click target. For applovin it must contain a
     * package_name parameter to be turned into a market link.
     */
    private String mDownloadUrl;
    /**
     * Only checked for moboapps items: TYPE_MARKET opens Google Play, and anything else, including
     * null, opens a browser.
     */
    private String mType;

    //Facebook所需的字段
    private com.facebook.ads.NativeAd mNativeAd;

    //Admob所需字段
    private NativeAppInstallAd mNativeAppInstalled;
    /**
     * The AdMob install and content ads have separate fields. MediationAdViewUtil registers
     * neither of them with a view.
     */
    private NativeContentAd mNativeContentAd;


    //百度所需字段
    private NativeAd mBaiduNativeAd;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    public void setBannerUrl(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setCta(String cta) {
        mCta = cta;
    }

    /**
     * Required for facebook items; registerInteractionView registers this object with the ad view
     * and does nothing when it is null.
     */
    public void setNativeAd(com.facebook.ads.NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }

    /**
     * Read by registerInteractionView only when sendImpression is true. A null or empty value
     * sends no request.
     */
    public void setImpressionUrl(String impressionUrl) {
        mImpressionUrl = impressionUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setAdSource(String adSource) {
        mAdSource = adSource;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getAdSource() {
        return mAdSource;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getCta() {
        return mCta;
    }

    public com.facebook.ads.NativeAd getNativeAd() {
        return mNativeAd;
    }

    public String getImpressionUrl() {
        return mImpressionUrl;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getType() {
        return mType;
    }

    public void setNativeAppInstalled(NativeAppInstallAd nativeAppInstalled) {
        mNativeAppInstalled = nativeAppInstalled;
    }

    public void setNativeContentAd(NativeContentAd nativeContentAd) {
        mNativeContentAd = nativeContentAd;
    }

    public NativeAppInstallAd getNativeAppInstalled() {
        return mNativeAppInstalled;
    }

    public NativeContentAd getNativeContentAd() {
        return mNativeContentAd;
    }

    /**
     * Registered with the view for AD_BAIDU items; a null value makes registration a no-op.
     */
    public void setBaiduNativeAd(NativeAd baiduNativeAd) {
        mBaiduNativeAd = baiduNativeAd;
    }

    public NativeAd getBaiduNativeAd() {
        return mBaiduNativeAd;
    }
}
