/*
 * Runs the single-eye vision screens under Robolectric the way a user would, with clicks and the
 * main looper driven by hand. setUp signs up a fresh user and supplies what the screens take from
 * the device: a camera with a sensor size, a face distance and a playable tap sound. fromList
 * carries a test through list, intro, eye selection, right eye and left eye, pausing and resuming
 * the selection screen around each test screen. Answer helpers read the screen's own state, such
 * as the symbol's rotation or the visible target, to answer right or wrong on purpose.
 */
package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.EyeHealthScoreTest.contrast;
import static com.app.eyepatient.activity.EyeHealthScoreTest.discrimination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.EyeGame.EyeGamesActivity;
import com.app.eyepatient.activity.EyeGame.VisionTrackingTestIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.Contrast.ContrastTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.EyeSelectTestIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination.VisualDiscTestIntroIndActivity;
import com.app.eyepatient.activity.EyeHealthScoreInd.VisualDiscrimination.VisualDiscriminationTestIndActivity;
import com.app.eyepatient.activity.Tests.AstigmatismTestActivity;
import com.app.eyepatient.activity.Tests.AstigmatismTestIntroActivity;
import com.app.eyepatient.activity.Tests.ContrastTestActivity;
import com.app.eyepatient.activity.Tests.DuochromeTestActivity;
import com.app.eyepatient.activity.Tests.DuochromeTestIntroActivity;
import com.app.eyepatient.activity.Tests.LandoltCTestActivity;
import com.app.eyepatient.activity.Tests.LandoltCTestIntroActivity;
import com.app.eyepatient.activity.Tests.TumblingETestActivity;
import com.app.eyepatient.activity.Tests.TumblingETestIntroActivity;
import com.app.eyepatient.activity.Tests.VisionTrackingTestActivity;
import com.app.eyepatient.activity.VTesting.NearVisionInvertTestingActivity;
import com.app.eyepatient.activity.VTesting.NearVisionTestingActivity;
import com.app.eyepatient.activity.VTesting.PedsOptotypesTestingActivity;
import com.app.eyepatient.activity.VTesting.StaticTestingDetailActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SingleEyeTestsTest {

    /** The Tumbling E / Landolt C answers in the order of the turns 0, 90, 180 and 270 degrees. */
    private static final int[] DIRECTIONS = {R.id.buttonRight, R.id.buttonDown, R.id.buttonLeft, R.id.buttonUp};
    /**
     * Set in setUp before each test and used for intents and preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // A session from a fresh sign-up is stored together with the login flag, so the screens
        // run for a logged-in user.
        Pref.setValue(app, PrefKey.SessionID, TestBackend.signUp("single" + System.nanoTime() + "@example.com", "Secret#123", "Ida", "Lee"));
        Pref.setValueboolean(app, PrefKey.ISLOGIN, true);
        // The host's part: a front camera with its sensor size, the face 40 cm away, and the tap sound.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(camera)).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(4.8f, 3.6f));
        // Camera 0 is registered with these characteristics, so the camera service lists one
        // camera with a 4.8 x 3.6 mm sensor.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        // Under this distance fromList expects the intro's start button to be enabled.
        System.setProperty("eyepatient.faceDistanceCm", "40");
        // ShadowMediaPlayer only plays data sources it knows. ring_b is registered with a 200 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.ring_b),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private static void idle() {
        // Runs every due main-looper task, so work posted by clicks and activity starts is done
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        // The intent that the previous screen started is used to build and set up the next one, as
        // the system would.
        ActivityController<T> controller = Robolectric.buildActivity(screen, TestBackend.waitForStart(screen)).setup();
        idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list screen that reads {@code name}. */
    private static void openRow(Activity list, String name) {
        ListView listView = list.findViewById(R.id.listView);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Rows are matched on the adapter item equal to name. performItemClick needs a row
            // view, so one is made from the adapter.
            if (listView.getAdapter().getItem(i).equals(name)) {
                listView.performItemClick(listView.getAdapter().getView(i, null, listView), i, i);
                idle();
                return;
            }
        }
        // Fails the test when no row matches.
        throw new AssertionError("no row " + name);
    }

    /** Opens a test from a list screen, passes its intro at the right distance, and runs the right eye then the left. */
    private static <S extends Activity, T extends Activity> S fromList(Class<? extends Activity> list, String row, Class<? extends Activity> intro,
                                                                       Class<S> select, Class<T> test, Consumer<T> rightEye, Consumer<T> leftEye) {
        openRow(Robolectric.buildActivity(list).setup().get(), row);
        Activity introScreen = next(intro).get();
        // Start must already be enabled at the face distance from setUp before it is pressed.
        assertTrue(introScreen.findViewById(R.id.buttonStart).isEnabled());
        click(introScreen.findViewById(R.id.buttonStart));
        ActivityController<S> selection = next(select);
        click(selection.get().findViewById(R.id.buttonContRight));
        // The selection screen is paused while a test screen runs and resumed after it finishes.
        // The checks after each resume expect the left-eye panel, and then the results, to be
        // visible.
        selection.pause();
        T right = next(test).get();
        rightEye.accept(right);
        // Each test screen must finish itself after its last answer.
        assertTrue(right.isFinishing());
        selection.resume();
        assertEquals(View.VISIBLE, selection.get().findViewById(R.id.llLeftEye).getVisibility());
        click(selection.get().findViewById(R.id.buttonContLeft));
        selection.pause();
        T left = next(test).get();
        leftEye.accept(left);
        assertTrue(left.isFinishing());
        selection.resume();
        assertEquals(View.VISIBLE, selection.get().findViewById(R.id.llResult).getVisibility());
        return selection.get();
    }

    private static void results(Activity selection, String test, String right, String left) {
        assertEquals(test, text(selection, R.id.textViewTestName));
        assertEquals(right, text(selection, R.id.textViewRightResult));
        assertEquals(left, text(selection, R.id.textViewLeftResult));
    }

    /** Answers each round of Tumbling E or Landolt C from the way the symbol is turned. */
    private static void directions(Activity test, boolean... right) {
        for (boolean correct : right) {
            // The rotation divided by 90, rounded and taken mod 4, gives the DIRECTIONS index. A
            // symbol at 180 degrees gives 2, buttonLeft, and a wrong answer takes the next index,
            // 3, buttonUp. At 270 a wrong answer wraps to 0, buttonRight.
            int turn = Math.round(test.findViewById(R.id.textViewSymbol).getRotation() / 90) % 4;
            click(test.findViewById(DIRECTIONS[correct ? turn : (turn + 1) % 4]));
        }
    }

    /** Taps (or lets pass) each target of the vision tracking test as it shows, 2 s apart. */
    private static void tracking(Activity test, boolean... taps) {
        for (boolean tap : taps) {
            View shown = null;
            // All 36 cells are scanned, and the last visible one is kept as the target.
            for (int n = 1; n <= 36; n++) {
                View cell = test.findViewById(test.getResources().getIdentifier("image" + n, "id", test.getPackageName()));
                if (cell.getVisibility() == View.VISIBLE) {
                    shown = cell;
                }
            }
            if (tap) {
                click(shown);
            }
            // Two seconds of looper time move the test to its next target, tapped or not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void astigmatismFromTheTestList() {
        // Same for the right eye and Blurred for the left must give Good and Poor.
        Activity selection = fromList(EyeTestListActivity.class, "Astigmatism", AstigmatismTestIntroActivity.class, EyeSelectTestActivity.class,
                AstigmatismTestActivity.class, t -> click(t.findViewById(R.id.buttonSame)), t -> click(t.findViewById(R.id.buttonBlurred)));
        results(selection, "Astigmatism Test", "Good", "Poor");
    }

    @Test
    public void duochromeFromTheTestList() {
        Activity selection = fromList(EyeTestListActivity.class, "Duochrome", DuochromeTestIntroActivity.class, EyeSelectTestActivity.class,
                DuochromeTestActivity.class, t -> click(t.findViewById(R.id.buttonRed)), t -> click(t.findViewById(R.id.buttonBoth)));
        results(selection, "Duochrome Test", "Add minus power to refine", "No refinement required");
    }

    @Test
    public void tumblingEFromTheTestList() {
        Activity selection = fromList(EyeTestListActivity.class, "Tumbling E", TumblingETestIntroActivity.class, EyeSelectTestActivity.class,
                TumblingETestActivity.class, t -> {
                    assertEquals("E", text(t, R.id.textViewSymbol));
                    // Five right answers give Excellent; three of five on the left give Average.
                    directions(t, true, true, true, true, true);
                }, t -> directions(t, true, false, true, false, true));
        results(selection, "Tumbling E Test", "Excellent", "Average");
    }

    @Test
    public void landoltCFromTheTestList() {
        Activity selection = fromList(EyeTestListActivity.class, "Landolt C", LandoltCTestIntroActivity.class, EyeSelectTestActivity.class,
                LandoltCTestActivity.class, t -> {
                    assertEquals("C", text(t, R.id.textViewSymbol));
                    // Four of five right give Good; one of five on the left gives Poor.
                    directions(t, true, true, true, true, false);
                }, t -> directions(t, false, false, true, false, false));
        results(selection, "Landolt C Test", "Good", "Poor");
    }

    @Test
    public void symbolsShrinkRoundByRound() {
        openRow(Robolectric.buildActivity(EyeTestListActivity.class).setup().get(), "Tumbling E");
        click(next(TumblingETestIntroActivity.class).get().findViewById(R.id.buttonStart));
        // Only the right eye is run; five correct rounds are enough to compare sizes.
        click(next(EyeSelectTestActivity.class).get().findViewById(R.id.buttonContRight));
        Activity test = next(TumblingETestActivity.class).get();
        List<Float> sizes = new ArrayList<>();
        for (int round = 0; round < 5; round++) {
            // The size is read before answering, so each entry belongs to the round then shown.
            sizes.add(((TextView) test.findViewById(R.id.textViewSymbol)).getTextSize());
            directions(test, true);
        }
        for (int i = 1; i < sizes.size(); i++) {
            // Every round must be strictly smaller than the one before. The whole list is printed
            // on failure.
            assertTrue(sizes.toString(), sizes.get(i) < sizes.get(i - 1));
        }
    }

    @Test
    public void visionTrackingGameFromTheEyeGames() {
        // The right eye taps all five targets for Excellent. The left lets the third pass, so four
        // of five give Good.
        Activity selection = fromList(EyeGamesActivity.class, "Vision Tracking", VisionTrackingTestIntroActivity.class, EyeSelectTestActivity.class,
                VisionTrackingTestActivity.class, t -> tracking(t, true, true, true, true, true), t -> tracking(t, true, true, false, true, true));
        results(selection, "Vision Tracking Test", "Excellent", "Good");
    }

    @Test
    public void bothVisionTrackingScreensGoOnAfterAPause() {
        // Both vision tracking classes, one from the Tests package and one from EyeGame, must
        // behave the same.
        for (Class<? extends Activity> screen : Arrays.asList(VisionTrackingTestActivity.class,
                com.app.eyepatient.activity.EyeGame.VisionTrackingTestActivity.class)) {
            // The intro is set up first because the result is read back afterwards from its static
            // rightEyeBeanXXXXX.
            Robolectric.buildActivity(VisionTrackingTestIntroActivity.class, new Intent(app, VisionTrackingTestIntroActivity.class).putExtra("from", "0")).setup();
            ActivityController<? extends Activity> test = Robolectric.buildActivity(screen,
                    new Intent(app, screen).putExtra("pos", "0").putExtra("from", "0")).setup();
            tracking(test.get(), true, true);
            test.pause();
            // Ten seconds pass while the screen is paused. The three taps after resume must still
            // complete the five targets, so the pause must not use targets up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            test.resume();
            tracking(test.get(), true, true, true);
            assertTrue(screen.getName(), test.get().isFinishing());
            // The fifth target was tapped, so its result reads 1.
            assertEquals("1", VisionTrackingTestIntroActivity.rightEyeBeanXXXXX.getResult_5());
        }
    }

    @Test
    public void individualContrastTestFromTheTestList() {
        // Answers come from EyeHealthScoreTest's contrast helper: five right give Excellent, and
        // three of five on the left give Average.
        Activity selection = fromList(EyeTestListActivity.class, "Contrast", ContrastTestIntroIndActivity.class, EyeSelectTestIndActivity.class,
                ContrastTestActivity.class, t -> contrast(t, true, true, true, true, true), t -> contrast(t, true, false, true, false, true));
        results(selection, "Contrast Test", "Excellent", "Average");
        // The left eye's fourth answer was wrong, so its fourth result is stored as 0.
        assertEquals("0", ContrastTestIntroIndActivity.leftEyeBeanXX.getResult_4());
        click(selection.findViewById(R.id.buttonNext));
        // Next must close the result screen.
        assertTrue(selection.isFinishing());
    }

    @Test
    public void individualVisualDiscriminationTestFromTheTestList() {
        // Three of four right give Good, and one of four on the left gives Poor.
        Activity selection = fromList(EyeTestListActivity.class, "Visual Discrimination", VisualDiscTestIntroIndActivity.class,
                EyeSelectTestIndActivity.class, VisualDiscriminationTestIndActivity.class,
                t -> discrimination(t, true, true, true, false), t -> discrimination(t, false, false, true, false));
        results(selection, "Visual Discrimination Test", "Good", "Poor");
    }

    /** The page the pager shows now. */
    private static ViewGroup page(Activity chart) {
        ViewPager pager = chart.findViewById(R.id.testing_image_flipper);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is the one shown when its left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> cells(ViewGroup page, int count) {
        List<String> texts = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            // Cells are found by the resource names textView1 to textViewN, so count must not
            // exceed the cells on the page.
            texts.add(((TextView) page.findViewById(page.getResources().getIdentifier("textView" + n, "id", page.getContext().getPackageName())))
                    .getText().toString());
        }
        return texts;
    }

    private static Activity chart(String row, Class<? extends Activity> screen) {
        // Each chart opens from its row in the VTestingActivity list.
        openRow(Robolectric.buildActivity(VTestingActivity.class).setup().get(), row);
        return next(screen).get();
    }

    /** Taps the forward arrow; the pager scrolls as it would while the screen draws. */
    private static void forward(Activity chart) {
        click(chart.findViewById(R.id.imageForword));
        // A second of looper time lets the scroll run. computeScroll then applies the scroller's
        // position, as drawing would on a device, and a last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chart.findViewById(R.id.testing_image_flipper).computeScroll();
        idle();
    }

    @Test
    public void readingChartPagesThroughSevenSizes() {
        // Seven page labels, from 20/100 down to 20/20, in the order the pages must show them.
        String[] labels = {"J10  20/100", "J7  20/70", "J5  20/50", "J3  20/40", "J2  20/30", "J1  20/25", "J1+  20/20"};
        // Each entry names a chart row, followed by the first four cells its first page must show.
        String[][] firstRows = {{"Alphabets", "Q", "D", "P", "K"}, {"Numbers", "3", "8", "6", "8"}, {"Symbols", "□", "○", "+", "⚑"}};
        for (String[] first : firstRows) {
            Activity chart = chart(first[0], StaticTestingDetailActivity.class);
            assertEquals(first[0] + "(1/7)", text(chart, R.id.textViewTitle));
            assertEquals(Arrays.asList(first).subList(1, 5), cells(page(chart), 4));
            float size = Float.MAX_VALUE;
            for (int p = 0; p < 7; p++) {
                ViewGroup page = page(chart);
                assertEquals(first[0] + "(" + (p + 1) + "/7)", text(chart, R.id.textViewTitle));
                assertEquals(labels[p], ((TextView) page.findViewById(R.id.textViewType)).getText().toString());
                float pageSize = ((TextView) page.findViewById(R.id.textView1)).getTextSize();
                // Text size must drop on every page. The first page is compared with
                // Float.MAX_VALUE, so it always passes.
                assertTrue(pageSize < size);
                size = pageSize;
                // Seven pages need six forward taps.
                if (p < 6) {
                    forward(chart);
                }
            }
            // On the last page forward is gone and back stays visible.
            assertEquals(View.GONE, chart.findViewById(R.id.imageForword).getVisibility());
            assertEquals(View.VISIBLE, chart.findViewById(R.id.imageBackword).getVisibility());
        }
    }

    @Test
    public void nearVisionCardsPageThroughLettersDigitsXoEAndC() {
        String[][] charts = {{"Near Vision Cards", ""}, {"Near Vision Cards Inverted", " Inverted"}};
        for (String[] c : charts) {
            // The second element is the title suffix; an empty suffix picks the plain cards.
            Activity chart = chart(c[0], c[1].isEmpty() ? NearVisionTestingActivity.class : NearVisionInvertTestingActivity.class);
            // Pages 1 to 3 must hold only capitals, only digits and only X or O. Pages 4 and 5
            // must hold only E and only C.
            String[] patterns = {"[A-Z]", "[0-9]", "[XO]", "E", "C"};
            for (int p = 0; p < 5; p++) {
                assertEquals("Near Vision Cards" + c[1] + "(" + (p + 1) + "/5)", text(chart, R.id.textViewTitle));
                ViewGroup page = page(chart);
                for (String cell : cells(page, 32)) {
                    assertTrue(cell, cell.matches(patterns[p]));
                }
                // On the E and C pages, each cell's rotation must be one of the four right angles.
                if (p >= 3) {
                    for (int n = 1; n <= 32; n++) {
                        float turn = page.findViewById(chart.getResources().getIdentifier("textView" + n, "id", chart.getPackageName())).getRotation();
                        assertTrue(turn == 0 || turn == 90 || turn == 180 || turn == 270);
                    }
                }
                // Five pages need four forward taps.
                if (p < 4) {
                    forward(chart);
                }
            }
            assertEquals(View.GONE, chart.findViewById(R.id.imageForword).getVisibility());
        }
    }

    @Test
    public void pedsOptotypesShowThirtyTwoSymbols() {
        Activity chart = chart("Peds Optotypes", PedsOptotypesTestingActivity.class);
        assertEquals("Peds Optotypes(1/1)", text(chart, R.id.textViewTitle));
        for (String cell : cells(page(chart), 32)) {
            // All 32 cells must be among the five listed symbols.
            assertTrue(cell, Arrays.asList("☂", "○", "□", "★", "+").contains(cell));
        }
    }

    @Test
    public void riskResultDrawsItsRing() {
        Activity result = Robolectric.buildActivity(EyeHealthRiskResultActivity.class, new Intent(app, EyeHealthRiskResultActivity.class)
                .putExtra("Result", "Your answers show a medium risk.").putExtra("EyeRiskScore", "Medium")).setup().get();
        assertEquals("Medium", text(result, R.id.textViewStatus));
        assertEquals("Your answers show a medium risk.", text(result, R.id.textViewResult));
        List<float[]> arcs = new ArrayList<>();
        List<Integer> colours = new ArrayList<>();
        // A bare Canvas that records each drawArc call captures the ring's start angle, sweep and
        // paint colour without needing a bitmap.
        result.findViewById(R.id.circular_progress).draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                arcs.add(new float[]{startAngle, sweepAngle});
                colours.add(paint.getColor());
            }
        });
        assertEquals(1, arcs.size());
        assertEquals(-90f, arcs.get(0)[0], 0.01);
        // Medium must be drawn as one arc from the top, at -90 degrees, sweeping 360 x 0.66 =
        // 237.6 degrees.
        assertEquals(360 * 0.66f, arcs.get(0)[1], 0.01);
        assertEquals(Color.rgb(128, 85, 0), (int) colours.get(0));

        click(result.findViewById(R.id.buttonEnd));
        // The End button must start home and set the home refresh flag.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Pref.getValueboolean(app, PrefKey.ISHomeRefresh, false));
    }
}
