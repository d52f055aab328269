package com.zenlanor.cma.clauncher.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.clauncher.CmaFragmentSupportActivity;
import com.zenlanor.cma.clauncher.R;

/**
 * Settings screen hosting the control-center preference fragment inside the shared settings layout
 * with ad.
 */
public class ControlCenterActivity extends CmaFragmentSupportActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    CmaUtils.initActivity(this);
    setContentView(R.layout.mz_settings_activity_with_ad);
    TextView localTextView = (TextView)findViewById(R.id.tv_title);
    findViewById(R.id.mz_title_bar_back).setOnClickListener(new BackClickListener(this));
    localTextView.setText(R.string.control_center);
    ControlCenterActivity$MainFragment localMainFragment = new ControlCenterActivity$MainFragment();
    // The fragment is tagged with its simple class name, and replace drops any fragment already in
    // pref_content.
    getSupportFragmentManager().beginTransaction().replace(R.id.pref_content, localMainFragment, localMainFragment.getClass().getSimpleName()).commit();
  }
}
