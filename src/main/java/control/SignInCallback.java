/*
 * Result callback for the FirebaseUI sign-in started from AuthFragment. It moves on through the
 * auth-to-profile action.
 */
package control;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import chat.ai.client.R;
import chat.ai.client.control.fragment.AuthFragment;

import androidx.navigation.fragment.NavHostFragment;
import com.firebase.ui.auth.FirebaseAuthUIAuthenticationResult;

/**
 * Gets the FirebaseUI sign-in result of the auth screen and leaves for the profile on success.
 */
public final class SignInCallback implements ActivityResultCallback<FirebaseAuthUIAuthenticationResult> {
    public final AuthFragment fragment;

    public SignInCallback(AuthFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
        // Any other result code, such as a cancelled sign-in, does nothing here, so the auth
        // screen stays open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Null NavOptions are passed, so the options the navigation graph declares for the
            // action apply, and the destination gets an empty argument bundle.
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_auth_to_profile, new Bundle(), null);
        }
    }
}
