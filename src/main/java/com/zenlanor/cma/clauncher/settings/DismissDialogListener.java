/*
 * Dialog button handler that just dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.zenlanor.cma.clauncher.settings;

import android.content.DialogInterface;

final class DismissDialogListener implements
	DialogInterface.OnClickListener {
	final AdvancedActivity activity;
	DismissDialogListener(AdvancedActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
