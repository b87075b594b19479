/*
 * Builds the outline of a 100x60 rectangle at (10, 10) with ShapePathBuilder, using rounded
 * top-right and bottom-left corners and plain ones elsewhere, every corner of size 10. It checks
 * the outline through its bounds, its first point and region hits. It then draws every corner and
 * edge shadow operation the builder handed to the drawable through PathListener, and samples the
 * alpha of chosen pixels.
 */
package app.chat.text;

import static org.junit.Assert.*;

import android.graphics.*;
import drawable.PathListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import shadow.ShadowRenderer;
import treatment.CornerTreatment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathBuilderTest {
  @Test
  public void outlineAndShadows() {
    CornerTreatment round = new CornerTreatment(true), plain = new CornerTreatment(false);
    // Every corner size is 10 whatever the bounds; with interpolation 1, CornerTreatment gives the
    // rounded corners a radius of 10 × 1 = 10.
    CornerSize ten = b -> 10f;
    // The same Object fills all four edge arguments.
    Object e = new Object();
    // Rounded top right and bottom left, plain bottom right and top left.
    ShapeAppearanceModel model = new ShapeAppearanceModel(round, plain, round, plain, ten, ten, ten, ten, e, e, e, e);
    ShadowedShapeDrawable owner = new ShadowedShapeDrawable();
    // Sets bits 0 to 7 so the test can later see that building the shape cleared them.
    owner.incompatibleShadowOps.set(0, 8);
    Path path = new Path();
    new ShapePathBuilder().appendShapeTo(model, 1f, new RectF(10, 10, 110, 70), new PathListener(owner), path);

    RectF bounds = new RectF();
    path.computeBounds(bounds, true);
    assertEquals(new RectF(10, 10, 110, 70), bounds);
    float[] points = path.approximate(0.1f);
    // approximate yields triples of (fraction, x, y), so indices 1 and 2 hold the first point:
    // (100, 10), 10 left of the right edge at 110, where the top-right arc starts.
    assertEquals(100f, points[1], 0.01f); // clockwise from the top right corner's start
    assertEquals(10f, points[2], 0.01f);
    Region region = new Region();
    region.setPath(path, new Region(0, 0, 120, 80));
    assertTrue(region.contains(60, 40));
    // The top-right arc's centre is (100, 20); (109, 11) lies √(81+81) ≈ 12.7 from it, outside the
    // radius of 10.
    assertFalse(region.contains(109, 11)); // rounded corner cut off
    // The same distance applies from the bottom-left centre (20, 60).
    assertFalse(region.contains(11, 69));
    assertTrue(region.contains(109, 69)); // plain corners keep their points
    assertTrue(region.contains(11, 11));

    assertTrue(owner.incompatibleShadowOps.isEmpty());
    Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    ShadowRenderer renderer = new ShadowRenderer(Color.BLACK);
    for (int i = 0; i < 4; i++) {
      // Each of the four corners and four edges draws its own shadow, with size 5, onto one shared
      // canvas.
      owner.cornerShadowOperations[i].draw(new Matrix(), renderer, 5, canvas);
      owner.edgeShadowOperations[i].draw(new Matrix(), renderer, 5, canvas);
    }
    assertTrue(Color.alpha(bitmap.getPixel(60, 9)) > 0x20); // above the top edge
    assertTrue(Color.alpha(bitmap.getPixel(109, 11)) > 0); // ring around the rounded corner
    // (104, 14) is √(16+36) ≈ 7.2 from the arc's centre, so it lies inside the shape, and no
    // shadow is drawn there.
    assertEquals(0, Color.alpha(bitmap.getPixel(104, 14)));
    assertTrue(Color.alpha(bitmap.getPixel(112, 72)) > 0); // plain corner's wedge
    assertEquals(0, Color.alpha(bitmap.getPixel(60, 40)));
  }
}
