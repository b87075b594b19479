package app.chat.text;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Straight line to (x, y) in the local frame.
 */
public final class PathLine extends PathOperation {
  public float x;
  public float y;

  @Override
  public final void applyToPath(Matrix transform, Path path) {
    float[] point = {x, y};
    transform.mapPoints(point);
    path.lineTo(point[0], point[1]);
  }
}
