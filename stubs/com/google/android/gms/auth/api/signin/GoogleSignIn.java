// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which needs Play
// services: hands out the client the app signs out with.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored here, unlike Play services, which configures the client from
        // them.
        return new GoogleSignInClient();
    }
}
