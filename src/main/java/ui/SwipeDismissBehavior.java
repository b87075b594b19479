/*
 * Tracks a vertical drag on a CoordinatorLayout child, on top of ViewOffsetBehavior's offsets.
 * onInterceptTouchEvent and onTouchEvent share activePointerId, lastTouchY, isDragging and the
 * VelocityTracker. During a drag, intercept claims a move once the active pointer has moved past
 * the touch slop from lastTouchY. onTouchEvent updates lastTouchY, passes drag work to
 * DragSupport, switches to another pointer when the active one lifts, and clears all drag state on
 * cancel.
 */
package ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import drag.DragSupport;

public abstract class SwipeDismissBehavior extends ViewOffsetBehavior {
    public VelocityTracker velocityTracker;
    /**
     * -1 means no active pointer; both handlers skip a move when findPointerIndex can't find this
     * id.
     */
    public int activePointerId = -1;
    public int touchSlop = -1;
    public boolean isDragging;
    /**
     * The active pointer's last y in whole pixels, used as the base for the slop test.
     */
    public int lastTouchY;

    public SwipeDismissBehavior() {
    }

    /**
     * The int argument is ignored and super(0) is called.
     */
    public SwipeDismissBehavior(int i) {
        super(0);
    }

    @Override // app.coordinator.CoordinatorBehavior
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // The scaled slop is read from ViewConfiguration on the first intercept and then cached.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE, and the slop test runs only while isDragging is set.
        if (motionEvent.getActionMasked() == 2 && this.isDragging) {
            int i = this.activePointerId;
            if (i == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(i);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            // With touchSlop 8 and lastTouchY 100, y 109 passes the test, so lastTouchY becomes
            // 109 and the event is intercepted; y 108 does not pass.
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Any action other than ACTION_DOWN (0) is fed to the tracker if one exists and is not
        // intercepted.
        if (motionEvent.getActionMasked() != 0) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.addMovement(motionEvent);
            }
            return false;
        }
        this.activePointerId = -1;
        motionEvent.getX();
        motionEvent.getY();
        DragSupport.beginDrag(view);
        throw null;
    }

    @Override // app.coordinator.CoordinatorBehavior
    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        // Masked actions handled: 1 is ACTION_UP, 3 ACTION_CANCEL, 2 ACTION_MOVE, 6
        // ACTION_POINTER_UP.
        switch (motionEvent.getActionMasked()) {
            case 1:
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    // 1000 gives velocities in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    DragSupport.continueDrag(view);
                    throw null;
                }
                // without a tracker, releasing ends the drag like a cancel
            case 3:
                // A recycled tracker must not be used again, so the field is set to null after
                // recycle().
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex != -1) {
                    this.lastTouchY = (int) motionEvent.getY(findPointerIndex);
                    DragSupport.continueDrag(view);
                    throw null;
                }
                // A move from a pointer that can't be found is not consumed.
                return false;
            case 6:
                // another pointer takes over when the active one goes up
                if (motionEvent.getPointerId(motionEvent.getActionIndex()) == this.activePointerId) {
                    // The other of the first two indices takes over: lifting index 0 picks 1, and
                    // lifting any other index picks 0.
                    int newPointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                    this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    // Adding 0.5f rounds positive y to the nearest pixel, so 10.6 becomes 11,
                    // whereas moves simply truncate.
                    this.lastTouchY = (int) (motionEvent.getY(newPointerIndex) + 0.5f);
                }
                break;
        }
        // Pointer-up events still reach the tracker; after a cancel the tracker has just been set
        // to null, so nothing is added.
        VelocityTracker velocityTracker3 = this.velocityTracker;
        if (velocityTracker3 != null) {
            velocityTracker3.addMovement(motionEvent);
        }
        // Telling the parent the event was consumed only while isDragging is set.
        return this.isDragging;
    }
}
