/*
 * Measures the time since a stored skip and, once enough has passed, hands the message to
 * TabHomeFragmentGrid's email-verify popup.
 */
package com.app.eyepatient.utils;

import android.content.Context;

import com.app.eyepatient.fragment.TabHomeFragmentGrid;

import java.util.concurrent.TimeUnit;

/**
 * After the email-verify popup was skipped, shows it again once DAYS_UNTIL_PROMPT have passed
 * since the skip ("emailVerify".date_firstlaunch_email, which each skip renews).
 */
public class EmailVerifyReminder {

    private static final int DAYS_UNTIL_PROMPT = 3;

    public static void emailVerify(String message, Context context) {
        long skipped = context.getSharedPreferences("emailVerify", Context.MODE_PRIVATE).getLong("date_firstlaunch_email", 0);
        // With no stored skip, the default of 0 makes the gap huge, so the popup shows. A skip 2
        // days ago gives 172,800,000 ms, which is under the 259,200,000 ms needed.
        if (System.currentTimeMillis() - skipped >= TimeUnit.DAYS.toMillis(DAYS_UNTIL_PROMPT)) {
            TabHomeFragmentGrid.getEmailVerifyPopup(message, context);
        }
    }
}
