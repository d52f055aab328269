/*
 * A value holder for an app's label and package name. toString returns the label, so adapters that
 * display objects through toString show the app's name.
 */
package com.zenlanor.cma.clauncher;

/**
 * An installed app: its label and package.
 */
public class AppItem {
	private final String label;
	private final String packageName;

	public AppItem(String label, String packageName) {
		this.label = label;
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	@Override
	public String toString() {
		return label;
	}
}
