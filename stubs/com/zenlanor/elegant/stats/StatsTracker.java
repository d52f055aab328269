// Stand-in for the maker's analytics service (not rebuilt): each call is written to the log, tag StatsTracker.
package com.zenlanor.elegant.stats;

import android.util.Log;

public final class StatsTracker {
	private static final String TAG = "StatsTracker";

	public static void begin() {
		Log.d(TAG, "begin");
	}

	public static void logEvent(String event) {
		Log.d(TAG, event);
	}
}
