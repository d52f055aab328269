/*
 * The host implements this to learn of close requests, app selection and lock changes, and to
 * confirm a privacy check before PrivacyView closes.
 */
package com.zenlanor.cma.clauncher;

import java.util.ArrayList;

/**
 * What a PrivacyView reports to its host.
 */
public interface PrivacyCallback {
	void onClose();

	void onAppSelected(AppItem app);

	void onAppsChanged(ArrayList<AppItem> lockedApps, ArrayList<AppItem> unlockedApps);

	boolean isPrivacyChecked();
}
