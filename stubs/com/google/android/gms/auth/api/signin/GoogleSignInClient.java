// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which needs Play
// services. No Google account is ever signed in here, so signing out has nothing to undo.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public Task<Void> signOut() {
        // Succeeds at once without signing out, unlike Play services, which clears the signed-in
        // account.
        return new Task<>(null);
    }
}
