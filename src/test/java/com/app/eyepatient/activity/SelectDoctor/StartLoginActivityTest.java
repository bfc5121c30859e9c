/*
 * Checks the guest path of the start-login screen. Skipping and then continuing as guest must log
 * in with a session, mark the user as a guest and finish the screen. The home drawer must then
 * show the guest version of its menu.
 */
package com.app.eyepatient.activity.SelectDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartLoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void skipThenContinueAsGuestLogsInAsGuest() {
        StartLoginActivity start = Robolectric.setupActivity(StartLoginActivity.class);

        // Skip opens a dialog whose tvCancel button is the continue-as-guest choice.
        start.findViewById(R.id.textViewSkip).performClick();
        Dialog skip = ShadowDialog.getLatestDialog();
        skip.findViewById(R.id.tvCancel).performClick();
        Intent home = TestBackend.waitForStart(HomeActivity.class);

        assertTrue(Pref.getValueboolean(start, PrefKey.ISLOGIN, false));
        assertTrue(Pref.getValueboolean(start, PrefKey.isGuestUser, false));
        // A guest also gets a non-empty session ID stored.
        assertFalse(Pref.getValue(start, PrefKey.SessionID, "").isEmpty());
        // The start screen must finish itself on the way to home.
        assertTrue(start.isFinishing());

        // A guest's drawer offers Register instead of Logout, and no account deletion.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Menu drawer = ((NavigationView) homeActivity.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Register", drawer.findItem(R.id.menu5).getTitle().toString());
        assertFalse(drawer.findItem(R.id.menuDelete).isVisible());
    }
}
