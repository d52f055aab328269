/*
 * Settings screen with a single cutout checkbox. The activity hosts a MainFragment that loads the
 * cutout preferences in onCreate and finds the checkbox in onCreateView. A toggle is rejected at
 * first, then passed with its requested state to a CutoutToggleCallback through a permission
 * library call. That callback saves the state and updates the checkbox.
 */
package com.zenlanor.cma.clauncher.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.CustomCheckPreference;
import com.zenlanor.cma.clauncher.CmaFragmentSupportActivity;
import com.zenlanor.cma.clauncher.PreferenceFragment;
import com.zenlanor.cma.clauncher.R;

public class CutoutActivity extends CmaFragmentSupportActivity{
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    CmaUtils.initActivity(this);
	    setContentView(R.layout.mz_settings_activity_with_ad);
	    TextView title = (TextView)findViewById(R.id.tv_title);
	    title.setText(R.string.control_center);
	    findViewById(R.id.mz_title_bar_back).setOnClickListener(new CloseClickListener(this));
	    MainFragment fragment = new MainFragment();
	    getSupportFragmentManager().beginTransaction().replace(R.id.pref_content, fragment, fragment.getClass().getSimpleName()).commit();
	  }

	@SuppressLint("ValidFragment")
	public static class MainFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
	  private final String cutoutKey = "cutout_setting";
	  CustomCheckPreference cutoutPreference;

		/**
		 * The XML must be loaded here because onCreateView looks up cutout_setting, and onCreate
		 * runs before it.
		 */
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.addPreferences(R.xml.settings_cutout_preference);
		}

	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  // If the XML has no cutout_setting preference, this lookup returns nothing and the next
		  // line throws NullPointerException.
		  cutoutPreference = (CustomCheckPreference)this.findPreference(cutoutKey);
		  cutoutPreference.setOnPreferenceChangeListener(this);
		  return inflater.inflate(R.layout.mz_preference_header_list_with_ad, container, false);
	  }

	  public boolean onPreferenceChange(Preference preference, Object newValue) {
		  String key = preference.getKey();
		  // newValue must be a Boolean, as a checkbox preference supplies.
		  Boolean checked = (Boolean)newValue;
		  if (cutoutKey.equals(key)) {
			  // Passes a CutoutToggleCallback holding the requested state to the
			  // com.yanzhenjie.permission call chain; the preference and CutoutHelper are changed
			  // only in that callback.
			  com.yanzhenjie.permission.u2bc_2.ʻ(this).ʼ().ʻ(new CutoutToggleCallback(this, checked)).ʿ();
		  }
		  // Returning false keeps the framework from saving the toggle now; CutoutToggleCallback
		  // sets the checkbox itself.
		  return false;
	  }
	}
}
