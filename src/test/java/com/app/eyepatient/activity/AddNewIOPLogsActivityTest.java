/*
 * Tests the IOP record screen against StubServer. Each test signs up a fresh account and stores
 * its session where the app reads it, and results are checked by fetching the log straight from
 * the server. Screens are built with Robolectric and then waited on, either for the record to show
 * or for the screen to finish, since answers come back asynchronously on the main looper. Edits
 * are reached as a user would reach them, by tapping a row of IOPLogsAdapter, so the intent the
 * adapter builds is part of what is tested.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.adapter.IOPLogsAdapter;
import com.app.eyepatient.responseModel.IOPLogsResponse;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddNewIOPLogsActivityTest {

    private String session;

    @Before
    public void setUp() {
        TestBackend.start();
        // nanoTime makes every email unique, so tests and repeated runs never share an account or
        // its log.
        session = TestBackend.signUp("iop" + System.nanoTime() + "@example.com", "Secret#123", "Ida", "Orr");
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.SessionID, session);
    }

    private List<IOPLogsResponse> serverLog() {
        try {
            // A synchronous fetch on the test thread that does not pass through the main looper.
            return ApiClient.getClient().getUserIOPLog(session).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the record screen with the intent given and waits until the server's record shows. */
    private AddNewIOPLogsActivity open(Intent intent) {
        AddNewIOPLogsActivity screen = Robolectric.buildActivity(AddNewIOPLogsActivity.class, intent).setup().get();
        // The wait ends when the date label no longer reads "Select Date"; if it never changes,
        // waitUntil fails after 10 s.
        TestBackend.waitUntil(() -> !((TextView) screen.findViewById(R.id.textViewDate)).getText().toString().equals("Select Date"));
        return screen;
    }

    /** Shows the server's log in IOPLogsAdapter, taps the first row and returns the intent it starts. */
    private Intent tapFirstLogRow() {
        // The plain Activity is the context and the second argument of the adapter, so the row's
        // startActivity is recorded on it, which is where getNextStartedActivity looks.
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new IOPLogsAdapter(host, host, serverLog()));
        host.setContentView(list);
        SignupActivityTest.row(list, 0).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static void submit(AddNewIOPLogsActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Finishing is the sign that the save or remove answer came back, so the server is only
        // read afterwards.
        TestBackend.waitUntil(screen::isFinishing);
    }

    @Test
    public void addEditAndRemoveARecord() {
        AddNewIOPLogsActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddNewIOPLogsActivity.class).putExtra("LogId", "0"));
        add.findViewById(R.id.textViewDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March. The label shows "5-Mar-2026" without a
        // leading zero, while the server's record line has "05".
        picker.updateDate(2026, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button click through a handler message, so the looper is idled
        // before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-Mar-2026", ((TextView) add.findViewById(R.id.textViewDate)).getText().toString());
        SignupActivityTest.type(add, R.id.edtTextRightIOP, "18");
        SignupActivityTest.type(add, R.id.edtTextLeftIOP, "17");
        submit(add, R.id.buttonSubmit);
        assertEquals(1, serverLog().size());
        assertEquals("05-Mar-2026  Right 18  Left 17 mmHg", serverLog().get(0).getRecordLine());

        // The edit intent comes from the adapter, so the row's id must reach the screen for the
        // fields to load as checked below.
        Intent edit = tapFirstLogRow();
        assertEquals(AddNewIOPLogsActivity.class.getName(), edit.getComponent().getClassName());
        AddNewIOPLogsActivity editScreen = open(edit);
        assertEquals("05-Mar-2026", ((TextView) editScreen.findViewById(R.id.textViewDate)).getText().toString());
        assertEquals("18", ((EditText) editScreen.findViewById(R.id.edtTextRightIOP)).getText().toString());
        SignupActivityTest.type(editScreen, R.id.edtTextRightIOP, "21");
        submit(editScreen, R.id.buttonSubmit);
        // Still one record after the edit, so the save with the row's id replaced the record
        // instead of adding one.
        assertEquals(1, serverLog().size());
        assertEquals("05-Mar-2026  Right 21  Left 17 mmHg", serverLog().get(0).getRecordLine());

        // Remove is pressed on a screen opened from the row, and the server log must end up empty.
        submit(open(tapFirstLogRow()), R.id.buttonRemove);
        assertTrue(serverLog().isEmpty());
    }

    @Test
    public void submitAfterARemoveWithoutNetworkSavesTheRecord() throws IOException {
        // A record is made directly through the API with id "0", the same id the add screen is
        // opened with.
        ApiClient.getClient().saveUserIOPLogRecord(session, "0", "5-Mar-2026", "18", "17", true).execute();
        AddNewIOPLogsActivity screen = open(tapFirstLogRow());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Without network info the app sees no connection for the remove click only; the old info
        // is put back before typing, so the remove cannot have reached the server.
        network.setActiveNetworkInfo(null);
        screen.findViewById(R.id.buttonRemove).performClick();
        network.setActiveNetworkInfo(online);

        SignupActivityTest.type(screen, R.id.edtTextRightIOP, "21");
        submit(screen, R.id.buttonSubmit);
        // The submit after the failed remove still saves the record under its id: one record, with
        // the new right value 21.
        assertEquals(1, serverLog().size());
        assertEquals("05-Mar-2026  Right 21  Left 17 mmHg", serverLog().get(0).getRecordLine());
    }
}
