package app.chat.control;

import androidx.navigation.NavOptions;

import chat.ai.client.R;
import chat.ai.client.control.fragment.ProfileFragment;

import androidx.navigation.fragment.NavHostFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Once sign-out has finished, leaves the profile for the auth screen, taking the profile off the
 * back stack.
 */
public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final ProfileFragment fragment;

    public SignOutCompleteListener(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        NavHostFragment.findNavController(this.fragment).navigate(R.id.fragment_auth, null, new NavOptions.Builder().setPopUpTo(R.id.fragment_profile, true).build());
    }
}
