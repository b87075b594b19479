package app.emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs EmojiCompat over text entering the view once it is loaded; otherwise the text is kept.
 */
public final class EmojiInputFilter implements InputFilter {
  public final TextView textView;

  public EmojiInputFilter(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
    if (this.textView.isInEditMode() || charSequence == null || EmojiCompat.get().getLoadState() != 1) {
      return null;
    }
    CharSequence text = charSequence.subSequence(i, i2);
    return EmojiCompat.get().process(text, 0, text.length());
  }
}
