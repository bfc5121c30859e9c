package com.app.eyepatient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;

/**
 * Home page of HomeActivity. Its pager and news count are static so other screens can reach them
 * while the page is shown; both are null otherwise.
 */
public class HomeFragment extends Fragment {

    public static ViewPager _viewpager;
    public static TextView textViewNewsCount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        _viewpager = view.findViewById(R.id.viewpager);
        textViewNewsCount = view.findViewById(R.id.textViewNewsCount);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _viewpager = null;
        textViewNewsCount = null;
    }
}
