/*
 * Shows the list of command categories, with a divider drawn between rows. The categories come
 * from a SpeechViewModelProvider obtained through a lazy view-model delegate, and row clicks go to
 * a FragmentCallback built with this fragment. When the host is MainActivity, the fragment
 * replaces any background set by another screen, such as the category icon set by
 * CategoryFragment, with the drawable named shape_empty.
 */
package chat.ai.client.control.fragment;

import app.chat.SpeechViewModelProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentProducer;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import chat.ai.client.R;
import chat.ai.client.control.activity.MainActivity;

import com.bumptech.glide.ResourceUtils;

import callback.FragmentCallback;

import decoration.DividerDecoration;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.binding.CategoriesLayoutBinding;

import adapter.ItemListAdapter;

import app.chat.control.CreationExtrasSupplier;

public final class CommandsFragment extends Fragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflate view & initialize binding
        ViewDataBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_commands, container, false);
        CategoriesLayoutBinding layoutBinding = (CategoriesLayoutBinding) binding;

        // Nothing is created until getValue is called. The three producers supply the view-model
        // store, the creation extras and the factory, in the order createViewModelLazy expects
        // them.
        Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SpeechViewModelProvider.class), new FragmentProducer(this, 2), new CreationExtrasSupplier(this, 0), new FragmentProducer(this, 3));

        // Giving the binding a lifecycle owner lets any LiveData used in the layout update the
        // views while the fragment is active.
        layoutBinding.setLifecycleOwner(this);

        // If hosted by the main activity...
        FragmentActivity activity = getActivity();
        // The instanceof check skips the background step for any other host, including a null
        // activity when the fragment is not attached.
        if (activity instanceof MainActivity) {

            // Set the background image
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ((MainActivity) activity).setBackgroundImage(ResourceUtils.getDrawableByName(context, "shape_empty"));
        }

        RecyclerView recyclerView = layoutBinding.categoriesRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.categoriesRecyclerView");
        Context recyclerContext = recyclerView.getContext();
        DividerDecoration divider = new DividerDecoration(recyclerContext);
        Drawable drawable = ContextCompat.getDrawable(
                recyclerView.getContext(), R.drawable.bg_divider_list);

        // If the divider resource cannot be loaded, the field is left as the DividerDecoration
        // constructor set it.
        if (drawable != null) {

            divider.drawable = drawable;
        }

        recyclerView.addItemDecoration(divider);
        // The raw List cast passes the categories to the adapter. The final argument 1 differs
        // from the 0 that CategoryFragment passes for blocks.
        recyclerView.setAdapter(new ItemListAdapter((List) ((SpeechViewModelProvider) viewModel$delegate.getValue()).getCategories(), new FragmentCallback(this, 3), 1));

        View root = layoutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }


}
