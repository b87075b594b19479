/*
 * Base binding for the categories layout. It exposes its one recycler view and registers no
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoriesLayoutBinding extends ViewDataBinding {
  public final RecyclerView categoriesRecyclerView;

  public CategoriesLayoutBinding(View view, RecyclerView recyclerView) {
    super(null, view, 0);
    this.categoriesRecyclerView = recyclerView;
  }
}
