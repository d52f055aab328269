package com.zenlanor.cma.clauncher.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.clauncher.CmaFragmentSupportActivity;
import com.zenlanor.cma.clauncher.R;

/**
 * Notification settings screen; it uses the shared settings layout and the control-center title
 * string.
 */
public class NotificationActivity extends CmaFragmentSupportActivity{

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    CmaUtils.initActivity(this);
    setContentView(R.layout.mz_settings_activity_with_ad);
    TextView localTextView = (TextView)findViewById(R.id.tv_title);
    localTextView.setText(R.string.control_center);
    findViewById(R.id.mz_title_bar_back).setOnClickListener(new NotificationCloseListener(this));
    NotificationActivity$MainFragment localMainFragment = new NotificationActivity$MainFragment();
    // Tagged by simple class name; replace discards any earlier content of pref_content.
    getSupportFragmentManager().beginTransaction().replace(R.id.pref_content, localMainFragment, localMainFragment.getClass().getSimpleName()).commit();
  }
}
