package com.zenlanor.cma.clauncher.settings;

import android.content.DialogInterface;

import com.zenlanor.cma.clauncher.menu.DebugLog;
import com.zenlanor.cma.clauncher.menu.searchmenu.SearchEngine;
import com.zenlanor.cma.clauncher.menu.searchmenu.SearchEngineStore;

import java.util.List;

/**
 * Dialog handler that stores the search engine picked from a list. The clicked index selects an
 * entry from SearchEngineStore's engine list, and SearchEngineStore.setEngine saves the matching
 * enum value.
 */
final class SearchEngineSelectListener implements DialogInterface.OnClickListener {
	final AdvancedActivity.AdvancedContentFragment fragment;
	SearchEngineSelectListener(AdvancedActivity.AdvancedContentFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The list is fetched again at click time, and which is used as an index into it. The
		// dialog's items must therefore be in the same order, and an index outside the list makes
		// get() throw.
		List<SearchEngine> searchEngines = SearchEngineStore.getEngines(fragment.getActivity());
		DebugLog.log("which:" + which);
		DebugLog.log("searchEngine:" + searchEngines.get(which));
		// Bing, Yahoo, Baidu and Google are each saved as themselves; any other value leaves the
		// stored engine unchanged.
		switch (searchEngines.get(which)) {
		case Bing:
			SearchEngineStore.setEngine(SearchEngine.Bing);
			break;
		case Yahoo:
			SearchEngineStore.setEngine(SearchEngine.Yahoo);
			break;
		case Baidu:
			SearchEngineStore.setEngine(SearchEngine.Baidu);
			break;
		case Google:
			SearchEngineStore.setEngine(SearchEngine.Google);
			break;
		default:
		}
	}
}
