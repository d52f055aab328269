/*
 * Builds the advanced settings screen. On create it reads the clean whitelist from preferences,
 * lists every launcher activity except this app's own, and shows that list with the whitelisted
 * packages checked. Two pager pages act on that shared state through the activity's fields: page 0
 * starts AppCleaner on the list and whitelist, saves the checked rows and opens confirm dialogs,
 * while page 1 shows whether this app is the default home. Dialogs go through showDialog and
 * onCreateDialog by id, with small listener classes that hold the activity.
 */
package com.zenlanor.cma.clauncher.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.clauncher.AppCleaner;
import com.zenlanor.cma.clauncher.AppItem;
import com.zenlanor.cma.clauncher.CmaFragmentSupportActivity;
import com.zenlanor.cma.clauncher.R;
import com.zenlanor.cma.clauncher.TitledListView;
import com.zenlanor.cma.clauncher.menu.searchmenu.SearchEngine;
import com.zenlanor.cma.clauncher.menu.searchmenu.SearchEngineStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Advanced settings: the launchable apps with their clean whitelist, and two pages of actions
 * (search engine, clean, whitelist, clear, exit; the default-launcher choice).
 */
public class AdvancedActivity extends CmaFragmentSupportActivity {
	/**
	 * These ids are passed to showDialog and switched on in onCreateDialog; they only need to
	 * differ from each other.
	 */
	static final int DIALOG_CLEAR = 2001;
	static final int DIALOG_EXIT = 2002;
	static final int DIALOG_RESET = 2003;
	static final int DIALOG_PRIVACY = 2006;

	TitledListView listView;
	ViewPager pager;
	SharedPreferences prefs;
	/**
	 * Package names that AppCleaner is given to keep; refresh checks rows by this set.
	 */
	HashSet<String> whiteList = new HashSet<String>();
	/**
	 * Every app the list shows, in list order; page 0 passes this same list object to AppCleaner.
	 */
	ArrayList<AppItem> apps = new ArrayList<AppItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CmaUtils.initActivity(this);
		setContentView(R.layout.advanced_activity);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.advanced_title);
		findViewById(R.id.mz_title_bar_back).setOnClickListener(new AdvancedCloseListener(this));
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is one comma-joined string of package names, so "a,b" gives {a, b}. An
		// empty string splits to no entries, so the whitelist starts empty.
		Collections.addAll(whiteList, TextUtils.split(prefs.getString("clean_white_list", ""), ","));

		PackageManager pm = getPackageManager();
		Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// There is one entry per launcher activity, so an app with two launcher entries is listed
		// twice. This app itself is left out, so it can be neither cleaned nor whitelisted here.
		for (ResolveInfo info : pm.queryIntentActivities(launchable, 0)) {
			String packageName = info.activityInfo.packageName;
			if (!packageName.equals(getPackageName())) {
				apps.add(new AppItem(info.loadLabel(pm).toString(), packageName));
			}
		}
		listView = (TitledListView) findViewById(R.id.app_list);
		listView.setListTitle(getString(R.string.advanced_list_title));
		// refresh needs listView to be set, so it runs only after the lookup above.
		refresh();

		pager = (ViewPager) findViewById(R.id.pager);
		// FragmentPagerAdapter calls getItem only when a page has no fragment yet; after that the
		// fragment manager keeps and reuses the fragment.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new AdvancedContentFragment()
						: new GridSettingFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}

	/** Shows the current app list again, whitelisted apps checked. */
	void refresh() {
		// A fresh adapter clears every check, so each call sets all the checks again from
		// whiteList.
		listView.setAdapter(new ArrayAdapter<AppItem>(this,
				android.R.layout.simple_list_item_multiple_choice, apps));
		for (int i = 0; i < apps.size(); i++) {
			// Positions count the title header, so with one header app i sits at i + 1; checking
			// position i instead would shift every mark up by one row.
			listView.setItemChecked(i + listView.getHeaderViewsCount(),
					whiteList.contains(apps.get(i).getPackageName()));
		}
	}

	/** Drops the apps a clean stopped; those it kept stay listed. */
	static void updateList(AdvancedActivity activity, ArrayList<AppItem> list) {
		// Only the data list changes here; the list view shows the change after the next refresh,
		// whose adapter wraps this same list.
		activity.apps.removeAll(list);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this once per id and reuses the returned dialog after that, so each
		// dialog is built only on its first show.
		switch (id) {
		case DIALOG_RESET:
			return new AlertDialog.Builder(this).setMessage(R.string.advanced_reset_confirm)
					.setPositiveButton(android.R.string.ok, new ResetConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissListener(this)).create();
		case DIALOG_PRIVACY:
			// Accepting the privacy dialog ends the screen with RESULT_OK, and check returns true
			// after finishing.
			PrivacyDialog dialog = new PrivacyDialog(this, null);
			dialog.bindChecker(new PrivacyChecker() {
				@Override
				public boolean check() {
					setResult(RESULT_OK);
					finish();
					return true;
				}
			});
			return dialog;
		case DIALOG_CLEAR:
			return new AlertDialog.Builder(this).setMessage(R.string.advanced_clear_confirm)
					.setPositiveButton(android.R.string.ok, new ClearConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissListener(this)).create();
		case DIALOG_EXIT:
			return new AlertDialog.Builder(this).setMessage(R.string.advanced_exit_confirm)
					.setPositiveButton(android.R.string.ok, new KillProcessListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this)).create();
		}
		// Unknown ids go to the base class.
		return super.onCreateDialog(id);
	}

	/**
	 * Page 0 of AdvancedActivity: search engine, clean, save whitelist, clear and exit.
	 */
	public static class AdvancedContentFragment extends Fragment implements View.OnClickListener {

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
			// The cast assumes the fragment is hosted by AdvancedActivity, which is where its
			// pager creates it.
			AdvancedActivity activity = (AdvancedActivity) getActivity();
			int id = v.getId();
			if (id == R.id.advanced_search_engine) {
				List<SearchEngine> engines = SearchEngineStore.getEngines(activity);
				// The choice rows show the raw enum names, and the checked row is the saved
				// engine's index in the same list. For example, a saved Bing checks row 2.
				String[] names = new String[engines.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = engines.get(i).name();
				}
				new AlertDialog.Builder(activity).setTitle(R.string.advanced_search_engine)
						.setSingleChoiceItems(names, engines.indexOf(SearchEngineStore.getEngine()),
								new SearchEngineSelectListener(this)).show();
			} else if (id == R.id.advanced_clean) {
				// The cleaner gets the activity's own apps list and whitelist objects; the
				// progress text goes to CleanProgressListener.
				new AppCleaner(activity, activity.apps, activity.whiteList,
						new CleanProgressListener(activity, getString(R.string.advanced_clean_progress))).start();
			} else if (id == R.id.advanced_save_white_list) {
				ArrayList<AppItem> checked = new ArrayList<AppItem>();
				SparseBooleanArray positions = activity.listView.getCheckedItemPositions();
				// A SparseBooleanArray may keep entries with the value false for rows that were
				// unchecked, so each value is tested. Its keys are list positions that include the
				// header, and getItemAtPosition maps them back to the AppItem.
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

	/**
	 * Page 1 of AdvancedActivity: the default-launcher choice, another launcher (row 0) or this one
	 * (row 1), the current one checked.
	 */
	public static class GridSettingFragment extends Fragment {
		private int selected;
		private ArrayAdapter<String> adapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.grid_setting_fragment, container, false);
			// Asks which activity would answer a plain home intent. Row 1 is checked only when
			// that is this app's package; a null answer or any other package checks row 0.
			Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
			ResolveInfo info = getActivity().getPackageManager()
					.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
			boolean isDefault = info != null
					&& getActivity().getPackageName().equals(info.activityInfo.packageName);
			selected = isDefault ? 1 : 0;
			// Each row uses the effect_item layout with its text in effect_checkbox; the root of
			// that layout must be an EffectItemView, because getView casts it.
			adapter = new ArrayAdapter<String>(getActivity(), R.layout.effect_item, R.id.effect_checkbox,
					getResources().getStringArray(R.array.advanced_launcher_choices)) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					EffectItemView row = (EffectItemView) super.getView(position, convertView, parent);
					// The check is set from selected on every bind, so recycled rows never carry a
					// stale mark.
					row.setChecked(position == selected);
					return row;
				}
			};
			GridView grid = (GridView) view.findViewById(R.id.advanced_grid);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new GridItemClickListener(this));
			return view;
		}

		/** Checks the given row, unchecking the other. */
		void setSelected(int position) {
			selected = position;
			// Rebinds the visible rows so the getView override moves the check, for example from
			// row 0 to row 1.
			adapter.notifyDataSetChanged();
		}
	}
}
