// Stand-in for FirebaseUI Auth's sign-in contract (a sign-in service, not rebuilt): launches the
// AuthUI request as is; a RESULT_OK result whose Intent carries an "email" extra signs that email
// in through the Firebase Auth stand-in.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthUIActivityResultContract extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, Intent intent) {
        String email = intent == null ? null : intent.getStringExtra("email");
        if (resultCode == Activity.RESULT_OK && email != null) {
            FirebaseAuth.getInstance().signIn(email);
        }
        return new FirebaseAuthUIAuthenticationResult(resultCode);
    }
}
