// Stand-in for Firebase Auth (a sign-in service, not rebuilt): keeps the current user in memory.
// Anonymous sign-in makes a user with a new uid and no email; signIn(email) is how the FirebaseUI
// stand-in signs in the user whose sign-in result it was handed.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString(), null);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** Signs in the user with this email, keeping the uid of the current user if there is one. */
    public FirebaseUser signIn(String email) {
        FirebaseUser user = currentUser;
        currentUser = new FirebaseUser(user != null ? user.getUid() : UUID.randomUUID().toString(), email);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
