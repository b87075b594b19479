// Stand-in for Firebase Auth's user (a sign-in service, not rebuilt): a uid and an email, which
// is null for an anonymous user.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid;
    private final String email;

    public FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
