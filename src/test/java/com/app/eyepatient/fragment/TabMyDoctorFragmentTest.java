/*
 * Tests the My Doctor tab. With no primary doctor, it lists doctors near a simulated location or
 * all doctors by name, with paging and an invite menu item. With a primary doctor in Pref, it
 * shows that doctor's profile instead of the search. The first two tests host the fragment in
 * TabHostActivity; the third goes from a doctor profile to HomeActivity and finds the tab among
 * the home fragment's children. setUp signs up a fresh account for every test and stores only its
 * session.
 */
package com.app.eyepatient.fragment;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.DoctorProfile.DoctorDetailTemp;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.adapter.DoctorListAdapterTemp;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabMyDoctorFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String session;

    @Before
    public void setUp() {
        TestBackend.start();
        // nanoTime keeps the email unique, so no test sees another test's likes or chosen doctor.
        session = TestBackend.signUp("tab" + System.nanoTime() + "@example.com", "Secret#123", "Lou", "Park");
        Pref.setValue(app, PrefKey.SessionID, session);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static TabHostActivity openTab() {
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        host.show(new TabMyDoctorFragment());
        return host;
    }

    @Test
    public void withoutADoctorAllPagesThroughItsOwnQuery() {
        // Granting the permission, enabling GPS and simulating a fix once the tab is open gives
        // the Near Me search a location to query with.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TabHostActivity host = openTab();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Both timestamps are set to now, as a real fix would carry them.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        RecyclerView list = host.findViewById(R.id.rvList);
        // Near Me, the tab's first list, pages by distance.
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        row(list, 0);
        // Seven rows means a second page has loaded as well; rows 5 and 6 below are page 2 of All.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 7);

        host.findViewById(R.id.buttonAll).performClick();
        // The adapter type tells this wait that the list has switched from Near Me to All.
        TestBackend.waitUntil(() -> list.getAdapter() instanceof DoctorListAdapterTemp);
        assertEquals("Dr. Anna Patel", text(row(list, 0), R.id.textTitle));
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 7);
        // Page 2 of All: by name, and no distance as Near Me's rows have.
        assertEquals("Dr. Farid Khan", text(row(list, 5), R.id.textTitle));
        assertEquals("Dr. Grace Kim", text(row(list, 6), R.id.textTitle));
        // textStatus is hidden on All rows.
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.textStatus).getVisibility());

        // A new search starts again at page 1.
        RecyclerView.Adapter<?> paged = list.getAdapter();
        host.findViewById(R.id.buttonAll).performClick();
        TestBackend.waitUntil(() -> list.getAdapter() != paged);
        assertEquals("Dr. Anna Patel", text(row(list, 0), R.id.textTitle));

        row(list, 1).performClick();
        // Row 1 of All is the doctor with ID "102", passed to the profile as a String extra.
        assertEquals("102", TestBackend.waitForStart(DoctorDetailTemp.class).getStringExtra("doctorId"));

        Menu menu = host.toolbar.getMenu();
        // With no primary doctor, the tab shows invite and hides the cart; the wait is needed
        // because the fragment changes the menu after loading.
        TestBackend.waitUntil(() -> menu.findItem(R.id.action_invite_doctor).isVisible() && !menu.findItem(R.id.action_cart).isVisible());
        menu.performIdentifierAction(R.id.action_invite_doctor, 0);
        // The invite action starts an ACTION_SEND share whose text is the invite_message string.
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals(app.getString(R.string.invite_message), invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withAPrimaryDoctorShowsTheProfileWhoseLikeAndMyDoctorWork() throws Exception {
        // Set before the tab opens, so its first load already sees a primary doctor.
        Pref.setValueInt(app, PrefKey.MyPrimaryDoctorID, 106);
        TabHostActivity host = openTab();
        View tab = host.findViewById(R.id.frame);
        TestBackend.waitUntil(() -> ((RecyclerView) tab.findViewById(R.id.rvListLocation)).getAdapter() != null);
        // A primary doctor hides the search and shows the premium profile.
        assertEquals(View.GONE, tab.findViewById(R.id.nestedScrollSearch).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlDoctorPremium).getVisibility());
        assertEquals("Dr. Farid Khan, MD", text(tab, R.id.textViewDoctorNamePremium));
        assertEquals("Select Doctor", text(tab, R.id.textViewMyDoctorPremium));

        // The likes text reads like "5 Likes"; its first word is the count, and the tap must raise
        // it by one.
        int likes = Integer.parseInt(text(tab, R.id.textViewLike).split(" ")[0]);
        tab.findViewById(R.id.llLikesPremium).performClick();
        TestBackend.waitUntil(() -> text(tab, R.id.textViewLike).equals((likes + 1) + " Likes"));

        tab.findViewById(R.id.textViewMyDoctorPremium).performClick();
        // Select Doctor goes back to HomeActivity, and the server then reports doctor 106 as this
        // account's doctor.
        TestBackend.waitForStart(HomeActivity.class);
        assertTrue(ApiClient.getClient().getDoctorProfile4PublicView(session, "106").execute().body().isIsMyDoctor());
    }

    @Test
    public void selectDoctorOnAProfileMakesHomesMyDoctorTabShowThatDoctor() {
        Intent profile = new Intent(app, DoctorDetailTemp.class).putExtra("doctorId", "102").putExtra("from", 0);
        DoctorDetailTemp detail = Robolectric.buildActivity(DoctorDetailTemp.class, profile).setup().get();
        // Waits until the profile shows "Select Doctor", which means 102 is not yet this account's
        // doctor.
        TestBackend.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.textViewMyDoctor).equals("Select Doctor"));
        detail.findViewById(R.id.textViewMyDoctor).performClick();

        // Selecting the doctor starts HomeActivity; it is built with that intent so it runs as the
        // app would have opened it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.waitForStart(HomeActivity.class)).setup().get();
        // The Home tab keeps the account's primary doctor from the home page.
        TestBackend.waitUntil(() -> Pref.getValueInt(app, PrefKey.MyPrimaryDoctorID, 0) == 102);
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 holds TabMyDoctorFragment, which lives in the child fragment manager of the
        // fragment tagged "home".
        FragmentManager tabs = home.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager();
        // A one-element array, because the lambda may only capture effectively final locals but
        // still has to hand the found view out.
        View[] tab = new View[1];
        TestBackend.waitUntil(() -> {
            for (Fragment f : tabs.getFragments()) {
                if (f instanceof TabMyDoctorFragment) tab[0] = f.getView();
            }
            // The wait only ends once the tab's view exists and its location list has an adapter,
            // so the checks below see loaded content.
            return tab[0] != null && ((RecyclerView) tab[0].findViewById(R.id.rvListLocation)).getAdapter() != null;
        });
        assertEquals(View.GONE, tab[0].findViewById(R.id.nestedScrollSearch).getVisibility());
        assertTrue(text(tab[0], R.id.textViewDoctorName).startsWith("Dr. Brian Lee"));
        // The button now reads My Doctor because 102 has become the primary doctor.
        assertEquals("My Doctor", text(tab[0], R.id.textViewMyDoctor));
    }
}
