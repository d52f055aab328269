/*
 * A listener AppCleaner calls while it works: onProgress with a step count out of the total, then
 * one of two end calls, chosen by whether any app was stopped.
 */
package com.zenlanor.cma.clauncher;

import java.util.ArrayList;

/**
 * What AppCleaner reports while it stops apps, on the main thread.
 */
public interface ProgressCallback {
	void onProgress(int current, int total);

	/** The cleaner ended without stopping any app. */
	void onFinish();

	/** The cleaner ended; list holds the apps it stopped. */
	void onComplete(ArrayList<AppItem> list);
}
