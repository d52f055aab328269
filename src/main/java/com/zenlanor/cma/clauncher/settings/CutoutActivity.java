package com.zenlanor.cma.clauncher.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.clauncher.CmaFragmentSupportActivity;
import com.zenlanor.cma.clauncher.R;

/**
 * Cutout settings screen; it uses the control-center title string and the shared settings layout
 * with ad.
 */
public class CutoutActivity extends CmaFragmentSupportActivity{
	  protected void onCreate(Bundle paramBundle)
	  {
	    super.onCreate(paramBundle);
	    CmaUtils.initActivity(this);
	    setContentView(R.layout.mz_settings_activity_with_ad);
	    TextView localTextView = (TextView)findViewById(R.id.tv_title);
	    localTextView.setText(R.string.control_center);
	    findViewById(R.id.mz_title_bar_back).setOnClickListener(new CloseClickListener(this));
	    CutoutActivity$MainFragment localMainFragment = new CutoutActivity$MainFragment();
	    // Tagged by simple class name; replace discards whatever is already in pref_content.
	    getSupportFragmentManager().beginTransaction().replace(R.id.pref_content, localMainFragment, localMainFragment.getClass().getSimpleName()).commit();
	  }
}
