// Stand-in for FirebaseUI Auth's AuthUI (a sign-in service, not rebuilt): builds the Intent that
// asks for sign-in with the given providers, and signs out through the Firebase Auth stand-in.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class SignInIntentBuilder {
        private List<IdpConfig> providers = new ArrayList<>();

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers = providers;
            return this;
        }

        /** The request: the provider ids under "providers", and "require_name" of email sign-up. */
        public Intent build() {
            // FirebaseUI's intent opens its own sign-in activity; this one carries only an action
            // and plain extras.
            Intent intent = new Intent(ACTION_SIGN_IN);
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig config : providers) {
                ids.add(config.providerId);
                if (config.providerId.equals(IdpConfig.EmailBuilder.PROVIDER)) intent.putExtra("require_name", config.requireName);
            }
            return intent.putStringArrayListExtra("providers", ids);
        }
    }

    public static final class IdpConfig {
        public final String providerId;
        public final boolean requireName;

        IdpConfig(String providerId, boolean requireName) {
            this.providerId = providerId;
            this.requireName = requireName;
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com", false);
            }
        }

        public static final class EmailBuilder {
            static final String PROVIDER = "password";
            private boolean requireName = true;

            public EmailBuilder setRequireName(boolean requireName) {
                this.requireName = requireName;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig(PROVIDER, requireName);
            }
        }
    }
}
