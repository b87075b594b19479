package ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.CollectionItemInfo;
import accessibility.NodeInfo;

import bars.NoticeBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import views.AccessibilityDelegateBase;

/**
 * One delegate for several widgets; kind decides how target is cast: 1 toggle group, 2 checkable
 * image button, 3 navigation menu item, 4 NoticeBar.
 */
public final class ComponentAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int kind;
    public final Object target;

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
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo info) {

        AccessibilityNodeInfo nativeInfo = info.nodeInfo;
        switch (this.kind) {
            case 1:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;


                // The column counts only earlier children that are MaterialButtons passing d(k);
                // it stays -1 if the view is not a MaterialButton or is not found. If child 0
                // fails d(0), the button at child 1 gets column 0.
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
                            if (group.getChildAt(k) instanceof MaterialButton && group.d(k)) {
                                visIdx++;
                            }
                        }
                    }
                }
                int rowIdx = 0;

                // Reported as a one-row grid: row 0, row span 1, column colIndex, column span 1.
                info.setCollectionItemInfo(CollectionItemInfo.obtain(rowIdx, 1, colIndex, 1, ((MaterialButton) view).isChecked()));
                return;
            case 2:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);
                CheckableImageButton img = (CheckableImageButton) target;
                nativeInfo.setCheckable(img.g);
                nativeInfo.setChecked(img.isChecked());
                return;
            case 3:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nativeInfo);

                NavigationMenuItemView item = (NavigationMenuItemView) target;
                nativeInfo.setCheckable(item.z);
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
        // A dismiss on kind 4 is consumed here by passing 3 to dispatchDismiss; everything else
        // goes to the base delegate.
        if (kind == 4 && action == 1048576) {
            NoticeBar hider = (NoticeBar) target;
            hider.dispatchDismiss(3);
            return true;
        }
        return super.performAccessibilityAction(view, action, arguments);
    }
}
