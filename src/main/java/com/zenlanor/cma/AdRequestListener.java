/*
 * Turns the first ad from a successful mediation request into one RecommendItem and passes it to
 * the RecommendCallback. AdMob content and install ads supply a ready logo or icon drawable and a
 * headline, and such an ad is dropped when these are missing. With a drawable, the item gets a
 * rounded icon and is delivered at once. Without one, a RecommendCard is queued with CardManager
 * to load the icon from its URL and report through the same callback. Failures are only logged.
 */
package com.zenlanor.cma;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.zenlanor.cma.clauncher.ImageUtils;
import com.zenlanor.cma.clauncher.card.CardManager;
import com.zenlanor.cma.recommend.RecommendCallback;
import com.zenlanor.cma.recommend.RecommendCard;
import com.zenlanor.cma.recommend.RecommendItem;
import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

final class AdRequestListener implements RequestListener {
	final Context context;
	final RecommendCallback callback;

	AdRequestListener(Context context, RecommendCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onSuccess(List<MediationAdItem> items) {
		if(items == null || items.size() == 0){
			return;
		}
		// Only the first item is used; any further items are ignored.
		MediationAdItem item = items.get(0);
		Drawable drawable = null;
		String title = null;
		if (item.getAdSource().equalsIgnoreCase("admob_content")) {
			if (item.getNativeContentAd() != null && item.getNativeContentAd().getLogo() != null) {
				drawable = item.getNativeContentAd().getLogo().getDrawable();
				title = (String) item.getNativeContentAd().getHeadline();
			} else {
				return;
			}
		} else if (item.getAdSource().equalsIgnoreCase("admob_install")) {
			if(item.getNativeAppInstalled() != null && item.getNativeAppInstalled().getIcon() != null){
				drawable = item.getNativeAppInstalled().getIcon().getDrawable();
				title = (String) item.getNativeAppInstalled().getHeadline();
			}else{
				return;
			}
		}
		RecommendItem recommendItem = new RecommendItem();
		recommendItem.setType(2);
		// Falls back to the ad's own title when the headline is null or empty; for sources other
		// than the two AdMob kinds title stays null, so item.getTitle() is always used.
		recommendItem.setTitle(TextUtils.isEmpty(title) ? item.getTitle() : title);
		recommendItem.setLayout(RecommendItem.AD_TYPE);
		recommendItem.setTemplate(RecommendItem.AD_TYPE);
		recommendItem.setButtonText(item.getCta());
		recommendItem.setDescription(item.getDescription());
		recommendItem.setIconUrl(item.getIconUrl());
		recommendItem.setCategory(2);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(item.getBannerUrl());
		// Stores the list's string form, so one banner URL u becomes "[u]".
		recommendItem.setImageUrls(imageUrls.toString());
		recommendItem.setIndex(0);
		recommendItem.setWeight(0);
		recommendItem.setAdItem(item);
		recommendItem.setPackageName(item.getPkgName());
		// This check is case-sensitive, unlike the AdMob checks above; a facebook item also gets
		// its native ad, and every item already holds the ad item from the earlier setAdItem call.
		if (item.getAdSource().equals("facebook")) {
			recommendItem.setNativeAd(item.getNativeAd());
		} else {
			recommendItem.setAdItem(item);
		}
		
		if (drawable != null) {
			recommendItem
					.setIcon(ImageUtils.createRoundedIcon(drawable, context, 1));
			List<RecommendItem> data = new ArrayList<RecommendItem>();
			data.add(recommendItem);
			callback.onRecommendLoaded(data);
		} else {
			// No ready icon: load it from the icon URL through a card
			RecommendCard card = new RecommendCard(context, null,
					recommendItem.getIconUrl(), 0, recommendItem);
			card.setCallback(callback);
			CardManager.init();
			CardManager.addCard(card);
		}
	}

	@Override
	public void onFailed(String information) {
		Log.d("abc", information);
	}
}
