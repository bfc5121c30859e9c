/*
 * Robolectric tests for the login screen, run against a test backend that is started before each
 * test. The UI tests register a fresh account, type into the email and password fields, click the
 * login button, then check the stored preferences or the error dialog. The shared logIn helper
 * does that typing and clicking and waits for Home to open. The last test only builds the API
 * client's requests and inspects where the password ends up.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs before every test, so each one talks to a started backend.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Logs in through the login screen and returns the intent it opens Home with. */
    static Intent logIn(String email, String password) {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before anything is typed into them.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        SignupActivityTest.type(login, R.id.edtTextEmail, email);
        SignupActivityTest.type(login, R.id.edtTextPassword, password);
        login.findViewById(R.id.buttonLogin).performClick();
        // The click only sends a request, and Home opens once the reply is handled, so the helper
        // waits for that start instead of checking right away.
        return TestBackend.waitForStart(HomeActivity.class);
    }

    @Test
    public void logsInWithRegisteredAccount() {
        // The nanoTime suffix makes every run register a new address, so the signup never collides
        // with an account left by another test.
        String email = "bo" + System.nanoTime() + "@example.com";
        TestBackend.signUp(email, "Secret#123", "Bo", "Ray");

        logIn(email, "Secret#123");

        Context app = RuntimeEnvironment.getApplication();
        assertTrue(Pref.getValueboolean(app, PrefKey.ISLOGIN, false));
        assertFalse(Pref.getValue(app, PrefKey.SessionID, "").isEmpty());
        assertEquals("Bo", Pref.getValue(app, PrefKey.FirstName, ""));
        assertEquals(4, Pref.getValueInt(app, PrefKey.RoleID, 0));
        assertEquals("0", Pref.getValue(app, PrefKey.LoginWith, ""));
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        String email = "cy" + System.nanoTime() + "@example.com";
        TestBackend.signUp(email, "Secret#123", "Cy", "Ng");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        SignupActivityTest.type(login, R.id.edtTextEmail, email);
        SignupActivityTest.type(login, R.id.edtTextPassword, "Wrong#123");

        login.findViewById(R.id.buttonLogin).performClick();

        // A ProgressDialog is also an AlertDialog, so the wait skips it until the message dialog
        // replaces it.
        TestBackend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Invalid email or password.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(Pref.getValueboolean(login, PrefKey.ISLOGIN, false));
        // A null next activity shows that Home was never launched after the refusal.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginAndPasswordChangeSendThePasswordInTheBodyNotTheUrl() throws IOException {
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("userPwd", "Secret#123");
        // Each call only builds a Retrofit Call, and request() exposes its OkHttp request without
        // sending anything.
        for (Request request : new Request[]{ApiClient.getClient().login(credentials).request(),
                ApiClient.getClient().updatePassword(credentials).request()}) {
            assertNull(request.url().query());
            Buffer body = new Buffer();
            request.body().writeTo(body);
            // Form encoding turns '#' into %23, so the password reaches the body as
            // "Secret%23123".
            assertEquals("userPwd=Secret%23123", body.readUtf8());
        }
    }
}
