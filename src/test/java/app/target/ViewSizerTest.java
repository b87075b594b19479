package app.target;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSizerTest {
  @Test
  public void targetDimension() {
    View view = new View(RuntimeEnvironment.getApplication());
    ViewSizer sizer = new ViewSizer(view);
    assertEquals(180, sizer.getTargetDimension(0, 200, 20));
    assertEquals(280, sizer.getTargetDimension(300, -1, 20)); // MATCH_PARENT: measured size
    assertEquals(0, sizer.getTargetDimension(0, -1, 20)); // not known yet
    view.layout(0, 0, 0, 0);
    // WRAP_CONTENT with no layout pending: the larger side of the 320x470 screen
    assertEquals(470, sizer.getTargetDimension(0, -2, 20));
  }
}
