/*
 * Wraps a key listener so that two key codes get a chance to delete whole emoji through
 * EmojiCompat before the wrapped listener sees them. Every other callback passes straight to the
 * delegate.
 */
package app.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

import app.chat.text.TextInputHelper;

public final class EmojiKeyListener implements KeyListener {
  public final KeyListener delegate;
  public final TextInputHelper helper;

  public EmojiKeyListener(KeyListener keyListener) {
    TextInputHelper textInputHelper = new TextInputHelper(18);
    this.delegate = keyListener;
    this.helper = textInputHelper;
  }

  @Override
  public final void clearMetaKeyState(View view, Editable editable, int i) {
    this.delegate.clearMetaKeyState(view, editable, i);
  }

  @Override
  public final int getInputType() {
    return this.delegate.getInputType();
  }

  @Override
  public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
    this.helper.getClass();
    boolean handled = false;
    // 67 and 112 are the KeyEvent codes for delete and forward delete; any other code skips
    // EmojiCompat entirely.
    if (i != 67) {
      if (i != 112) {
        handled = false;
      } else {
        handled = EmojiCompat.handleOnKeyDown(editable, i, keyEvent);
      }
    } else {
      handled = EmojiCompat.handleOnKeyDown(editable, i, keyEvent);
    }
    // When EmojiCompat handles the key, the meta state is adjusted as after a normal keypress and
    // the delegate is not called. For example, key 67 next to an emoji returns true here without
    // reaching the delegate.
    if (handled) {
      MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
    }
    return handled || this.delegate.onKeyDown(view, editable, i, keyEvent);
  }

  @Override
  public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
    return this.delegate.onKeyOther(view, editable, keyEvent);
  }

  @Override
  public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
    return this.delegate.onKeyUp(view, editable, i, keyEvent);
  }
}
