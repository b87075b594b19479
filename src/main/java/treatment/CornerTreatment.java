package treatment;

import app.chat.text.ArcShadowOperation;
import app.chat.text.PathArc;
import app.chat.text.ShapePath;

/**
 * Draws one corner in its local frame, with the corner point at the origin, from the left edge
 * (0, size) to the top edge (size, 0). A rounded corner draws a quarter arc of radius size times
 * interpolation; a plain one is just the point.
 */
public final class CornerTreatment {
  public final boolean rounded;

  public CornerTreatment(boolean rounded) {
    this.rounded = rounded;
  }

  public final void getCornerPath(float interpolation, float size, ShapePath shapePath) {
    if (!rounded) {
      // The shadow still turns from 180 to 270 around the point.
      shapePath.reset(0.0F, 180.0F, 90.0F);
      return;
    }
    float radius = size * interpolation;
    shapePath.reset(radius, 180.0F, 90.0F);
    PathArc arc = new PathArc(0.0F, 0.0F, 2.0F * radius, 2.0F * radius);
    arc.startAngle = 180.0F;
    arc.sweepAngle = 90.0F;
    shapePath.lines.add(arc);
    shapePath.operations.add(new ArcShadowOperation(arc));
    shapePath.currentAngle = 270.0F;
    shapePath.endX = radius;
    shapePath.endY = 0.0F;
  }
}
