// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which needs Play
// services: the options the app builds before signing out.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        /**
         * Keeps nothing that was requested, unlike Play services, which keeps the email request.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
