/*
 * BaseAdapter that builds a new square cell for every getView call. Each cell's grey comes from
 * comparing its item value with targetNumber, with the step setting how much lighter the target
 * is.
 */
package com.app.eyepatient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The contrast test's grid: square grey cells, item i at position i. The target cell is a lighter
 * grey, and the difference shrinks with each step.
 */
public class CustomGrid extends BaseAdapter {

    /**
     * Indexed by step, so step must be from 0 to 4. The target grey is 128 plus the lift, for
     * example 176 at step 0 and 134 at step 4.
     */
    private static final int[] TARGET_LIFT = {48, 32, 20, 12, 6};
    private final Context context;
    private final ArrayList items;
    private final int targetNumber, step;

    public CustomGrid(Context context, AppCompatActivity activity, ArrayList items, int targetNumber, int step) {
        this.context = context;
        this.items = items;
        this.targetNumber = targetNumber;
        this.step = step;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec for both dimensions makes each cell's height equal its
                // width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // Items must be Integers, because the cast unboxes and a null entry throws. Non-target
        // cells stay at 128.
        int grey = 128 + ((int) items.get(position) == targetNumber ? TARGET_LIFT[step] : 0);
        cell.setBackgroundColor(Color.rgb(grey, grey, grey));
        return cell;
    }
}
