package app.chat.text;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Arc of the oval (left, top, right, bottom) from startAngle over sweepAngle degrees.
 */
public final class PathArc extends PathOperation {
  public final float left;
  public final float top;
  public final float right;
  public final float bottom;
  public float startAngle;
  public float sweepAngle;

  public PathArc(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public final void applyToPath(Matrix transform, Path path) {
    // The path is taken into the local frame, the arc added there, and the path moved back.
    Matrix inverse = new Matrix();
    transform.invert(inverse);
    path.transform(inverse);
    path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
    path.transform(transform);
  }
}
