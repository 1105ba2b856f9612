// Stand-in for Google sign-in on the device. setDeviceAccount, which only the stand-in has, puts a
// Google account on the device (or takes it off, with null); nobody is signed in until a sign-in runs.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    static GoogleSignInAccount deviceAccount;
    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static void setDeviceAccount(String email) {
        deviceAccount = email == null ? null : new GoogleSignInAccount(email);
        lastSignedInAccount = null;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
