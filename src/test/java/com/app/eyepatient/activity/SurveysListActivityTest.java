/*
 * Drives the surveys list screen against TestBackend, which is started before each test. It opens
 * the screen with module, article-type and title extras, then checks the shown row titles after a
 * search, a sort, a category filter and a tap on a row. Rows arrive asynchronously, so each step
 * polls the list's titles until they match. Other tests import titles to read the row texts of any
 * RecyclerView.
 */
package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveysListActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** The texts of a list's rows, as shown. */
    public static List<String> titles(RecyclerView list, int textId) {
        List<String> shown = new ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yet gives an empty list
        // instead of throwing, and a polling caller simply tries again.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return shown;
    }

    /**
     * Passes only when the titles equal the expected ones in the same order, so it checks ordering
     * as well as which rows remain.
     */
    private static void waitForTitles(RecyclerView list, String... expected) {
        TestBackend.waitUntil(() -> titles(list, R.id.textTitle).equals(List.of(expected)));
    }

    @Test
    public void searchSortAndFilterTheSurveys() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveysListActivity.class)
                .putExtra("moduleID", "80").putExtra("articleTypeId", "22").putExtra("title", "Surveys");
        SurveysListActivity surveys = Robolectric.buildActivity(SurveysListActivity.class, intent).setup().get();
        RecyclerView list = surveys.findViewById(R.id.rvList);
        waitForTitles(list, "Glaucoma eye drops survey", "Cataract surgery experience survey", "Dry eye symptom survey");

        EditText search = surveys.findViewById(R.id.edt_search);
        // The lower-case query still keeps the "Cataract surgery experience survey" row, so the
        // search match here ignores case.
        search.setText("cataract");
        waitForTitles(list, "Cataract surgery experience survey");
        search.setText("");
        waitForTitles(list, "Glaucoma eye drops survey", "Cataract surgery experience survey", "Dry eye symptom survey");

        shadowOf(surveys).clickMenuItem(R.id.action_filter);
        // Tapping txt_report_2 in the latest dialog leaves the rows in alphabetical order:
        // Cataract, Dry, Glaucoma.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_report_2).performClick();
        waitForTitles(list, "Cataract surgery experience survey", "Dry eye symptom survey", "Glaucoma eye drops survey");

        // Waits until the screen has filled sortCategoryList, so the category sheet has rows to
        // show when it opens.
        TestBackend.waitUntil(() -> surveys.sortCategoryList != null);
        shadowOf(surveys).clickMenuItem(R.id.action_filter_);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView categories = sheet.findViewById(R.id.rvListSort);
        assertEquals(List.of("Cataract", "Glaucoma", "Dry Eye"), titles(categories, R.id.textTitle));
        // Row 2 is "Dry Eye", which leaves only the one dry-eye survey.
        row(categories, 2).performClick();
        waitForTitles(list, "Dry eye symptom survey");

        // Tapping the remaining survey starts WebviewActivity with that survey's link in the url
        // extra.
        row(list, 0).performClick();
        assertEquals("https://surveys.example/dry-eye", TestBackend.waitForStart(WebviewActivity.class).getStringExtra("url"));
    }
}
