package com.app.eyepatient.adapter;

import android.view.View;

/**
 * Only its click listener is used, by TabHomeFragmentGrid.
 */
public class HomeListAdapter {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
