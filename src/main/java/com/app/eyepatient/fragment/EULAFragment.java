package com.app.eyepatient.fragment;

import androidx.fragment.app.Fragment;

/**
 * Drawer page of HomeActivity; nothing else creates it.
 */
public class EULAFragment extends Fragment {
}
