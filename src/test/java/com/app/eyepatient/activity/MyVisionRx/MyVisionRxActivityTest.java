/*
 * Checks that the Vision Rx list shows only the signed-in session's prescriptions, and that its
 * add button opens the prescription form for a new record. The test seeds the stub server's
 * per-session "rxLog" state directly, including one entry under a different session. It then
 * stores the real session in preferences before opening the screen, so the screen's request names
 * it. Rows show each entry's RecordLine text unchanged.
 */
package com.app.eyepatient.activity.MyVisionRx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.AddPrescriptionActivity;
import com.app.eyepatient.activity.SignupActivityTest;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyVisionRxActivityTest {

    @Test
    public void listsTheSessionsPrescriptions() {
        StubServer server = TestBackend.start();
        String session = TestBackend.signUp("rx" + System.nanoTime() + "@example.com", "Secret#123", "Rex", "Vo");
        // Each entry is a map of RxID, RxTypeID and RecordLine. The list rows show RecordLine
        // verbatim, so the assertions compare whole lines.
        List<Map<String, Object>> rxLog = server.state(session, "rxLog", ArrayList::new);
        rxLog.add(Map.of("RxID", 1, "RxTypeID", 10, "RecordLine", "12-Jan-2026  Glasses  OD -1.25  OS -1.00"));
        rxLog.add(Map.of("RxID", 2, "RxTypeID", 20, "RecordLine", "02-Feb-2026  Contact lenses  OD -1.50  OS -1.25"));
        // This entry belongs to a session named "another". An item count of 2 proves the screen
        // receives only its own session's log.
        server.state("another", "rxLog", ArrayList<Map<String, Object>>::new)
                .add(Map.of("RxID", 3, "RxTypeID", 10, "RecordLine", "someone else's"));
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.SessionID, session);

        MyVisionRxActivity screen = Robolectric.buildActivity(MyVisionRxActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The adapter is set only after the response arrives, so the count cannot be read earlier.
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("12-Jan-2026  Glasses  OD -1.25  OS -1.00", ((TextView) SignupActivityTest.row(list, 0)).getText().toString());
        assertEquals("02-Feb-2026  Contact lenses  OD -1.50  OS -1.25", ((TextView) SignupActivityTest.row(list, 1)).getText().toString());

        screen.findViewById(R.id.imageAdd).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPrescriptionActivity.class.getName(), add.getComponent().getClassName());
        // A new prescription is requested with RxID "0" as a string extra, unlike the existing
        // entries 1 and 2.
        assertEquals("0", add.getStringExtra("RxID"));
    }
}
