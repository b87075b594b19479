/*
 * Attaches emoji processing to an edit text. The constructor adds a text watcher and installs one
 * shared editable factory, and the overrides wrap key listeners and input connections so emoji are
 * deleted as units. setEnabled toggles the watcher and, when switching it on, reprocesses the
 * existing text.
 */
package app.emoji;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.widget.EmojiInitCallback;
import androidx.emoji2.text.EmojiCompat;

import app.chat.text.TextInputHelper;

public final class EmojiTextViewHelper extends TextInputHelper {
  public final EditText editText;
  public final EmojiTextWatcher watcher;

  public EmojiTextViewHelper(EditText editText) {
    super(16);
    this.editText = editText;
    watcher = new EmojiTextWatcher(editText);
    editText.addTextChangedListener(watcher);
    // Checked again inside the lock so a factory created by another thread in the meantime is
    // reused rather than replaced.
    if (EmojiEditableFactory.instance == null) {
      synchronized (EmojiEditableFactory.instanceLock) {
        if (EmojiEditableFactory.instance == null) {
          EmojiEditableFactory.instance = new EmojiEditableFactory();
        }
      }
    }
    editText.setEditableFactory(EmojiEditableFactory.instance);
  }

  @Override
  public final void setEnabled(boolean enabled) {
    EmojiTextWatcher emojiTextWatcher = watcher;
    // Setting the same value returns at once. Otherwise any registered init callback is
    // unregistered first, and enabling runs processTextIfLoaded, which does nothing unless the
    // load state is 1.
    if (emojiTextWatcher.enabled != enabled) {
      if (emojiTextWatcher.initCallback != null) {
        EmojiCompat emojiCompat = EmojiCompat.get();
        EmojiInitCallback initCallback = emojiTextWatcher.initCallback;
        emojiCompat.getClass();
        emojiCompat.unregisterInitCallback(initCallback);
      }
      emojiTextWatcher.enabled = enabled;
      if (enabled) {
        final int loadState = EmojiCompat.get().getLoadState();
        EmojiTextWatcher.processTextIfLoaded(emojiTextWatcher.editText, loadState);
      }
    }
  }

  @Override
  public final KeyListener wrapKeyListener(KeyListener keyListener) {
    // Already-wrapped, null and number-only listeners are returned unchanged, so repeated wrapping
    // never nests.
    return (keyListener instanceof EmojiKeyListener) || keyListener == null || (keyListener instanceof NumberKeyListener) ? keyListener : new EmojiKeyListener(keyListener);
  }

  @Override
  public final boolean isEnabled() {
    return watcher.enabled;
  }

  @Override
  public final InputConnection onCreateInputConnection(final InputConnection inputConnection, final EditorInfo editorInfo) {
    // Returns an existing emoji connection unchanged so repeated calls do not stack wrappers.
    return inputConnection instanceof EmojiInputConnection ? inputConnection : new EmojiInputConnection(editText, inputConnection, editorInfo);
  }
}
