/*
 * A ListView that adds a plain TextView as a header row when it is built, so setListTitle only
 * changes that header's text.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a title line above its rows.
 */
public class TitledListView extends ListView {
	private final TextView title;

	public TitledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		title = new TextView(context);
		// Passing false for isSelectable keeps the title from being clicked or checked, but it
		// still takes position 0 and shifts every row by one.
		addHeaderView(title, null, false);
	}

	public void setListTitle(String text) {
		title.setText(text);
	}
}
