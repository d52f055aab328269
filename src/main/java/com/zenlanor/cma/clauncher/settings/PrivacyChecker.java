/*
 * Single-method hook that PrivacyDialog.isPrivacyChecked returns the result of.
 */
package com.zenlanor.cma.clauncher.settings;

public interface PrivacyChecker {
	public boolean check();
}
