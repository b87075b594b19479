/*
 * Exercises TypedImageTarget on a Robolectric ImageView. One test covers size callbacks that wait
 * for layout and the pre-draw pass. The other covers the request kept in the view's tag,
 * placeholders, and how Animatable resources are started and stopped. Anim only records start and
 * stop calls, so assertions can see when the target runs or halts an animation.
 */
package app.target;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.view.ViewGroup;
import android.widget.ImageView;
import chat.ai.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.SingleLoadRequest;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTargetTest {
  /**
   * A plain ColorDrawable that also implements Animatable. Its running flag shows the last start
   * or stop call the target made.
   */
  static final class Anim extends ColorDrawable implements Animatable {
    boolean running;
    public void start() { running = true; }
    public void stop() { running = false; }
    public boolean isRunning() { return running; }
  }

  final ImageView view = new ImageView(RuntimeEnvironment.getApplication());

  @Test
  public void sizeAfterPreDraw() {
    view.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
    view.setPadding(10, 5, 10, 5);
    TypedImageTarget target = new TypedImageTarget(view, 0);
    SingleLoadRequest first = new SingleLoadRequest(), second = new SingleLoadRequest();
    target.getSize(first);
    target.getSize(first);
    target.getSize(second);
    // The repeated getSize(first) is stored once. Both callbacks wait because the MATCH_PARENT
    // height cannot be known before layout.
    assertEquals(2, target.sizer.callbacks.size()); // height not known yet
    target.removeSizeCallback(second);
    // Worked size after layout at 300x90: the width comes from the 200 parameter minus 10+10
    // padding, giving 180. The MATCH_PARENT height uses the laid-out 90 minus 5+5 padding, giving
    // 80. The removed second callback stays at 0.
    view.layout(0, 0, 300, 90);
    view.getViewTreeObserver().dispatchOnPreDraw();
    assertEquals(180, first.width);
    assertEquals(80, first.height);
    assertEquals(0, second.width);
    // Once the waiting callbacks are served, the pre-draw listener is dropped. A later getSize is
    // answered at once from the known size.
    assertNull(target.sizer.preDrawListener);
    target.getSize(second); // known at once now
    assertEquals(80, second.height);
  }

  @Test
  public void requestPlaceholdersAndResources() {
    TypedImageTarget target = new TypedImageTarget(view, 1);
    assertNull(target.getRequest());
    SingleLoadRequest request = new SingleLoadRequest();
    target.setRequest(request);
    assertSame(request, target.getRequest());
    Anim anim = new Anim();
    target.onResourceReady(anim);
    assertSame(anim, view.getDrawable());
    assertTrue(anim.running);
    target.onStop();
    assertFalse(anim.running);
    target.onStart();
    assertTrue(anim.running);
    Drawable placeholder = new ColorDrawable();
    target.onLoadCleared(placeholder);
    assertFalse(anim.running);
    assertSame(placeholder, view.getDrawable());
    // onLoadCleared forgot the animatable, so onStart has nothing to restart.
    target.onStart(); // forgotten
    assertFalse(anim.running);

    Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    // A target built with 0 accepts a Bitmap and shows it wrapped in a BitmapDrawable.
    new TypedImageTarget(view, 0).onResourceReady(bitmap);
    assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    target.onLoadFailed(placeholder);
    assertSame(placeholder, view.getDrawable());

    // When the glide tag id holds something other than a request, getRequest throws instead of
    // returning it.
    view.setTag(R.id.glide_custom_view_target_tag, "other");
    assertThrows(IllegalArgumentException.class, target::getRequest);
  }
}
