/*
 * Abstract base for a category row binding. It holds the bound Category plus the icon image and
 * name text views, which a subclass resolves from the layout and passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import chat.ai.client.model.Category;

public abstract class CategoryBinding extends ViewDataBinding {
    public Category category;
    public final ImageView iconImage;
    public final TextView nameText;

    public CategoryBinding(View root, ImageView iconImage, TextView nameText) {
        super((Object)null, root, 0);
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

}
