/*
 * Covers the doctor search screens, with a newly signed-up user and a simulated location at fixed
 * coordinates. setUp grants coarse location, enables the GPS provider and keeps the
 * LocationManager. That way fix() can push a location after each screen is built and its listener
 * registered. The tests check three things: the near-me list pages by distance and then switches
 * to the all-doctors list; the full-screen map places one marker per doctor of the two-page
 * result; and the name search lists a match or reports no result. map() turns the asynchronous map
 * callback into a blocking call.
 */
package com.app.eyepatient.activity.DoctorProfile;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.SignupActivityTest;
import com.app.eyepatient.adapter.DoctorListAdapterTemp;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchDoctorTabActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from setUp so fix() can feed locations through the same shadowed service that the
     * screens listen on.
     */
    private LocationManager locationManager;

    @Before
    public void setUp() {
        TestBackend.start();
        // System.nanoTime() makes the e-mail address unique per run, so the sign-up never collides
        // with an account made by an earlier test.
        Pref.setValue(app, PrefKey.SessionID, TestBackend.signUp("dr" + System.nanoTime() + "@example.com", "Secret#123", "Ida", "Ray"));
        // Granted before any screen is built, so the screens take their location path rather than
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device's fix in Manhattan, as the GPS reports it. */
    private void fix() {
        // Built with the GPS provider name, because that is the provider setUp enabled.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setAccuracy(5);
        // Both timestamps are set to the current moment, so the location is reported as fresh.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The location goes only to listeners already registered, which is why the tests call
        // fix() after setup of the screen.
        shadowOf(locationManager).simulateLocation(fix);
    }

    /**
     * Finds the row at the given list position and returns the text of one TextView inside it.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * The one-element array lets the lambda store the map, since a lambda can only capture an
     * effectively final local. The method then polls until getMapAsync has delivered it.
     */
    static GoogleMap map(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestBackend.waitUntil(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void nearMePagesByDistanceThenAllStartsAtPageOne() {
        // "from" 0 is the extra that this test expects to show the near-me list first.
        Intent start = new Intent(app, SearchDoctorTabActivity.class).putExtra("from", 0);
        SearchDoctorTabActivity search = Robolectric.buildActivity(SearchDoctorTabActivity.class, start).setup().get();
        fix();
        RecyclerView list = search.findViewById(R.id.rvList);
        // The adapter is only set once the first page has arrived, so the later lookups wait for
        // it.
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        // The first page of five fills less than the screen, so showing it asks for the second.
        row(list, 0);
        // Seven rows means the first page of five plus the two results of the second page.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Dr. Anna Patel", text(list, 0, R.id.textTitle));
        // Row 0 is the nearest doctor, and its status text is the distance formatted in miles.
        assertEquals("1.6 miles", text(list, 0, R.id.textStatus));
        assertEquals("Dr. Grace Kim", text(list, 6, R.id.textTitle));
        // The map camera is centred on the simulated latitude of 40.7128, checked to within 1e-9.
        assertEquals(40.7128, map(search).getCameraPosition().target.latitude, 1e-9);

        search.findViewById(R.id.buttonAll).performClick();
        // The all-doctors list uses DoctorListAdapterTemp, so waiting for that adapter type marks
        // the switch away from the near-me list.
        TestBackend.waitUntil(() -> list.getAdapter() instanceof DoctorListAdapterTemp);
        // Page one again, by name.
        assertEquals("Dr. Anna Patel", text(list, 0, R.id.textTitle));
        assertEquals("Dr. Brian Lee", text(list, 1, R.id.textTitle));

        // Row 1 of the all list opens the detail screen with doctorId "102".
        row(list, 1).performClick();
        Intent detail = TestBackend.waitForStart(DoctorDetailTemp.class);
        assertEquals("102", detail.getStringExtra("doctorId"));
    }

    @Test
    public void fullScreenMapMarksTheDoctorsOfATwoPageResult() {
        // Built without extras, so the default tab is shown; only the full-screen icon is used
        // from it.
        SearchDoctorTabActivity search = Robolectric.buildActivity(SearchDoctorTabActivity.class).setup().get();
        search.findViewById(R.id.imageViewFullScreen).performClick();
        GoogleMapActivity mapScreen = Robolectric.buildActivity(GoogleMapActivity.class, TestBackend.waitForStart(GoogleMapActivity.class)).setup().get();
        fix();
        GoogleMap map = map(mapScreen);
        // The marker count matches the seven doctors of the two-page near-me result, so the map
        // screen also loads the second page.
        TestBackend.waitUntil(() -> map.getMarkers().size() == 7);

        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals("Dr. Anna Patel", titles.get(0));
        assertEquals(7, titles.size());
        // The camera zoom must be exactly 12, because the delta is 0.
        assertEquals(12, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void nameSearchFromTheSearchIconListsTheDoctorAndAnUnknownNameShowsTheMessage() {
        // The profile's search icon opens this list with "from" 0; its own icon opens the name search.
        Intent start = new Intent(app, SearchDoctorTabActivity.class).putExtra("from", 0);
        // Only the search icon is clicked on this screen; the name search runs in the
        // SearchDoctorActivity it starts.
        Robolectric.buildActivity(SearchDoctorTabActivity.class, start).setup().get().findViewById(R.id.imageSearch).performClick();
        SearchDoctorActivity search = Robolectric.buildActivity(SearchDoctorActivity.class, TestBackend.waitForStart(SearchDoctorActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.rvList);

        SignupActivityTest.type(search, R.id.editTextSearch, "gomez");
        search.findViewById(R.id.llSearchButton).performClick();
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        // A lowercase query still returns exactly one doctor.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dr. Carla Gomez", text(list, 0, R.id.textTitle));
        row(list, 0).performClick();
        Intent profile = TestBackend.waitForStart(DoctorDetailTemp.class);
        assertEquals("103", profile.getStringExtra("doctorId"));
        DoctorDetailTemp detail = Robolectric.buildActivity(DoctorDetailTemp.class, profile).setup().get();
        TextView header = detail.findViewById(R.id.textViewDoctorProfile);
        TestBackend.waitUntil(() -> header.getText().length() > 0);
        // The detail header joins the specialty lines and the address into one text, including the
        // newline before the comma.
        assertEquals("Ophthalmologist Glaucoma \n,30 Montgomery St", header.getText().toString());

        // The same screen runs a second search; an unknown name hides the list and shows a toast
        // instead of an empty list.
        SignupActivityTest.type(search, R.id.editTextSearch, "Zhivago");
        search.findViewById(R.id.llSearchButton).performClick();
        TestBackend.waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals("No Result found!", ShadowToast.getTextOfLatestToast());
    }
}
