/*
 * Base binding for the blocks layout. It exposes only its recycler view and registers no
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BlocksLayoutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public BlocksLayoutBinding(View view, RecyclerView recyclerView) {
    super(null, view, 0);
    this.recyclerView = recyclerView;
  }
}
