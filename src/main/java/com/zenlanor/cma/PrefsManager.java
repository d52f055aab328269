/*
 * A singleton that reads and writes settings in the default SharedPreferences of
 * LauncherApplication. The preferences are fetched afresh on each call, so the class works
 * whenever the application instance exists.
 */
package com.zenlanor.cma;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenlanor.cma.clauncher.LauncherApplication;

/**
 * The launcher's settings, on the app's default shared preferences.
 */
public final class PrefsManager {
	private static final String KEY_PASSWORD = "password";
	/** Also the key of the cutout checkbox, so the box shows what is stored. */
	private static final String KEY_CUTOUT = "cutout_setting";

	private static final PrefsManager INSTANCE = new PrefsManager();

	public static PrefsManager getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getInstance());
	}

	public String getPassword() {
		return prefs().getString(KEY_PASSWORD, "");
	}

	public void setCutoutEnabled(boolean enabled) {
		// apply updates the in-memory value at once and writes to disk asynchronously.
		prefs().edit().putBoolean(KEY_CUTOUT, enabled).apply();
	}
}
