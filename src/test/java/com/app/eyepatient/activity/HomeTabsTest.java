package com.app.eyepatient.activity;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SurveysListActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.fragment.TabMoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static final int MORE = 0;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestBackend.start();
        String email = "tia" + System.nanoTime() + "@example.com";
        TestBackend.signUp(email, "Secret#123", "Tia", "Lane");
        home = Robolectric.buildActivity(HomeActivity.class, LoginActivityTest.logIn(email, "Secret#123")).setup().get();
        TestBackend.waitUntil(() -> HomeFragment._viewpager != null);
    }

    /** Selects a tab as the drawer's Home item does, and returns its fragment once it is shown. */
    private <T extends Fragment> T showTab(int index, Class<T> type) {
        home.sendBroadcast(new Intent("Home").putExtra("Tab", index));
        Fragment[] shown = new Fragment[1];
        TestBackend.waitUntil(() -> {
            HomeFragment host = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("home");
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) shown[0] = f;
            }
            return HomeFragment._viewpager.getCurrentItem() == index && shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    @Test
    public void moreTabListsPatientEducationTypes() {
        RecyclerView list = showTab(MORE, TabMoreFragment.class).getView().findViewById(R.id.rvListTop);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(List.of("Vision Symptoms", "Top 10 Eye Conditions", "Eye Surgery", "Surveys"), titles(list, R.id.textTitle));

        row(list, 1).performClick();
        assertEquals("9", TestBackend.waitForStart(SurveysListActivity.class).getStringExtra("articleTypeId"));
    }
}
