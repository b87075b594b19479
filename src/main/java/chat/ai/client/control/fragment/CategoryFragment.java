/*
 * Lists the blocks that belong to one category, which it reads from the navigation arguments
 * through a NavArgsLazy delegate. When there is a hosting activity, its toolbar is titled with the
 * category's name and its background is set to the drawable named by the category's icon. The
 * blocks then feed an ItemListAdapter whose item clicks go to a FragmentCallback built with this
 * fragment.
 */
package chat.ai.client.control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentProducer;
import androidx.navigation.NavArgsLazy;

import chat.ai.client.R;
import chat.ai.client.control.activity.MainActivity;

import callback.FragmentCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import control.CategoryViewModel;

import app.binding.BlocksLayoutBinding;
import app.binding.MainLayoutBinding;

import adapter.ItemListAdapter;

import com.bumptech.glide.ResourceUtils;

/**
 * Fragment that displays the blocks of one category
 */
public final class CategoryFragment extends Fragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflate view & initialize binding
        ViewDataBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.fragment_category,
                container,
                false);
        // The cast holds only while the generated binding for fragment_category is
        // BlocksLayoutBinding. Any other binding type throws ClassCastException here.
        BlocksLayoutBinding layoutBinding = (BlocksLayoutBinding) binding;
        layoutBinding.setLifecycleOwner(this);

        // Read the category from the navigation arguments
        NavArgsLazy categoryViewModel$delegate = new NavArgsLazy(Reflection
                .getOrCreateKotlinClass(CategoryViewModel.class), new FragmentProducer(this, 1));

        // If hosted by the main activity...
        MainActivity toolbarActivity = (MainActivity) this.getActivity();
        if (toolbarActivity != null) {
            String titleText = ((CategoryViewModel) categoryViewModel$delegate.getValue()).getCategory().getName();

            // Title the toolbar with the category's name
            MainLayoutBinding activityBinding = toolbarActivity.binding;
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached. It only ends the branch for the compiler.
            if (activityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding.toolbar.setTitle(titleText);
            // Set the background image
            toolbarActivity.setBackgroundImage(ResourceUtils.getDrawableByName(toolbarActivity, ((CategoryViewModel) categoryViewModel$delegate.getValue()).getCategory().getIcon()));
        }

        // Create the adapter for the category's blocks
        ItemListAdapter adapter = new ItemListAdapter(((CategoryViewModel) categoryViewModel$delegate.getValue()).getCategory().getBlocks(), new FragmentCallback(this, 2), 0);

        layoutBinding.recyclerView.setAdapter(adapter);

        View root = layoutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }

}
