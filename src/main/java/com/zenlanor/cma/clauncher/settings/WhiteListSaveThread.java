/*
 * Background thread that adds each AppItem's package name to the activity's whiteList. It also
 * saves the names as a single comma-separated string under clean_white_list in the activity's
 * prefs.
 */
package com.zenlanor.cma.clauncher.settings;

import android.content.SharedPreferences;

import com.zenlanor.cma.clauncher.AppItem;

import java.util.ArrayList;

final class WhiteListSaveThread extends Thread {
	final AdvancedActivity activity;
	final ArrayList list;
	WhiteListSaveThread(AdvancedActivity activity, String name, ArrayList list) {
		super(name);
		this.activity = activity;
		this.list = list;
	}

	public final void run() {
		super.run();
		String names = "";
		for (int i = 0; i < this.list.size(); i++) {
			// The list is a raw ArrayList, so an element that is not an AppItem throws
			// ClassCastException here.
			String pkg = ((AppItem) this.list.get(i)).getPackageName();
			this.activity.whiteList.add(pkg);
			names = names + pkg + ",";
		}
		// Removes the trailing comma, so packages a and b become "a,b"; an empty list skips this
		// and saves "".
		if ((names != null) && (names.length() > 0))
			names = names.substring(0, names.lastIndexOf(","));

		SharedPreferences.Editor editor = this.activity.prefs.edit();
		editor.putString("clean_white_list", names);
		// commit() writes synchronously, which this background thread can afford.
		editor.commit();
	}
}
