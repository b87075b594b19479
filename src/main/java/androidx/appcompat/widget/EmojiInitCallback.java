package androidx.appcompat.widget;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.emoji.EmojiTextWatcher;

/**
 * Init callback of EmojiTextWatcher: once EmojiCompat has loaded, the whole text of the view is
 * processed, if the view is still alive.
 */
public final class EmojiInitCallback extends EmojiCompat.InitCallback {
  public final Reference<EditText> viewRef;

  public EmojiInitCallback(EditText editText) {
    this.viewRef = new WeakReference<>(editText);
  }

  @Override
  public final void onInitialized() {
    EmojiTextWatcher.processTextIfLoaded(this.viewRef.get(), 1);
  }
}
