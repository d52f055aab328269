/*
 * Confirm handler for AdvancedActivity's reset dialog. It closes the dialog, launches settings "4"
 * and returns the activity's pager to its first page.
 */
package com.zenlanor.cma.clauncher.settings;

import android.content.DialogInterface;

import com.zenlanor.cma.clauncher.SettingsLauncher;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
	final AdvancedActivity activity;
	ResetConfirmListener(AdvancedActivity activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SettingsLauncher.launch(activity, "4");
		activity.pager.setCurrentItem(0);
	}
}
