/*
 * Base binding for the main fragment layout. It holds two groups, three images, a frame container,
 * a recycler view, a search view and a title text, plus fragment and view-model variables. The
 * super call registers four observable local fields, unlike the other layouts here, which register
 * none. setFragment is abstract, so what setting the fragment triggers depends on the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.VoiceViewModel;

import chat.ai.client.control.fragment.MainFragment;

public abstract class MainFragmentBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;
  public final Group groupOne;
  public final Group groupTwo;
  public final ImageView imageOne;
  public final ImageView imageThree;
  public final ImageView imageTwo;
  public MainFragment fragment;
  public final RecyclerView recyclerView;
  public final SearchView searchView;
  public final TextView titleText;
  /**
   * Public and assigned directly; unlike the fragment, it has no setter declared here.
   */
  public VoiceViewModel viewModel;

  public MainFragmentBinding(View view, Group group, Group group2, ImageView imageView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout, RecyclerView recyclerView, SearchView searchView, TextView textView) {
    super(null, view, 4);
    this.groupOne = group;
    this.groupTwo = group2;
    this.imageOne = imageView;
    this.imageTwo = imageView2;
    this.imageThree = imageView3;
    this.frameContainer = frameLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleText = textView;
  }

  public abstract void setFragment(MainFragment mainFragment);
}
