/*
 * Answers the control center's MenuDialog through the fragment it holds. Upgrade opens a link and
 * logs a click event; cancel only closes the dialog read from the fragment's dialog field.
 */
package com.zenlanor.cma.clauncher.settings;

import com.zenlanor.cma.UpgradeHelper;
import com.zenlanor.cma.clauncher.menu.UpgradeCallback;
import com.zenlanor.elegant.stats.StatsTracker;

/**
 * Handles the upgrade dialog on the control center screen; both actions dismiss the dialog.
 */
final class ControlCenterDialogListener implements UpgradeCallback {
	final ControlCenterActivity.MainFragment fragment;
	ControlCenterDialogListener(ControlCenterActivity.MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onUpgrade() {
		// The argument is already percent-encoded query text. Only this path logs an event.
		UpgradeHelper.openLink(this.fragment.getActivity(), "channel_id%3DiOS_Free%26utm_source%3DiOS_Free%26utm_medium%3Dcontrol_center%26utm_campaign%3Dcontrol_center");
		// getActivity is read at click time, so the fragment must still be attached when the
		// button is tapped.
		this.fragment.dialog.dismiss();
		StatsTracker.begin();
		StatsTracker.logEvent("xl_prime_click_upgradenow_btn");
	}

	@Override
	public final void onCancel() {
		fragment.dialog.dismiss();
	}
}
