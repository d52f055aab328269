package com.zenlanor.cma.clauncher.settings;

import android.view.View;
import android.widget.AdapterView;

import com.zenlanor.cma.clauncher.SettingsLauncher;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final AdvancedActivity.GridSettingFragment fragment;
	GridItemClickListener(AdvancedActivity.GridSettingFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only EffectItemView rows react. A checked row finishes the activity; otherwise position 0
	 * shows the reset dialog, and position 1 launches settings "5" and selects that row.
	 */
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (view instanceof EffectItemView) {
			if (((EffectItemView) view).isChecked()) {
				fragment.getActivity().finish();
			} else {
					switch (position) {
					case 0:
						fragment.getActivity().showDialog(AdvancedActivity.DIALOG_RESET);
						break;
					case 1:
				        SettingsLauncher.launch(fragment.getActivity(), "5");
				        fragment.setSelected(1);
						break;
					}
			}
		}
	}
};
