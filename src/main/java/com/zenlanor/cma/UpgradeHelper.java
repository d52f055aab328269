/*
 * Builds a market details link for this app's package with a referrer parameter, and opens it
 * through CommonUtils, which prefers the Play app when it is installed.
 */
package com.zenlanor.cma;

import android.content.Context;

import com.mimeren.ads.mediation.util.CommonUtils;

/**
 * Sends the user to the app's Google Play page to upgrade.
 */
public final class UpgradeHelper {

	/** The referrer is put in the link as given (already percent-encoded). */
	public static void openLink(Context context, String referrer) {
		CommonUtils.gotoGooglePlay(context,
				"market://details?id=" + context.getPackageName() + "&referrer=" + referrer);
	}
}
