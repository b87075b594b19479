/*
 * Text watcher that runs EmojiCompat over the changed part of an edit text as the user types. If
 * the library is not loaded yet, it registers one init callback on the view instead.
 * processTextIfLoaded processes the whole text at once and is what the helper calls when enabling.
 * The enabled flag, set by the owning helper, gates all processing.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.EmojiInitCallback;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
  public final EditText editText;
  public boolean enabled;
  public EmojiInitCallback initCallback;
  /**
   * Always false from the constructor, so processing depends on EmojiCompat being configured.
   */
  public final boolean useDefaultEmoji;

  public EmojiTextWatcher(EditText editText) {
    this.editText = editText;
    this.useDefaultEmoji = false;
    this.enabled = true;
  }

  // Processes the whole text and restores the previous selection.
  public static void processTextIfLoaded(EditText editText, int loadState) {
    if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
      final Editable editableText = editText.getEditableText();
      // Selection is captured first because processing the full text may move it; either end may
      // be -1 when there is no selection.
      final int selectionStart = Selection.getSelectionStart(editableText);
      final int selectionEnd = Selection.getSelectionEnd(editableText);
      EmojiCompat emojiCompat = EmojiCompat.get();
      final int length = editableText == null ? 0 : editableText.length();
      emojiCompat.process(editableText, 0, length);
      // Restores both ends when both are valid, otherwise whichever single end is non-negative;
      // with neither, the selection is left alone.
      if (selectionStart >= 0 && selectionEnd >= 0) {
        Selection.setSelection(editableText, selectionStart, selectionEnd);
      } else if (selectionStart >= 0) {
        Selection.setSelection(editableText, selectionStart);
      } else if (selectionEnd >= 0) {
        Selection.setSelection(editableText, selectionEnd);
      }
    }
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, int i, int i2, int i3) {
    // Views in edit mode, such as layout previews, skip processing entirely.
    if (this.editText.isInEditMode()) {
      return;
    }
    EmojiCompat emojiCompat;
    if (this.enabled && (this.useDefaultEmoji || EmojiCompat.isConfigured())) {
      // Work is done only when the change did not shrink the text (i2 <= i3) and the text is
      // spannable. For example, replacing 2 chars with 5 passes because 2 <= 5, while deleting 3
      // chars does not.
      if (i2 <= i3 && ((charSequence instanceof Spannable))) {
        // States 0 and 3 register an init callback, which is created once and reused; state 1
        // processes right away; other states do nothing.
        switch (EmojiCompat.get().getLoadState()) {
          case 0:
          case 3:
            emojiCompat = EmojiCompat.get();
            if (this.initCallback == null) {
              this.initCallback = new EmojiInitCallback(this.editText);
            }
            emojiCompat.registerInitCallback(this.initCallback);
            break;
          case 1:
            final Spannable spannable = (Spannable) charSequence;
            emojiCompat = EmojiCompat.get();
            // Only the inserted range is processed: for start 10 and count 5, that is 10 to 15.
            final int end = i3 + i;
            emojiCompat.process(spannable, i, end);
            break;
          default:
            break;
        }
      }
    }
  }
}
