package app.coordinator;

import static org.junit.Assert.*;

import android.content.Context;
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
  public void coordinatorKindNotifiesDependents() {
    CoordinatorLayout layout = new CoordinatorLayout(context);
    View anchor = new View(context);
    ArrayList<View> changed = new ArrayList<>();
    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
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
    layout.addView(anchor);
    layout.addView(new View(context), params);
    layout.measure(100, 100);
    assertTrue(new PreDrawDispatcher(layout).onPreDraw());
    assertEquals(1, changed.size());
    assertSame(anchor, changed.get(0));
  }

  @Test
  public void sizerKindNotifiesOnceSizeIsUsable() {
    View view = new View(context);
    ViewSizer sizer = new ViewSizer(view);
    SingleLoadRequest request = new SingleLoadRequest();
    sizer.callbacks.add(request);
    PreDrawDispatcher dispatcher = new PreDrawDispatcher(sizer);
    sizer.preDrawListener = dispatcher;
    assertTrue(dispatcher.onPreDraw()); // size 0: keeps waiting
    assertSame(dispatcher, sizer.preDrawListener);
    view.layout(0, 0, 40, 30);
    assertTrue(dispatcher.onPreDraw());
    assertEquals(40, request.width);
    assertEquals(30, request.height);
    assertTrue(sizer.callbacks.isEmpty());
    assertNull(sizer.preDrawListener);
  }
}
