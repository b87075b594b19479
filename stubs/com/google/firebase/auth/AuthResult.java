// Stand-in for Firebase Auth's sign-in result (a sign-in service, not rebuilt).
package com.google.firebase.auth;

public final class AuthResult {
    private final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
