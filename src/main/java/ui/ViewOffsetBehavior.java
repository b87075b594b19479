/*
 * Lays a CoordinatorLayout child out as usual, then keeps it offset using a ViewOffsetHelper
 * created on first layout. Each layout records the child's new top and left as the base, applies
 * the helper's offset again, and applies any pendingOffset once before clearing it.
 */
package ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.coordinator.CoordinatorBehavior;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(int i) {
        super(0);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The parent lays the child out first so the helper records the new position as its base.
        layoutChild(parent, child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = this.viewOffsetHelper;

        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        helper.applyOffsets();
        int offset = this.pendingOffset;
        // Zero means nothing is pending, so an offset of 0 can't be requested through this field.
        if (offset != 0) {
            if (helper.targetTop != offset) {
                helper.targetTop = offset;
                helper.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
