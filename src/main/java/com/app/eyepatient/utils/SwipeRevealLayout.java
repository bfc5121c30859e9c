/*
 * Lets a list row be dragged sideways: a ViewDragHelper captures only the front child, keeps its
 * left edge between minus the back child's width and zero, and on release snaps it fully open or
 * shut through setOpened. The open flag survives relayout because onLayout shifts the front view
 * again after FrameLayout has put it back at rest. Children are taken by index once inflation
 * ends, so the layout must hold the back view first and the front view second, and no drag or
 * setOpened call may come before that.
 */
package com.app.eyepatient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose second child (the main view) slides left to reveal the first child (laid out at the
 * end, e.g. a delete action). Released past half the revealed width it stays open.
 */
public class SwipeRevealLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View secondaryView, mainView;
    private boolean opened;
    private OnStateChangeListener listener;

    interface OnStateChangeListener {
        void onStateChanged(boolean opened);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the front view's left edge within [-width, 0]. With a 200 px back view, a
                // drag to -260 is held at -200 and a drag to 30 is held at 0, so the row only ever
                // moves left.
                return Math.max(-secondaryView.getWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return secondaryView.getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Opens only past half the width. With 200 px, a left of -120 gives 120 > 100 and
                // opens, while -100 or -90 closes, because the comparison is strict.
                setOpened(-child.getLeft() > secondaryView.getWidth() / 2);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (opened) {
            mainView.offsetLeftAndRight(-secondaryView.getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Every event is claimed so the helper keeps getting the rest of a gesture it started on.
        return true;
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Opens or closes at once (no animation). */
    void setOpened(boolean opened) {
        this.opened = opened;
        // Shifts by the distance from the current left, so the target is reached from any drag
        // position. At a left of -60, closing moves by +60 and opening with 200 px moves by -140.
        mainView.offsetLeftAndRight((opened ? -secondaryView.getWidth() : 0) - mainView.getLeft());
        if (listener != null) {
            listener.onStateChanged(opened);
        }
    }
}
