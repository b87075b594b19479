/*
 * Builds a ShapePath from two lineTo calls and checks the line records and shadow operations it
 * keeps. It then replays the path onto a Path through a translation.
 */
package app.chat.text;

import static org.junit.Assert.*;

import android.graphics.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathTest {
  @Test
  public void linesAndShadowTurns() {
    ShapePath shapePath = new ShapePath();
    shapePath.lineTo(10, 0);
    // The first edge leaves the shadow at 270 degrees; this second edge turns it by 90 degrees to
    // 360.
    shapePath.lineTo(10, 10); // turns the shadow by 90: a corner arc between the two edges
    assertEquals(2, shapePath.lines.size());
    assertTrue(shapePath.operations.get(0) instanceof EdgeShadowPath);
    PathArc turn = ((ArcShadowOperation) shapePath.operations.get(1)).arc;
    assertEquals(270f, turn.startAngle, 0f);
    assertEquals(90f, turn.sweepAngle, 0f);
    // The three operations are the first edge's shadow, the turning arc, and the second edge's
    // shadow.
    assertEquals(3, shapePath.operations.size());
    assertEquals(360f, shapePath.currentAngle, 0f);

    Matrix matrix = new Matrix();
    matrix.setTranslate(5, 5);
    Path path = new Path();
    path.moveTo(5, 5);
    // The translate by (5, 5) maps (10, 0) to (15, 5) and (10, 10) to (15, 15); with the moveTo at
    // (5, 5), the bounds run from 5 to 15.
    shapePath.applyToPath(matrix, path);
    RectF bounds = new RectF();
    path.computeBounds(bounds, true);
    assertEquals(new RectF(5, 5, 15, 15), bounds);
  }
}
