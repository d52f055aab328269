/*
 * A plain data holder for one recommendation: most fields are only set, while title, iconUrl and
 * icon also have getters. RecommendCard fills in icon on its worker thread before posting the item
 * to the main thread, so readers there see it set.
 */
package com.zenlanor.cma.recommend;

import android.graphics.drawable.Drawable;

import com.facebook.ads.NativeAd;
import com.mimeren.ads.mediation.ad.MediationAdItem;

/**
 * One recommendation shown on a card; an ad when its layout and template are AD_TYPE.
 */
public class RecommendItem {
	public static final int AD_TYPE = 2;

	private int type;
	private String title;
	private int layout;
	private int template;
	private String buttonText;
	private String description;
	private String iconUrl;
	private int category;
	private String imageUrls;
	private int index;
	private int weight;
	private MediationAdItem adItem;
	private String packageName;
	private NativeAd nativeAd;
	/**
	 * Null until setIcon runs; RecommendCard stores a rounded icon here.
	 */
	private Drawable icon;

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setImageUrls(String imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setAdItem(MediationAdItem adItem) {
		this.adItem = adItem;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
