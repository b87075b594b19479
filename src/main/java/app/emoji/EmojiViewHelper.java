package app.emoji;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.chat.text.TextInputHelper;

/**
 * Passes calls to the transformation helper only when EmojiCompat is configured. Otherwise filters
 * and transformations pass through unchanged.
 */
public final class EmojiViewHelper extends TextInputHelper {
  public final EmojiTransformationHelper textViewHelper;

  public EmojiViewHelper(TextView textView) {
    super(19);
    this.textViewHelper = new EmojiTransformationHelper(textView);
  }

  @Override
  public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
    return EmojiCompat.isConfigured() ^ true ? inputFilterArr : this.textViewHelper.filterInputs(inputFilterArr);
  }

  @Override
  public final boolean isEnabled() {
    return this.textViewHelper.enabled;
  }

  @Override
  public final void setEnabled(boolean enabled) {
    // Without a configured EmojiCompat only the flag is stored. The view's filters and transformation stay as
    // they are.
    if (EmojiCompat.isConfigured() ^ true) {
      this.textViewHelper.enabled = enabled;
    } else {
      this.textViewHelper.setEnabled(enabled);
    }
  }

  @Override
  public final void updateTransformation(boolean z) {
    if (EmojiCompat.isConfigured() ^ true) {
      return;
    }
    this.textViewHelper.updateTransformation(z);
  }

  @Override
  public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
    return EmojiCompat.isConfigured() ^ true ? transformationMethod : this.textViewHelper.wrapTransformationMethod(transformationMethod);
  }
}
