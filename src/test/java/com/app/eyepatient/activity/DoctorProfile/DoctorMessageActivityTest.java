/*
 * Checks that sending a doctor message depends on who is signed in: a doctor's text is stored on
 * the server under id 101 and the screen closes, while a patient gets a refusal toast and keeps
 * the screen and the text. send builds the screen, types, taps send and confirms the dialog. Each
 * test sets the session before calling send, because the screen is built inside it.
 */
package com.app.eyepatient.activity.DoctorProfile;

import static com.app.eyepatient.activity.SignupActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.EditText;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.DocRoleApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorMessageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        // Kept so that the doctor test can read the stored messages.
        server = TestBackend.start();
    }

    /** Types the message, sends it and confirms; returns the screen. */
    private DoctorMessageActivity send(String text) {
        DoctorMessageActivity screen = Robolectric.buildActivity(DoctorMessageActivity.class).setup().get();
        type(screen, R.id.edtTextMessage, text);
        screen.findViewById(R.id.buttonSend).performClick();
        // The send button asks for confirmation; only the Yes tap posts the message.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes).performClick();
        return screen;
    }

    @Test
    public void doctorSendsAMessageAfterConfirming() {
        DoctorViewActivityTest.logInDoctor(app);
        DoctorMessageActivity screen = send("The clinic is closed on Friday.");
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals("Your message has been sent.", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> messages = DocRoleApi.kept(server, 101, "messages");
        // The newest message is the last one the server keeps.
        assertEquals("The clinic is closed on Friday.", messages.get(messages.size() - 1).get("Msg"));
    }

    @Test
    public void aPatientIsRefusedAndKeepsTheText() {
        Pref.setValue(app, PrefKey.SessionID, TestBackend.signUp("msg" + System.nanoTime() + "@example.com", "Secret#123", "Pat", "Lo"));
        DoctorMessageActivity screen = send("Hello");
        // String.valueOf turns a missing toast text into "null", so the wait keeps polling until
        // the refusal appears instead of failing on null.
        TestBackend.waitUntil(() -> "Only doctors can send messages.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The screen stays open with the text still in place, so the refusal does not cost the
        // user what they typed.
        assertFalse(screen.isFinishing());
        assertEquals("Hello", ((EditText) screen.findViewById(R.id.edtTextMessage)).getText().toString());
    }
}
