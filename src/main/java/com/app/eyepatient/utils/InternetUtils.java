/*
 * Reports connectivity from the ConnectivityManager's active network. The alerting variant also
 * explains a false result to the user in a dialog.
 */
package com.app.eyepatient.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.eyepatient.R;

public class InternetUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means there is no default network, which counts as not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns whether a network is connected; when none is, it also tells the user in a dialog.
     * The context must be an Activity.
     */
    public static boolean checkAndShowAlert(Context context) {
        if (isNetworkConnected(context)) {
            return true;
        }
        // A dialog needs an activity window, hence the Activity requirement. show does not block,
        // so false returns at once while the dialog is still up.
        new AlertDialog.Builder(context)
                .setMessage(R.string.e_no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return false;
    }
}
