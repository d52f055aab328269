/*
 * Holds the ControlCenterActivity passed at construction and finishes it on any click of the view
 * it is set on.
 */
package com.zenlanor.cma.clauncher.settings;

import android.view.View;

/**
 * Back-button handler that finishes the control center screen.
 */
final class BackClickListener implements View.OnClickListener {
	final ControlCenterActivity activity;
	BackClickListener(ControlCenterActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.finish();
	}
}
