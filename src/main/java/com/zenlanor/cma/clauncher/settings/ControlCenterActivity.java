/*
 * Settings screen for control center options. onCreate sets up the shared settings layout, binds
 * the back button and swaps a MainFragment into pref_content. The fragment loads the control
 * center preferences and builds one upsell MenuDialog. Clicking either of two keyed preferences
 * shows that dialog and logs analytics events.
 */
package com.zenlanor.cma.clauncher.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.clauncher.CmaFragmentSupportActivity;
import com.zenlanor.cma.clauncher.PreferenceFragment;
import com.zenlanor.cma.clauncher.R;
import com.zenlanor.cma.clauncher.menu.MenuDialog;
import com.zenlanor.elegant.stats.StatsTracker;

public class ControlCenterActivity extends CmaFragmentSupportActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    CmaUtils.initActivity(this);
    setContentView(R.layout.mz_settings_activity_with_ad);
    TextView title = (TextView)findViewById(R.id.tv_title);
    // BackClickListener receives this activity.
    findViewById(R.id.mz_title_bar_back).setOnClickListener(new BackClickListener(this));
    title.setText(R.string.control_center);
    MainFragment fragment = new MainFragment();
    // Tagged with the nested class's simple name, "MainFragment", so the fragment manager can find
    // it by tag.
    getSupportFragmentManager().beginTransaction().replace(R.id.pref_content, fragment, fragment.getClass().getSimpleName()).commit();
  }

	@SuppressLint("ValidFragment")
	public static class MainFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener
	{
		/**
		 * Created in onActivityCreated, and onPreferenceTreeClick calls show() on it, so it must
		 * be set before any preference click is handled.
		 */
		MenuDialog dialog;
		/**
		 * Compared with preference.getKey() to pick which click event gets logged.
		 */
		private final String switchKey = "control_center_switch";
		private final String musicKey = "control_center_music";

	  @Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
			addPreferences(R.xml.settings_control_center_preference);
			dialog = new MenuDialog(getActivity());
			dialog.getView().setGravity(Gravity.START | Gravity.CENTER_HORIZONTAL);
			dialog.setTitleText(R.string.menu_item_pro_dialog_title);
			dialog.setMessage(R.string.unlock_for_this_feature);
			dialog.setButtonText(R.string.menu_item_pro_dialog_button);
			dialog.initView();
			dialog.setListener(new ControlCenterDialogListener(this));
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			return inflater.inflate(R.layout.mz_preference_header_list_with_ad, container, false);
		}

		@Override
		public void onDestroyView()
		{
			super.onDestroyView();
			// Removes any fragment tagged "dialog" while this view is torn down.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			Fragment dialogFragment = getFragmentManager().findFragmentByTag("dialog");
			if (dialogFragment != null)
				transaction.remove(dialogFragment);
			// The transaction is put on the back stack, so pressing Back can reverse it.
			transaction.addToBackStack(null);
			// commitAllowingStateLoss avoids the IllegalStateException that commit() throws once
			// the activity has saved its state.
			transaction.commitAllowingStateLoss();
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue)
		{
		  // Returning false means any change routed here is not applied to the preference.
		  return false;
		}

		@Override
		public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
		{
			// Both keys show the same upsell dialog and log two events, the key-specific click and
			// then xl_prime_show, each after its own StatsTracker.begin(). Other keys do nothing
			// here.
			String key = preference.getKey();
			if (switchKey.equals(key))
			{
				dialog.show();
				StatsTracker.begin();
				StatsTracker.logEvent("xl_prime_click_ues_within_apps_btn");
			    StatsTracker.begin();
			    StatsTracker.logEvent("xl_prime_show");
			}
			else if (musicKey.equals(key))
			{
				dialog.show();
				StatsTracker.begin();
				StatsTracker.logEvent("xl_prime_click_choose_music_player_btn");
			    StatsTracker.begin();
			    StatsTracker.logEvent("xl_prime_show");
			}
			return false;
		}
	}
}
