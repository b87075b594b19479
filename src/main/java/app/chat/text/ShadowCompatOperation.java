package app.chat.text;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowRenderer;

/**
 * A shadow piece drawn on a canvas. renderMatrix is reused by draw.
 */
public abstract class ShadowCompatOperation {
  public final Matrix renderMatrix = new Matrix();

  public abstract void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas);
}
