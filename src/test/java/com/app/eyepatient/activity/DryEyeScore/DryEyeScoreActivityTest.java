/*
 * Drives the dry-eye questionnaire from its intro to the saved result and the history list. Each
 * test first gets a fresh session and a first name. The questionnaire has two fragment pages, and
 * Next moves from the first to the second and then submits. The score is the sum of the answered
 * items times 25, divided by the number of answered items; not-applicable answers count in
 * neither. The result screen shows the score and saves it, and it sets ISHomeRefresh once the save
 * is done. The tests use that flag to know when the server holds the score.
 */
package com.app.eyepatient.activity.DryEyeScore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DryEyeScoreActivityTest {

    private Context app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // A session value unique to this test keeps its history apart from other tests, which
        // emptyHistoryShowsNoData relies on.
        Pref.setValue(app, PrefKey.SessionID, "dry" + System.nanoTime());
        Pref.setValue(app, PrefKey.FirstName, "Ann");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view with the given id and then idles the main looper, so the fragment and
     * activity updates run before the next assertion.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DryEyeScoreIntroActivity openIntro() {
        DryEyeScoreIntroActivity intro = Robolectric.buildActivity(DryEyeScoreIntroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DryEyeScoreIntroActivity.class)).setup().get();
        // The intro fills textViewInfo asynchronously, so it counts as ready once that text is
        // non-empty.
        TestBackend.waitUntil(() -> text(intro.getWindow().getDecorView(), R.id.textViewInfo).length() > 0);
        return intro;
    }

    private static DryEyeScoreLogActivity openHistory(Intent intent) {
        DryEyeScoreLogActivity log = Robolectric.buildActivity(DryEyeScoreLogActivity.class, intent).setup().get();
        RecyclerView list = log.findViewById(R.id.rvList);
        // The log screen is ready when either rows have been laid out or the empty-state view is
        // shown; waiting for rows alone would hang when the history is empty.
        TestBackend.waitUntil(() -> list.getChildCount() > 0 || log.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        return log;
    }

    @Test
    public void questionnaireScoreIsSavedAndComesBackInStatusAndHistory() {
        DryEyeScoreIntroActivity intro = openIntro();
        // "Not Taken" is the status before any score has been saved for this session.
        assertEquals("Not Taken", text(intro.getWindow().getDecorView(), R.id.textViewStatus));

        click(intro.getWindow().getDecorView(), R.id.buttonStart);
        // Builds the questionnaire from the intent the intro started, so any extras it passes
        // along are kept.
        DryEyeScoreActivity test = Robolectric.buildActivity(DryEyeScoreActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        // page1 and page2 are fields of the activity, so the test reaches the fragments' views
        // directly.
        View page1 = test.page1.getView();
        // 1 + 1 + 0 + 2 + 0
        for (int id : new int[]{R.id.radioButtonQ1_4, R.id.radioButtonQ2_4, R.id.radioButtonQ3_5, R.id.radioButtonQ4_3, R.id.radioButtonQ5_5}) {
            click(page1, id);
        }
        click(test.getWindow().getDecorView(), R.id.buttonNext);
        View page2 = test.page2.getView();
        assertEquals(View.VISIBLE, page2.getVisibility());
        assertEquals(View.GONE, page1.getVisibility());
        // not applicable, 1, not applicable, 0: seven answered items sum to 5
        for (int id : new int[]{R.id.radioButtonQ1_6, R.id.radioButtonQ2_4, R.id.radioButtonQ3_6, R.id.radioButtonQ4_5}) {
            click(page2, id);
        }
        click(test.getWindow().getDecorView(), R.id.buttonNext);

        Intent resultIntent = shadowOf(test).getNextStartedActivity();
        assertEquals(DryEyeScoreResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Four points from page one and one from page two make 5 over 7 answered items, so 5 × 25
        // / 7 = 17.857…
        assertEquals(5 * 25.0 / 7, resultIntent.getDoubleExtra("result", 0), 1e-9);
        // The questionnaire finishes itself after starting the result screen.
        assertTrue(test.isFinishing());

        // The flag is cleared before the result screen is built, so the wait below can only pass
        // once this save has set it.
        Pref.setValueboolean(app, PrefKey.ISHomeRefresh, false);
        DryEyeScoreResultActivity result = Robolectric.buildActivity(DryEyeScoreResultActivity.class, resultIntent).setup().get();
        // 17.857… is shown with two decimals as "17.86", and the result falls in the mild band.
        assertEquals("17.86", text(result.getWindow().getDecorView(), R.id.textViewResultCount));
        assertEquals("MILD DRY EYE DISEASE", text(result.getWindow().getDecorView(), R.id.textViewResult));
        TestBackend.waitUntil(() -> Pref.getValueboolean(app, PrefKey.ISHomeRefresh, false));

        // a second, severe score becomes the status and the newest row
        Pref.setValueboolean(app, PrefKey.ISHomeRefresh, false);
        // Starts the result screen directly with a score of 40.0, skipping the questionnaire, to
        // add a second saved score.
        Robolectric.buildActivity(DryEyeScoreResultActivity.class,
                new Intent(app, DryEyeScoreResultActivity.class).putExtra("result", 40.0)).setup();
        TestBackend.waitUntil(() -> Pref.getValueboolean(app, PrefKey.ISHomeRefresh, false));

        click(intro.getWindow().getDecorView(), R.id.buttonHistory);
        RecyclerView list = openHistory(shadowOf(intro).getNextStartedActivity()).findViewById(R.id.rvList);
        // Two rows, with the newest at the top: "Test 2" holds the 40.00 score and "Test 1" the
        // earlier 17.86.
        assertEquals(2, list.getChildCount());
        assertEquals("Test 2", text(list.getChildAt(0), R.id.textViewSeqNo));
        assertEquals("40.00", text(list.getChildAt(0), R.id.textViewScore));
        assertEquals("Severe", text(list.getChildAt(0), R.id.textViewResult));
        assertEquals("Test 1", text(list.getChildAt(1), R.id.textViewSeqNo));
        assertEquals("17.86", text(list.getChildAt(1), R.id.textViewScore));
        assertEquals("Mild", text(list.getChildAt(1), R.id.textViewResult));

        // A newly opened intro shows the latest saved score and its band.
        DryEyeScoreIntroActivity again = openIntro();
        assertEquals("40.00", text(again.getWindow().getDecorView(), R.id.textViewScore));
        assertEquals("Severe", text(again.getWindow().getDecorView(), R.id.textViewStatus));
    }

    @Test
    public void answersAndPageSurviveARotation() {
        ActivityController<DryEyeScoreActivity> controller = Robolectric.buildActivity(DryEyeScoreActivity.class).setup();
        // 4 + 3 on the first page
        click(controller.get().page1.getView(), R.id.radioButtonQ1_1);
        click(controller.get().page1.getView(), R.id.radioButtonQ2_2);
        click(controller.get().getWindow().getDecorView(), R.id.buttonNext);

        // recreate() destroys and rebuilds the activity as a rotation does; the restored state
        // must keep the second page shown.
        controller.recreate();
        DryEyeScoreActivity test = controller.get();
        // Exactly two fragments after recreation means that restoring did not add a second copy of
        // either page.
        assertEquals(2, test.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, test.page2.getView().getVisibility());
        assertEquals(View.GONE, test.page1.getView().getVisibility());
        // On the last page the Next button is labelled "Submit".
        assertEquals("Submit", text(test.getWindow().getDecorView(), R.id.buttonNext));
        // and 1 on the second page: three answered items sum to 8
        click(test.page2.getView(), R.id.radioButtonQ1_4);
        click(test.getWindow().getDecorView(), R.id.buttonNext);

        Intent resultIntent = shadowOf(test).getNextStartedActivity();
        assertEquals(DryEyeScoreResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Seven points from page one and one from page two make 8 over 3 answered items, so 8 × 25
        // / 3 = 66.67.
        assertEquals(8 * 25.0 / 3, resultIntent.getDoubleExtra("result", 0), 1e-9);
    }

    @Test
    public void onlyNotApplicableAnswersGiveNoScore() {
        DryEyeScoreActivity test = Robolectric.buildActivity(DryEyeScoreActivity.class).setup().get();
        // Moves on without answering anything on page one.
        click(test.getWindow().getDecorView(), R.id.buttonNext);
        View page2 = test.page2.getView();
        for (int id : new int[]{R.id.radioButtonQ1_6, R.id.radioButtonQ2_6, R.id.radioButtonQ3_6, R.id.radioButtonQ4_6}) {
            click(page2, id);
        }
        click(test.getWindow().getDecorView(), R.id.buttonNext);

        // With every item either unanswered or not applicable, none is counted; the screen shows
        // this toast and starts nothing.
        assertEquals("Please answer the questions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void emptyHistoryShowsNoData() {
        // A new session has no history, so the log screen shows llNoData and hides the list.
        DryEyeScoreLogActivity log = openHistory(new Intent(app, DryEyeScoreLogActivity.class));
        assertEquals(View.VISIBLE, log.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.rvList).getVisibility());
    }
}
