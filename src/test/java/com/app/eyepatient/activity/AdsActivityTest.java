/*
 * Tests the ad screen. Each test signs up, stores a logged-in session, and waits until the skip
 * control is visible. It then checks either the next screen the app starts or the actions
 * StubServer recorded for this session. Device time is moved by hand with idleFor, so the
 * three-second path is tested without real waiting.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StartApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    private StubServer server;
    private String session;

    @Before
    public void setUp() {
        server = TestBackend.start();
        session = storeSession("ad" + System.nanoTime() + "@example.com");
    }

    /** Signs up on the stand-in server and stores the session as a login does. */
    static String storeSession(String email) {
        // Package-visible and static, so other tests in the package can reuse it; it writes only
        // the session, the first name and the login flag.
        String session = TestBackend.signUp(email, "Secret#123", "Ada", "Vale");
        Context app = RuntimeEnvironment.getApplication();
        Pref.setValue(app, PrefKey.SessionID, session);
        Pref.setValue(app, PrefKey.FirstName, "Ada");
        Pref.setValueboolean(app, PrefKey.ISLOGIN, true);
        return session;
    }

    private AdsActivity showAd() {
        AdsActivity ads = Robolectric.setupActivity(AdsActivity.class);
        View skip = ads.findViewById(R.id.textViewSkip);
        // Tests act only after skip is visible; if that never happens, waitUntil fails after 10 s.
        TestBackend.waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        return ads;
    }

    @Test
    public void skipIsRecordedAndOpensHome() {
        AdsActivity ads = showAd();

        ads.findViewById(R.id.textViewSkip).performClick();

        TestBackend.waitForStart(HomeActivity.class);
        // The server records one action for this session: adID 1 with actionID 0.
        List<Map<String, String>> actions = StartApi.splashActions(server, session);
        assertEquals(1, actions.size());
        assertEquals("1", actions.get(0).get("adID"));
        assertEquals("0", actions.get(0).get("actionID"));
    }

    @Test
    public void tapOnTheAdIsRecordedAndOpensItsPage() {
        AdsActivity ads = showAd();

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at (10, 10) must be enough to count as a tap; no UP is sent.
        ads.findViewById(R.id.webView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        Intent page = TestBackend.waitForStart(WebviewAdsActivity.class);
        assertEquals("https://ads.example/bluelight", page.getStringExtra("url"));
        // The tap is recorded as actionID 10, not the skip's 0.
        assertEquals("10", StartApi.splashActions(server, session).get(0).get("actionID"));
    }

    @Test
    public void leavingTheAdWithBackOpensNothingLater() {
        ActivityController<AdsActivity> controller = Robolectric.buildActivity(AdsActivity.class).setup();
        View skip = controller.get().findViewById(R.id.textViewSkip);
        TestBackend.waitUntil(() -> skip.getVisibility() == View.VISIBLE);

        // Back is pressed and the activity fully destroyed before three seconds of device time
        // pass, so a timer left running would start an activity here, and none may start.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutAChoiceTheAdOpensHomeAfterThreeSeconds() {
        showAd();

        // Three seconds of device time with no input fire the delayed move to HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        TestBackend.waitForStart(HomeActivity.class);
    }
}
