/*
 * Back button handler that finishes the NotificationActivity it was created with.
 */
package com.zenlanor.cma.clauncher.settings;

import android.view.View;

final class NotificationCloseListener implements View.OnClickListener {
	final NotificationActivity activity;
	NotificationCloseListener(NotificationActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.finish();
	}
}
