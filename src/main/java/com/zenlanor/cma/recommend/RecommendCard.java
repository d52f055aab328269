/*
 * The work runs on the caller's thread, which is CardManager's worker when queued there, so the
 * network load stays off the main thread; only the callback crosses to the main looper.
 */
package com.zenlanor.cma.recommend;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zenlanor.cma.clauncher.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Run by CardManager: downloads an item's icon, rounds it onto the item and hands the item to the
 * callback on the main thread. A failed download is logged and hands on nothing.
 * (The view and position say where the card shows; nothing here shows it.)
 */
public class RecommendCard implements Runnable {
	private final Context context;
	private final String iconUrl;
	private final RecommendItem item;
	/**
	 * Not set by the constructor and read only when the posted task runs, so setCallback must come
	 * before then or that task throws.
	 */
	private RecommendCallback callback;

	public RecommendCard(Context context, View view, String iconUrl, int position,
			RecommendItem item) {
		this.context = context;
		this.iconUrl = iconUrl;
		this.item = item;
	}

	public void setCallback(RecommendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			BitmapDrawable icon = new BitmapDrawable(context.getResources(),
					ImageUtils.loadBitmap(iconUrl));
			// The item is changed in place before it is posted, so the callback sees it with its
			// icon already set.
			item.setIcon(ImageUtils.createRoundedIcon(icon, context, 1));
		} catch (IOException e) {
			Log.w("RecommendCard", iconUrl + ": " + e);
			// Returning here means the callback is never called for this card.
			return;
		}
		final List<RecommendItem> data = new ArrayList<RecommendItem>();
		data.add(item);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onRecommendLoaded(data);
			}
		});
	}
}
