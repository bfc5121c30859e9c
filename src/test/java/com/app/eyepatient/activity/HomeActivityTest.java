/*
 * Robolectric tests that drive HomeActivity against a stub backend started fresh before each test.
 * Each test signs up a patient with its own email, logs in through LoginActivityTest's helper,
 * builds HomeActivity from that login's intent and waits for the fragment tagged "home" before
 * acting. The drawer tests pick a menu item, accept the confirmation dialog and check that
 * LoginActivity starts and the saved session is emptied. The IP-lookup test swaps the server's
 * seeded lookup for a copy without coordinates and puts the original back in a finally block.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.Intent;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;
    private String email;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The nanoTime suffix gives every test a new address, so signUp never meets an account
        // left by an earlier test on the same server.
        email = "dee" + System.nanoTime() + "@example.com";
        TestBackend.signUp(email, "Secret#123", "Dee", "Fox");
    }

    /** Logs in, opens Home and picks a drawer item, then confirms the dialog it shows. */
    private HomeActivity confirmDrawerItem(int itemId) {
        Intent intent = LoginActivityTest.logIn(email, "Secret#123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The "home" fragment appears only after asynchronous work, so the helper waits for it
        // before touching the drawer.
        TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("home") != null);
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        // This is the dialog the drawer item just opened; if the item shows none, confirm is null
        // and the click below fails with a NullPointerException.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return home;
    }

    @Test
    public void logoutClearsPrefAndOpensLogin() {
        HomeActivity home = confirmDrawerItem(R.id.menu5);

        TestBackend.waitForStart(LoginActivity.class);
        assertFalse(Pref.getValueboolean(home, PrefKey.ISLOGIN, false));
        assertEquals("", Pref.getValue(home, PrefKey.SessionID, ""));
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() {
        HomeActivity home = confirmDrawerItem(R.id.menuDelete);

        TestBackend.waitForStart(LoginActivity.class);
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals("", Pref.getValue(home, PrefKey.SessionID, ""));
        // Logging in again with the old credentials goes straight to the API, and a non-zero error
        // code shows the server no longer accepts the deleted account.
        assertNotEquals(0, loginCode(email, "Secret#123"));
    }

    @Test
    public void homeLoadsWhenTheIpLookupHasNoCoordinates() {
        JsonObject lookup = server.seed.getAsJsonObject("ipLookup");
        // Working on a deep copy leaves the original lookup untouched, so the finally block can
        // restore it for the other tests sharing the seed.
        JsonObject noCoordinates = lookup.deepCopy();
        noCoordinates.remove("latitude");
        noCoordinates.remove("longitude");
        server.seed.add("ipLookup", noCoordinates);
        try {
            Intent intent = LoginActivityTest.logIn(email, "Secret#123");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

            TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("home") != null);
            // The address is still saved, which shows that Home stored the lookup result and
            // finished loading without latitude and longitude.
            assertEquals("127.0.0.1", Pref.getValue(home, PrefKey.IPADDRESS, ""));
        } finally {
            server.seed.add("ipLookup", lookup);
        }
    }

    /**
     * Calls the login endpoint directly, without the UI, and returns the server's error code; an
     * IOException becomes an AssertionError so the calling test fails rather than needing a throws
     * clause.
     */
    private static int loginCode(String email, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("userPwd", password);
        map.put("loginTypeID", "0");
        try {
            return ApiClient.getClient().login(map).execute().body().getErrorCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
