/*
 * Exercises a retinopathy stage calculator whose minus and plus buttons step through stages. Each
 * stage fills a status label, five RecyclerView sections and a one-page image pager. The helpers
 * click a button and then drain the main looper so list updates are laid out. They also read the
 * texts of each list's laid-out children and the drawable resource shown on the pager's first
 * page.
 */
package com.app.eyepatient.activity.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DRSCalcActivityTest {

    private DRSCalcActivity activity;

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        // Idling once after all the clicks runs the posted layout work, so shown sees the final
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shown(int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        // Reads only the children currently laid out, not the adapter, so it reflects what is on
        // screen; each row view must itself be a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private int pageImage() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Child 0 of the pager is taken as the page's ImageView, and its drawable's resource id is
        // compared with R.drawable values.
        return shadowOf(((android.widget.ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private void assertStage(String status, String retina, String finding, String followUp, int image, String... treatments) {
        assertEquals(status, ((TextView) activity.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(Arrays.asList(retina), shown(R.id.rvListRetina));
        assertEquals(Arrays.asList(finding), shown(R.id.rvListRetinaFindings));
        assertEquals(Arrays.asList(followUp), shown(R.id.rvListFollowUp));
        assertEquals(Arrays.asList(treatments), shown(R.id.rvListTreatment));
        // Every stage has exactly one image page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(image, pageImage());
    }

    @Test
    public void stepsThroughAllStagesAndStopsAtBothEnds() {
        activity = Robolectric.buildActivity(DRSCalcActivity.class).setup().get();
        // Minus at the first stage leaves the calculator at Normal.
        click(R.id.imageViewMinus, 1);
        assertStage("Normal", "Normal", "Normal", "12 months", R.drawable.drs_normal,
                "Observe", "Diet/Exercise", "Blood Glucose/Hypertension Control");
        assertEquals(Arrays.asList("None"), shown(R.id.rvListTestings));

        // Ten plus taps run past the last stage and the display stays at Profound, so the stage
        // index stops at the top.
        click(R.id.imageViewPlus, 10);
        assertStage("Profound", "Advanced Proliferative Diabetic Retinopathy", "Retina Obscured by Vitreous Hemorrhage",
                "Retina Referral", R.drawable.drs_high_risk_pdr,
                "Anti Vascular Endothelial Growth Factor", "Panretinal Photocoagulation", "Vitrectomy");
        // The top stage lists two testings instead of None.
        assertEquals(2, shown(R.id.rvListTestings).size());

        // Nine minus taps from the top land back on Normal, so with the top stop the scale spans
        // at most ten stages.
        click(R.id.imageViewMinus, 9);
        assertStage("Normal", "Normal", "Normal", "12 months", R.drawable.drs_normal,
                "Observe", "Diet/Exercise", "Blood Glucose/Hypertension Control");
    }

    @Test
    public void anyHeaderTogglesAllFiveSections() {
        activity = Robolectric.buildActivity(DRSCalcActivity.class).setup().get();
        int[] sections = {R.id.llRetina, R.id.llRetinaFindings, R.id.llTestings, R.id.llTreatment, R.id.llFollowUp};
        // One header tap hides all five sections together, and a tap on a different header shows
        // them all again, so every header drives the same toggle.
        click(R.id.llTestingsHeader, 1);
        for (int id : sections) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        click(R.id.llFollowUpHeader, 1);
        for (int id : sections) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
