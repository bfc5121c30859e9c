/*
 * Gives a tab fragment a bare host for tests: a toolbar set as the action bar, above a FrameLayout
 * with the id R.id.frame. The options menu gets every item id in MENU so the fragment can find
 * these items and show or hide them. Tests put a fragment in with show and read the items through
 * the toolbar field.
 */
package com.app.eyepatient.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.app.eyepatient.R;

/**
 * Hosts one home-page tab in R.id.frame under a toolbar whose options menu has the home page's
 * items, as the home page does.
 */
public class TabHostActivity extends AppCompatActivity {

    /**
     * Each item's title is its resource entry name; only action_cart also gets an icon.
     */
    static final int[] MENU = {R.id.action_share, R.id.action_search, R.id.action_notification, R.id.action_password,
            R.id.action_add, R.id.action_sort, R.id.action_filter, R.id.action_search_doctor, R.id.action_forum,
            R.id.action_invite_doctor, R.id.action_add_medicine_rx, R.id.action_store_filter, R.id.action_cart};

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        root.addView(toolbar);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame);
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Once set as the support action bar, the toolbar carries the menu built in
        // onCreateOptionsMenu.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int id : MENU) {
            menu.add(Menu.NONE, id, Menu.NONE, getResources().getResourceEntryName(id));
        }
        menu.findItem(R.id.action_cart).setIcon(R.drawable.ic_menu_cart);
        return true;
    }

    void show(Fragment tab) {
        // commitNow runs the replacement before returning, so the fragment's view is in the frame
        // when show returns; a second call replaces the current tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, tab).commitNow();
    }
}
