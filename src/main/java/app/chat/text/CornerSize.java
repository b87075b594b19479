package app.chat.text;

import android.graphics.RectF;

/**
 * Size of one corner for the given bounds.
 */
public interface CornerSize {
  float getCornerSize(RectF bounds);
}
