/*
 * Device data filled in by the host app and passed to initSDK. MediationAdsManager reads only the
 * channel, sending it as the strategy request's "channel" parameter.
 */
package com.mimeren.ads.mediation.ad;

public class PhoneStatusInfo {

    private String mNetworkState;
    private String mAndroidId;
    private String mGAID;

    private String mChannel;


    public void setNetworkState(String networkState) {
        mNetworkState = networkState;
    }

    public void setAndroidId(String androidId) {
        mAndroidId = androidId;
    }

    public void setGAID(String GAID) {
        mGAID = GAID;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public String getNetworkState() {
        return mNetworkState;
    }

    public String getAndroidId() {
        return mAndroidId;
    }

    public String getGAID() {
        return mGAID;
    }

    public String getChannel() {
        return mChannel;
    }
}
