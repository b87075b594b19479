/*
 * Dialog button listener for the profile fragment that signs the user out through FirebaseUI's
 * AuthUI, whichever button is pressed. When the asynchronous sign-out task completes, a
 * SignOutCompleteListener with code 0 handles it for the fragment.
 */
package app.chat.control;

import android.content.Context;
import android.content.DialogInterface;

import chat.ai.client.control.fragment.ProfileFragment;

import com.firebase.ui.auth.AuthUI;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutDialogListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public SignOutDialogListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProfileFragment localProfile = fragment;
        Intrinsics.checkNotNullParameter(localProfile, "this$0");
        AuthUI authUI = AuthUI.getInstance();
        // requireContext throws IllegalStateException if the fragment is detached at click time.
        Context context = localProfile.requireContext();
        authUI.signOut(context).addOnCompleteListener(new SignOutCompleteListener(localProfile, 0));
    }
}
