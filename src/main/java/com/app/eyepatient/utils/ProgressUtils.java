/*
 * Shows a single indeterminate progress dialog per instance and hides it only after a set number
 * of dismiss calls, so several overlapping tasks can share one dialog.
 */
package com.app.eyepatient.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {

    private Context context;
    private ProgressDialog progressDialog;
    private int processCount;

    public ProgressUtils(Context context) {
        this.context = context;
    }

    /**
     * With a count of 3 from showProgressDialog, the first two calls lower it to 2 and then 1, and
     * the third closes the dialog. Failures are ignored, including a dialog that was never
     * created.
     */
    public void dismissProgressDialog() {
        if (processCount > 1) {
            processCount--;
        } else {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passing true closes the dialog at once and leaves the count unchanged.
     */
    public void dismissProgressDialog(boolean isForceClosed) {
        if (isForceClosed) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        } else
            dismissProgressDialog();
    }    public void setMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, 1);
    }

    /**
     * The count replaces any earlier value rather than adding to it. The dialog is built once and
     * then reused, and the cast below requires context to be an Activity.
     */
    public void showProgressDialog(String message, int processCount) {
        this.processCount = processCount;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(message);
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
    }

}
