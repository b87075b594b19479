/*
 * Reacts to focus changes for three kinds of target, chosen by the type code passed with the
 * target. Code 0 treats the target as a MainFragment: gaining focus hides the fragment's frame
 * container and, when the host is a MainActivity, that activity's bottom navigation, and losing
 * focus shows both again. Code 1 re-applies an IconController's current state. Any other code
 * stores the focus flag on a DropdownController, refreshes it and collapses it when focus is lost.
 */
package app.chat.control;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.MainFragmentBinding;
import app.binding.MainLayoutBinding;

import chat.ai.client.control.activity.MainActivity;
import chat.ai.client.control.fragment.MainFragment;

import inputfield.DropdownController;
import inputfield.IconController;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int type;

    public final Object target;

    public FocusChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0: {
                Object mainFragment = target;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                MainFragmentBinding binding = ((MainFragment) mainFragment).binding;
                // A null fragment binding means its views are not set up, so Kotlin's
                // uninitialized-property exception is thrown instead of touching views.
                if (binding != null) {
                    FragmentActivity activity = ((MainFragment) mainFragment).getActivity();
                    int visibility;
                    // Example: hasFocus true gives GONE for both the bottom navigation and the
                    // frame container; false gives VISIBLE for both.
                    if (hasFocus) {
                        visibility = View.GONE;
                        Object activityObj = null;
                        // With any other host activity the bottom navigation is left alone, but
                        // the frame container still changes. A MainActivity whose binding is null
                        // throws.
                        if (activity instanceof MainActivity) {
                            activityObj = activity;
                        }
                        MainActivity activity1 = (MainActivity) activityObj;
                        if (activity1 != null) {
                            MainLayoutBinding activityBinding = activity1.binding;
                            if (activityBinding != null) {
                                activityBinding.bottomNavigation.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        visibility = View.VISIBLE;
                        Object activityObj = null;
                        if (activity instanceof MainActivity) {
                            activityObj = activity;
                        }
                        MainActivity activity2 = (MainActivity) activityObj;
                        if (activity2 != null) {
                            MainLayoutBinding activityBinding = activity2.binding;
                            if (activityBinding != null) {
                                activityBinding.bottomNavigation.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    binding.frameContainer.setVisibility(visibility);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                IconController controller = (IconController) target;
                // The focus flag is not used here; applyState works from the controller's own
                // currentState.
                controller.applyState(controller.currentState());
                break;
            }
            default: {
                DropdownController controller2 = (DropdownController) target;
                // The flag is stored before refreshState, so the refresh sees the new focus value.
                controller2.hasFocus = hasFocus;
                controller2.refreshState();
                // Only focus loss collapses the dropdown and clears pendingExpand. Gaining focus
                // just updates the flag and state.
                if (!hasFocus) {
                    controller2.setExpanded(false);
                    controller2.pendingExpand = false;
                }
            }
        }
    }

}
