/*
 * On each call, decides whether to show a rating dialog. A stored flag ends the check at once;
 * otherwise a stored counter grows by one, and the dialog opens once the counter reaches the
 * threshold. The dialog's buttons write back to the same preferences file.
 */
package com.app.eyepatient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches in the raw "apprater" preferences and, from the fifth on, asks the user to rate
 * the app. Rating or declining sets PrefKey.ISRATED there, which stops the question.
 */
public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean(PrefKey.ISRATED, false)) {
            return;
        }
        // The counter is raised before the threshold test. With a threshold of 5, calls 1 to 4
        // return early and the fifth call shows the dialog.
        long count = prefs.getLong("launch_count", 0) + 1;
        prefs.edit().putLong("launch_count", count).apply();
        if (count < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        // Later writes nothing, so the count keeps growing and the dialog reappears on every later
        // call until Rate or No sets the flag.
        new AlertDialog.Builder(activity)
                .setTitle("Rate Eye Patient")
                .setMessage("If you enjoy using Eye Patient, please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean(PrefKey.ISRATED, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(PrefKey.ISRATED, true).apply())
                .show();
    }
}
