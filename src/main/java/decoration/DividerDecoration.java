/*
 * Leaves a gap under every list row equal to the divider's intrinsic height and paints the divider
 * in that gap. getItemOffsets reserves the room and onDraw fills it, so both read the same
 * drawable.
 */
package decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws drawable under each row of a list, across the list's width. The constructor takes the
 * theme's list divider; callers may put another drawable in its place.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable drawable;

    public DividerDecoration(Context context) {
        // The array is recycled right after reading, so the drawable is taken out of it first.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.drawable = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A null drawable reserves no space, matching onDraw, which then draws nothing. Only the
        // bottom offset is set, so the last row gets a gap as well.
        outRect.set(0, 0, 0, drawable == null ? 0 : drawable.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        int right = parent.getWidth() - parent.getPaddingRight();
        // Each attached child gets a divider spanning the padded width from its bottom edge down.
        // For example, a row ending at 200 with a 2 px divider fills 200 to 202.
        for (int i = 0; i < parent.getChildCount(); i++) {
            int top = parent.getChildAt(i).getBottom();
            drawable.setBounds(parent.getPaddingLeft(), top, right, top + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
    }
}
