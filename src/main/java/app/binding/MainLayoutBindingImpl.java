/*
 * Concrete binding for the main screen layout. It maps six view slots and passes four of them to
 * the base class by index. It has no variables, so a binding pass only clears the dirty flag set
 * at construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import chat.ai.client.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainLayoutBindingImpl extends MainLayoutBinding {
  /**
   * Maps view ids to slot indexes in the array from ViewDataBinding.mapBindings.
   */
  public static final SparseIntArray viewsWithIds;
  /**
   * Starts at -1, the constructor replaces it with 1, and every access happens under this object's
   * lock.
   */
  public long dirtyFlags = -1;

  static {
    final SparseIntArray sparseArray = new SparseIntArray();
    viewsWithIds = sparseArray;
    sparseArray.put(R.id.toolbar, 1);
    sparseArray.put(R.id.img_status, 2);
    sparseArray.put(R.id.img_logo, 3);
    sparseArray.put(R.id.nav_host_fragment, 4);
    sparseArray.put(R.id.bottom_navigation, 5);
  }

  public MainLayoutBindingImpl(View view) {
    // Six slots are mapped: index 0 is the root layout, and 1 to 5 come from viewsWithIds.
    this(view, ViewDataBinding.mapBindings(view, 6, viewsWithIds));
  }

  // Takes the views mapped once from the layout.
  private MainLayoutBindingImpl(View view, Object[] bindings) {
    // Indexes follow viewsWithIds: 5 is the bottom navigation, 3 the logo, 2 the status image and
    // 1 the toolbar. A wrong index would either fail the cast or bind the wrong image view.
    super(view, (BottomNavigationView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[2], (Toolbar) bindings[1]);
    // The nav host container in slot 4 is only read into a local, so no binding field keeps it.
    final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
    return false;
  }
}
