package com.zenlanor.cma.clauncher;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the settings screens.
 */
public class CmaFragmentSupportActivity extends FragmentActivity {
}
