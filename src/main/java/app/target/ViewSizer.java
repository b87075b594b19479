/*
 * Works out the pixel width and height an image should load at for a view. It also holds what a
 * target needs while it waits for layout: the queued size callbacks and the single pre-draw
 * listener. Each dimension subtracts the view's padding first from the layout parameter, then from
 * the measured size, and uses whichever result is positive first. If neither is positive and the
 * view asks for wrap-content with no layout pending, the larger screen dimension is used. That
 * value is read once from the default display and cached in a static field shared by every sizer.
 */
package app.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.coordinator.PreDrawDispatcher;

import java.util.ArrayList;

public final class ViewSizer {
    public final View view;
    public final ArrayList callbacks;
    public PreDrawDispatcher preDrawListener;
    /**
     * Null until the first wrap-content fallback; after that it is reused by all instances.
     */
    public static Integer screenSize;

    public ViewSizer(View view) {
        this.view = view;
        this.callbacks = new ArrayList();
    }

    public final int getTargetHeight() {
        final View view = this.view;
        int paddingTop = view.getPaddingTop();
        // The sum of top and bottom padding is what gets subtracted from either height source.
        int paddingBottom = view.getPaddingBottom() + paddingTop;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        int height;

        // Without layout params the parameter counts as 0, so only the measured height or the
        // fallback can give a size.
        if ((layoutParams != null)) {
            height = layoutParams.height;
        } else {
            height = 0;
        }

        return getTargetDimension(view.getHeight(), height, paddingBottom);
    }
    public final int getTargetWidth() {
        final View view = this.view;
        int paddingLeft = view.getPaddingLeft();
        int paddingWidth = view.getPaddingRight() + paddingLeft;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        int width;

        if ((layoutParams != null)) {
            width = layoutParams.width;
        } else {
            width = 0;
        }

        return getTargetDimension(view.getWidth(), width, paddingWidth);
    }

    public final int getTargetDimension(int viewSize, int paramSize, int padding) {
        // For example, params 200 with padding 20 give 180; MATCH_PARENT (-1) goes negative and
        // falls through to the measured size.
        final int adjustedParamSize = paramSize - padding;
        if ((adjustedParamSize > 0)) {
            return adjustedParamSize;
        }

        final int adjustedViewSize = viewSize - padding;
        if ((adjustedViewSize > 0)) {
            return adjustedViewSize;
        }

        final View view = this.view;
        // Returning zero makes the caller wait: either a layout is pending or the parameter is not
        // WRAP_CONTENT (-2).
        if (view.isLayoutRequested() || paramSize != -2) {
            return 0;
        }

        // WRAP_CONTENT with no pending layout: fall back to the larger screen dimension
        final String tag = "ViewTarget";

        // The long advisory message is written only when INFO logging is enabled for this tag.
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
        }

        final Context context = view.getContext();

        // Computed only on first need and then shared by every sizer.
        if (screenSize == null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService("window");
            app.coroutine.CoroutineLaunchers.checkNotNull(windowManager);
            final Display display = windowManager.getDefaultDisplay();
            final Point point = new Point();
            display.getSize(point);
            final int displayWidth = point.x;
            final int displayHeight = point.y;

            // Taking the larger side makes the value the same in either orientation; 1080 by 2400
            // gives 2400.
            ViewSizer.screenSize = Math.max(displayWidth, displayHeight);
        }

        // The block above has set the cached value, so unboxing it here is safe.
        return screenSize;
    }
}
