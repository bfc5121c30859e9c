/*
 * Walks the patient education screens against the stub backend: the top list of article types, the
 * "More" list, the articles of one type, and then an article's detail. Each started intent is
 * built into a real activity, because Robolectric only records starts. Each list is awaited
 * because its adapter is filled after a response.
 */
package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SurveysListActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatientEducationListActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void topListThenMoreOpensTheArticlesOfAType() {
        PatientEducationListActivity top = Robolectric.setupActivity(PatientEducationListActivity.class);
        RecyclerView all = top.findViewById(R.id.rvListTop);
        TestBackend.waitUntil(() -> all.getAdapter() != null);
        // titles reads each laid-out row's textTitle; the top list shows all four article types.
        assertEquals(List.of("Vision Symptoms", "Top 10 Eye Conditions", "Eye Surgery", "Surveys"), titles(all, R.id.textTitle));

        top.findViewById(R.id.buttonMore).performClick();
        Intent intent = TestBackend.waitForStart(PatientEducationMoreListActivity.class);
        PatientEducationMoreListActivity more = Robolectric.buildActivity(PatientEducationMoreListActivity.class, intent).setup().get();
        RecyclerView rest = more.findViewById(R.id.rvList);
        TestBackend.waitUntil(() -> rest.getAdapter() != null);
        // The "More" list holds only the last two of those types.
        assertEquals(List.of("Eye Surgery", "Surveys"), titles(rest, R.id.textTitle));

        row(rest, 0).performClick();
        Intent open = TestBackend.waitForStart(SurveysListActivity.class);
        // The first row, "Eye Surgery", opens the article list with articleTypeId "13" passed as a
        // string extra.
        assertEquals("13", open.getStringExtra("articleTypeId"));
        SurveysListActivity articles = Robolectric.buildActivity(SurveysListActivity.class, open).setup().get();
        RecyclerView list = articles.findViewById(R.id.rvList);
        // This waits for the exact title list rather than just an adapter, since rows arrive after
        // the request.
        TestBackend.waitUntil(() -> titles(list, R.id.textTitle).equals(List.of("Choosing an intraocular lens")));
        row(list, 0).performClick();
        // The article is opened by its int moduleID; 0 would mean the extra was missing.
        assertEquals(5231, TestBackend.waitForStart(ArticleDetailActivity.class).getIntExtra("moduleID", 0));
    }
}
