package app.coordinator;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout behavior that can also be attached to the project's CoordinatorLayoutParams
 * and that takes touch events without the parent.
 */
public abstract class CoordinatorBehavior extends CoordinatorLayout.Behavior<View> {
    public CoordinatorBehavior() {
    }

    /**
     * The int carries nothing; subclasses pass 0.
     */
    public CoordinatorBehavior(int i) {
    }

    /**
     * Called once the inflating CoordinatorLayoutParams constructor has created this behavior.
     */
    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return onTouchEvent(child, ev);
    }

    public boolean onTouchEvent(View child, MotionEvent ev) {
        return false;
    }
}
