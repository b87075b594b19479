/*
 * PreDrawDispatcher wraps either a CoordinatorLayout or a ViewSizer, as chosen by its constructor
 * argument, and onPreDraw returns true in every case checked here. For a layout it moves anchored
 * children and calls onDependentViewChanged only when the dependency has moved. For a sizer it
 * hands a non-zero size to waiting callbacks, then clears them and the sizer's listener.
 */
package app.coordinator;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.target.ViewSizer;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.SingleLoadRequest;

@RunWith(RobolectricTestRunner.class)
public class PreDrawDispatcherTest {
  final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void coordinatorKindMovesAnchoredChildAndTellsOnlyRealChanges() {
    CoordinatorLayout layout = new CoordinatorLayout(context);
    View anchor = new View(context);
    anchor.setId(android.R.id.text1);
    View child = new View(context);
    ArrayList<View> changed = new ArrayList<>();
    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
    params.setAnchorId(android.R.id.text1);
    // The anchor gravity places the child below and to the right of its 20x20 anchor.
    params.anchorGravity = Gravity.BOTTOM | Gravity.RIGHT; // child sits below and right of its anchor
    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    params.setBehavior(new CoordinatorLayout.Behavior<View>() {
      @Override
      public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency == anchor;
      }

      @Override
      public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return changed.add(dependency);
      }
    });
    layout.addView(anchor, new CoordinatorLayout.LayoutParams(20, 20));
    layout.addView(child, params);
    layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    // The 100x100 layout puts the anchor at (0, 0), so the child's starting top comes from the
    // anchor's bottom edge.
    layout.layout(0, 0, 100, 100);
    PreDrawDispatcher dispatcher = new PreDrawDispatcher(layout);
    // The first pass may already tell the behavior, so the count is taken afterwards and only
    // later passes are compared.
    assertTrue(dispatcher.onPreDraw());
    int top = child.getTop();
    int told = changed.size();
    // Moves the anchor down by 30 without a layout pass, so onPreDraw itself has to notice the
    // move.
    anchor.offsetTopAndBottom(30);
    assertTrue(dispatcher.onPreDraw());
    assertEquals(top + 30, child.getTop());
    assertTrue(changed.size() > told);
    assertSame(anchor, changed.get(changed.size() - 1));
    told = changed.size();
    // The anchor has not moved since the last pass, so no callback is made and the child stays
    // put.
    assertTrue(dispatcher.onPreDraw()); // nothing moved: no dependent is told
    assertEquals(told, changed.size());
    assertEquals(top + 30, child.getTop());
  }

  @Test
  public void sizerKindNotifiesOnceSizeIsUsable() {
    View view = new View(context);
    ViewSizer sizer = new ViewSizer(view);
    SingleLoadRequest request = new SingleLoadRequest();
    sizer.callbacks.add(request);
    PreDrawDispatcher dispatcher = new PreDrawDispatcher(sizer);
    // The sizer holds the dispatcher as its listener, so the test can see it cleared once the size
    // is handed over.
    sizer.preDrawListener = dispatcher;
    // With a size of 0 the request is not called, and the listener stays in place.
    assertTrue(dispatcher.onPreDraw()); // size 0: keeps waiting
    assertSame(dispatcher, sizer.preDrawListener);
    view.layout(0, 0, 40, 30);
    assertTrue(dispatcher.onPreDraw());
    // Once laid out at 40x30, the request receives exactly those numbers.
    assertEquals(40, request.width);
    assertEquals(30, request.height);
    // The callbacks are dropped and the listener set to null, so later pre-draws notify nobody.
    assertTrue(sizer.callbacks.isEmpty());
    assertNull(sizer.preDrawListener);
  }
}
