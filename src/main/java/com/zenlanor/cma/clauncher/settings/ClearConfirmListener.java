/*
 * Confirm handler for AdvancedActivity's clear dialog. Whether a password is saved in PrefsManager
 * decides between closing the activity with success and asking for the password through the
 * privacy dialog.
 */
package com.zenlanor.cma.clauncher.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenlanor.cma.PrefsManager;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	final AdvancedActivity activity;
	ClearConfirmListener(AdvancedActivity activity) {
		this.activity = activity;
	}

	/**
	 * With no saved password, it finishes with RESULT_OK; otherwise it shows the privacy dialog.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed first so this dialog is gone before the activity finishes or opens the next
		// one.
		dialog.dismiss();
		String password = PrefsManager.getInstance().getPassword();
		// TextUtils.isEmpty counts both null and "" as no password.
		if (TextUtils.isEmpty(password)) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		activity.showDialog(AdvancedActivity.DIALOG_PRIVACY);
	}
}
