package com.zenlanor.cma.clauncher.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.zenlanor.cma.clauncher.R;

/**
 * Page 1 of AdvancedActivity: the default-launcher choice, another launcher (row 0) or this one
 * (row 1), the current one checked.
 */
public class AdvancedActivity$GridSettingFragment extends Fragment {
	private int selected;
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid_setting_fragment, container, false);
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		ResolveInfo info = getActivity().getPackageManager()
				.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
		boolean isDefault = info != null
				&& getActivity().getPackageName().equals(info.activityInfo.packageName);
		selected = isDefault ? 1 : 0;
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.effect_item, R.id.effect_checkbox,
				getResources().getStringArray(R.array.advanced_launcher_choices)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				EffectItemView row = (EffectItemView) super.getView(position, convertView, parent);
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
		adapter.notifyDataSetChanged();
	}
}
