/*
 * Wraps the Category navigation argument. fromBundle rebuilds it from the arguments bundle of the
 * category screen.
 */
package control;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import chat.ai.client.model.Category;

import kotlin.jvm.internal.Intrinsics;

/**
 * The navigation arguments of the category screen: the category put under "category" by
 * FragmentCommandsToCategoryAction.
 */
public final class CategoryViewModel implements NavArgs {
    public final Category category;

    public CategoryViewModel(Category category) {
        this.category = category;
    }

    public final Category getCategory() {
        return category;
    }

    public static final CategoryViewModel fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so that the Serializable Category, with its
        // blocks and commands, resolves the app's classes. A missing key yields a null category.
        bundle.setClassLoader(CategoryViewModel.class.getClassLoader());
        return new CategoryViewModel((Category) bundle.getSerializable("category"));
    }
}
