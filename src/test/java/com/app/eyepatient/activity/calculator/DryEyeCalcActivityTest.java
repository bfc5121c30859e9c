/*
 * Checks a dry eye severity calculator whose plus and minus buttons step between Normal and Very
 * Severe. Each level fills lists of signs, symptoms and treatments and a pager of images. The
 * minus button is hidden at the bottom level and plus is hidden at the top. A third test opens the
 * info dialog and checks the disclaimer text. The helpers click and then drain the main looper,
 * and they read the texts of the laid-out list rows.
 */
package com.app.eyepatient.activity.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DryEyeCalcActivityTest {

    private DryEyeCalcActivity activity;

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shown(int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Normal shows None in all three lists and one image; this check runs at the start, after an
     * extra minus and after stepping back down.
     */
    private void assertNormal() {
        assertEquals("Normal", ((TextView) activity.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(Arrays.asList("None"), shown(R.id.rvListSigns));
        assertEquals(Arrays.asList("None"), shown(R.id.rvListSymptoms));
        assertEquals(Arrays.asList("None"), shown(R.id.rvListTreatment));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.imageViewMinus).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewPlus).getVisibility());
    }

    @Test
    public void stepsFromNormalToVerySevereAndBack() {
        activity = Robolectric.buildActivity(DryEyeCalcActivity.class).setup().get();
        assertNormal();
        // performClick still runs the listener of the hidden minus button, so this checks that the
        // level never drops below Normal.
        click(R.id.imageViewMinus, 1);
        assertNormal();

        // Very Severe is four steps up; the fifth tap lands on the now-hidden plus button and must
        // not move past the top.
        click(R.id.imageViewPlus, 5);
        assertEquals("Very Severe", ((TextView) activity.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(8, shown(R.id.rvListSigns).size());
        assertEquals(Arrays.asList("Severe, disabling and constant discomfort", "Visual disturbance – constant, disabling"),
                shown(R.id.rvListSymptoms));
        assertEquals(6, shown(R.id.rvListTreatment).size());
        assertEquals("Treatment for severe dry eye disease", shown(R.id.rvListTreatment).get(0));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.imageViewPlus).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewMinus).getVisibility());

        // Four minus taps return to Normal, so the scale has five levels, 0 to 4.
        click(R.id.imageViewMinus, 4);
        assertNormal();
    }

    @Test
    public void infoShowsTheDisclaimerAsBullets() {
        activity = Robolectric.buildActivity(DryEyeCalcActivity.class).setup().get();
        click(R.id.imageInfo, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] lines = activity.getResources().getStringArray(R.array.dry_eye_calc_disclaimer);
        String text = ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString();
        // Each disclaimer string gets a bullet and a space in front and the strings are joined by
        // newlines; for example, lines a and b give "• a\n• b".
        assertEquals("\u2022 " + String.join("\n\u2022 ", lines), text);
        dialog.findViewById(R.id.textViewClose).performClick();
        // Tapping Close dismisses the dialog.
        assertEquals(false, dialog.isShowing());
    }
}
