/*
 * Holds the fields a card needs to show a Facebook native ad, most of them only set here. prepare
 * starts an icon download on the shared AsyncTask pool and writes the result into a volatile field
 * that getIcon reads. Nothing signals when the icon arrives.
 */
package com.zenlanor.cma.recommend;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.NativeAd;
import com.zenlanor.cma.clauncher.ImageUtils;

import java.io.IOException;

/**
 * A Facebook ad as a card shows it; prepare() loads its icon ahead of the view.
 */
public class NativeAdData {
	private String title;
	private String body;
	private String iconUrl;
	private int position;
	private String placementId;
	private String choicesUrl;
	private String adChoicesLinkUrl;
	private int layout;
	private NativeAd nativeAd;
	/**
	 * Volatile because the pool thread writes it while other threads read it; without this a
	 * reader could miss the loaded bitmap.
	 */
	private volatile Bitmap icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public void setChoicesUrl(String choicesUrl) {
		this.choicesUrl = choicesUrl;
	}

	public void setAdChoicesLinkUrl(String adChoicesLinkUrl) {
		this.adChoicesLinkUrl = adChoicesLinkUrl;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}

	/** The icon loaded by prepare(), null until it has arrived. */
	public Bitmap getIcon() {
		return icon;
	}

	/** Starts loading the icon in the background; an empty icon URL loads nothing. */
	public void prepare() {
		if (TextUtils.isEmpty(iconUrl)) {
			return;
		}
		// Copied into a final local so the task loads the URL set at call time, even if setIconUrl
		// changes it later.
		final String url = iconUrl;
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					icon = ImageUtils.loadBitmap(url);
				} catch (IOException e) {
					Log.w("NativeAdData", url + ": " + e);
				}
			}
		});
	}
}
