/*
 * Holds one platform version check used to decide on bottom padding; it is true on API level 19
 * and above.
 */
package com.zenlanor.cma.clauncher.menu.bitmapfun;

import android.os.Build;

public final class BitmapSupport {

	/** From KitKat on, windows may draw under the navigation bar, so content is padded. */
	public static boolean shouldPadBottom() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
