/*
 * Pairs one ad source name with its ad id string.
 */
package com.mimeren.ads.mediation.ad.config;

public class MediationAdsIdBean {

    String mAdSource;
    String mAdSourceId;

}
