// Stand-in for Facebook Login (com.facebook.android:facebook-login), which needs its SDK set up
// with an app id. No Facebook account is ever logged in here, so logging out has nothing to undo.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Empty here, unlike the Facebook SDK, which clears the current access token and profile.
     */
    public void logOut() {
    }
}
