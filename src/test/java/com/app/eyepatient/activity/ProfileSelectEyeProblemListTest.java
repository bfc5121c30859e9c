/*
 * Tests the eye-condition choice screen, whose rows are checkboxes. Update sends the checked
 * record ids, shows a toast and closes the screen. What was sent is read back from the error-level
 * log line the screen writes with the prefix "List:". What was saved is read by calling the same
 * ApiClient endpoint directly for the session. The second half reopens the screen and forces a
 * reload by restarting it. This checks that the earlier ticks do not carry into the next request.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.responseModel.EyeProblemResponse;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileSelectEyeProblemListTest {

    private String session;

    @Before
    public void setUp() {
        TestBackend.start();
        session = TestBackend.signUp("eye" + System.nanoTime() + "@example.com", "Secret#123", "Eve", "Ash");
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.SessionID, session);
    }

    /** Waits until the screen shows a list adapter other than the one it had. */
    private static RecyclerView.Adapter<?> waitForList(ProfileSelectEyeProblemList screen, RecyclerView.Adapter<?> before) {
        // A reload installs a new adapter, so waiting for one different from before proves the
        // list was loaded again. Passing null waits for the first load.
        RecyclerView list = screen.findViewById(R.id.rvList);
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter() != before);
        return list.getAdapter();
    }

    private static CheckBox row(ProfileSelectEyeProblemList screen, int position) {
        return (CheckBox) SignupActivityTest.row(screen.findViewById(R.id.rvList), position);
    }

    private static void update(ProfileSelectEyeProblemList screen) {
        // Clearing the log and toasts first means idsSent and the toast wait see only this click's
        // output.
        ShadowLog.clear();
        ShadowToast.reset();
        screen.findViewById(R.id.buttonUpdate).performClick();
        TestBackend.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your eye conditions are updated.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    private static String idsSent() {
        String sent = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The last matching line wins, and substring(5) drops "List:", so "List:2,3" gives
            // "2,3". If no line matches, the result is null.
            if (item.type == Log.ERROR && item.msg.startsWith("List:")) sent = item.msg.substring(5);
        }
        return sent;
    }

    private List<Integer> savedOnServer() throws IOException {
        List<Integer> ids = new ArrayList<>();
        // execute() makes the call synchronously on the test thread; only records marked active
        // count as saved.
        for (EyeProblemResponse p : ApiClient.getClient().getEyeConditionssList(session).execute().body()) {
            if (p.isIsActive()) ids.add(p.getRecordID());
        }
        return ids;
    }

    @Test
    public void updatingTwiceSendsOnlyTheCurrentChoice() throws IOException {
        ProfileSelectEyeProblemList first = Robolectric.buildActivity(ProfileSelectEyeProblemList.class).setup().get();
        waitForList(first, null);
        // The rows at positions 1 and 2 carry record ids 2 and 3, as the sent "2,3" shows.
        row(first, 1).performClick();
        row(first, 2).performClick();
        update(first);
        assertEquals("2,3", idsSent());
        // EyeProblemCount is stored as a string holding the number of chosen conditions.
        assertEquals("2", Pref.getValue(first, PrefKey.EyeProblemCount, ""));
        assertEquals(List.of(2, 3), savedOnServer());

        // Opened again, left for another app and come back to: the list is loaded a second time.
        ActivityController<ProfileSelectEyeProblemList> again = Robolectric.buildActivity(ProfileSelectEyeProblemList.class).setup();
        ProfileSelectEyeProblemList second = again.get();
        RecyclerView.Adapter<?> shown = waitForList(second, null);
        // Row 1 comes back checked from what was saved in the first half.
        assertTrue(row(second, 1).isChecked());
        // Stopping and restarting runs the lifecycle of leaving for another app and coming back,
        // which loads the list a second time.
        again.pause().stop().restart().resume();
        waitForList(second, shown);
        // Row 2 was checked from the saved state, so clicking it unticks id 3. Only "2" is sent
        // and the count becomes "1".
        row(second, 2).performClick();
        update(second);
        assertEquals("2", idsSent());
        assertEquals("1", Pref.getValue(second, PrefKey.EyeProblemCount, ""));
        assertEquals(List.of(2), savedOnServer());
    }
}
