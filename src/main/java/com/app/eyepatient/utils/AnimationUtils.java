/*
 * Shows or removes a view at once by setting its visibility, with no animation. GONE also frees
 * the space the view took in the layout.
 */
package com.app.eyepatient.utils;

import android.view.View;

public class AnimationUtils {

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
