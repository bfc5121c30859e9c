/*
 * Exercises the dry-eye severity slider and its plus and minus buttons. The test drags the SeekBar
 * to a level, then steps it, and checks the status label, the progress and the level count. The
 * click() and drag() helpers idle the main looper after each input, so that updates the screen
 * posts run before the assertions.
 */
package com.app.eyepatient.activity.DryEyeScore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DryEyeMoreActivityTest {

    /**
     * Set by the test before any helper is called, because status() and click() read their views
     * from it.
     */
    private DryEyeMoreActivity activity;

    private String status() {
        return ((TextView) activity.findViewById(R.id.textViewStatus)).getText().toString();
    }

    /**
     * Clicks the view with the given id and then idles the looper, so the screen's handler and
     * anything it posts have run.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the thumb from the left end to the given fraction of the bar. */
    private void drag(SeekBar seekBar, float fraction) {
        // All three events share one down time, which makes them a single gesture for the SeekBar.
        long t = SystemClock.uptimeMillis();
        float y = seekBar.getHeight() / 2f;
        // The target x lies inside the track, excluding the padding. A fraction of 0.75 places it
        // three quarters of the way along, which the test reads back as progress 3.
        float x = seekBar.getPaddingLeft() + fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        // The gesture starts at the left end of the track and ends at x, so the SeekBar tracks a
        // drag rather than a single tap.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seekBar.getPaddingLeft(), y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plusAndMinusStepFromTheDraggedLevel() {
        // A new screen starts at level 0, which shows "Normal".
        activity = Robolectric.buildActivity(DryEyeMoreActivity.class).setup().get();
        assertEquals("Normal", status());
        SeekBar seekBar = activity.findViewById(R.id.seekBar);

        drag(seekBar, 0.75f);
        assertEquals(3, seekBar.getProgress());
        assertEquals("Severe", status());

        click(R.id.imageViewPlus);
        assertEquals("Very Severe", status());
        // The pager holds two pages while the level is "Very Severe".
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(R.id.imageViewPlus);
        // A second plus keeps progress at 4 after the first plus already reached it, so 4 is the
        // top level and plus stops there.
        assertEquals(4, seekBar.getProgress());

        click(R.id.imageViewMinus);
        click(R.id.imageViewMinus);
        // Two minus clicks from 4 give 2, which shows "Moderate" and the count "2".
        assertEquals("Moderate", status());
        assertEquals("2", ((TextView) activity.findViewById(R.id.textViewSeekCount)).getText().toString());
    }
}
