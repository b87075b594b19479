/*
 * Concrete binding for the blocks layout. It maps three view slots and hands the recycler view to
 * the base class. It has no variables, so each binding pass only clears its dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.ai.client.R;

public final class BlocksLayoutBindingImpl extends BlocksLayoutBinding {
  public static final SparseIntArray viewsWithIds;
  public long dirtyFlags = -1;

  static {
    final SparseIntArray sparseArray = new SparseIntArray();
    viewsWithIds = sparseArray;
    sparseArray.put(R.id.blocks_recycler_view, 1);
    // The ad view group gets slot 2, but the constructor only reads it into a local, so no field
    // exposes it.
    sparseArray.put(R.id.ad_view_group, 2);
  }

  public BlocksLayoutBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(view, 3, viewsWithIds));
  }

  // Takes the views mapped once from the layout.
  private BlocksLayoutBindingImpl(View view, Object[] bindings) {
    super(view, (RecyclerView) bindings[1]);
    final FrameLayout frameLayout = (FrameLayout) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Flag 1 keeps hasPendingBindings true until the requested pass runs executeBindings.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is bound here, so clearing the flags is the only effect.
      this.dirtyFlags = 0;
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
