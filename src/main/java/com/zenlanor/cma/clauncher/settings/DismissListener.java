package com.zenlanor.cma.clauncher.settings;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses its dialog on any button and does nothing else.
 */
final class DismissListener implements DialogInterface.OnClickListener {
	final AdvancedActivity activity;
	DismissListener(AdvancedActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
