/*
 * Applies a requested cutout state. It stores the flag in PrefsManager, initialises CutoutHelper
 * with the fragment's activity, enables or disables it, and then sets the fragment's checkbox to
 * match.
 */
package com.zenlanor.cma.clauncher.settings;

import com.zenlanor.cma.PrefsManager;
import com.zenlanor.cma.clauncher.menu.cutout.CutoutHelper;

final class CutoutToggleCallback implements com.yanzhenjie.permission.u2bb_2<Void> {
	final CutoutActivity.MainFragment fragment;
	final Boolean enabled;

	CutoutToggleCallback(CutoutActivity.MainFragment fragment, Boolean enabled) {
		this.fragment = fragment;
		this.enabled = enabled;
	}

	@Override
	public final void ʻ() {
		// enabled is unboxed here, so a null Boolean would throw NullPointerException.
		if (enabled) {
		  PrefsManager.getInstance().setCutoutEnabled(true);
		  CutoutHelper.init(fragment.getActivity());
		  CutoutHelper.enable();
		  fragment.cutoutPreference.setChecked(true);
		} else {
		  PrefsManager.getInstance().setCutoutEnabled(false);
		  CutoutHelper.init(fragment.getActivity());
		  CutoutHelper.disable();
		  fragment.cutoutPreference.setChecked(false);
		}
	}
}
