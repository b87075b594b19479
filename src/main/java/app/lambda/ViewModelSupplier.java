/*
 * Supplies one of two objects from a component activity, chosen by the kind fixed at construction.
 * Kind 0 yields the activity's default view-model provider factory, and any other kind yields its
 * view-model store. Both results are null-checked before they are returned, so a null from the
 * activity raises an exception instead of being passed on.
 */
package app.lambda;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelSupplier(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ComponentActivity owner = this.owner;
        Object viewModelStore;
        int kind = this.kind;
        switch (kind) {
            case 0:
                viewModelStore = owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "defaultViewModelProviderFactory");
                break;
            default:
            // The default label shares case 1, so kind 5, for example, also returns the view-model
            // store.
            case 1:
                viewModelStore = owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                break;
        }

        return viewModelStore;
    }
}
