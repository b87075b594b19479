/*
 * Base data-binding class for the sign-in layout. It holds two image views and two buttons
 * supplied by a subclass, plus a fragment variable that click handling reads. The super call
 * registers no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import chat.ai.client.control.fragment.AuthFragment;

public abstract class AuthLayoutBinding extends ViewDataBinding {
  public final AppCompatButton firstButton;
  public final ImageView firstImage;
  public AuthFragment fragment;
  public final AppCompatButton secondButton;
  public final ImageView secondImage;

  public AuthLayoutBinding(View view, ImageView imageView, ImageView imageView2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
    super(null, view, 0);
    this.firstImage = imageView;
    this.secondImage = imageView2;
    this.firstButton = appCompatButton;
    this.secondButton = appCompatButton2;
  }

  /**
   * Only stores the reference and requests no rebind; listeners read this field when a click
   * happens, so the new fragment takes effect at the next click.
   */
  public void setFragment(AuthFragment fragment) {
    this.fragment = fragment;
  }
}
