/*
 * Records a view's laid-out top and left and moves it so its top sits targetTop pixels from the
 * layout top while its left returns to the layout left.
 */
package ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int targetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int i = this.targetTop;
        View view = this.view;
        // With layoutTop 50, current top 60 and targetTop 20, the view shifts by 20 minus 10,
        // which is 10, and ends at top 70.
        ViewCompat.offsetTopAndBottom(view, i - (view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - this.layoutLeft));
    }
}
