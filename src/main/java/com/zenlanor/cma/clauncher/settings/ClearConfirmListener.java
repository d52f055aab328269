package com.zenlanor.cma.clauncher.settings;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenlanor.cma.PrefsManager;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	final AdvancedActivity activity;
	ClearConfirmListener(AdvancedActivity activity) {
		this.activity = activity;
	}

	/**
	 * With no saved password, it finishes with -1 (Activity.RESULT_OK); otherwise it shows dialog
	 * 2006.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String password = PrefsManager.getInstance().getPassword();
		if (TextUtils.isEmpty(password)) {
			activity.setResult(-1);
			activity.finish();
			return;
		}
		activity.showDialog(2006);
	}
}
