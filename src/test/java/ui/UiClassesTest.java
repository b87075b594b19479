/*
 * Exercises package-visible helpers under Robolectric with a MaterialComponents light theme. It
 * covers a view offset behaviour's layout and pending offset, and a swipe-dismiss behaviour's
 * pointer tracking. It also covers a sheet saved state's parcel round trip. Last come the
 * accessibility details a component delegate adds for four kinds of component: a toggle group
 * button, a checkable image button, a navigation item and a snackbar. Most checks read fields the
 * code under test sets or changes.
 */
package ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.*;
import android.view.*;
import android.view.accessibility.AccessibilityEvent;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.*;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.google.android.material.button.*;
import com.google.android.material.internal.*;
import com.google.android.material.snackbar.Snackbar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UiClassesTest {
    /**
     * Material widgets such as MaterialButton need a MaterialComponents theme, so every view is
     * built from this themed context.
     */
    final Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    @Test public void viewOffsetBehaviorLaysOutThenAppliesPendingOffset() {
        CoordinatorLayout layout = new CoordinatorLayout(c);
        View child = new View(c);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(20, 20);
        lp.topMargin = 5;
        ViewOffsetBehavior b = new ViewOffsetBehavior() {};
        b.pendingOffset = 30;
        lp.setBehavior(b);
        layout.addView(child, lp);
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 100);
        // layoutTop records the top from the 5-pixel margin alone.
        assertEquals(5, b.viewOffsetHelper.layoutTop);
        // The child's top of 35 is that 5 plus the pending 30, and the pending value is cleared
        // once applied.
        assertEquals(35, child.getTop());
        assertEquals(0, b.pendingOffset);
        child.offsetLeftAndRight(7);
        // applyOffsets undoes the 7-pixel shift, moving the left edge back to its stored offset of
        // 0.
        b.viewOffsetHelper.applyOffsets();
        assertEquals(0, child.getLeft());
    }

    /**
     * Builds a MotionEvent with one pointer per y value, ids 0, 1 and so on in order, every x left
     * at 0.
     */
    static MotionEvent ev(int action, float... ys) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].y = ys[i];
        }
        return MotionEvent.obtain(0, 0, action, ys.length, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test public void swipeDismissBehaviorTracksPointer() {
        SwipeDismissBehavior b = new SwipeDismissBehavior() {};
        CoordinatorLayout layout = new CoordinatorLayout(c);
        View v = new View(c);
        int slop = ViewConfiguration.get(c).getScaledTouchSlop();
        b.isDragging = true;
        b.activePointerId = 0;
        b.lastTouchY = 100;
        // From lastTouchY 100, a move of exactly the touch slop does not intercept. One pixel more
        // does, and lastTouchY then follows the pointer.
        assertFalse(b.onInterceptTouchEvent(layout, v, ev(MotionEvent.ACTION_MOVE, 100 + slop)));
        assertEquals(slop, b.touchSlop);
        assertTrue(b.onInterceptTouchEvent(layout, v, ev(MotionEvent.ACTION_MOVE, 101 + slop)));
        assertEquals(101 + slop, b.lastTouchY);
        // With this bare view, ACTION_DOWN ends in a NullPointerException, but activePointerId has
        // already been reset to -1 by then.
        assertThrows(NullPointerException.class, () -> b.onInterceptTouchEvent(layout, v, ev(MotionEvent.ACTION_DOWN, 0)));
        assertEquals(-1, b.activePointerId);
        b.activePointerId = 0;
        // Pointer 0 lifts while pointer 1 stays at y 99.6. Tracking moves to pointer 1 and
        // lastTouchY becomes 100, so y is rounded rather than cut to 99.
        assertTrue(b.onTouchEvent(v, ev(MotionEvent.ACTION_POINTER_UP, 10, 99.6f)));
        assertEquals(1, b.activePointerId);
        assertEquals(100, b.lastTouchY);
        b.velocityTracker = android.view.VelocityTracker.obtain();
        // A cancel is not consumed; it clears the active pointer and drops the velocity tracker.
        assertFalse(b.onTouchEvent(v, ev(MotionEvent.ACTION_CANCEL, 0)));
        assertEquals(-1, b.activePointerId);
        assertNull(b.velocityTracker);
    }

    @Test public void sheetSavedStateRoundTrip() {
        Parcel p = Parcel.obtain();
        p.writeParcelable(null, 0);
        // The fields are written in the order SheetSavedState reads them, after a null super
        // state: expanded 1, draggable 0, state 4, offset 0.5, fitToContents 2.
        p.writeByte((byte) 1); p.writeByte((byte) 0); p.writeInt(4); p.writeFloat(0.5f); p.writeByte((byte) 2);
        p.setDataPosition(0);
        Parcel q = Parcel.obtain();
        // The state is read, written to q and read again, so the asserts cover both
        // createFromParcel and writeToParcel.
        SheetSavedState.CREATOR.createFromParcel(p).writeToParcel(q, 0);
        q.setDataPosition(0);
        SheetSavedState s = SheetSavedState.CREATOR.createFromParcel(q);
        assertTrue(s.expanded);
        assertFalse(s.draggable);
        assertEquals(4, s.state);
        assertEquals(0.5f, s.offset, 0f);
        // A byte of 2 comes back true, so this field is not compared with 1 alone.
        assertTrue(s.fitToContents);
    }

    /**
     * Fills a fresh node info through the delegate, as the accessibility framework would for view
     * v.
     */
    static AccessibilityNodeInfoCompat info(ComponentAccessibilityDelegate d, View v) {
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
        d.onInitializeAccessibilityNodeInfo(v, info);
        return info;
    }

    @Test public void componentAccessibilityDelegateKinds() {
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(c);
        MaterialButton[] buttons = {new MaterialButton(c), new MaterialButton(c), new MaterialButton(c)};
        for (MaterialButton m : buttons) group.addView(m);
        buttons[0].setVisibility(View.GONE);
        buttons[2].setCheckable(true);
        buttons[2].setChecked(true);
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat item =
                info(new ComponentAccessibilityDelegate(group, 1), buttons[2]).getCollectionItemInfo();
        // Button 0 is GONE, so the third button gets column 1: hidden buttons are not counted.
        assertEquals(1, item.getColumnIndex());
        assertTrue(item.isSelected());
        assertFalse(item.isHeading());

        CheckableImageButton img = new CheckableImageButton(c);
        img.setChecked(true);
        ComponentAccessibilityDelegate d2 = new ComponentAccessibilityDelegate(img, 2);
        // Kind 2 copies the checked state into both the node info and the accessibility event, and
        // clearing checkable clears it in the info.
        assertTrue(info(d2, img).isChecked());
        AccessibilityEvent e = AccessibilityEvent.obtain();
        d2.onInitializeAccessibilityEvent(img, e);
        assertTrue(e.isChecked());
        img.setCheckable(false);
        assertFalse(info(d2, img).isCheckable());

        NavigationMenuItemView nav = new NavigationMenuItemView(c);
        MenuItemImpl mi = (MenuItemImpl) new MenuBuilder(c).add("x");
        mi.setCheckable(true);
        nav.initialize(mi, 0);
        // Kind 3 takes checkable from the menu item the navigation view was initialised with.
        assertTrue(info(new ComponentAccessibilityDelegate(nav, 3), nav).isCheckable());

        Snackbar bar = Snackbar.make(new CoordinatorLayout(c), "x", Snackbar.LENGTH_INDEFINITE);
        ComponentAccessibilityDelegate d4 = new ComponentAccessibilityDelegate(bar, 4);
        AccessibilityNodeInfoCompat i4 = info(d4, bar.getView());
        assertTrue(i4.isDismissable());
        assertTrue((i4.getActions() & AccessibilityNodeInfoCompat.ACTION_DISMISS) != 0);
        bar.show();
        assertTrue(d4.performAccessibilityAction(bar.getView(), AccessibilityNodeInfoCompat.ACTION_DISMISS, null));
        // Dismissal runs through the main looper, so it is idled before checking the snackbar is
        // gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.isShownOrQueued());
    }
}
