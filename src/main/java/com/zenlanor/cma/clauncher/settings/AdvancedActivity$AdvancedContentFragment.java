package com.zenlanor.cma.clauncher.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanor.cma.clauncher.AppCleaner;
import com.zenlanor.cma.clauncher.AppItem;
import com.zenlanor.cma.clauncher.R;
import com.zenlanor.cma.clauncher.menu.searchmenu.SearchEngine;
import com.zenlanor.cma.clauncher.menu.searchmenu.SearchEngineStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of AdvancedActivity: search engine, clean, save whitelist, clear and exit.
 */
public class AdvancedActivity$AdvancedContentFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.advanced_content_fragment, container, false);
		view.findViewById(R.id.advanced_search_engine).setOnClickListener(this);
		view.findViewById(R.id.advanced_clean).setOnClickListener(this);
		view.findViewById(R.id.advanced_save_white_list).setOnClickListener(this);
		view.findViewById(R.id.advanced_clear).setOnClickListener(this);
		view.findViewById(R.id.advanced_exit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		AdvancedActivity activity = (AdvancedActivity) getActivity();
		int id = v.getId();
		if (id == R.id.advanced_search_engine) {
			List<SearchEngine> engines = SearchEngineStore.getEngines(activity);
			String[] names = new String[engines.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = engines.get(i).name();
			}
			new AlertDialog.Builder(activity).setTitle(R.string.advanced_search_engine)
					.setSingleChoiceItems(names, engines.indexOf(SearchEngineStore.getEngine()),
							new SearchEngineSelectListener(this)).show();
		} else if (id == R.id.advanced_clean) {
			new AppCleaner(activity, activity.apps, activity.whiteList,
					new CleanProgressListener(activity, getString(R.string.advanced_clean_progress))).start();
		} else if (id == R.id.advanced_save_white_list) {
			ArrayList<AppItem> checked = new ArrayList<AppItem>();
			SparseBooleanArray positions = activity.listView.getCheckedItemPositions();
			for (int i = 0; i < positions.size(); i++) {
				if (positions.valueAt(i)) {
					checked.add((AppItem) activity.listView.getItemAtPosition(positions.keyAt(i)));
				}
			}
			activity.whiteList.clear();
			new WhiteListSaveThread(activity, "white_list_save", checked).start();
		} else if (id == R.id.advanced_clear) {
			activity.showDialog(AdvancedActivity.DIALOG_CLEAR);
		} else if (id == R.id.advanced_exit) {
			activity.showDialog(AdvancedActivity.DIALOG_EXIT);
		}
	}
}
