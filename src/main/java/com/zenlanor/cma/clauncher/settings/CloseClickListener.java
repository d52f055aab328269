/*
 * Holds the CutoutActivity it was made with and calls its finish on any click of the view it is
 * attached to.
 */
package com.zenlanor.cma.clauncher.settings;

import android.view.View;

/**
 * Back-button handler that finishes the cutout screen.
 */
final class CloseClickListener implements View.OnClickListener {
	final CutoutActivity activity;
	CloseClickListener(CutoutActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.finish();
	}
}
