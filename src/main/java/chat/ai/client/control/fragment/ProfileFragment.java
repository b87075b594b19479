/*
 * Shows the signed-in user's profile: the Firebase account email, plus the Remote Config value
 * under PAY_TOKENS_AMOUNT, which goes into the layout's name variable. onCreateView builds the
 * view through the binding field. Each onResume launches a UserIdSuspendLambda, built with this
 * fragment, in the fragment's lifecycle scope.
 */
package chat.ai.client.control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import chat.ai.client.R;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.ktx.AuthKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import app.chat.control.UserIdSuspendLambda;

import app.binding.ProfileLayoutBinding;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLaunchers;

public final class ProfileFragment extends Fragment {


    /**
     * Assigned in onCreateView, which runs before onResume, so the work launched from onResume
     * finds the binding already set.
     */
    public ProfileLayoutBinding binding;



    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        // Inflate view & initialize binding
        this.binding = (ProfileLayoutBinding) DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_profile, container, false);

        ProfileLayoutBinding layoutBinding = this.binding;

        // Handing the fragment to the binding lets layout expressions call its public members.
        layoutBinding.setFragment(this);
        layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        layoutBinding.setLifecycleOwner(this);
        layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }


        FirebaseUser currentUser = AuthKt.getAuth(Firebase.INSTANCE).getCurrentUser();
        // When no user is signed in, the email variable is set to null instead of failing.
        layoutBinding.setEmail(currentUser == null ? null : currentUser.getEmail());
        layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        // getString returns the value that is active in Remote Config right now. No fetch is
        // started here.
        layoutBinding.setName(instance.getString("PAY_TOKENS_AMOUNT"));
        layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return layoutBinding.getRoot();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the launched work repeats each time the
        // screen comes back into view. The lifecycle scope cancels it when the fragment's
        // lifecycle is destroyed.
        CoroutineLaunchers.launch(LifecycleOwnerKt.getLifecycleScope(this), null,
                new UserIdSuspendLambda(this, null),
                3);
    }

}
