/*
 * Sets up a five-page ViewPager linked to a TabLayout and registers a receiver that lets a
 * broadcast switch tabs. onCreateView publishes the pager and badge in static fields and registers
 * the receiver. onDestroyView unregisters the receiver and clears both fields, so these two steps
 * must stay paired. Each page comes from its tab class's newInstance with two empty strings, and
 * the pager adapter keeps the pages in this fragment's child manager.
 */
package com.app.eyepatient.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Home page of HomeActivity: the tabs Home, Eye Test, My Doctor, Store and More. Its pager and
 * cart badge are static so other screens can reach them while the page is shown; both are null
 * otherwise.
 */
public class HomeFragment extends Fragment {

    /**
     * This array sets both the page count and the tab titles; its order must match the cases in
     * getItem.
     */
    private static final String[] TABS = {"Home", "Eye Test", "My Doctor", "Store", "More"};
    public static ViewPager _viewpager;
    public static TextView textViewNewsCount;

    /** HomeActivity's "Home" broadcast selects the tab at its "Tab" extra. */
    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check covers a broadcast that arrives after the view is gone; a missing
            // "Tab" extra selects tab 0, Home.
            if (_viewpager != null) {
                _viewpager.setCurrentItem(intent.getIntExtra("Tab", 0));
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        _viewpager = view.findViewById(R.id.viewpager);
        textViewNewsCount = view.findViewById(R.id.textViewNewsCount);
        // The tabs read getUserVisibleHint, which this adapter behaviour keeps up to date.
        _viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions run 0 to 4 because getCount is TABS.length; position 4 falls to
                // default and gives the More tab.
                switch (position) {
                    case 0:
                        return TabHomeFragmentGrid.newInstance("", "");
                    case 1:
                        return TabEyeTestFragment.newInstance("", "");
                    case 2:
                        return TabMyDoctorFragment.newInstance("", "");
                    case 3:
                        return TabStoreFragment.newInstance("", "");
                    default:
                        return TabMoreFragment.newInstance("", "");
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(_viewpager);
        // Registered on the activity, not the fragment, so onDestroyView must unregister it
        // against that same activity.
        IntentFilter filter = new IntentFilter("Home");
        // Android 13 (API 33) and later take an explicit export flag; RECEIVER_NOT_EXPORTED lets
        // only broadcasts from this app reach the receiver. Older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(tabReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(tabReceiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().unregisterReceiver(tabReceiver);
        // Clearing the static references lets the destroyed views be freed, and anyone reading
        // them sees null while the page is not shown.
        _viewpager = null;
        textViewNewsCount = null;
    }
}
