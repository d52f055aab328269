/*
 * Carries the ad unit id, per-platform ids and ad count for requests.
 */
package com.mimeren.ads.mediation.request;

/**
 * 设置所需参数的Bean
 */
public class AdBeanInfo {

    public String mAdId;
    public String mApplovinId;
    public String mAdmobId;
    public int mAdsNumber;
    public String mFacebookId;
    public int mBaiduSdkId;
}
