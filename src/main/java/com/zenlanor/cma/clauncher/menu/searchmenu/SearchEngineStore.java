/*
 * Saves and reads the chosen SearchEngine as its constant name under one key in the default
 * preferences, using the application instance so no activity is needed.
 */
package com.zenlanor.cma.clauncher.menu.searchmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenlanor.cma.clauncher.LauncherApplication;

import java.util.Arrays;
import java.util.List;

/**
 * The chosen search engine, on the app's default shared preferences.
 */
public final class SearchEngineStore {
	private static final String KEY = "search_engine";

	/** The engines in the order the choice dialog shows them. */
	public static List<SearchEngine> getEngines(Context context) {
		// The context is unused; the list follows declaration order, with None first.
		return Arrays.asList(SearchEngine.values());
	}

	public static SearchEngine getEngine() {
		// Falls back to None when nothing is saved; a stored name that matches no constant makes
		// valueOf throw.
		return SearchEngine.valueOf(prefs().getString(KEY, SearchEngine.None.name()));
	}

	public static void setEngine(SearchEngine engine) {
		// apply writes to disk in the background, while the in-memory value can be read back at
		// once.
		prefs().edit().putString(KEY, engine.name()).apply();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getInstance());
	}
}
