/*
 * Callback contract for ad requests: success delivers the loaded MediationAdItem list, and failure
 * delivers a message string instead of items.
 */
package com.mimeren.ads.mediation.request;

import com.mimeren.ads.mediation.ad.MediationAdItem;

import java.util.List;

/**
 * Hears the outcome of a request chain: the items of the first source that loads, or the failure
 * of the last one.
 */
public interface RequestListener {

    void onSuccess(List<MediationAdItem> items);

    void onFailed(String errorMessage);
}
