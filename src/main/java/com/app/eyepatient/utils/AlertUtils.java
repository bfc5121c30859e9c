/*
 * Shows a titled message dialog with one OK button. Its listener is null, so tapping OK only
 * dismisses the dialog.
 */
package com.app.eyepatient.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertUtils {

    public static void showSimpleAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
