/*
 * Dialog button handler that ends the app. It calls the LauncherApplication's exit() and then
 * Process.killProcess with the id from Process.myTid().
 */
package com.zenlanor.cma.clauncher.settings;

import android.content.DialogInterface;
import android.os.Process;

import com.zenlanor.cma.clauncher.LauncherApplication;

final class KillProcessListener implements DialogInterface.OnClickListener {
	final AdvancedActivity activity;
	KillProcessListener(AdvancedActivity activity) {
		this.activity = activity;
	}

	/**
	 * The activity's Application must be a LauncherApplication, or the cast throws
	 * ClassCastException.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		((LauncherApplication)activity.getApplication()).exit();
		Process.killProcess(Process.myTid());
	}
}
