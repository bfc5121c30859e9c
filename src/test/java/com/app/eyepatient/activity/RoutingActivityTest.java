/*
 * Drives the app's entry activity the way the system starts it and checks where it routes next.
 * Each test starts TestBackend and builds an intent: the package's launch intent, sometimes with
 * push extras, or a view intent for a custom scheme. launch resolves that intent through the
 * package manager, so the manifest's filters decide the target, and then sets up the resolved
 * activity. The next screen is caught with TestBackend.waitForStart. When its content must be
 * checked, the intent it returns is built into that screen.
 */
package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.SurveysListActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.Forums.ForumsActivity;
import com.app.eyepatient.activity.SelectDoctor.SelectDoctorStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StartApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoutingActivityTest {

    /**
     * Robolectric's application context. Its package manager resolves the intents, so the
     * manifest's launcher and view filters choose which activity opens.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** The launcher as the device starts it: the manifest's LAUNCHER activity, or the one a view intent resolves to. */
    private void launch(Intent intent) {
        // Copying the intent and setting the component that resolveActivity finds turns an
        // implicit view intent into an explicit one. The assert below then fails if the filter
        // leads anywhere other than RoutingActivity.
        Intent resolved = new Intent(intent).setComponent(intent.resolveActivity(app.getPackageManager()));
        assertEquals(RoutingActivity.class.getName(), resolved.getComponent().getClassName());
        Robolectric.buildActivity(RoutingActivity.class, resolved).setup();
    }

    private void launch() {
        // getLaunchIntentForPackage gives the MAIN/LAUNCHER intent, the same one a tap on the
        // home-screen icon sends.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void freshInstallOpensTheDoctorPick() {
        launch();

        TestBackend.waitForStart(SelectDoctorStartActivity.class);
    }

    @Test
    public void storedSessionGoesThroughTheAdToHome() {
        // A stored session sends the launch down the ad path. The nanoTime suffix makes the
        // address new on every run.
        String session = AdsActivityTest.storeSession("rt" + System.nanoTime() + "@example.com");
        launch();

        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, TestBackend.waitForStart(AdsActivity.class)).setup().get();
        // Skip is clicked only once it is shown. Clicking it leaves the ad for home.
        TestBackend.waitUntil(() -> ads.findViewById(R.id.textViewSkip).isShown());
        ads.findViewById(R.id.textViewSkip).performClick();

        TestBackend.waitForStart(HomeActivity.class);
        // StartApi is queried with the value that start returns. The first splash action it lists
        // for this session must carry actionID 0.
        assertEquals("0", StartApi.splashActions(TestBackend.start(), session).get(0).get("actionID"));
    }

    @Test
    public void top10LinkOpensTheTop10Articles() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("eptop10://open")));

        Intent next = TestBackend.waitForStart(GetAndSearchArticleActivity.class);
        GetAndSearchArticleActivity list = Robolectric.buildActivity(GetAndSearchArticleActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        // Rows arrive asynchronously, so the test polls until two titles show before it checks the
        // bar title and their order.
        TestBackend.waitUntil(() -> titles(rows, R.id.textTitle).size() == 2);
        assertEquals("Top 10", list.getSupportActionBar().getTitle());
        assertEquals(List.of("Dry eye at the screen", "Glaucoma explained"), titles(rows, R.id.textTitle));
    }

    @Test
    public void threeDLinkOpensThe3DLibrary() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ep3dlist://open")));

        TestBackend.waitForStart(ThreeDLibraryActivity.class);
    }

    @Test
    public void articlePushOpensTheArticle() {
        // The ordinary launch intent carries the push extras, so the launcher entry itself must
        // route by contentID and articalID.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("contentID", "10").putExtra("articalID", "5302"));

        Intent next = TestBackend.waitForStart(ArticleDetailActivity.class);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        TextView title = article.findViewById(R.id.textViewTitle);
        TestBackend.waitUntil(() -> title.getText().toString().equals("Glaucoma explained"));
    }

    @Test
    public void forumPushWithoutAPostOpensTheForumList() {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("contentID", "40").putExtra("articalID", "0"));

        Intent next = TestBackend.waitForStart(ForumsActivity.class);
        // With articalID 0 no single post opens. The forum list must be started with moduleID 150
        // and from 1.
        assertEquals("150", next.getStringExtra("moduleID"));
        assertEquals("1", next.getStringExtra("from"));
    }
}
