// Stand-in for FirebaseUI Auth's sign-in result (a sign-in service, not rebuilt): the activity
// result code of the sign-in flow.
package com.firebase.ui.auth;

public final class FirebaseAuthUIAuthenticationResult {
    private final Integer resultCode;

    public FirebaseAuthUIAuthenticationResult(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Integer getResultCode() {
        return resultCode;
    }
}
