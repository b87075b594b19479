package app.emoji;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Editable factory shared by every EmojiTextViewHelper. Its editables keep the layout's change
 * watcher from seeing emoji span changes one by one.
 */
public final class EmojiEditableFactory extends Editable.Factory {
  public static final Object instanceLock = new Object();
  public static volatile EmojiEditableFactory instance;
  public static Class<?> watcherClass;

  public EmojiEditableFactory() {
    try {
      watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, getClass().getClassLoader());
    } catch (Throwable th) {
    }
  }

  @Override
  public final Editable newEditable(CharSequence charSequence) {
    // Without the watcher class a plain editable is made.
    return watcherClass != null ? SpannableBuilder.create(watcherClass, charSequence) : super.newEditable(charSequence);
  }
}
