/*
 * Draws the shadow of a single straight edge with EdgeShadowPath and checks its alpha pixel by
 * pixel. It then checks that the reported angle follows the segment's current end.
 */
package app.chat.text;

import static org.junit.Assert.*;

import android.graphics.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import shadow.ShadowRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeShadowPathTest {
  @Test
  public void bandOnNegativeSide() {
    PathLine line = new PathLine();
    line.x = 30;
    line.y = 10;
    // The edge starts at (0, 10) and the line ends at (30, 10), so the segment is horizontal and
    // the angle is 0.
    EdgeShadowPath edge = new EdgeShadowPath(line, 0, 10);
    assertEquals(0f, edge.getAngle(), 0f);
    Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    ShadowRenderer renderer = new ShadowRenderer(Color.BLACK);
    // A shadow size of 6 gives a band from y = 10 up to y = 4, fading as it moves away from the
    // segment.
    edge.draw(new Matrix(), renderer, 6, new Canvas(bitmap));
    // Start colour (alpha 0x44) at the segment fading to 0 six pixels above it.
    assertEquals(renderer.shadowStartColor, ShadowRenderer.edgeColors[2]);
    int nearSegment = Color.alpha(bitmap.getPixel(15, 9));
    int middle = Color.alpha(bitmap.getPixel(15, 7));
    assertTrue(nearSegment > middle && middle > 0 && nearSegment <= 0x44);
    // y = 3 lies beyond the 6-pixel band.
    assertEquals(0, Color.alpha(bitmap.getPixel(15, 3)));
    // The band is drawn on one side only, so the pixel just below the segment stays clear.
    assertEquals(0, Color.alpha(bitmap.getPixel(15, 11)));
    // x = 35 is past the segment's end at x = 30, so the band does not reach it.
    assertEquals(0, Color.alpha(bitmap.getPixel(35, 9)));

    line.y = 14; // from (0, 10) to (3, 14): 3-4-5 triangle
    line.x = 3;
    // getAngle reads the line's current end, so moving the end after construction changes the
    // angle: atan(4/3) ≈ 53.13 degrees.
    assertEquals(Math.toDegrees(Math.atan(4.0 / 3.0)), edge.getAngle(), 1e-4);
  }
}
