/*
 * Tests sign-up end to end and holds helpers that other activity tests import. type fills an
 * EditText. row forces a RecyclerView layout so its view holders exist.
 * fillFormAndPickTheFifthCountry types the form, opens the country picker, taps a row and hands
 * the picker's result back to sign-up as the system would. The second test points ApiClient's
 * static retrofitEHB at an unused port and restores it afterwards, to show that a failed
 * mailing-list call does not stop sign-up.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.store.StoreCountryActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * The id must belong to an EditText, or the cast throws.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the list out on a phone-sized screen and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        // Nothing lays the list out on its own here. An exact 1080x1920 measure and layout makes
        // the RecyclerView bind the rows that fit, and only those positions have a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the form with password Secret#123 and picks the country list's fifth row. */
    private static void fillFormAndPickTheFifthCountry(SignupActivity signup, String firstName, String lastName, String email) {
        type(signup, R.id.edtTextFirstname, firstName);
        type(signup, R.id.edtTextLastname, lastName);
        type(signup, R.id.edtTextEmail, email);
        type(signup, R.id.edtTextPassword, "Secret#123");
        type(signup, R.id.edtTextConfirmPassword, "Secret#123");

        signup.findViewById(R.id.textViewCountry).performClick();
        // The picker runs as its own activity. Its start intent is reused both to build it and to
        // pair the result with it below.
        Intent pick = TestBackend.waitForStart(StoreCountryActivity.class);
        StoreCountryActivity picker = Robolectric.buildActivity(StoreCountryActivity.class, pick).setup().get();
        RecyclerView countries = picker.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> countries.getAdapter() != null);
        // Position 4 is the fifth row, the one the sign-up test expects to read United States.
        row(countries, 4).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult delivers the picker's result intent to sign-up as onActivityResult would,
        // and that is where the country text gets set.
        shadowOf(signup).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void signUpWithPickedCountryLandsOnHome() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class).putExtra("from", "0");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, start).setup().get();
        // A nanoTime-based address is new on every run, so each sign-up creates a fresh account.
        String email = "ana" + System.nanoTime() + "@example.com";
        fillFormAndPickTheFifthCountry(signup, "Ana", "Lee", email);
        assertEquals("United States", ((TextView) signup.findViewById(R.id.textViewCountry)).getText().toString());

        signup.findViewById(R.id.buttonSignup).performClick();
        Intent home = TestBackend.waitForStart(HomeActivity.class);

        assertTrue(Pref.getValueboolean(signup, PrefKey.ISLOGIN, false));
        assertFalse(Pref.getValue(signup, PrefKey.SessionID, "").isEmpty());
        // The picked country must also be stored as the user's country name.
        assertEquals("United States", Pref.getValue(signup, PrefKey.UserCountryName, ""));

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The name and IP checks wait until a fragment tagged home has been added.
        TestBackend.waitUntil(() -> homeActivity.getSupportFragmentManager().findFragmentByTag("home") != null);
        assertEquals("Ana Lee", homeActivity.txtName.getText().toString());
        assertEquals("127.0.0.1", Pref.getValue(homeActivity, PrefKey.IPADDRESS, ""));
        assertNotNull(homeActivity.findViewById(R.id.viewpager));
    }

    @Test
    public void signUpLandsOnHomeWhenTheMailingListCannotBeReached() throws Exception {
        Field ehb = ApiClient.class.getDeclaredField("retrofitEHB");
        ehb.setAccessible(true);
        // getClientEHB is called first so the static field holds a built client that can be saved
        // and later restored.
        ApiClient.getClientEHB();
        Object reachable = ehb.get(null);
        // Nothing listens on port 1, so the mailing list call fails as on a lost connection.
        ehb.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build());
        try {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class).putExtra("from", "0");
            SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, start).setup().get();
            fillFormAndPickTheFifthCountry(signup, "Bea", "Cole", "bea" + System.nanoTime() + "@example.com");

            signup.findViewById(R.id.buttonSignup).performClick();

            TestBackend.waitForStart(HomeActivity.class);
            assertTrue(Pref.getValueboolean(signup, PrefKey.ISLOGIN, false));
            // Sign-up still logs in and finishes even though the mailing-list call failed.
            assertTrue(signup.isFinishing());
        } finally {
            // Restoring in finally keeps the unreachable client out of later tests that share the
            // static field.
            ehb.set(null, reachable);
        }
    }
}
