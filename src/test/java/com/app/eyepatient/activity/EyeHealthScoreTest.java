/*
 * Walks the eye tests through their screens with Robolectric. setUp signs up a user and supplies
 * the device parts the screens need: a camera with a sensor size, a face distance read from a
 * system property, and a playable tap sound. Each intro's Start opens EyeSelectTestActivity. The
 * right eye's test runs first; when it finishes, the selection screen shows the left eye row on
 * resume. Answer helpers read what each test screen is showing and tap a correct or a wrong answer
 * on purpose. The tests then check the per-eye results, the Amsler marks, the disclaimer reads and
 * the overall score that the server stores.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.EyeGame.VisionTrackingTestIntroActivity;
import com.app.eyepatient.activity.EyeGame.VisualDiscTestIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.Contrast.ContrastTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination.VisualDiscTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualField.VisualFieldTestIntroIndActivity;
import com.app.eyepatient.activity.Tests.AmslerTestActivity;
import com.app.eyepatient.activity.Tests.AmslerTestIntroActivity;
import com.app.eyepatient.activity.Tests.AmslerTestResultActivity;
import com.app.eyepatient.activity.Tests.AstigmatismTestIntroActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestActivity;
import com.app.eyepatient.activity.Tests.ColorVisionTestIntroActivity;
import com.app.eyepatient.activity.Tests.ContrastTestActivity;
import com.app.eyepatient.activity.Tests.ContrastTestIntroActivity;
import com.app.eyepatient.activity.Tests.DuochromeTestIntroActivity;
import com.app.eyepatient.activity.Tests.TumblingETestIntroActivity;
import com.app.eyepatient.activity.Tests.VisionTrackingTestActivity;
import com.app.eyepatient.activity.Tests.VisualAcuityTestActivity;
import com.app.eyepatient.activity.Tests.VisualAcuityTestIntroActivity;
import com.app.eyepatient.activity.Tests.VisualDiscriminationTestActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestActivity;
import com.app.eyepatient.activity.Tests.VisualFieldTestIntroActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.EyeTestsApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EyeHealthScoreTest {

    /**
     * The four answer buttons of the multiple-choice tests; colourVision uses only the first
     * three.
     */
    private static final int[] OPTIONS = {R.id.buttonOption1, R.id.buttonOption2, R.id.buttonOption3, R.id.buttonOption4};
    /**
     * The server from TestBackend.start(), kept so tests can read the state stored under this
     * session.
     */
    private StubServer server;
    private String session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // TestBackend.start() returns the server so tests can later read back what was saved.
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        session = TestBackend.signUp("eye" + System.nanoTime() + "@example.com", "Secret#123", "Ida", "Lee");
        Pref.setValue(app, PrefKey.SessionID, session);
        Pref.setValueboolean(app, PrefKey.ISLOGIN, true);
        // The host's part: a front camera "0" with its sensor size, the face 40 cm away, and the
        // tap sound the media player can play.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(camera)).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(4.8f, 3.6f));
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        // Intros read this property as the face distance; 40 cm enables Start, while 30 and 50 do
        // not, as the distance test shows.
        System.setProperty("eyepatient.faceDistanceCm", "40");
        // Registers the tap sound's URI with the shadow media player, so the screens can load and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.ring_b),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Waits for the screen of the given class to be started, builds it from that exact intent, and
     * idles so any posted work has run.
     */
    private static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, TestBackend.waitForStart(screen)).setup();
        idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Once the face is at the right distance, an intro's Start opens the eye selection. */
    private static ActivityController<EyeSelectTestActivity> start(Activity intro) {
        // Start stays disabled unless the measured distance is right, so this check fails early if
        // the property is wrong.
        assertTrue(intro.findViewById(R.id.buttonStart).isEnabled());
        click(intro.findViewById(R.id.buttonStart));
        return next(EyeSelectTestActivity.class);
    }

    private static ActivityController<EyeSelectTestActivity> startFromIntro(Class<? extends Activity> intro) {
        return start(next(intro).get());
    }

    /**
     * The selection screen is paused while the test runs, as it would be behind a new screen;
     * bothEyes resumes it afterwards.
     */
    private static <T extends Activity> T openTest(ActivityController<EyeSelectTestActivity> select, int button, Class<T> test) {
        click(select.get().findViewById(button));
        select.pause();
        return next(test).get();
    }

    /** Right eye, then left eye; with "from" "1" the left eye's test goes on to the next intro itself. */
    private static <T extends Activity> ActivityController<EyeSelectTestActivity> bothEyes(Class<? extends Activity> intro, Class<T> test,
                                                                                         Consumer<T> rightEye, Consumer<T> leftEye) {
        // Each test must finish itself after the last answer, and the selection screen is then
        // expected to offer the left eye.
        ActivityController<EyeSelectTestActivity> select = startFromIntro(intro);
        assertEquals(View.VISIBLE, select.get().findViewById(R.id.llRightEye).getVisibility());
        T right = openTest(select, R.id.buttonContRight, test);
        rightEye.accept(right);
        assertTrue(right.isFinishing());
        // Resuming the selection screen is what lets it show the left eye row after the right
        // eye's result.
        select.resume();
        assertEquals(View.VISIBLE, select.get().findViewById(R.id.llLeftEye).getVisibility());
        T left = openTest(select, R.id.buttonContLeft, test);
        leftEye.accept(left);
        assertTrue(left.isFinishing());
        return select;
    }

    /**
     * For each round, reads the letter shown and clicks the first option whose text matches when
     * the round should be right, or the first that differs when it should be wrong. For example,
     * with "E" shown and options "F","E",…, a right round clicks the second button and a wrong one
     * the first.
     */
    private static void acuity(VisualAcuityTestActivity test, boolean... readRight) {
        for (boolean right : readRight) {
            String letter = text(test, R.id.textViewLetter);
            for (int id : OPTIONS) {
                Button option = test.findViewById(id);
                if (option.getText().toString().equals(letter) == right) {
                    click(option);
                    break;
                }
            }
        }
    }

    /**
     * Nothing is the default answer. A seen round picks the quadrant that has a drawable, or the
     * last one if several do, while an unseen round taps Nothing whatever is shown.
     */
    private static void field(VisualFieldTestActivity test, boolean... seen) {
        int[] quadrants = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        for (boolean saw : seen) {
            View answer = test.findViewById(R.id.buttonNothing);
            for (int id : quadrants) {
                if (saw && ((ImageView) test.findViewById(id)).getDrawable() != null) {
                    answer = test.findViewById(id);
                }
            }
            click(answer);
        }
    }

    /**
     * Builds every cell through the adapter and keeps the index whose colour value is highest; a
     * tie keeps the first. A hit taps that cell, and a miss taps the next index, wrapping around;
     * for example, with the lighter cell last, a miss taps cell 0.
     */
    static void contrast(Activity test, boolean... hits) {
        GridView grid = test.findViewById(R.id.grid);
        for (boolean hit : hits) {
            int lighter = 0;
            List<View> cells = new ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                cells.add(grid.getAdapter().getView(i, null, grid));
                if (colour(cells.get(i)) > colour(cells.get(lighter))) {
                    lighter = i;
                }
            }
            int tap = hit ? lighter : (lighter + 1) % cells.size();
            grid.performItemClick(cells.get(tap), tap, tap);
            idle();
        }
    }

    private static int colour(View cell) {
        // The mask drops the alpha byte so only the RGB value decides which cell is lighter.
        return ((ColorDrawable) cell.getBackground()).getColor() & 0xFFFFFF;
    }

    static void discrimination(Activity test, boolean... rightAnswers) {
        for (boolean right : rightAnswers) {
            // The answer depends on whether the two shapes share a fill colour. same == right
            // picks Same for matching colours in a right round, and Different for matching colours
            // in a wrong round.
            boolean same = ((GradientDrawable) test.findViewById(R.id.imageView1).getBackground()).getColor().getDefaultColor()
                    == ((GradientDrawable) test.findViewById(R.id.imageView2).getBackground()).getColor().getDefaultColor();
            click(test.findViewById(same == right ? R.id.buttonSame : R.id.buttonDifferent));
        }
    }

    private static void colourVision(ColorVisionTestActivity test, boolean... readRight) {
        Map<Integer, String> plates = new HashMap<>();
        plates.put(R.drawable.color_plate_1, "12");
        plates.put(R.drawable.color_plate_2, "8");
        plates.put(R.drawable.color_plate_3, "29");
        plates.put(R.drawable.color_plate_4, "74");
        for (boolean right : readRight) {
            // Looks up the plate's expected number from the resource id the shown drawable was
            // created from.
            String number = plates.get(shadowOf(((ImageView) test.findViewById(R.id.imageViewPlate)).getDrawable()).getCreatedFromResId());
            for (int i = 0; i < 3; i++) {
                Button option = test.findViewById(OPTIONS[i]);
                if (option.getText().toString().equals(number) == right) {
                    click(option);
                    break;
                }
            }
        }
    }

    private static void tracking(VisionTrackingTestActivity test, boolean... taps) {
        for (boolean tap : taps) {
            View shown = null;
            // Scans cells image1 to image36 by resource name and keeps the last visible one as the
            // target.
            for (int n = 1; n <= 36; n++) {
                View cell = test.findViewById(test.getResources().getIdentifier("image" + n, "id", test.getPackageName()));
                if (cell.getVisibility() == View.VISIBLE) {
                    shown = cell;
                }
            }
            if (tap) {
                click(shown);
                // A tapped target must hide at once.
                assertEquals(View.INVISIBLE, shown.getVisibility());
            }
            // Advancing the clock two seconds lets the test move on to its next target; an
            // untapped target counts as missed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    /** Drags across the Amsler grid over the centres of the given cells (column, row). */
    private static View drawMarks(AmslerTestActivity test, int[]... cells) {
        ViewGroup square = test.findViewById(R.id.llMain);
        View grid = square.getChildAt(0);
        // The cell size is the grid width divided by the integer quotient of the display width and
        // 56. For example, a 560 px display and a 400 px grid give 400 / 10 = 40 px, so cell (2,3)
        // is touched at (100,140).
        int cell = grid.getWidth() / (test.getWindowManager().getDefaultDisplay().getWidth() / 56);
        for (int[] c : cells) {
            long now = SystemClock.uptimeMillis();
            // Only move events are sent, one per cell centre, and the grid marks the cell under
            // each one.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, c[0] * cell + cell / 2f, c[1] * cell + cell / 2f, 0));
        }
        return grid;
    }

    /** The filled cells a grid view draws. */
    private static List<RectF> filledCells(View grid) {
        List<RectF> cells = new ArrayList<>();
        // A Canvas subclass records every drawRect call instead of painting, so the list holds the
        // rectangles the grid fills; the test expects one per marked cell.
        grid.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                cells.add(new RectF(left, top, right, bottom));
            }
        });
        return cells;
    }

    /**
     * Home must be opened first, because it stores the score factor of the complete profile that
     * the final result adds to each eye.
     */
    @Test
    public void chainRunsFromTheIntroToTheSavedScore() {
        // Home keeps the complete profile's score factor, which the result adds to each eye.
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // Waits until that factor is non-zero, so the result below includes the profile points.
        TestBackend.waitUntil(() -> Pref.getValueInt(app, PrefKey.ScoreProfileFactor, 0) != 0);
        Activity intro = Robolectric.buildActivity(EyeHealthScoreTestIntroActivity.class,
                new Intent(app, EyeHealthScoreTestIntroActivity.class).putExtra("from", "0")).setup().get();
        click(intro.findViewById(R.id.buttonStart));

        // From here on, each left-eye test starts the next intro itself, so every bothEyes call
        // begins with next() on that intro.
        bothEyes(VisualAcuityTestIntroActivity.class, VisualAcuityTestActivity.class,
                t -> acuity(t, true, true, true, true, true), t -> acuity(t, true, false, true, false, true));
        bothEyes(VisualFieldTestIntroActivity.class, VisualFieldTestActivity.class,
                t -> field(t, true, true, true, true), t -> field(t, true, false, true, false));
        bothEyes(ContrastTestIntroActivity.class, ContrastTestActivity.class,
                t -> contrast(t, true, true, true, true, true), t -> contrast(t, true, true, false, true, false));
        bothEyes(VisualDiscTestIntroActivity.class, VisualDiscriminationTestActivity.class,
                t -> discrimination(t, true, true, true, true), t -> discrimination(t, false, true, false, true));
        bothEyes(ColorVisionTestIntroActivity.class, ColorVisionTestActivity.class,
                t -> colourVision(t, true, true, true, true), t -> colourVision(t, false, false, true, false));
        ActivityController<EyeSelectTestActivity> select = bothEyes(VisionTrackingTestIntroActivity.class, VisionTrackingTestActivity.class,
                t -> tracking(t, true, true, true, true, true), t -> tracking(t, true, true, false, true, true));
        // Vision tracking returns to its selection screen, which shows both eyes and goes on to Amsler.
        select.resume();
        // Five of five targets tracked give "Excellent" and four of five give "Good".
        assertEquals("Excellent", text(select.get(), R.id.textViewRightResult));
        assertEquals("Good", text(select.get(), R.id.textViewLeftResult));
        click(select.get().findViewById(R.id.buttonNext));
        bothEyes(AmslerTestIntroActivity.class, AmslerTestActivity.class,
                t -> click(t.findViewById(R.id.buttonDone)), t -> {
                    // The left eye marks one cell, which gives that eye no Amsler points.
                    drawMarks(t, new int[]{1, 1});
                    click(t.findViewById(R.id.buttonDone));
                });

        // Right eye, every answer right: acuity 10 + field 10 + contrast 5 + discrimination 4 + colour 4 + Amsler 10
        // + profile 7 = 50 of 50. Left: 6 + 5 + 3 + 2 + 1 + 0 + 7 = 24 of 50.
        Activity result = next(EyeHealthScoreResultActivity.class).get();
        // The result saves before showing its message, so the wait ends only once the save has
        // returned. Left is 24 of 50, that is 48%, and right is 50 of 50, that is 100%.
        TestBackend.waitUntil(() -> text(result, R.id.textViewResult).startsWith("Your eye health score is saved"));
        assertEquals("Your eye health score is saved: left eye 48%, right eye 100%.", text(result, R.id.textViewResult));
        // Exactly one score record is stored, with the left eye under EyeHealthScore and the right
        // eye under EyeHealthScore2.
        List<Map<String, Double>> saved = server.state(session, EyeTestsApi.SCORES, ArrayList::new);
        assertEquals(1, saved.size());
        assertEquals(48.0, saved.get(0).get("EyeHealthScore"), 0);
        assertEquals(100.0, saved.get(0).get("EyeHealthScore2"), 0);
    }

    @Test
    public void threeTrackedTargetsOfFiveAreAverage() {
        // "from" "0" makes the tracking test return to its own selection screen rather than move
        // on to the next intro.
        Activity intro = Robolectric.buildActivity(VisionTrackingTestIntroActivity.class,
                new Intent(app, VisionTrackingTestIntroActivity.class).putExtra("from", "0")).setup().get();
        idle();
        ActivityController<EyeSelectTestActivity> select = start(intro);
        tracking(openTest(select, R.id.buttonContRight, VisionTrackingTestActivity.class), true, true, true, false, false);
        select.resume();
        tracking(openTest(select, R.id.buttonContLeft, VisionTrackingTestActivity.class), true, true, false, false, false);
        select.resume();
        // Three of five tracked targets give "Average" and two of five give "Poor".
        assertEquals("Average", text(select.get(), R.id.textViewRightResult));
        assertEquals("Poor", text(select.get(), R.id.textViewLeftResult));
    }

    @Test
    public void startStaysOffUnlessTheFaceIsAtTheRightDistance() {
        List<Class<? extends Activity>> intros = new ArrayList<>();
        intros.add(VisualAcuityTestIntroActivity.class);
        intros.add(ColorVisionTestIntroActivity.class);
        for (Class<? extends Activity> screen : intros) {
            // 30 cm is too close: Start stays off and the "close" text is shown.
            System.setProperty("eyepatient.faceDistanceCm", "30");
            ActivityController<? extends Activity> intro = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("from", "1")).setup();
            idle();
            assertFalse(intro.get().findViewById(R.id.buttonStart).isEnabled());
            assertEquals(app.getString(R.string.distance_close), text(intro.get(), R.id.textViewDistance));

            System.setProperty("eyepatient.faceDistanceCm", "50");
            // Pausing and resuming makes the intro measure again with the new property value.
            intro.pause().resume();
            idle();
            assertFalse(intro.get().findViewById(R.id.buttonStart).isEnabled());
            assertEquals(app.getString(R.string.distance_far), text(intro.get(), R.id.textViewDistance));

            // Back at 40 cm, Start becomes enabled and the "perfect" text is shown.
            System.setProperty("eyepatient.faceDistanceCm", "40");
            intro.pause().resume();
            idle();
            assertTrue(intro.get().findViewById(R.id.buttonStart).isEnabled());
            assertEquals(app.getString(R.string.distance_perfect), text(intro.get(), R.id.textViewDistance));
        }
    }

    @Test
    public void disclaimerLinkLogsTheReadAndShowsTheDisclaimer() {
        List<Class<? extends Activity>> intros = new ArrayList<>();
        intros.add(VisualAcuityTestIntroActivity.class);
        intros.add(ContrastTestIntroActivity.class);
        intros.add(VisualDiscTestIntroActivity.class);
        for (Class<? extends Activity> intro : intros) {
            Activity screen = Robolectric.buildActivity(intro, new Intent(app, intro).putExtra("from", "0")).setup().get();
            // The previous dialog is remembered, so the wait below only passes for a newly shown
            // dialog that contains tvOk.
            Dialog before = ShadowDialog.getLatestDialog();
            click(screen.findViewById(R.id.textViewDisc));
            TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvOk) != null);
            assertEquals(app.getString(R.string.disclaimer_eye_test), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewDesc)).getText().toString());
        }
        List<Map<String, String>> reads = server.state(session, EyeTestsApi.DISCLAIMER_READS, ArrayList::new);
        // One read is logged per intro, three in all, each with platformID "20".
        assertEquals(3, reads.size());
        assertEquals("20", reads.get(0).get("platformID"));
    }

    @Test
    public void disclaimerReadLogsTheDevicesOwnIpv4Address() throws Exception {
        // The device's own IPv4 addresses as its network interfaces list them ("" when it has none).
        List<String> own = new ArrayList<>();
        // Collects every non-loopback IPv4 address of the host's network interfaces.
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    own.add(address.getHostAddress());
                }
            }
        }
        // With no such address, the logged value is expected to be the empty string.
        if (own.isEmpty()) {
            own.add("");
        }
        List<Class<? extends Activity>> intros = Arrays.asList(VisualFieldTestIntroActivity.class, ContrastTestIntroActivity.class,
                VisualDiscTestIntroActivity.class, ColorVisionTestIntroActivity.class, VisionTrackingTestIntroActivity.class,
                AmslerTestIntroActivity.class, VisualFieldTestIntroIndActivity.class, ContrastTestIntroIndActivity.class,
                VisualDiscTestIntroIndActivity.class, DuochromeTestIntroActivity.class, AstigmatismTestIntroActivity.class,
                TumblingETestIntroActivity.class);
        for (Class<? extends Activity> intro : intros) {
            Activity screen = Robolectric.buildActivity(intro, new Intent(app, intro).putExtra("from", "0")).setup().get();
            Dialog before = ShadowDialog.getLatestDialog();
            click(screen.findViewById(R.id.textViewDisc));
            TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvOk) != null);
        }
        List<Map<String, String>> reads = server.state(session, EyeTestsApi.DISCLAIMER_READS, ArrayList::new);
        // One read per intro, in the same order as the list, so index i belongs to intros.get(i).
        assertEquals(intros.size(), reads.size());
        for (int i = 0; i < reads.size(); i++) {
            // The message names the intro and the logged value, so a failure points to the screen
            // that logged an address not in the list.
            assertTrue(intros.get(i).getSimpleName() + " logged " + reads.get(i).get("ipAddress") + ", not one of " + own,
                    own.contains(reads.get(i).get("ipAddress")));
        }
    }

    @Test
    public void amslerMarksShowAtTheSameCellsInTheResult() {
        Activity intro = Robolectric.buildActivity(AmslerTestIntroActivity.class,
                new Intent(app, AmslerTestIntroActivity.class).putExtra("from", "0")).setup().get();
        idle();
        ActivityController<EyeSelectTestActivity> select = start(intro);
        AmslerTestActivity right = openTest(select, R.id.buttonContRight, AmslerTestActivity.class);
        // Marks three separate cells, (0,0), (2,3) and (4,1), so the drawing must contain three
        // filled rectangles.
        View drawn = drawMarks(right, new int[]{0, 0}, new int[]{2, 3}, new int[]{4, 1});
        List<RectF> marks = filledCells(drawn);
        assertEquals(3, marks.size());
        click(right.findViewById(R.id.buttonDone));
        select.resume();
        click(openTest(select, R.id.buttonContLeft, AmslerTestActivity.class).findViewById(R.id.buttonDone));

        AmslerTestResultActivity result = next(AmslerTestResultActivity.class).get();
        // The left eye, with no marks, is shown first and rates "Normal".
        assertEquals("Left: Normal", text(result, R.id.textView));
        // buttonRight switches the result to the right eye, whose three marks rate "Poor".
        click(result.findViewById(R.id.buttonRight));
        assertEquals("Right: Poor", text(result, R.id.textView));
        ViewGroup square = result.findViewById(R.id.llMain);
        // The last child of the result's llMain is its grid, and it must fill exactly the
        // rectangles that the test screen drew.
        assertEquals(marks, filledCells(square.getChildAt(square.getChildCount() - 1)));
    }
}
