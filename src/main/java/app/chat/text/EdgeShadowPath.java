/*
 * Draws the shadow for one straight edge, from the start point given at construction to the end
 * point of its PathLine. draw sizes a rectangle to the edge's length and to shadowSize in height.
 * It rotates the rectangle onto the edge through the inherited renderMatrix. It then fills it with
 * a vertical gradient built from the renderer's end, middle and start shadow colors.
 */
package app.chat.text;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowRenderer;

public final class EdgeShadowPath extends ShadowCompatOperation {
  public final float startX2;
  public final float startY2;
  public final PathLine line;

  public EdgeShadowPath(PathLine line, float startX, float startY) {
    this.line = line;
    this.startX2 = startX;
    this.startY2 = startY;
  }

  @Override
  public final void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas) {
    float f1 = startY2;
    PathLine pathLine = line;
    // Edge length, for example 5 for a start at (0,0) and a line end at (3,4).
    float f2 =
        (float) Math.hypot((double) (pathLine.y - f1), (double) (pathLine.x - startX2));
    RectF rect = new RectF(0, 0, f2, 0);
    Matrix localMatrix = renderMatrix;
    localMatrix.set(matrix);
    localMatrix.preTranslate(startX2, startY2);
    // Pre-operations apply in reverse order, so the rectangle is rotated about its own origin
    // first, then moved to the start point, then mapped by the caller's matrix.
    localMatrix.preRotate(getAngle());

    rect.bottom += (float) shadowSize;
    // After the bottom grows by shadowSize, this offset makes the rectangle span y from
    // -shadowSize to 0, on one side of the edge line.
    rect.offset(0.0F, (float) (-shadowSize));
    // edgeColors is a shared static array that each draw overwrites before the gradient copies it.
    int[] colors = ShadowRenderer.edgeColors;
    colors[0] = renderer.shadowEndColor;
    colors[1] = renderer.shadowMiddleColor;
    colors[2] = renderer.shadowStartColor;
    Paint edgePaint = renderer.edgeShadowPaint;
    RectF rectF = rect;
    edgePaint.setShader(
            new LinearGradient(rectF.left,
                    rectF.top,
                    rectF.left,
                    rectF.bottom,
                            colors,
                    ShadowRenderer.edgePositions,
                    Shader.TileMode.CLAMP
            ));

    Paint paint = edgePaint;
    canvas.save();
    canvas.concat(localMatrix);
    canvas.drawRect(rectF, paint);
    canvas.restore();
  }

  public final float getAngle() {
    // The angle comes from atan of the slope, so it lies between -90 and 90 degrees. Lines with
    // equal slope give the same angle whichever direction they run.
    return (float) Math.toDegrees(Math.atan((double)((line.y - startY2) / (line.x - startX2))));
  }
}
