package app.chat.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowRenderer;

/**
 * Shadow of an arc: a ring shadowSize thick outside the arc, fading from the start colour at the
 * arc to the end colour. A zero-radius arc gives a wedge of radius shadowSize at its point.
 */
public final class ArcShadowOperation extends ShadowCompatOperation {
  public final PathArc arc;

  public ArcShadowOperation(PathArc arc) {
    this.arc = arc;
  }

  @Override
  public final void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas) {
    RectF rect = new RectF(arc.left, arc.top, arc.right, arc.bottom);
    rect.inset((float) (-shadowSize), (float) (-shadowSize));
    float radius = rect.width() / 2.0F;
    if (radius <= 0.0F) {
      return;
    }
    // Inside the arc the gradient stays transparent; the band starts at the arc.
    float start = 1.0F - (float) shadowSize / radius;
    Paint paint = renderer.cornerShadowPaint;
    paint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), radius,
            new int[] {0, renderer.shadowStartColor, renderer.shadowMiddleColor, renderer.shadowEndColor},
            new float[] {start, start, (start + 1.0F) / 2.0F, 1.0F},
            Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    canvas.drawArc(rect, arc.startAngle, arc.sweepAngle, true, paint);
    canvas.restore();
  }
}
