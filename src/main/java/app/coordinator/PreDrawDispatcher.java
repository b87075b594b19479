/*
 * Pre-draw listener serving one of two targets, chosen by constructor. For a CoordinatorLayout it
 * reports a children change on every pre-draw pass. For a ViewSizer, held weakly, it waits until
 * the view has a usable size and delivers that size once to all queued size listeners. It then
 * removes the sizer's pre-draw listener and clears the queue.
 */
package app.coordinator;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;

import app.target.ViewSizer;

import request.SizeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    /**
     * A CoordinatorLayout when kind is 0, or a WeakReference to a ViewSizer when kind is 1, so the
     * listener does not keep the sizer alive.
     */
    public final Object target;
    public final int kind;

    public PreDrawDispatcher(CoordinatorLayout coordinatorLayout) {
        this.kind = 0;
        this.target = coordinatorLayout;
    }

    public PreDrawDispatcher(ViewSizer viewSizer) {
        this.kind = 1;
        this.target = new WeakReference<ViewSizer>(viewSizer);
    }

    @Override
    public final boolean onPreDraw() {
        // Java matches case 0 before default regardless of order, so kind 0 skips to the layout
        // call below and only other kinds reach the ViewSizer branch.
        switch (this.kind) {
            default: {
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewSizer viewSizer = (ViewSizer) ((WeakReference) this.target).get();
                if (viewSizer != null) {
                    ArrayList callbacks = viewSizer.callbacks;
                    if (!callbacks.isEmpty()) {
                        int width = viewSizer.getTargetWidth();
                        int height = viewSizer.getTargetHeight();
                        // A dimension is usable when positive or equal to Integer.MIN_VALUE
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterates a copy so a listener may add to or remove from callbacks
                            // during delivery without breaking the loop.
                            for (Object callback : new ArrayList<Object>(callbacks)) {
                                ((SizeListener) callback).onSizeChanged(width, height);
                            }
                            ViewTreeObserver observer = viewSizer.view.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(viewSizer.preDrawListener);
                            }
                            viewSizer.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            }
            case 0: 
        }
        CoordinatorLayoutAccess.onChildViewsChanged((CoordinatorLayout) this.target, 0);
        return true;
    }
}
