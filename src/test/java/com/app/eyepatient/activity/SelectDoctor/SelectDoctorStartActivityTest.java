/*
 * Tests the first-launch doctor pick. A location fix loads a paged list of doctors, an invite-code
 * search replaces that list with one match, and picking a row moves on to the start-login screen.
 * pagedList does the shared setup: permission, GPS provider and a simulated fix. It then forces
 * layouts until both pages have loaded. The row and type helpers come from SignupActivityTest, and
 * every wait polls with TestBackend.waitUntil because results arrive asynchronously.
 */
package com.app.eyepatient.activity.SelectDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.SignupActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectDoctorStartActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String title(RecyclerView list, int position) {
        // row lays the list out first, so the title is read from a bound view holder.
        return ((TextView) row(list, position).findViewById(R.id.textTitle)).getText().toString();
    }

    /** Opens the first-launch pick at a fix in Manhattan; returns it once the list shows both pages. */
    private static SelectDoctorStartActivity pagedList() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location and enabling GPS lets setup go straight to location updates. It
        // skips the GPS-off dialog that the second test declines.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SelectDoctorStartActivity select = Robolectric.setupActivity(SelectDoctorStartActivity.class);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setAccuracy(5);
        // Wall-clock and elapsed-realtime stamps are both set to now, so the simulated fix carries
        // current times.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        RecyclerView list = select.findViewById(R.id.rvList);
        // A non-null adapter marks the arrival of the first page for this fix.
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        // The first page of five fills less than the screen, so showing it asks for the second.
        row(list, 0);
        // Seven rows are expected: the five of the first page plus two from the second.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 7);
        return select;
    }

    @Test
    public void pickingListedDoctorOpensStartLoginShowingIt() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = pagedList().findViewById(R.id.rvList);

        List<String> shown = new ArrayList<>();
        // All seven titles are read before the click, so the picked one can be compared on the
        // next screen.
        for (int i = 0; i < 7; i++) {
            shown.add(title(list, i));
        }
        assertEquals("Dr. Anna Patel", shown.get(0));
        assertEquals("Dr. Grace Kim", shown.get(6));

        // Position 5 is the sixth doctor, which sits on the second page, so picking must work for
        // paged rows too.
        row(list, 5).performClick();
        Intent next = TestBackend.waitForStart(StartLoginActivity.class);
        StartLoginActivity start = Robolectric.buildActivity(StartLoginActivity.class, next).setup().get();

        assertEquals(shown.get(5), ((TextView) start.findViewById(R.id.textTitle)).getText().toString());
        // The pick must be saved as true in the selectDoctorFlag preferences file, under the key
        // of the same name.
        assertTrue(app.getSharedPreferences("selectDoctorFlag", Context.MODE_PRIVATE).getBoolean("selectDoctorFlag", false));
    }

    @Test
    public void withGpsOffDecliningTheSettingsLeavesNoSpinnerAndTheSearchWorks() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, setup shows an AlertDialog. Its negative button is the decline, clicked on
        // the next line.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        SelectDoctorStartActivity select = Robolectric.setupActivity(SelectDoctorStartActivity.class);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After declining, no dialog shown so far may be a progress dialog that is still on
        // screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }

        RecyclerView list = select.findViewById(R.id.rvList);
        // With no location at all, the invite code alone must find the doctor.
        SignupActivityTest.type(select, R.id.editTextSearch, "carla103");
        select.findViewById(R.id.llSearchButton).performClick();
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        assertEquals("Dr. Carla Gomez", title(list, 0));
    }

    @Test
    public void aRightInviteCodeAfterPagingListsThatDoctor() {
        SelectDoctorStartActivity select = pagedList();
        RecyclerView list = select.findViewById(R.id.rvList);
        // After paging the adapter is already set, so the wait below compares against this
        // instance rather than against null.
        RecyclerView.Adapter<?> paged = list.getAdapter();

        SignupActivityTest.type(select, R.id.editTextSearch, "carla103");
        select.findViewById(R.id.llSearchButton).performClick();
        TestBackend.waitUntil(() -> list.getAdapter() != paged);
        // The search result replaces the seven paged rows with the one matching doctor.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dr. Carla Gomez", title(list, 0));
    }
}
