/*
 * Reads the current date once and passes its fields to DatePickerDialog.
 */
package com.app.eyepatient.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker that opens on today's date.
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener) {
        this(context, listener, Calendar.getInstance());
    }

    /**
     * One Calendar feeds all three fields, so year, month and day come from the same instant.
     * MONTH is zero-based, as DatePickerDialog expects.
     */
    private MyDatePickerDialog(Context context, OnDateSetListener listener, Calendar today) {
        super(context, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
