/*
 * Opens an in-app message by its log id against TestBackend and waits until the view button is
 * shown. It checks the message text and that the close button is hidden. It then taps view and
 * checks three things: the linked article screen starts with its module id, the home-refresh
 * preference is set, and the message screen finishes.
 */
package com.app.eyepatient.activity.inAppMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppMessageActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void messageShowsAndViewOpensItsArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppMessageActivity.class).putExtra("InAppPushLogID", 501);
        InAppMessageActivity message = Robolectric.buildActivity(InAppMessageActivity.class, intent).setup().get();
        View view = message.findViewById(R.id.buttonView);
        // Polls until the view button is actually shown before reading the message text.
        TestBackend.waitUntil(view::isShown);
        assertEquals("Glaucoma explained", ((TextView) message.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.GONE, message.findViewById(R.id.buttonClose).getVisibility());

        view.performClick();

        Intent next = TestBackend.waitForStart(ArticleDetailActivity.class);
        assertEquals(5302, next.getIntExtra("moduleID", 0));
        assertEquals("1", next.getStringExtra("from"));
        // The read falls back to false, so an unset ISHomeRefresh flag fails this check.
        assertTrue(Pref.getValueboolean(message, PrefKey.ISHomeRefresh, false));
        assertTrue(message.isFinishing());
    }
}
