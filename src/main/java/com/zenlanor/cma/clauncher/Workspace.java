/*
 * A FrameLayout whose children carry Long item ids as tags; lookups scan the children, and every
 * add raises a shared refresh flag.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlanor.cma.LauncherFlags;

/**
 * The launcher's icons, each tagged with its item id.
 */
public class Workspace extends FrameLayout {

	public Workspace(Context context) {
		super(context);
	}

	/** The child tagged with the item id, or null. */
	public View getViewByItemId(long itemId) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Only a Long tag of equal value matches; a null tag, or a tag of another type such as
			// an Integer holding the same number, never does.
			if (Long.valueOf(itemId).equals(child.getTag())) {
				return child;
			}
		}
		return null;
	}

	/** Every addView ends here: a running download must find its icon again. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// The flag is set only after the child is attached, so whoever acts on it can already find
		// the new view.
		LauncherFlags.bubbleRefreshPending = true;
	}
}
