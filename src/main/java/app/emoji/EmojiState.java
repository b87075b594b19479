/*
 * Holder of start, end and untyped data, set by three constructors to a 16-slot array, a byte
 * range, or an emoji helper for an edit text.
 */
package app.emoji;

import android.widget.EditText;

public final class EmojiState {
  public int end;
  public Object data;
  public int start;

  public EmojiState() {
    data = new Object[16];
  }

  public EmojiState(byte[] bArr, int i, int i2) {
    data = bArr;
    start = i;
    end = i2;
  }

  public EmojiState(EditText editText) {
    start = Integer.MAX_VALUE;
    end = 0;
    if (editText == null) {
      throw new NullPointerException("editText cannot be null");
    }
    data = new EmojiTextViewHelper(editText);
  }
}
