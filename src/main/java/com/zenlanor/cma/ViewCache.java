/*
 * Caches child-view lookups per parent in a SparseArray stored as the parent's tag, so each id
 * normally goes through findViewById only once.
 */
package com.zenlanor.cma;

import android.util.SparseArray;
import android.view.View;

public final class ViewCache {

	public static <T extends View> T findCachedView(View parentView, int id) {
		// The parent's tag must be null or this cache's SparseArray; any other tag object makes
		// this cast throw ClassCastException.
		SparseArray<View> sparseArray = (SparseArray<View>) parentView
				.getTag();
		if (sparseArray == null) {
			sparseArray = new SparseArray<View>();
			parentView.setTag(sparseArray);
		}

		View childView = sparseArray.get(id);
		if (childView == null) {
			childView = parentView.findViewById(id);
			// A missing view is stored as null, which reads back as a miss, so that lookup repeats
			// on every call.
			sparseArray.put(id, childView);
		}

		return (T) childView;

	}
}
