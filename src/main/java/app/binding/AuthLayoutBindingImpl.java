/*
 * Concrete binding for the sign-in layout. It maps the layout's views once, creates one click
 * listener per image and button, and sends every click back through onClick to the current
 * fragment. The constructor marks bit 2 dirty and requests a rebind, and executeBindings later
 * consumes that bit to attach the listeners, so clicks do nothing before the first binding pass.
 * onClick reads the fragment field at click time, so setFragment may be called before or after
 * binding.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import chat.ai.client.R;
import chat.ai.client.control.fragment.AuthFragment;

import callback.ClickCallbackHandler;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import util.IntentUtils;

public final class AuthLayoutBindingImpl extends AuthLayoutBinding implements ClickCallbackHandler {
  public final ClickListener firstButtonListener;
  public final ClickListener firstImageListener;
  public final ClickListener secondButtonListener;
  public final ClickListener secondImageListener;
  /**
   * Bit flags of pending work. The field starts at -1 (all bits set), the constructor overwrites
   * it with 2, and every read or write happens under this object's lock.
   */
  public long dirtyFlags = -1;

  /**
   * Maps view ids that have no binding field to their slots in the mapped array; slots 5 to 7 are
   * read in the constructor and kept only as locals.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    final SparseIntArray sparseArray = new SparseIntArray();
    viewsWithIds = sparseArray;
    sparseArray.put(R.id.txt_explanation, 5);
    sparseArray.put(R.id.space1, 6);
    sparseArray.put(R.id.space2, 7);
  }

  public AuthLayoutBindingImpl(View view) {
    // mapBindings fills an array of 8 slots, enough for every index used below, 0 through 7.
    this(view, ViewDataBinding.mapBindings(view, 8, viewsWithIds));
  }

  // Takes the views mapped once from the layout.
  private AuthLayoutBindingImpl(View view, Object[] bindings) {
    // Slot order differs from parameter order: 4 and 3 are the images, 2 and 1 the buttons, so
    // swapping indexes would attach the wrong listener to a view.
    super(view, (ImageView) bindings[4], (ImageView) bindings[3], (AppCompatButton) bindings[2], (AppCompatButton) bindings[1]);
    final Space space = (Space) bindings[6];
    final Space space2 = (Space) bindings[7];
    final TextView textView = (TextView) bindings[5];
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from that
    // view.
    view.setTag(R.id.dataBinding, this);
    // The id given to ClickListener is what onClick switches on: 1 and 2 start
    // sign-in, 3 opens url_web, 4 opens url_tg.
    this.firstImageListener = new ClickListener(this, 3, 0);
    this.secondImageListener = new ClickListener(this, 4, 0);
    this.firstButtonListener = new ClickListener(this, 1, 0);
    this.secondButtonListener = new ClickListener(this, 2, 0);
    // Sets only bit 2, the listener bit that executeBindings checks; requestRebind then schedules
    // that pass.
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int i) {
    AuthFragment authFragment;
    if (i != 1) {
      if (i != 2) {
        if (i != 3) {
          if (i != 4) {
            return;
          }
          final AuthFragment authFragment2 = this.fragment;
          if (authFragment2 != null) {
            // A null context, as when the fragment is not attached to a host, skips opening the
            // link.
            final Context context = authFragment2.getContext();
            if (context != null) {
              final String string = authFragment2.getString(R.string.url_tg);
              Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_tg)");
              IntentUtils.openUrl(context, string);
            }
          }
        } else {
          final AuthFragment authFragment3 = this.fragment;
          if (authFragment3 != null) {
            final Context context2 = authFragment3.getContext();
            if (context2 != null) {
              final String string2 = authFragment3.getString(R.string.url_web);
              Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.url_web)");
              IntentUtils.openUrl(context2, string2);
            }
          }
        }
      } else {
        authFragment = this.fragment;
        if (authFragment != null) {
          authFragment.startSignIn();
        }
      }
    } else {
      authFragment = this.fragment;
      if (authFragment != null) {
        authFragment.startSignIn();
      }
    }
  }

  @Override
  public final void executeBindings() {
    long j;
    synchronized (this) {
      j = this.dirtyFlags;
      // Reading and clearing the flags in one locked step keeps any flag set afterwards for the
      // next pass.
      this.dirtyFlags = 0L;
    }
    // Example: after the constructor j is 2, so 2 & 2 is nonzero and all four listeners are set; a
    // later pass with j equal to 0 leaves them as they are.
    if ((j & 2) != 0) {
      this.firstImage.setOnClickListener(this.firstImageListener);
      this.secondImage.setOnClickListener(this.secondImageListener);
      this.firstButton.setOnClickListener(this.firstButtonListener);
      this.secondButton.setOnClickListener(this.secondButtonListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings clears the flags.
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
    // The super call registers zero observable fields, so there is never a field change to handle.
    return false;
  }
}
