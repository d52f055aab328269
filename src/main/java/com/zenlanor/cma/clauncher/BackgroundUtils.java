/*
 * Fetches the current wallpaper drawable. Runtime failures and linkage errors become a logged
 * warning and a null result instead of a crash.
 */
package com.zenlanor.cma.clauncher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class BackgroundUtils {

	/** The wallpaper's drawable, or null where it can't be had. */
	public static Drawable getBackground(Context context) {
		try {
			return WallpaperManager.getInstance(context).getDrawable();
		} catch (RuntimeException | LinkageError e) {
			Log.w("BackgroundUtils", e.toString());
			return null;
		}
	}
}
