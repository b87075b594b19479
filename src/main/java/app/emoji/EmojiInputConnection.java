/*
 * Wraps an editor's input connection so that deletions requested by an input method first try to
 * remove whole emoji around the cursor. If that step does not handle the request, the deletion
 * falls back to the wrapped connection. The constructor also writes EmojiCompat metadata into the
 * editor info when the library is loaded. Both deletion paths call a static TextInputHelper
 * method.
 */
package app.emoji;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.chat.text.TextInputHelper;

public final class EmojiInputConnection extends InputConnectionWrapper {
  public final TextInputHelper helper;
  public final TextView textView;

  public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
    // With the false flag the wrapper is not mutable, so its target stays the connection given
    // here.
    super(inputConnection, false);
    TextInputHelper textInputHelper = new TextInputHelper(17);
    this.textView = editText;
    this.helper = textInputHelper;
    // Editor info is filled only when EmojiCompat is configured and the load state is 1. A null extras
    // bundle is created first so it can be written.
    if (EmojiCompat.isConfigured()) {
      EmojiCompat emojiCompat = EmojiCompat.get();
      if ((emojiCompat.getLoadState() == 1) && editorInfo != null) {
        if (editorInfo.extras == null) {
          editorInfo.extras = new Bundle();
        }
        emojiCompat.updateEditorInfo(editorInfo);
      }
    }
  }

  @Override
  public final boolean deleteSurroundingText(int i, int i2) {
    Editable editableText = this.textView.getEditableText();
    this.helper.getClass();
    // The false argument here and true in the code-point method below match the two deletion APIs,
    // chars versus code points; if emoji deletion returns false, the plain delete runs.
    return TextInputHelper.deleteEmojiAroundCursor(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
  }

  @Override
  public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
    Editable editableText = this.textView.getEditableText();
    this.helper.getClass();
    return TextInputHelper.deleteEmojiAroundCursor(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
  }
}
