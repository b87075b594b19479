/*
 * Base binding for the main screen layout. It exposes the toolbar, two image views and the bottom
 * navigation bar, and registers no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainLayoutBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;
  public final ImageView imgLogo;
  public final ImageView imgStatus;
  public final Toolbar toolbar;

  /**
   * Parameter order matters: the first image becomes imgLogo and the second imgStatus.
   */
  public MainLayoutBinding(View view, BottomNavigationView bottomNavigationView, ImageView imageView, ImageView imageView2, Toolbar toolbar) {
    super(null, view, 0);
    this.bottomNavigation = bottomNavigationView;
    this.imgLogo = imageView;
    this.imgStatus = imageView2;
    this.toolbar = toolbar;
  }
}
