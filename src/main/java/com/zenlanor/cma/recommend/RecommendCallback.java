/*
 * Two overloads: one takes regular recommendation items, the other takes native ads with a boolean
 * flag.
 */
package com.zenlanor.cma.recommend;

import java.util.List;

/**
 * Hears recommendations loaded for a card: items, or Facebook ads.
 */
public interface RecommendCallback {

	void onRecommendLoaded(List<RecommendItem> items);

	void onRecommendLoaded(List<NativeAdData> ads, boolean facebook);
}
