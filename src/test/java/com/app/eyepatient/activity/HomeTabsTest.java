/*
 * Robolectric tests for Home's tabs, carousel cards, module rows, menu actions and startup
 * dialogs, run against a stub server started before each test. A test first calls logIn, which
 * stores the login intent in homeIntent; openHome then builds HomeActivity from it and waits until
 * the Home tab has loaded the server's page; showTab and tabTitles work only after that, since
 * they read the home field. showTab switches tabs by sending the same "Home" broadcast the app
 * uses and polls the host fragment's children until the wanted one is shown. After each test,
 * settle drains the API client's shared OkHttp dispatcher and idles the main looper so no late
 * response lands in the next test, then tears Home down.
 */
package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SurveysListActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.DoctorProfile.DoctorViewActivity;
import com.app.eyepatient.activity.Forums.ForumsActivity;
import com.app.eyepatient.activity.MedicineReminder.MedReminderActivity;
import com.app.eyepatient.activity.MyVisionRx.MyVisionRxActivity;
import com.app.eyepatient.activity.calculator.iol_selector.IOLSelectorCalcInstructionActivity;
import com.app.eyepatient.activity.inAppMessage.InAppMessageActivity;
import com.app.eyepatient.activity.store.StoreItemDetailActivity;
import com.app.eyepatient.fragment.DoctorViewFragment;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.fragment.TabEyeTestFragment;
import com.app.eyepatient.fragment.TabHomeFragmentGrid;
import com.app.eyepatient.fragment.TabMoreFragment;
import com.app.eyepatient.fragment.TabMyDoctorFragment;
import com.app.eyepatient.fragment.TabStoreFragment;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import stubserver.HomeApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Tab positions in the order tabTitles reports them; they are sent as the broadcast's "Tab"
     * extra and compared with the view pager's current item.
     */
    private static final int HOME = 0, EYE_TEST = 1, MY_DOCTOR = 2, STORE = 3, MORE = 4;
    private StubServer server;
    /**
     * Kept so settle can pause, stop and destroy Home; it stays null in a test that never calls
     * openHome.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Set by logIn, or directly by a test that logs in with a seeded account, and read by
     * openHome.
     */
    private Intent homeIntent;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** Lets the screens' calls finish here, so that none answers into the next test, and closes Home. */
    @After
    public void settle() throws Exception {
        // ApiClient's static retrofit field is read by reflection, hence get(null), to reach the
        // OkHttpClient whose dispatcher tracks every running call.
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher();
        // Idling the looper delivers callbacks that may start new calls, so the wait repeats until
        // no call is running even after idling.
        do {
            TestBackend.waitUntil(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs a new patient up and logs in; returns the session the app keeps. */
    private String logIn(String lastName) {
        // The nanoTime suffix keeps each sign-up unique across tests sharing the stub server.
        String email = "tia" + System.nanoTime() + "@example.com";
        TestBackend.signUp(email, "Secret#123", "Tia", lastName);
        homeIntent = LoginActivityTest.logIn(email, "Secret#123");
        // The login helper has already saved the session in the application's preferences; an
        // empty string means none was saved.
        return Pref.getValue(RuntimeEnvironment.getApplication(), PrefKey.SessionID, "");
    }


    /** Opens Home and waits for its Home tab to show the server's page. */
    private TabHomeFragmentGrid openHome() {
        controller = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        home = controller.get();
        TabHomeFragmentGrid tab = showTab(HOME, TabHomeFragmentGrid.class);
        RecyclerView firstRow = tab.getView().findViewById(R.id.recyclerView1);
        // The first row receives its adapter once the page data arrives, so waiting on it means
        // the tab is showing the server's content.
        TestBackend.waitUntil(() -> firstRow.getAdapter() != null);
        return tab;
    }

    /** Selects a tab as HomeActivity's "Home" broadcast does, and returns its fragment once shown. */
    private <T extends Fragment> T showTab(int index, Class<T> type) {
        // _viewpager is a static that stays null until HomeFragment has built its pager; a
        // broadcast sent earlier would have no pager to switch.
        TestBackend.waitUntil(() -> HomeFragment._viewpager != null);
        home.sendBroadcast(new Intent("Home").putExtra("Tab", index));
        // A one-element array lets the lambda record the match, because it cannot assign a local
        // variable.
        Fragment[] shown = new Fragment[1];
        TestBackend.waitUntil(() -> {
            HomeFragment host = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("home");
            // The pager keeps neighbouring tabs alive too, so a fragment with a view is not
            // enough; the current-item check below confirms the wanted tab is the one on screen.
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) shown[0] = f;
            }
            return HomeFragment._viewpager.getCurrentItem() == index && shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    private List<String> tabTitles() {
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a tab without text into "null" instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** Pages a carousel to index and returns the card there, checked by its title. */
    private static View card(ViewPager pager, int index, String title) {
        // Passing false skips the scroll animation, so the page is current at once.
        pager.setCurrentItem(index, false);
        // Giving the pager a fixed 1080 by 600 size and laying it out makes its pages real
        // children; idling the looper then runs work posted during layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
        // Children are matched by title rather than by position, which also checks that the
        // expected card sits at that index; no match throws an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.title)).getText().toString())) return page;
        }
        throw new AssertionError("No card " + title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsSavedScoresAndCartCount() throws IOException {
        String session = logIn("Lane");
        // Scores of 80 and 90 are saved before Home opens; the card below expects 85, their
        // average (80 + 90) / 2, and the same 85 is saved under PrefKey.Score.
        HashMap<String, String> score = new HashMap<>();
        score.put("appSessionId", session);
        score.put("EyeHealthScore", "80");
        score.put("EyeHealthScore2", "90");
        // These calls run synchronously, so the data is on the server before openHome fetches the
        // page.
        ApiClient.getClient().updateUserEyeHealthScore(score).execute();
        ApiClient.getClient().UpdateUserDryEyeScore(session, "15.00").execute();
        // Two cart calls are made here; after them the cart badge must read "2" and be visible.
        ApiClient.getClient().IUCart(session, 1, 10, 1).execute();
        ApiClient.getClient().IUCart(session, 3, 10, 2).execute();

        ViewPager carousel = openHome().getView().findViewById(R.id.viewPager);

        assertEquals("Your eye health score is 85.", text(card(carousel, 1, "Eye Health Score"), R.id.textDesc));
        View dryEye = card(carousel, 4, "Dry Eye Score");
        // A dry eye score of 15.00 must appear with the status "Mild".
        assertEquals("Mild", text(dryEye, R.id.textViewStatus));
        assertEquals("Your dry eye score is 15.00.", text(dryEye, R.id.textDesc));
        assertEquals("2", HomeFragment.textViewNewsCount.getText().toString());
        assertEquals(View.VISIBLE, HomeFragment.textViewNewsCount.getVisibility());
        assertEquals("85", Pref.getValue(home, PrefKey.Score, ""));
    }

    @Test
    public void moduleTilesAndCarouselCardsOpenTheirScreens() {
        logIn("Lane");
        View tab = openHome().getView();
        RecyclerView myCare = tab.findViewById(R.id.recyclerView3);
        assertEquals("My Care", text(tab, R.id.textViewRecycleViewTitle3));
        assertEquals(List.of("My Doctor", "Appointments", "Medicine Reminder", "My Medicine Log", "My Vision Rx"),
                titles(myCare, R.id.textTitle));

        // Row 2 is Medicine Reminder in the list checked above, and it must open with a "from"
        // extra of 0.
        row(myCare, 2).performClick();
        assertEquals(0, TestBackend.waitForStart(MedReminderActivity.class).getIntExtra("from", -1));

        card(tab.findViewById(R.id.viewPager), 5, "Glaucoma explained").performClick();
        // Card 5 opens its article with module ID 5302 from the stub server's data.
        assertEquals(5302, TestBackend.waitForStart(ArticleDetailActivity.class).getIntExtra("moduleID", 0));

        RecyclerView store = tab.findViewById(R.id.recyclerView5);
        assertEquals("Lubricating Eye Drops", text(row(store, 0), R.id.textTitle));
        row(store, 0).performClick();
        assertEquals(1, TestBackend.waitForStart(StoreItemDetailActivity.class).getIntExtra("StoreItemID", 0));
    }

    @Test
    public void homeMenuSharesAndOpensSearchAndForum() {
        logIn("Lane");
        openHome();

        shadowOf(home).clickMenuItem(R.id.action_share);
        // getNextStartedActivity hands out started intents in order, so the share intent is read
        // before the next menu click starts another screen.
        assertEquals(Pref.getValue(home, PrefKey.INVITEMSG, ""),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(home).clickMenuItem(R.id.action_search);
        TestBackend.waitForStart(SearchActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_forum);
        // The forum is opened with moduleID "150" as a string extra.
        assertEquals("150", TestBackend.waitForStart(ForumsActivity.class).getStringExtra("moduleID"));
    }

    @Test
    public void inAppBannerOpensTheMessage() {
        logIn("Lane");
        View tab = openHome().getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llInApp).getVisibility());
        assertEquals("Welcome to Eye Patient", text(tab, R.id.textViewInApp));

        tab.findViewById(R.id.llInApp).performClick();
        // Tapping the banner opens the message with in-app push log ID 503, and the close icon
        // then hides the banner.
        assertEquals(503, TestBackend.waitForStart(InAppMessageActivity.class).getIntExtra("InAppPushLogID", 0));
        tab.findViewById(R.id.imageViewCLoseAds).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.llInApp).getVisibility());
    }

    @Test
    public void seeAllShowsTheWholeSectionAndItsTilesOpen() {
        logIn("Lane");
        openHome().getView().findViewById(R.id.textViewRecycleViewSeeAll3).performClick();

        Intent intent = TestBackend.waitForStart(HomeGridAllActivity.class);
        // Robolectric only records the started intent, so the test builds HomeGridAllActivity from
        // it by hand.
        HomeGridAllActivity all = Robolectric.buildActivity(HomeGridAllActivity.class, intent).setup().get();
        assertEquals("My Care", all.getSupportActionBar().getTitle());
        RecyclerView tiles = all.findViewById(R.id.rvList);
        // The full list holds the same five My Care tiles, and index 4 is My Vision Rx.
        assertEquals(5, tiles.getAdapter().getItemCount());
        row(tiles, 4).performClick();
        TestBackend.waitForStart(MyVisionRxActivity.class);
    }

    @Test
    public void seeAllIolSelectorOpensItsInstructions() {
        logIn("Lane");
        openHome().getView().findViewById(R.id.textViewRecycleViewSeeAll4).performClick();

        Intent intent = TestBackend.waitForStart(HomeGridAllActivity.class);
        RecyclerView tiles = Robolectric.buildActivity(HomeGridAllActivity.class, intent).setup().get().findViewById(R.id.rvList);
        assertEquals("IOL Selector", text(row(tiles, 1), R.id.textTitle));
        row(tiles, 1).performClick();
        Intent start = TestBackend.waitForStart(IOLSelectorCalcInstructionActivity.class);
        // The instructions screen is built from the captured intent so its action bar title can be
        // checked.
        IOLSelectorCalcInstructionActivity intro = Robolectric.buildActivity(IOLSelectorCalcInstructionActivity.class, start).setup().get();
        assertEquals("IOL Selector", intro.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void myDoctorTileShowsTheMyDoctorTabToAPatient() {
        logIn("Lane");
        RecyclerView myCare = openHome().getView().findViewById(R.id.recyclerView3);

        row(myCare, 0).performClick();
        TestBackend.waitUntil(() -> HomeFragment._viewpager.getCurrentItem() == MY_DOCTOR);
    }

    @Test
    public void doctorTileOpensTheDoctorPageForADoctor() {
        // Logs in with a seeded doctor account instead of a new patient, so the My Care tile
        // behaves as it does for a doctor.
        homeIntent = LoginActivityTest.logIn("anna.patel@clinic.example", "Doctor#123");
        RecyclerView myCare = openHome().getView().findViewById(R.id.recyclerView3);

        row(myCare, 0).performClick();
        // For a doctor the tile adds the DOC_PROFILE fragment and starts DoctorViewActivity with
        // doctor ID "101".
        TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("DOC_PROFILE") instanceof DoctorViewFragment);
        assertEquals("101", TestBackend.waitForStart(DoctorViewActivity.class).getStringExtra("doctorId"));
    }

    @Test
    public void eyeTestTabOpensTheSelfTests() {
        logIn("Lane");
        openHome();
        View tab = showTab(EYE_TEST, TabEyeTestFragment.class).getView();

        tab.findViewById(R.id.llSelfTest).performClick();
        assertEquals(0, TestBackend.waitForStart(EyeTestListActivity.class).getIntExtra("from", -1));
    }

    @Test
    public void eyeScoreCardAsksForTheProfileFirstWhenItIsIncomplete() {
        // An empty last name leaves the profile incomplete, which Home records as a profile score
        // of -1.
        logIn("");
        openHome();
        assertEquals(-1, Pref.getValueInt(home, PrefKey.profileScore, 0));
        View tab = showTab(EYE_TEST, TabEyeTestFragment.class).getView();

        card(tab.findViewById(R.id.viewPager), 1, "Hi Tia,\nYour Eye Health Score is:").performClick();
        assertEquals("Please update your profile first...", ShadowToast.getTextOfLatestToast());
        // Drains every started intent and checks that none targets the score test intro; an intent
        // without a component is compared as an empty class name.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(EyeHealthScoreTestIntroActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
    }

    @Test
    public void moreTabListsPatientEducationTypes() {
        logIn("Lane");
        openHome();
        RecyclerView list = showTab(MORE, TabMoreFragment.class).getView().findViewById(R.id.rvListTop);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        // The list's second row, "Top 10 Eye Conditions", opens SurveysListActivity with article
        // type ID "9".
        assertEquals(List.of("Vision Symptoms", "Top 10 Eye Conditions", "Eye Surgery", "Surveys"), titles(list, R.id.textTitle));

        row(list, 1).performClick();
        assertEquals("9", TestBackend.waitForStart(SurveysListActivity.class).getStringExtra("articleTypeId"));
    }

    @Test
    public void tabsSwitchAndTheDrawerHomeItemReturnsToTheHomeTab() {
        logIn("Lane");
        openHome();
        assertEquals(List.of("Home", "Eye Test", "My Doctor", "Store", "More"), tabTitles());
        showTab(STORE, TabStoreFragment.class);
        showTab(MY_DOCTOR, TabMyDoctorFragment.class);
        showTab(MORE, TabMoreFragment.class);

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu1, 0);
        // After the tab switches, the drawer's menu1 item must bring the pager back to the Home
        // tab.
        TestBackend.waitUntil(() -> HomeFragment._viewpager.getCurrentItem() == HOME);
    }

    @Test
    public void emailPromptSendsAVerificationLink() {
        String session = logIn("Lane");
        openHome();

        // The latest dialog after opening Home is the email verification prompt, whose text is
        // read from its window's decor view.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(text(prompt.getWindow().getDecorView(), R.id.textViewDesc).startsWith("Please verify your email address"));
        prompt.findViewById(R.id.tvVerify).performClick();
        TestBackend.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("A verification link has been sent"));
        // The server keeps a list of verification requests per session, defaulting to an empty
        // list; exactly one request means the tap sent one link.
        assertEquals(1, server.state(session, HomeApi.VERIFY_REQUESTS, ArrayList::new).size());
    }

    @Test
    public void scoreReminderAcceptedOpensTheScoreTest() {
        String session = logIn("Lane");
        // Setting this flag before Home opens is what makes the score reminder dialog appear at
        // startup.
        Pref.setValueboolean(RuntimeEnvironment.getApplication(), PrefKey.ISREMINDERPOPUPGAME, true);
        openHome();

        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("Eye Score Reminder", text(reminder.getWindow().getDecorView(), R.id.textViewTitle));
        reminder.findViewById(R.id.tvOk).performClick();
        assertEquals("1", TestBackend.waitForStart(EyeHealthScoreTestIntroActivity.class).getStringExtra("from"));
        // Accepting the reminder also records the value "1" under key "1" in the session's
        // reminder map on the server.
        assertEquals("1", server.<Map<String, String>>state(session, HomeApi.REMINDERS, HashMap::new).get("1"));
    }
}
