/*
 * Walks the IOL selector flow. The instruction screen starts the question screen, answers are
 * tapped question by question, and submit opens the result screen with the recommended lenses,
 * which leads on to a vision simulation. Each next screen is built with Robolectric from the
 * intent the previous one started. Answer taps move on after a delay, so the helpers advance the
 * main looper clock by 500 ms after each tap. One test checks that a move still pending when the
 * screen is destroyed does not crash.
 */
package com.app.eyepatient.activity.calculator.iol_selector;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SurveysListActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IOLSelectorCalcActivityTest {

    /**
     * Moves the main looper's clock forward, which runs any delayed work that falls due in that
     * span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts from the instructions, picks options 0 and 2 on question 1, then one option per question. */
    private static IOLSelectorCalcActivity answer(int... options) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IOLSelectorCalcInstructionActivity.class)
                .putExtra("extra_title", "IOL Selector");
        IOLSelectorCalcInstructionActivity intro = Robolectric.buildActivity(IOLSelectorCalcInstructionActivity.class, start).setup().get();
        // The extra_title value appears as the instruction screen's action bar title.
        assertEquals("IOL Selector", intro.getSupportActionBar().getTitle().toString());
        intro.findViewById(R.id.buttonStart).performClick();
        Intent next = TestBackend.waitForStart(IOLSelectorCalcActivity.class);
        IOLSelectorCalcActivity calc = Robolectric.buildActivity(IOLSelectorCalcActivity.class, next).setup().get();
        RecyclerView list = calc.findViewById(R.id.recyclerView);
        // Both picks stay on question 1, which moves on only when ivNext is tapped.
        row(list, 0).performClick();
        row(list, 2).performClick();
        calc.findViewById(R.id.ivNext).performClick();
        idle(500);
        // Each later answer moves to the next question by itself after 500 ms, so the options must
        // be given in question order.
        for (int option : options) {
            row(list, option).performClick();
            idle(500);
        }
        return calc;
    }

    private static IOLSelectorCalcResultActivity submit(IOLSelectorCalcActivity calc) {
        // The submit button must be visible after the last answer before it is tapped.
        assertEquals(View.VISIBLE, calc.findViewById(R.id.btnSubmit).getVisibility());
        calc.findViewById(R.id.btnSubmit).performClick();
        Intent intent = TestBackend.waitForStart(IOLSelectorCalcResultActivity.class);
        return Robolectric.buildActivity(IOLSelectorCalcResultActivity.class, intent).setup().get();
    }

    @Test
    public void answersGiveTheRuleLensesThenTheSimulation() {
        // Toric yes, night driving yes, computer yes, normal exam, insured, glasses fine, no LASIK.
        IOLSelectorCalcActivity calc = answer(0, 0, 0, 1, 0, 1, 1);

        // After the last answer the screen stays on the final question, the LASIK one, which
        // ivQuestion then opens as a full image.
        calc.findViewById(R.id.ivQuestion).performClick();
        Intent full = TestBackend.waitForStart(IOLFullImageActivity.class);
        IOLFullImageActivity image = Robolectric.buildActivity(IOLFullImageActivity.class, full).setup().get();
        assertEquals("Have you had refractive surgery like LASIK/RK in the past?",
                ((TextView) image.findViewById(R.id.tvToolbarTitle)).getText().toString());

        IOLSelectorCalcResultActivity result = submit(calc);
        // Result rows are numbered from 1 in the order the lenses are listed.
        assertEquals(List.of("1. EDOF IOL", "2. Toric IOLs"), titles(result.findViewById(R.id.recyclerView), R.id.tvItem));

        result.findViewById(R.id.btnSimulation).performClick();
        Intent intent = TestBackend.waitForStart(IOLSelectorSimulationActivity.class);
        IOLSelectorSimulationActivity simulation = Robolectric.buildActivity(IOLSelectorSimulationActivity.class, intent).setup().get();
        assertEquals(View.GONE, simulation.findViewById(R.id.linearPostVision).getVisibility());
        // Picking row 4 in the simulation list reveals the post-vision panel.
        row(simulation.findViewById(R.id.recyclerView), 4).performClick();
        assertEquals(View.VISIBLE, simulation.findViewById(R.id.linearPostVision).getVisibility());
        // After three seconds of looper time the seek bar reads 50 and the post-vision drawable
        // level reads 5000, which is half of Android's 0 to 10000 level range.
        idle(3000);
        assertEquals(50, ((SeekBar) simulation.findViewById(R.id.seekBar)).getProgress());
        assertEquals(5000, ((ImageView) simulation.findViewById(R.id.ivPostVision)).getDrawable().getLevel());
    }

    @Test
    public void aDoubleTapMovesOneQuestionAndLeavingStopsTheMove() {
        // Built without the instruction screen's intent, so this screen gets no title extra.
        ActivityController<IOLSelectorCalcActivity> controller = Robolectric.buildActivity(IOLSelectorCalcActivity.class).setup();
        IOLSelectorCalcActivity calc = controller.get();
        RecyclerView list = calc.findViewById(R.id.recyclerView);
        row(list, 0).performClick();
        calc.findViewById(R.id.ivNext).performClick();
        // Two quick ivNext taps move only one question, so question 2 is shown afterwards.
        calc.findViewById(R.id.ivNext).performClick();
        idle(500);
        assertEquals("2. Does your current glass prescription include a cylinder lens of more than 0.75 Dioptres?",
                ((TextView) calc.findViewById(R.id.tvQuestion)).getText().toString());

        // An answer moves on after a moment; leaving the screen at once must not crash.
        row(list, 1).performClick();
        // Destroys the screen while the answer's delayed move is still pending; the idle that
        // follows runs that move, and the test passes only if nothing throws.
        controller.pause().stop().destroy();
        idle(500);
    }

    @Test
    public void retinalDiseaseLeavesOnlyMonofocal() {
        // Computer work rules out monofocal and bifocal; a retinal disorder rules out the rest.
        IOLSelectorCalcResultActivity result = submit(answer(1, 2, 0, 0, 0, 1, 1));
        // Exactly one lens remains, numbered 1.
        assertEquals(List.of("1. Monofocal IOLs"), titles(result.findViewById(R.id.recyclerView), R.id.tvItem));
    }
}
