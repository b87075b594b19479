/*
 * Maps a layout resource id to a new binding over a view that has already been inflated, testing
 * the known ids in turn.
 */
package androidx.databinding;

import android.view.View;

import app.binding.AuthLayoutBindingImpl;
import app.binding.BlocksLayoutBindingImpl;
import app.binding.CategoriesLayoutBindingImpl;
import app.binding.ContextSwitchItemBinding;
import app.binding.MainFragmentBindingImpl;
import app.binding.MainLayoutBindingImpl;
import app.binding.ProfileFragmentBinding;
import app.binding.WebViewLayoutBindingImpl;
import chat.ai.client.R;

/**
 * The layout-to-binding mapping a binding compiler would generate: the binding class of each
 * screen layout.
 */
public final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    /**
     * The view is the inflated root of layoutId. The returned binding is built over it, and the
     * caller then holds that binding.
     */
    public static ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new MainLayoutBindingImpl(view);
        if (layoutId == R.layout.fragment_main) return new MainFragmentBindingImpl(view);
        if (layoutId == R.layout.fragment_auth) return new AuthLayoutBindingImpl(view);
        // fragment_category maps to BlocksLayoutBindingImpl and fragment_commands to
        // CategoriesLayoutBindingImpl. Any change to a layout must keep these pairings in step
        // with the binding classes.
        if (layoutId == R.layout.fragment_category) return new BlocksLayoutBindingImpl(view);
        if (layoutId == R.layout.fragment_commands) return new CategoriesLayoutBindingImpl(view);
        if (layoutId == R.layout.fragment_profile) return new ProfileFragmentBinding(view);
        if (layoutId == R.layout.fragment_payment) return new WebViewLayoutBindingImpl(view);
        if (layoutId == R.layout.fragment_settings) return new ContextSwitchItemBinding(view);
        // Any id not listed above ends in IllegalArgumentException rather than null.
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
