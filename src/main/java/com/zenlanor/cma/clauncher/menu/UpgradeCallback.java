/*
 * What a MenuDialog calls when its upgrade or cancel button is tapped.
 */
package com.zenlanor.cma.clauncher.menu;

/**
 * The buttons of a MenuDialog.
 */
public interface UpgradeCallback {
	void onUpgrade();

	void onCancel();
}
