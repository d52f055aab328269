/*
 * Relays clean progress to AdvancedActivity. Each progress step rewrites the list title. Finish
 * only calls refresh(). Complete first hands the resulting app list to updateList and then calls
 * refresh().
 */
package com.zenlanor.cma.clauncher.settings;

import com.zenlanor.cma.clauncher.AppItem;
import com.zenlanor.cma.clauncher.ProgressCallback;

import java.util.ArrayList;

final class CleanProgressListener implements ProgressCallback {
	final AdvancedActivity activity;
	final String title;
	CleanProgressListener(AdvancedActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public final void onProgress(int current, int total) {
		// title is a format string that receives current and then total; for example "%d/%d" with
		// 3 and 10 becomes "3/10".
		String listTitle = String.format(title, current, total);
		activity.listView.setListTitle(listTitle);
	}

	@Override
	public final void onFinish() {
		activity.refresh();
	}

	@Override
	public final void onComplete(ArrayList<AppItem> list) {
		AdvancedActivity.updateList(activity, list);
		activity.refresh();
	}
}
