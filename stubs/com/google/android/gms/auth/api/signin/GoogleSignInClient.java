// Stand-in for Google sign-in's client: signs in the device's account, with no screen.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** Fails when the device has no Google account. */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.deviceAccount == null) {
            // A plain Exception here; Play services fails with an ApiException.
            return Task.forException(new Exception("Sign in required: no account on the device"));
        }
        GoogleSignIn.lastSignedInAccount = GoogleSignIn.deviceAccount;
        return Task.forResult(GoogleSignIn.lastSignedInAccount);
    }
}
