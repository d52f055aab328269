/*
 * Maps a short code string to a system settings screen and starts that screen from the given
 * activity; any other code, null included, starts nothing.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system settings pages by code.
 */
public final class SettingsLauncher {

	/** "4": this app's details, where its default can be cleared; "5": the home-app settings. */
	public static void launch(Activity activity, String code) {
		if ("4".equals(code)) {
			// Uri.fromParts builds a package URI naming this app, so the details screen shows this
			// app's own page.
			activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", activity.getPackageName(), null)));
		} else if ("5".equals(code)) {
			activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
		}
	}
}
