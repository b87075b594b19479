/*
 * Base binding for the profile layout. It holds the avatar and edit images, the save and logout
 * buttons, a progress bar and three text views, and registers no observable fields. The email and
 * name setters are abstract, so how a new value reaches the views depends on the subclass, while
 * setFragment only stores the reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import chat.ai.client.control.fragment.ProfileFragment;

/**
 * Profile views plus email, userName, userId (the token balance) and fragment variables, which stay null until set.
 */
public abstract class ProfileLayoutBinding extends ViewDataBinding {
  public final ImageView avatarImage;
  public Integer userId;
  public final TextView emailText;
  public ProfileFragment fragment;
  public final ImageView editImage;
  public final AppCompatButton logoutButton;
  public final TextView nameText;
  public final ProgressBar progressBar;
  public final AppCompatButton saveButton;
  public String email;
  public final TextView statusText;
  public String userName;

  /**
   * Argument order matters: the first text view becomes nameText, the second emailText and the
   * third statusText, and the first button becomes saveButton.
   */
  public ProfileLayoutBinding(View view, ImageView imageView, ImageView imageView2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3) {
    super(null, view, 0);
    this.avatarImage = imageView;
    this.editImage = imageView2;
    this.saveButton = appCompatButton;
    this.logoutButton = appCompatButton2;
    this.progressBar = progressBar;
    this.nameText = textView;
    this.emailText = textView2;
    this.statusText = textView3;
  }

  public abstract void setEmail(String str);

  public abstract void setName(String str);

  public void setFragment(ProfileFragment fragment) {
    this.fragment = fragment;
  }
}
