package app.chat.text;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import shadow.ShadowRenderer;

/**
 * Snapshot of a corner's or edge's shadow operations with the transform that places them. draw
 * uses that transform, not the one passed in.
 */
public final class ShadowOperation extends ShadowCompatOperation {
  public final ArrayList operations;
  public final Matrix matrix;

  public ShadowOperation(ArrayList operations, Matrix matrix) {
    this.operations = operations;
    this.matrix = matrix;
  }

  @Override
  public final void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas) {
    for (Object operation : operations) {
      ((ShadowCompatOperation) operation).draw(this.matrix, renderer, shadowSize, canvas);
    }
  }
}
