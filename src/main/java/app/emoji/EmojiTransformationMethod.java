/*
 * Wraps a TransformationMethod, which may be null, so that a text view's displayed text passes
 * through the wrapped method and then through EmojiCompat. Focus changes go only to the wrapped
 * method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies the delegate first, then EmojiCompat once it is loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
  public final TransformationMethod delegate;

  public EmojiTransformationMethod(TransformationMethod transformationMethod) {
    this.delegate = transformationMethod;
  }

  @Override
  public final CharSequence getTransformation(CharSequence charSequence, View view) {
    // In the layout editor the text is returned untouched, and the delegate is skipped as well.
    if (view.isInEditMode()) {
      return charSequence;
    }
    if (this.delegate != null) {
      charSequence = this.delegate.getTransformation(charSequence, view);
    }
    // A null from the delegate is passed back as is. Until EmojiCompat reports load state 1, the
    // text is shown without emoji processing.
    return charSequence != null && EmojiCompat.get().getLoadState() == 1 ? EmojiCompat.get().process(charSequence) : charSequence;
  }

  @Override
  public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
    if (this.delegate != null) {
      this.delegate.onFocusChanged(view, charSequence, z, i, rect);
    }
  }
}
