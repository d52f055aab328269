package com.zenlanor.cma.clauncher.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanor.cma.clauncher.PreferenceFragment;
import com.zenlanor.cma.clauncher.R;
import com.zenlanor.cma.clauncher.menu.MenuDialog;
import com.zenlanor.elegant.stats.StatsTracker;

/**
 * Upsell screen: tapping the badges entry shows the pro-upgrade dialog rather than toggling
 * anything.
 */
@SuppressLint("ValidFragment")
public class NotificationActivity$MainFragment extends PreferenceFragment
    implements Preference.OnPreferenceChangeListener
{
  MenuDialog dialog;
  private final String badgesKey = "badges_app_icon";

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.addPreferences(R.xml.settings_notification_preference);
    // onCreate runs after attach, so getActivity() is non-null when the dialog is built.
    this.dialog = new MenuDialog(this.getActivity());
    this.dialog.getView().setGravity(Gravity.START | Gravity.CENTER_HORIZONTAL);
    this.dialog.setTitleText(R.string.menu_item_pro_dialog_title);
    this.dialog.setMessage(R.string.unlock_for_this_feature);
    this.dialog.setButtonText(R.string.menu_item_pro_dialog_button);
    this.dialog.initView();
    this.dialog.setListener(new UpgradeDialogListener(this));
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mz_preference_header_list_with_ad, container, false);
  }

  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // Returning false rejects every change, so nothing is persisted.
    return false;
  }

  @Override
  public final boolean onPreferenceTreeClick(PreferenceScreen paramPreferenceScreen, Preference paramPreference)
  {
    if ("badges_app_icon".equals(paramPreference.getKey()))
    {
      this.dialog.show();
      // Two events per tap, each after its own begin(): the badge-specific one, then the shared
      // xl_prime_show.
      StatsTracker.begin();
      StatsTracker.logEvent("xl_prime_click_badges_app_icon_btn");
      StatsTracker.begin();
      StatsTracker.logEvent("xl_prime_show");
    }
    return false;
  }
}
