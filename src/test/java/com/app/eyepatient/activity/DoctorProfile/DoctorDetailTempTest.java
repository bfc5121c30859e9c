/*
 * Exercises the doctor profile screen and the screens it opens: likes and the My Doctor choice
 * lasting after a reopen, the location and social-media lists, the patient-education list and its
 * PDF viewer, the about and services tools, and a doctor deleting a location. setUp signs up a
 * fresh patient, and the last test logs in as the doctor on top of that. open builds the profile
 * for a doctor id and waits until the location list has an adapter, which marks the profile as
 * loaded. Screens started by a click are caught with waitForStart and built from the recorded
 * intent before they are checked.
 */
package com.app.eyepatient.activity.DoctorProfile;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.MapDisplayActivity;
import com.app.eyepatient.activity.WebviewSocialMediaActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailTempTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.start();
        // The session is stored before any screen is built, because the profile loads with it.
        Pref.setValue(app, PrefKey.SessionID, TestBackend.signUp("pt" + System.nanoTime() + "@example.com", "Secret#123", "Ivy", "Moss"));
    }

    private DoctorDetailTemp open(String doctorId) {
        // doctorId goes as a string and "from" as the int 0.
        Intent intent = new Intent(app, DoctorDetailTemp.class).putExtra("doctorId", doctorId).putExtra("from", 0);
        DoctorDetailTemp detail = Robolectric.buildActivity(DoctorDetailTemp.class, intent).setup().get();
        TestBackend.waitUntil(() -> ((RecyclerView) detail.findViewById(R.id.rvListLocation)).getAdapter() != null);
        return detail;
    }

    /**
     * Finds the TextView with the given id under parent and returns its text; a missing id throws
     * a NullPointerException and a non-TextView a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void likeAndMyDoctorStayAfterReopening() {
        DoctorDetailTemp detail = open("101");
        // Doctor 101 gets the premium layout; doctor 102 in the next test gets the standard one.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlDoctorPremium).getVisibility());
        assertEquals("Dr. Anna Patel, MD", text(detail.getWindow().getDecorView(), R.id.textViewDoctorNamePremium));
        assertEquals("42 Likes", text(detail.getWindow().getDecorView(), R.id.textViewLike));

        detail.findViewById(R.id.llLikesPremium).performClick();
        // One tap moves the text from "42 Likes" to "43 Likes"; the wait polls until the server's
        // answer is shown.
        TestBackend.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.textViewLike).equals("43 Likes"));
        detail.findViewById(R.id.textViewMyDoctorPremium).performClick();
        // Choosing My Doctor leads to HomeActivity, so the choice's request is done before the
        // profile is reopened.
        TestBackend.waitForStart(HomeActivity.class);

        // A second screen built from scratch reads both values from the server again, which proves
        // they were stored and not only shown.
        DoctorDetailTemp again = open("101");
        assertEquals("My Doctor", text(again.getWindow().getDecorView(), R.id.textViewMyDoctorPremium));
        assertEquals("43 Likes", text(again.getWindow().getDecorView(), R.id.textViewLike));
    }

    @Test
    public void standardProfileListsLocationsAndLinksAndOpensALocationRecord() {
        DoctorDetailTemp detail = open("102");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlDoctor).getVisibility());
        RecyclerView locations = detail.findViewById(R.id.rvListLocation);
        // With no item animator, rows rebind right away after notifyDataSetChanged, so the address
        // read below is the rebound text.
        locations.setItemAnimator(null);
        assertEquals(2, locations.getAdapter().getItemCount());
        // The first location has an email, so its mail row shows; the second has none, so its mail
        // row is gone.
        assertEquals(View.VISIBLE, row(locations, 0).findViewById(R.id.llMail).getVisibility());
        assertEquals(View.GONE, row(locations, 1).findViewById(R.id.llMail).getVisibility());
        // Shown again on its recycled row, an address without street is not appended to the old text.
        locations.getAdapter().notifyDataSetChanged();
        // After rebinding, the text is only city and country, with no street left over from the
        // earlier binding.
        assertEquals("NY,USA", text(row(locations, 1), R.id.textViewAddress));

        RecyclerView links = detail.findViewById(R.id.rvListSocialMedia);
        row(links, 0).performClick();
        assertEquals("https://twitter.example/leeeyecare", TestBackend.waitForStart(WebviewSocialMediaActivity.class).getStringExtra("url"));

        row(locations, 0).performClick();
        // The location record screen is built from the recorded intent, since Robolectric only
        // records the start.
        Intent record = TestBackend.waitForStart(DoctorLocationRecordActivity.class);
        DoctorLocationRecordActivity screen = Robolectric.buildActivity(DoctorLocationRecordActivity.class, record).setup().get();
        View root = screen.getWindow().getDecorView();
        TestBackend.waitUntil(() -> text(root, R.id.textTitle).equals("Lee Family Eye Care"));
        assertEquals("80 Court St,", text(root, R.id.textViewAddress));
        assertEquals("Brooklyn", text(root, R.id.textViewCity));
        assertEquals("front.desk@leeeyecare.example", text(root, R.id.textViewEmail));
        root.findViewById(R.id.llLocation).performClick();
        Intent place = TestBackend.waitForStart(MapDisplayActivity.class);
        Marker marker = SearchDoctorTabActivityTest.map(Robolectric.buildActivity(MapDisplayActivity.class, place).setup().get()).getMarkers().get(0);
        // The latitude is compared within a tolerance of 1e-9, as doubles need.
        assertEquals(40.6906, marker.getPosition().latitude, 1e-9);
    }

    @Test
    public void patientEducationPdfLoadsItsPages() {
        // Granted first so the education screens open without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DoctorDetailTemp detail = open("101");
        // The fifth tool is Patient Education.
        row(detail.findViewById(R.id.rvListTools), 4).performClick();
        Intent list = TestBackend.waitForStart(DoctorPtEduListActivity.class);
        DoctorPtEduListActivity education = Robolectric.buildActivity(DoctorPtEduListActivity.class, list).setup().get();
        RecyclerView items = education.findViewById(R.id.rvList);
        TestBackend.waitUntil(() -> items.getAdapter() != null);
        assertEquals("Living with macular degeneration", text(row(items, 0), R.id.textTitle));

        row(items, 1).performClick();
        // Row 1 is an image item, whose URL ends with the picture path and id 302.
        assertTrue(TestBackend.waitForStart(DoctorPtEduImageActivity.class).getStringExtra("imageUrl").endsWith("files/picture.png?id=302"));
        row(items, 3).performClick();
        // Row 3 refers to an article, and its id 5302 is passed on as an int moduleID.
        assertEquals(5302, TestBackend.waitForStart(ArticleDetailActivity.class).getIntExtra("moduleID", 0));

        row(items, 0).performClick();
        Intent pdf = TestBackend.waitForStart(WebViewPtEduActivity.class);
        WebViewPtEduActivity viewer = Robolectric.buildActivity(WebViewPtEduActivity.class, pdf).setup().get();
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // A page count of 2 shows the PDF was fetched and parsed.
        TestBackend.waitUntil(() -> pdfView.getPageCount() == 2);
    }

    @Test
    public void aPatientEducationPdfThatCannotBeFetchedStopsWithAMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The base URL comes from a system property, and this path points at a file the backend
        // cannot supply.
        Intent pdf = new Intent(app, WebViewPtEduActivity.class)
                .putExtra("url", System.getProperty("eyepatient.baseUrl") + "files/removed.pdf");
        WebViewPtEduActivity viewer = Robolectric.buildActivity(WebViewPtEduActivity.class, pdf).setup().get();
        // The progress bar goes away when loading ends, whether or not it worked; the toast then
        // tells which.
        TestBackend.waitUntil(() -> viewer.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Unable to load the document.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsOpenAboutAndServices() {
        DoctorDetailTemp detail = open("101");
        RecyclerView tools = detail.findViewById(R.id.rvListTools);
        row(tools, 0).performClick();
        // Tool 0 opens the about screen and tool 5 the services list.
        AboutTheDoctorActivity about = Robolectric.buildActivity(AboutTheDoctorActivity.class, TestBackend.waitForStart(AboutTheDoctorActivity.class)).setup().get();
        assertEquals("Dr. Anna Patel, MD", text(about.getWindow().getDecorView(), R.id.textViewTitleToolbar));
        assertTrue(text(about.getWindow().getDecorView(), R.id.textViewAbout).startsWith("Retina specialist"));

        row(tools, 5).performClick();
        DoctorServicesListActivity services = Robolectric.buildActivity(DoctorServicesListActivity.class, TestBackend.waitForStart(DoctorServicesListActivity.class)).setup().get();
        RecyclerView list = services.findViewById(R.id.rvList);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Injections", text(row(list, 1), R.id.textTitle));
    }

    @Test
    public void theDoctorDeletesOwnLocation() {
        DoctorViewActivityTest.logInDoctor(app);
        // The current user id is set to the profile's id, so profile 101 is the signed-in doctor's
        // own.
        Pref.setValue(app, PrefKey.CURRENTUSERID, "101");
        open("101").findViewById(R.id.llLocationPremium).performClick();
        DoctorLocationActivity locations = Robolectric.buildActivity(DoctorLocationActivity.class, TestBackend.waitForStart(DoctorLocationActivity.class)).setup().get();
        RecyclerView list = locations.findViewById(R.id.rvList);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        assertEquals("Patel Retina Center", text(row(list, 0), R.id.textTitle));

        row(list, 0).findViewById(R.id.imageViewDelete).performClick();
        // Delete asks for confirmation first; only the Yes tap sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes).performClick();
        // Doctor 101 has just one location, so the list ends up empty once the delete succeeds.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Location deleted.", ShadowToast.getTextOfLatestToast());
    }
}
