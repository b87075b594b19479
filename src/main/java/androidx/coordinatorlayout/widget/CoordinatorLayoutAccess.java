package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;

/**
 * Hands on two package-private members of CoordinatorLayout to app.coordinator: the layout's own
 * child-change pass and the outer listener set with setOnHierarchyChangeListener.
 */
public final class CoordinatorLayoutAccess {
    private CoordinatorLayoutAccess() {
    }

    public static void onChildViewsChanged(CoordinatorLayout coordinatorLayout, int type) {
        coordinatorLayout.onChildViewsChanged(type);
    }

    public static ViewGroup.OnHierarchyChangeListener getOnHierarchyChangeListener(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.mOnHierarchyChangeListener;
    }
}
