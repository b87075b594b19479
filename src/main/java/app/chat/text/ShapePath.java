package app.chat.text;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Outline lines and shadow operations in a local frame. A Matrix places them when applied.
 */
public final class ShapePath {

  // Start point of the path
  public float startX;
  public float startY;

  // Current end point of the path
  public float endX;
  public float endY;

  // Angle reached by the shadow operations so far
  public float currentAngle;

  // Angle at which the shadow should end
  public float endAngle;

  // Path operations applied by applyToPath
  public final ArrayList lines = new ArrayList<>();

  // Shadow operations recorded along the path
  public final ArrayList operations = new ArrayList<>();

  public ShapePath() {
    reset(0.0F, 270F, 0.0F);
  }

  public final void lineTo(float x, float y) {
    PathLine localPathLine = new PathLine();
    localPathLine.x = x;
    localPathLine.y = y;
    lines.add(localPathLine);

    EdgeShadowPath localOperationLine = new EdgeShadowPath(localPathLine, endX, endY);
    // A line along +x has angle 0, so its shadow faces 270.
    float arcAngle = localOperationLine.getAngle() + 270.0F;
    float lineAngle = localOperationLine.getAngle() + 270.0F;
    addArc(arcAngle);
    operations.add(localOperationLine);
    currentAngle = lineAngle;
    endX = x;
    endY = y;
  }

  // Adds a corner shadow turning from the current angle to the given one
  public final void addArc(float angle) {
    if (currentAngle == angle) {
      return;
    }
    // The sweep is taken modulo 360. Turns over 180 add no arc and leave currentAngle unchanged:
    // from 270 to 0 sweeps 90, from 0 to 270 is skipped.
    float sweep = (angle - currentAngle + 360.0F) % 360.0F;
    if (sweep > 180.0F) {
      return;
    }
    // Zero-radius arc at the current end point.
    PathArc localPathArc = new PathArc(endX, endY, endX, endY);
    localPathArc.startAngle = currentAngle;
    localPathArc.sweepAngle = sweep;
    operations.add(new ArcShadowOperation(localPathArc));
    currentAngle = angle;
  }

  /**
   * Start and end both sit at (0, startY). endAngle wraps, so 270 plus 180 gives 90.
   */
  public final void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
    this.startX = 0.0F;
    this.startY = startY;
    endX = 0.0F;
    endY = startY;
    currentAngle = shadowStartAngle;
    endAngle = (shadowStartAngle + shadowSweepAngle) % 360.0F;
    lines.clear();
    operations.clear();
  }

  /**
   * Only lines reach the Path. Shadow operations are not drawn here.
   */
  public final void applyToPath(Matrix paramMatrix, Path paramPath) {
    ArrayList lines = this.lines;
    int j = lines.size();
    int i = 0;
    while (i < j) {
      ((PathOperation) lines.get(i)).applyToPath(paramMatrix, paramPath);
      i++;
    }
  }
}
