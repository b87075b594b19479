/*
 * Layout-change listener for the main fragment that acts when the observed view's bottom edge
 * moves up. It then posts a PostLayoutTask with code 4 for the fragment's recycler view, so that
 * task runs after the current layout pass.
 */
package app.chat.control;

import android.view.View;

import androidx.appcompat.widget.PostLayoutTask;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainFragmentBinding;

import chat.ai.client.control.fragment.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final MainFragment fragment;

    public LayoutChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MainFragment localMain = fragment;
        Intrinsics.checkNotNullParameter(localMain, "this$0");
        // Only a smaller bottom coordinate triggers the post; a larger or unchanged bottom does
        // nothing. A null binding throws Kotlin's uninitialized-property exception.
        if (bottom < oldBottom) {
            MainFragmentBinding binding = localMain.binding;
            if (binding != null) {
                RecyclerView recyclerView = binding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                recyclerView.post(new PostLayoutTask(recyclerView, localMain, 4));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

}
