/*
 * Binds a Category to a row, showing its name and a drawable looked up from the category's icon
 * name. setCategory stores the value, sets bit 1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock. It updates both views when bit 1 or the initial bit 2 is set, so
 * mask 3 covers both the first pass and later ones.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import chat.ai.client.R;
import chat.ai.client.model.Category;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CategoryItemBinding extends CategoryBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public CategoryItemBinding(View root) {
        // Five slots: 0 is the ConstraintLayout, 1 the icon and 2 the name. Slots 3 and 4 hold the
        // hot_txt and arrow_img views, which are mapped by id but kept in no field.
        this(root, ViewDataBinding.mapBindings(root, 5, viewIds));
    }

    private CategoryItemBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.iconImage.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.nameText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 marks the initial pass, so the views are filled even if setCategory is never
            // called.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public final void setCategory(Category category) {
        super.category = category;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Category category = super.category;
        Drawable icon = null;
        String name = null;
        String iconName = null;
        if ((flags & 3L) != 0L) {
            if (category != null) {
                iconName = category.getIcon();
                name = category.getName();
            }

            // The lookup runs on every pass that matches mask 3, even for a null category, in
            // which case it gets a null name; whatever it returns is set on the image.
            icon = com.bumptech.glide.ResourceUtils.getDrawableByName(getRoot().getContext(), iconName);
        }

        if ((flags & 3L) != 0L) {
            this.iconImage.setImageDrawable(icon);
            TextViewBindingAdapter.setText(this.nameText, name);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
        // Nothing inside a Category is observed, so only a new setCategory call refreshes the icon
        // and name.
        return false;
    }

    static {
        viewIds.put(R.id.hot_txt, 3);
        viewIds.put(R.id.arrow_img, 4);
    }
}
