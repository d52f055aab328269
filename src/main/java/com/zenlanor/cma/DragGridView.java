/*
 * A GridView subclass that adds no behaviour. Its three constructors only forward to GridView,
 * covering creation from code, XML inflation and inflation with a default style attribute.
 */
package com.zenlanor.cma;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid whose items are dragged; DragState holds a drag's state.
 */
public class DragGridView extends GridView {

	public DragGridView(Context context) {
		super(context);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
