/*
 * run first filters the apps against the whitelist by package name, then stops each remaining one.
 * After each stop it posts a progress update to the main thread, and at the end it posts a final
 * result. Callbacks therefore always run on the main thread, in posting order.
 */
package com.zenlanor.cma.clauncher;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stops the background processes of every listed app not in the whitelist, on its own thread.
 */
public final class AppCleaner extends Thread {
	private final ActivityManager activityManager;
	private final ArrayList<AppItem> apps;
	private final Collection<String> whiteList;
	private final ProgressCallback callback;
	/**
	 * Bound to the main looper, so every callback runs on the UI thread and may update views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AppCleaner(Context context, ArrayList<AppItem> apps, Collection<String> whiteList,
			ProgressCallback callback) {
		super("app_cleaner");
		this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		this.apps = apps;
		this.whiteList = whiteList;
		this.callback = callback;
	}

	@Override
	public void run() {
		final ArrayList<AppItem> stopped = new ArrayList<AppItem>();
		for (AppItem app : apps) {
			if (!whiteList.contains(app.getPackageName())) {
				stopped.add(app);
			}
		}
		final int total = stopped.size();
		for (int i = 0; i < total; i++) {
			activityManager.killBackgroundProcesses(stopped.get(i).getPackageName());
			// A fresh final copy for each iteration, because the posted Runnable captures it. For
			// example, the third of five apps posts onProgress(3, 5).
			final int current = i + 1;
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onProgress(current, total);
				}
			});
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// An empty result, meaning no apps or every app whitelisted, calls onFinish
				// instead of onComplete.
				if (stopped.isEmpty()) {
					callback.onFinish();
				} else {
					callback.onComplete(stopped);
				}
			}
		});
	}
}
