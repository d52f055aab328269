/*
 * Click handler that closes the AdvancedActivity it was built with by calling finish(), whatever
 * view was clicked.
 */
package com.zenlanor.cma.clauncher.settings;

import android.view.View;

final class AdvancedCloseListener implements View.OnClickListener {
	final AdvancedActivity activity;
	AdvancedCloseListener(AdvancedActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.finish();
	}
}
