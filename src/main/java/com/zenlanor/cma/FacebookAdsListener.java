/*
 * Once the NativeAdsManager reports loaded ads, up to maxCount of them are drained and each is
 * wrapped in a NativeAdData for this placement. The full list goes to the callback with true. An
 * ad error is only logged, and the callback is not called then.
 */
package com.zenlanor.cma;

import android.util.Log;

import com.zenlanor.cma.recommend.NativeAdData;
import com.zenlanor.cma.recommend.RecommendCallback;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

final class FacebookAdsListener implements NativeAdsManager.Listener {
	final NativeAdsManager adsManager;
	final RecommendCallback callback;
	final String placement;
	final int maxCount;

	FacebookAdsListener(NativeAdsManager adsManager, String placement,
			int maxCount, RecommendCallback callback) {
		this.adsManager = adsManager;
		this.placement = placement;
		this.maxCount = maxCount;
		this.callback = callback;
	}

	@Override
	public void onAdsLoaded() {
		List<NativeAdData> data = new ArrayList<NativeAdData>();
		NativeAd ad = null;
		int count = 0;
		// count counts calls, not ads, and the loop stops at the first null. With maxCount 3 and
		// two ads there are three calls and the list holds two. The do-while always makes at least
		// one call, even when maxCount is 0.
		do {
			ad = adsManager.nextNativeAd();
			if (ad != null) {
				NativeAdData wdData = new NativeAdData();
				wdData.setTitle(ad.getAdTitle());
				wdData.setBody(ad.getAdBody());
				com.facebook.ads.NativeAd.Image image = ad
						.getAdIcon();
				// An ad without an icon gets an empty icon URL rather than null.
				wdData.setIconUrl(image != null ? image.getUrl() : "");
				wdData.setPosition(-1);
				wdData.setPlacementId(CmaUtils.getPlacementId(placement));
				wdData.setChoicesUrl("");
				wdData.prepare();
				wdData.setAdChoicesLinkUrl(ad
						.getAdChoicesLinkUrl());
				wdData.setLayout(2);
				wdData.setNativeAd(ad);
				data.add(wdData);
			}
			count++;
		} while (ad != null && count < maxCount);
		callback.onRecommendLoaded(data, true);
	}

	@Override
	public void onAdError(AdError e) {
		Log.d("getAdsData",
				"request facebook ads:" + e.getErrorMessage());
	}
}
