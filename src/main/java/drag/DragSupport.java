package drag;

import android.view.View;

/**
 * Drag hooks of SwipeDismissBehavior. Its callers throw right after each call, so nothing here
 * takes effect.
 */
public final class DragSupport {
    public static void beginDrag(View view) {
    }

    public static void continueDrag(View view) {
    }
}
