/*
 * A CheckBoxPreference that only forwards the XML constructor, so it can be declared in preference
 * XML under its own class name.
 */
package com.zenlanor.cma;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

/**
 * The check box row of the settings screens.
 */
public class CustomCheckPreference extends CheckBoxPreference {
	public CustomCheckPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
