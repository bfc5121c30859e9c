/*
 * Swaps ViewPager's scroller for one that multiplies every requested scroll duration by a factor,
 * set through setScrollDurationFactor and starting at 1. If the reflective swap throws, the error
 * is printed, paging keeps its usual speed, and the factor then has no effect.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page-change scroll lasts setScrollDurationFactor times its usual duration.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private final ScrollerCustomDuration scroller;

    public ViewPagerCustomDuration(Context context) {
        this(context, null);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ScrollerCustomDuration(context);
        try {
            // ViewPager keeps its Scroller in a private field and offers no setter.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scroller.scrollFactor = scrollFactor;
    }

    private static class ScrollerCustomDuration extends Scroller {
        double scrollFactor = 1;

        ScrollerCustomDuration(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A factor of 2 turns a 600 ms scroll into 1200 ms. The cast truncates, so 0.5 on 333
            // ms gives 166.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
