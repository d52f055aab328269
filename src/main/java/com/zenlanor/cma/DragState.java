/*
 * Holds the mutable state of one drag in a DragGridView: touch points, dragged view and icon,
 * start and end positions, and item size.
 */
package com.zenlanor.cma;

import android.view.View;
import android.widget.ImageView;

final class DragState {
    final DragGridView gridView;
    int lastX, lastY;
    int dragX, dragY;
    View itemView;
    ImageView iconView;
    int startPosition, endPosition;
    int itemWidth, itemHeight;

    DragState(DragGridView gridView) {
        this.gridView = gridView;
    }

}
