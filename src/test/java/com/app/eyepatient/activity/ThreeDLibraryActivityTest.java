/*
 * Checks the 3D library screen. Once its list has an adapter it must show three titles, and
 * tapping the second one starts WebView3DActivity. That activity is then built from the captured
 * intent to confirm the page it loads and the title it sets.
 */
package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SurveysListActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
public class ThreeDLibraryActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void openA3DItem() {
        ThreeDLibraryActivity library = Robolectric.setupActivity(ThreeDLibraryActivity.class);
        RecyclerView list = library.findViewById(R.id.rvList);
        // Waits only for the adapter, and the titles are read once, so the rows must already be
        // bound when the adapter appears.
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(List.of("The eye", "Cataract", "Glaucoma"), titles(list, R.id.textTitle));

        row(list, 1).performClick();
        Intent intent = TestBackend.waitForStart(WebView3DActivity.class);
        // Robolectric only records a started activity, so it is built here from the recorded
        // intent to inspect its WebView.
        WebView3DActivity model = Robolectric.buildActivity(WebView3DActivity.class, intent).setup().get();
        WebView web = model.findViewById(R.id.webView);
        assertEquals("https://models.example/3d/cataract", shadowOf(web).getLastLoadedUrl());
        assertEquals("Cataract", model.getTitle().toString());
    }
}
