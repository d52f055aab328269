/*
 * Settings screen for notification options. The activity hosts a MainFragment that loads the
 * notification preferences and builds an upsell MenuDialog in onCreate. Clicking the badges
 * preference shows that dialog and logs analytics. The dialog's UpgradeDialogListener reaches back
 * into the fragment to dismiss the dialog.
 */
package com.zenlanor.cma.clauncher.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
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

public class NotificationActivity extends CmaFragmentSupportActivity{

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    CmaUtils.initActivity(this);
    setContentView(R.layout.mz_settings_activity_with_ad);
    TextView title = (TextView)findViewById(R.id.tv_title);
    title.setText(R.string.control_center);
    findViewById(R.id.mz_title_bar_back).setOnClickListener(new NotificationCloseListener(this));
    MainFragment fragment = new MainFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.pref_content, fragment, fragment.getClass().getSimpleName()).commit();
  }

	@SuppressLint("ValidFragment")
	public static class MainFragment extends PreferenceFragment
	    implements Preference.OnPreferenceChangeListener
	{
	  /**
	   * UpgradeDialogListener reads this field to dismiss the dialog, so it has to stay set for as
	   * long as the dialog can be shown.
	   */
	  MenuDialog dialog;
	  private final String badgesKey = "badges_app_icon";

	  /**
	   * Runs after the fragment is attached, so getActivity() gives the host used to build the
	   * dialog.
	   */
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.addPreferences(R.xml.settings_notification_preference);
	    this.dialog = new MenuDialog(this.getActivity());
	    this.dialog.getView().setGravity(Gravity.START | Gravity.CENTER_HORIZONTAL);
	    this.dialog.setTitleText(R.string.menu_item_pro_dialog_title);
	    this.dialog.setMessage(R.string.unlock_for_this_feature);
	    this.dialog.setButtonText(R.string.menu_item_pro_dialog_button);
	    this.dialog.initView();
	    // The listener receives this fragment, not the dialog, and uses the fragment's dialog
	    // field.
	    this.dialog.setListener(new UpgradeDialogListener(this));
	  }

	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.mz_preference_header_list_with_ad, container, false);
	  }

	  public boolean onPreferenceChange(Preference preference, Object newValue)
	  {
	    // Returning false means any change routed here is not applied.
	    return false;
	  }

	  @Override
	  public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
	  {
	    // Only the badges key opens the dialog and logs its click event followed by xl_prime_show,
	    // each after its own StatsTracker.begin().
	    if (badgesKey.equals(preference.getKey()))
	    {
	      this.dialog.show();
	      StatsTracker.begin();
	      StatsTracker.logEvent("xl_prime_click_badges_app_icon_btn");
	      StatsTracker.begin();
	      StatsTracker.logEvent("xl_prime_show");
	    }
	    return false;
	  }
	}
}
