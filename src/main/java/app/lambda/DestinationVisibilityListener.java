/*
 * Toggles two views of the main activity's layout whenever the navigation controller reaches a new
 * destination. The commands destination hides the status image but keeps the bottom navigation.
 * The main destination shows both views, and every other destination hides both. Each branch
 * rereads the activity's binding before every view change and throws if it is still unset, so this
 * listener must only fire after the activity has assigned its binding.
 */
package app.lambda;

import android.os.Bundle;
import android.view.View;

import chat.ai.client.R;
import chat.ai.client.control.activity.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

import app.binding.MainLayoutBinding;

public final class DestinationVisibilityListener implements NavController.OnDestinationChangedListener {
    /**
     * The activity whose binding field is read on every call, not cached, so the current binding
     * is always used.
     */
    public final MainActivity activity;

    public DestinationVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int id;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Only the destination id picks a branch; the controller and the arguments bundle are
        // ignored.
        id = destination.getId();
        // Commands screen: the status image is hidden while the bottom navigation stays visible.
        if ((id == R.id.fragment_commands)){
            MainLayoutBinding binding;
            binding = activity.binding;
            // A null binding means the layout has not been set up yet; the Kotlin helper always
            // throws, and the throw null only satisfies the compiler.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.imgStatus.setVisibility(View.GONE);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.bottomNavigation.setVisibility(View.VISIBLE);
            return;
        }
        // Main screen: both the status image and the bottom navigation are shown.
        if ((id == R.id.fragment_main)){
            MainLayoutBinding binding;
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.imgStatus.setVisibility(View.VISIBLE);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.bottomNavigation.setVisibility(View.VISIBLE);
            return;
        }
        // Every other destination hides both the status image and the bottom navigation.
        MainLayoutBinding binding;
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.imgStatus.setVisibility(View.GONE);
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.bottomNavigation.setVisibility(View.GONE);
    }
}
