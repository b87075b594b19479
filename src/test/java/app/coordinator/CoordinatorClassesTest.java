/*
 * Robolectric tests for coordinator-layout support classes. They cover how CoordinatorLayoutParams
 * reads attributes and builds a behavior from a class name, how CoordinatorHierarchyListener
 * dispatches removals and forwards events, SavedState parcelling, and SortingComparator, whose
 * ordering is chosen by an int kind. Every test uses the application context held in c.
 */
package app.coordinator;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.*;
import android.util.*;
import android.view.*;
import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import prefetch.PrefetchTask;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorClassesTest {
    final Context c = RuntimeEnvironment.getApplication();

    /**
     * Public, static and with a (Context, AttributeSet) constructor so that the params can build
     * it from its class name; it records the params it is attached to.
     */
    public static class Recorder extends CoordinatorBehavior {
        CoordinatorLayoutParams attached;
        public Recorder(Context c, AttributeSet a) {}
        @Override public void onAttachedToLayoutParams(CoordinatorLayoutParams p) { attached = p; }
    }

    CoordinatorLayoutParams params(String behavior) {
        // Every test builds the same attribute set; only layout_behavior varies.
        return new CoordinatorLayoutParams(c, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "10px").addAttribute(android.R.attr.layout_height, "10px")
                .addAttribute(android.R.attr.layout_gravity, "bottom").addAttribute(R.attr.layout_anchor, "@android:id/text1")
                .addAttribute(R.attr.layout_insetEdge, "top").addAttribute(R.attr.layout_keyline, "2")
                .addAttribute(R.attr.layout_anchorGravity, "right").addAttribute(R.attr.layout_dodgeInsetEdges, "left")
                .addAttribute(R.attr.layout_behavior, behavior).build());
    }

    @Test public void layoutParamsReadAttributesAndCreateBehavior() {
        CoordinatorLayoutParams p = params(Recorder.class.getName());
        assertEquals(Gravity.BOTTOM, p.gravity);
        assertEquals(android.R.id.text1, p.anchorId);
        assertEquals(Gravity.TOP, p.insetEdge);
        assertEquals(2, p.keylineIndex);
        assertEquals(Gravity.RIGHT, p.anchorGravity);
        assertEquals(Gravity.LEFT, p.dodgeInsetEdges);
        // The behavior built from the attribute is attached to the very params object that created
        // it.
        assertSame(p, ((Recorder) p.behavior).attached);
        // The constructor looked up is cached per thread, keyed by class name.
        assertNotNull(CoordinatorLayoutParams.sConstructors.get().get(Recorder.class.getName()));
    }

    @Test public void layoutParamsMissingBehaviorFails() {
        // A bare name gets the coordinatorlayout widget package as prefix, and a name starting
        // with a dot gets the app's package.
        for (String[] n : new String[][] {{"Nope", "androidx.coordinatorlayout.widget.Nope"}, {".Nope", c.getPackageName() + ".Nope"}}) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> params(n[0]));
            // A class that cannot be loaded surfaces as a RuntimeException that names the fully
            // qualified class.
            assertEquals("Could not inflate Behavior subclass " + n[1], e.getMessage());
        }
    }

    @Test public void hierarchyListenerDispatchesRemovalThenForwards() {
        CoordinatorLayout layout = new CoordinatorLayout(c);
        View a = new View(c), b = new View(c);
        List<View> removed = new ArrayList<>(), outer = new ArrayList<>();
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(10, 10);
        lp.setBehavior(new CoordinatorLayout.Behavior<View>() {
            @Override public boolean layoutDependsOn(CoordinatorLayout p, View child, View dep) { return dep == a; }
            @Override public void onDependentViewRemoved(CoordinatorLayout p, View child, View dep) { removed.add(dep); }
        });
        layout.addView(a, new CoordinatorLayout.LayoutParams(10, 10));
        layout.addView(b, lp);
        // Measuring builds the layout's view of the dependencies, so it knows b depends on a
        // before any removal is dispatched.
        layout.measure(0, 0);
        // The listener is created before the outer listener is set on the layout; the assertions
        // show that it still forwards both events to that outer listener.
        CoordinatorHierarchyListener l = new CoordinatorHierarchyListener(layout);
        layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View p, View child) { outer.add(child); }
            @Override public void onChildViewRemoved(View p, View child) { outer.add(child); }
        });
        l.onChildViewAdded(layout, b);
        l.onChildViewRemoved(layout, a);
        // Only b's behavior depends on a, so removing a reports a once, and adding b tells no
        // dependent.
        assertEquals(List.of(a), removed);
        // Both calls reach the outer listener in the order they were made: the add of b, then the
        // removal of a.
        assertEquals(List.of(b, a), outer);
    }

    @Test public void savedStateRoundTrip() {
        SavedState s = new SavedState(AbsSavedState.EMPTY_STATE);
        Parcel p = Parcel.obtain();
        s.writeToParcel(p, 0);
        // The first record is written before childStates is set, so it covers the case of no child
        // states.
        s.childStates = new SparseArray<>();
        Bundle b = new Bundle();
        b.putInt("k", 7);
        s.childStates.put(5, b);
        s.writeToParcel(p, 0);
        p.setDataPosition(0);
        // The first record reads back as an empty SparseArray rather than null.
        assertEquals(0, SavedState.CREATOR.createFromParcel(p).childStates.size());
        SavedState r = SavedState.CREATOR.createFromParcel(p);
        // The empty super state comes back as the same EMPTY_STATE instance.
        assertSame(AbsSavedState.EMPTY_STATE, r.getSuperState());
        assertEquals(5, r.childStates.keyAt(0));
        assertEquals(7, ((Bundle) r.childStates.valueAt(0)).getInt("k"));
    }

    /**
     * Builds a PrefetchTask with or without a RecyclerView, so the comparator's tie-break order
     * can be checked one field at a time.
     */
    PrefetchTask task(boolean view, boolean immediate, int priority, int distance) {
        PrefetchTask t = new PrefetchTask();
        t.recyclerView = view ? new RecyclerView(c) : null;
        t.immediate = immediate;
        t.priority = priority;
        t.distance = distance;
        return t;
    }

    @Test public void sortingComparatorKinds() throws Exception {
        View high = new View(c), low = new View(c);
        high.setZ(5);
        high.layout(0, 10, 1, 11);
        low.layout(0, 40, 1, 41);
        // Kind 0 orders views; here high, with z 5 and the smaller top, comes first.
        assertEquals(-1, new SortingComparator(0).compare(high, low));
        SortingComparator tasks = new SortingComparator(1);
        // Kind 1: a task with a RecyclerView sorts first, whatever its immediacy and priority.
        assertEquals(-1, tasks.compare(task(true, false, 0, 0), task(false, true, 9, 0)));
        // Next, an immediate task sorts before a non-immediate one.
        assertEquals(-1, tasks.compare(task(true, true, 0, 0), task(true, false, 9, 0)));
        // Then higher priority comes first: 2 − 5 = −3.
        assertEquals(-3, tasks.compare(task(true, true, 5, 0), task(true, true, 2, 0)));
        // At equal priority, the nearer distance comes first: 3 − 7 = −4.
        assertEquals(-4, tasks.compare(task(true, true, 5, 3), task(true, true, 5, 7)));
        // Kind 2 gives the difference in tops: 10 − 40 = −30.
        assertEquals(-30, new SortingComparator(2).compare(high, low));
        assertTrue(new SortingComparator(3).compare("a", "b") < 0);
        // Kind 4 sorts the no-argument constructor after the one-parameter constructor, returning
        // 1.
        assertEquals(1, new SortingComparator(4).compare(String.class.getConstructor(), String.class.getConstructor(String.class)));
    }
}
