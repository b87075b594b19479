package app.chat.text;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a ShapePath outline, given in the path's local frame.
 */
public abstract class PathOperation {
  public abstract void applyToPath(Matrix transform, Path path);
}
