/*
 * Carries the request class name for one configured ad source.
 */
package com.mimeren.ads.mediation.request;

public class AdRequestBean {

    String className;
    String adID;
    int num;

    public AdRequestBean(String className) {
        this.className = className;
    }
}
