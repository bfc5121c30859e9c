/*
 * Runs the doctor dashboard against the test backend, which TestBackend.start() brings up before
 * each test. The first test signs in through the login screen and opens the dashboard from the
 * home drawer. It then checks the header and the verified banner, and that each of the six tiles
 * starts its screen with the doctor id. The second test signs in directly through logInDoctor,
 * which stores the session and role the way login does. It then opens the dashboard for another
 * doctor id and follows the info dialog to the verification request. Both tests open the screen
 * through dashboard(), which blocks until the profile has loaded.
 */
package com.app.eyepatient.activity.DoctorProfile;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SignupActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.RequestVerificationActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DoctorViewActivityTest {

    /** The seed's doctor account, tied to Dr. Anna Patel (101). */
    static final String DOCTOR_EMAIL = "anna.patel@clinic.example";
    /**
     * The password that goes with DOCTOR_EMAIL, used both by the login form and by the direct API
     * sign-in.
     */
    static final String DOCTOR_PASSWORD = "Doctor#123";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Starts the backend before every test, so the ApiClient calls and the screens' own
        // requests get answers.
        TestBackend.start();
    }

    /** Signs the seed doctor in on the stand-in server and keeps the session as login does. */
    static String logInDoctor(Application app) {
        // Sends the same three fields that the login screen posts, so the backend returns a real
        // session for the seeded doctor.
        HashMap<String, String> map = new HashMap<>();
        map.put("email", DOCTOR_EMAIL);
        map.put("userPwd", DOCTOR_PASSWORD);
        map.put("loginTypeID", "0");
        try {
            // execute() runs the call synchronously on the test thread, so the session id is
            // available before any screen is built.
            String session = ApiClient.getClient().login(map).execute().body().getAppSessionID();
            Pref.setValue(app, PrefKey.SessionID, session);
            // Role 5 is the value the drawer test reads back from Pref after a real login, so
            // screens opened after this call treat the user as a doctor.
            Pref.setValueInt(app, PrefKey.RoleID, 5);
            return session;
        } catch (IOException e) {
            // Wraps the checked IOException so callers need no throws clause, while a network
            // failure still fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds and resumes the dashboard with the given intent. It then waits until the doctor name
     * is non-empty, because that text is only set once the profile response has been bound.
     */
    private static DoctorViewActivity dashboard(Intent intent) {
        DoctorViewActivity screen = Robolectric.buildActivity(DoctorViewActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.textViewDoctorName);
        TestBackend.waitUntil(() -> name.getText().length() > 0);
        return screen;
    }

    @Test
    public void doctorReachesDashboardFromDrawerAndOpensEachTile() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edtTextEmail, DOCTOR_EMAIL);
        type(login, R.id.edtTextPassword, DOCTOR_PASSWORD);
        login.findViewById(R.id.buttonLogin).performClick();
        // waitForStart returns the intent that the login screen started, so HomeActivity is built
        // with whatever extras login passed along.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.waitForStart(HomeActivity.class)).setup().get();
        assertEquals(5, Pref.getValueInt(app, PrefKey.RoleID, 0));
        // The user id the home dashboard stores from the home data; a doctor's is the doctor id.
        Pref.setValue(app, PrefKey.CURRENTUSERID, "101");

        NavigationView nav = home.findViewById(R.id.nav_view);
        // The item must be visible for this role; checking it first makes a hidden item fail here
        // rather than in the later start wait.
        assertTrue(nav.getMenu().findItem(R.id.menu9).isVisible());
        // performIdentifierAction runs the menu's selection handling as a tap would, which should
        // start the dashboard.
        nav.getMenu().performIdentifierAction(R.id.menu9, 0);
        DoctorViewActivity screen = dashboard(TestBackend.waitForStart(DoctorViewActivity.class));
        assertEquals("Dr. Anna Patel, MD", ((TextView) screen.findViewById(R.id.textViewDoctorName)).getText().toString());
        assertEquals("Ophthalmologist Retina Medical Director\nMD,Columbia University",
                ((TextView) screen.findViewById(R.id.textViewDoctorProfile)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llVerify).getVisibility());

        RecyclerView tiles = screen.findViewById(R.id.rvList);
        // Lists the expected targets in tile order: position 0 opens the detail screen, position 2
        // opens the locations screen, and so on up to analytics at position 5.
        Class<?>[] opens = {DoctorDetailTemp.class, DoctorEditProfileActivity.class, DoctorLocationActivity.class,
                AddBlogActivity.class, DoctorMessageActivity.class, DoctorAnalyticsActivity.class};
        // The adapter must hold exactly one tile per expected screen, so an added or removed tile
        // fails here before any click.
        assertEquals(opens.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < opens.length; i++) {
            row(tiles, i).performClick();
            // Every tile passes doctorId "101", the same value stored under CURRENTUSERID above.
            assertEquals("101", TestBackend.waitForStart(opens[i]).getStringExtra("doctorId"));
        }
        // Reads row 2 again after the loop to check the label of the locations tile, which the
        // click order above confirms opens DoctorLocationActivity.
        assertEquals("Manage Practice Locations", ((TextView) row(tiles, 2).findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void unverifiedDoctorIsOfferedVerification() {
        logInDoctor(app);
        // Opens the dashboard straight from an intent with doctor id "103", whose profile makes
        // the screen show llNotVerify instead of llVerify.
        DoctorViewActivity screen = dashboard(new Intent(app, DoctorViewActivity.class).putExtra("doctorId", "103"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNotVerify).getVisibility());

        screen.findViewById(R.id.imageViewInfo).performClick();
        // The OK button of the dialog opened by the info icon must start the verification request;
        // waitForStart fails the test if it never starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        TestBackend.waitForStart(RequestVerificationActivity.class);
    }
}
