package ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * One delegate for several widgets; kind decides how target is cast: 1 toggle group, 2 checkable
 * image button, 3 navigation menu item, 4 BaseTransientBottomBar.
 */
public final class ComponentAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;
    public final Object target;
    // The default platform delegate, as AccessibilityDelegateCompat's own base calls use.
    private final View.AccessibilityDelegate platformDelegate = new View.AccessibilityDelegate();

    public ComponentAccessibilityDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (kind) {
            case 2:
                super.onInitializeAccessibilityEvent(view, event);
                // The checked state is copied onto the event, so events for this button carry the
                // toggle state.
                event.setChecked(((CheckableImageButton) target).isChecked());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {

        AccessibilityNodeInfo nativeInfo = info.unwrap();
        switch (this.kind) {
            case 1:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;


                // The column counts only earlier children that are MaterialButtons not GONE;
                // it stays -1 if the view is not a MaterialButton or is not found. If child 0
                // is GONE, the button at child 1 gets column 0.
                int colIndex;
                {
                    colIndex = -1;
                    if (view instanceof MaterialButton) {
                        int visIdx = 0;
                        for (int k = 0; k < group.getChildCount(); k++) {
                            if (group.getChildAt(k) == view) {
                                colIndex = visIdx;
                                break;
                            }
                            if (group.getChildAt(k) instanceof MaterialButton && group.getChildAt(k).getVisibility() != View.GONE) {
                                visIdx++;
                            }
                        }
                    }
                }
                int rowIdx = 0;

                // Reported as a one-row grid: row 0, row span 1, column colIndex, column span 1.
                // Not a heading; selected when checked.
                info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(rowIdx, 1, colIndex, 1, false, ((MaterialButton) view).isChecked()));
                return;
            case 2:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);
                CheckableImageButton img = (CheckableImageButton) target;
                nativeInfo.setCheckable(img.isCheckable());
                nativeInfo.setChecked(img.isChecked());
                return;
            case 3:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);

                NavigationMenuItemView item = (NavigationMenuItemView) target;
                // The item view's checkable flag is package-private; initialize() copies it from its menu item.
                nativeInfo.setCheckable(item.getItemData() != null && item.getItemData().isCheckable());
                return;
            default:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);

                // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
                info.addAction(1048576);

                nativeInfo.setDismissable(true);
                return;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // A dismiss on kind 4 is consumed here by dismiss() (dispatchDismiss(3)); everything else
        // goes to the base delegate.
        if (kind == 4 && action == 1048576) {
            BaseTransientBottomBar hider = (BaseTransientBottomBar) target;
            hider.dismiss();
            return true;
        }
        return super.performAccessibilityAction(view, action, arguments);
    }
}
