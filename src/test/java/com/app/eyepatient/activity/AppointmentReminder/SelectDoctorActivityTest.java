/*
 * Tests the doctor picker, both when AppointmentReminderActivity opens it for a result and when it
 * is opened on its own. Robolectric does not pass results between activities, so each test takes
 * the result the picker first set, through the DeviceResult shadow, and hands it back with
 * receiveResult as a device would on return. setUp gives every test a new account and a GPS fix,
 * so the first list holds doctors near that point and its first row shows a fixed distance. Waits
 * key on the list getting a new adapter object, which marks a server answer being shown.
 */
package com.app.eyepatient.activity.AppointmentReminder;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.SignupActivityTest;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelectDoctorActivityTest.DeviceResult.class)
public class SelectDoctorActivityTest {

    /** As on a device, the caller gets the result set when the activity first finishes; a later setResult is lost. */
    @Implements(Activity.class)
    public static class DeviceResult extends ShadowActivity {
        /**
         * Starts canceled with no data, which is what the caller gets when finish comes without
         * any setResult.
         */
        int code = Activity.RESULT_CANCELED;
        Intent data;

        @Implementation
        @Override
        protected void finish() {
            // Only the first finish records: isFinishing is already true on later calls, so a
            // setResult after that cannot change the captured result.
            if (!realActivity.isFinishing()) {
                code = getResultCode();
                data = getResultIntent();
            }
            super.finish();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private String session;

    @Before
    public void setUp() {
        TestBackend.start();
        // A new account per test, so each test's recent-doctor history starts empty.
        session = TestBackend.signUp("apt" + System.nanoTime() + "@example.com", "Secret#123", "Al", "Poe");
        Pref.setValue(app, PrefKey.SessionID, session);
        // The device knows where it is (Manhattan); the picker opens on the doctors near it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
    }

    private static SelectDoctorActivity picker(Intent intent) {
        SelectDoctorActivity picker = Robolectric.buildActivity(SelectDoctorActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvList);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        // Every test therefore starts on the nearby list, with the first row's distance computed
        // from the fix set in setUp.
        assertEquals("1.6 miles", ((TextView) row(list, 0).findViewById(R.id.textStatus)).getText().toString());
        return picker;
    }

    private static RecyclerView show(SelectDoctorActivity picker, int button, int rows) {
        RecyclerView list = picker.findViewById(R.id.rvList);
        // The wait needs a different adapter object, because the old one may already hold enough
        // rows. With rows at 0, an empty answer also ends the wait.
        RecyclerView.Adapter<?> before = list.getAdapter();
        picker.findViewById(button).performClick();
        TestBackend.waitUntil(() -> list.getAdapter() != before && list.getAdapter().getItemCount() >= rows);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textTitle)).getText().toString();
    }

    /** Opens the picker from the reminder, lets it act, and hands its result back as the device would. */
    private static DeviceResult pick(AppointmentReminderActivity reminder, java.util.function.Consumer<SelectDoctorActivity> act) {
        reminder.findViewById(R.id.textViewDoctorName).performClick();
        // The start is recorded as a request instead of running; its intent is used to build the
        // picker.
        ShadowActivity.IntentForResult request = shadowOf(reminder).getNextStartedActivityForResult();
        SelectDoctorActivity picker = picker(request.intent);
        act.accept(picker);
        DeviceResult result = Shadow.extract(picker);
        // Hands the captured code and data to the reminder as onActivityResult would get them on a
        // device.
        shadowOf(reminder).receiveResult(request.intent, result.code, result.data);
        return result;
    }

    @Test
    public void pickedDoctorIsShownAndBackKeepsIt() {
        AppointmentReminderActivity reminder = Robolectric.buildActivity(AppointmentReminderActivity.class,
                new Intent(app, AppointmentReminderActivity.class).putExtra("from", 0)).setup().get();
        TextView doctor = reminder.findViewById(R.id.textViewDoctorName);

        // In the full list, the second row (index 1) returns OK with DoctorId 102, and the
        // reminder then shows that doctor's name.
        DeviceResult chosen = pick(reminder, picker -> row(show(picker, R.id.buttonAll, 5), 1).performClick());
        assertEquals(Activity.RESULT_OK, chosen.code);
        assertEquals(102, chosen.data.getIntExtra("DoctorId", 0));
        assertEquals("Dr. Brian Lee", doctor.getText().toString());

        // Back with no new pick still returns OK with the name shown, so the reminder's label
        // keeps the earlier choice.
        DeviceResult back = pick(reminder, SelectDoctorActivity::onBackPressed);
        assertEquals(Activity.RESULT_OK, back.code);
        assertEquals("Dr. Brian Lee", back.data.getStringExtra("DoctorName"));
        assertEquals("Dr. Brian Lee", doctor.getText().toString());
    }

    @Test
    public void nameSearchReturnsThePickedDoctorThroughThePicker() {
        AppointmentReminderActivity reminder = Robolectric.buildActivity(AppointmentReminderActivity.class,
                new Intent(app, AppointmentReminderActivity.class).putExtra("from", 0)).setup().get();

        DeviceResult chosen = pick(reminder, picker -> {
            // The search screen is opened from inside the picker and its result passed back to the
            // picker, which then finishes with it, so the reminder gets the doctor found by name.
            picker.findViewById(R.id.imageSearch).performClick();
            ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
            SearchDoctorAppointmentActivity search = Robolectric.buildActivity(SearchDoctorAppointmentActivity.class, request.intent).setup().get();
            RecyclerView list = search.findViewById(R.id.rvList);
            SignupActivityTest.type(search, R.id.editTextSearch, "rossi");
            search.findViewById(R.id.llSearchButton).performClick();
            TestBackend.waitUntil(() -> list.getAdapter() != null);
            row(list, 0).performClick();
            DeviceResult found = Shadow.extract(search);
            shadowOf(picker).receiveResult(request.intent, found.code, found.data);
        });
        assertEquals(105, chosen.data.getIntExtra("DoctorId", 0));
        assertEquals("Dr. Elena Rossi", ((TextView) reminder.findViewById(R.id.textViewDoctorName)).getText().toString());
    }

    @Test
    public void recentListsTheDoctorsThisSessionOpened() throws Exception {
        // An empty DoctorName extra opens the picker directly, with no reminder waiting for its
        // result.
        SelectDoctorActivity picker = picker(new Intent(app, SelectDoctorActivity.class).putExtra("DoctorName", ""));
        // With rows at 0, the empty recent list passes the wait as soon as a new adapter is set.
        assertEquals(0, show(picker, R.id.buttonRecent, 0).getAdapter().getItemCount());

        // Opening a doctor's public profile with this session is what adds the doctor to the
        // recent list checked next.
        ApiClient.getClient().getDoctorProfile4PublicView(session, "104").execute();
        RecyclerView list = show(picker, R.id.buttonRecent, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dr. David Chen", title(list, 0));
    }

    @Test
    public void scrollingLoadsThePageAfterAndANewSearchStartsAtPageOne() {
        SelectDoctorActivity picker = picker(new Intent(app, SelectDoctorActivity.class).putExtra("DoctorName", ""));
        RecyclerView list = show(picker, R.id.buttonAll, 5);
        NestedScrollView scroll = picker.findViewById(R.id.nestedScrollSearch);
        row(list, 0);
        // Scrolling far past the end reaches the bottom, which loads the next page; the list grows
        // from 5 to 7 rows, and index 6 must be "Dr. Grace Kim".
        scroll.scrollTo(0, 100_000);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Dr. Grace Kim", title(list, 6));

        // Still scrolled down, so page two may follow, but the new list starts with page one.
        assertEquals("Dr. Anna Patel", title(show(picker, R.id.buttonAll, 5), 0));
    }
}
