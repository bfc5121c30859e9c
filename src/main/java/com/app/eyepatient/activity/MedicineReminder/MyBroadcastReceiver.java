/*
 * Handles a fired dose alarm by scanning every stored DataModel and its doses for the alarm's id.
 * It posts one notification for each matching dose that passes three checks: reminders are on,
 * MedReminderActivity.CheckDates accepts today against the end date, and today is a dose day.
 * isDoseDay decides the day from the start date and PeriodGap, and notify ensures the channel
 * exists and posts a notification that opens MedReminderActivity.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.eyepatient.R;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Target of a dose alarm (int extra "id" = the dose id): posts the dose reminder as a notification
 * on the medicine's dose days while it has not ended.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Recreating a channel that already exists does not reset its importance, so the repeated call
     * in notify leaves user settings intact.
     */
    private static final String CHANNEL_ID = "medicine_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 0 when the extra is missing, which then matches only a dose whose id is 0.
        int id = intent.getIntExtra("id", 0);
        // Uses the same pattern as the stored dates, so today is compared in the same form.
        String today = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
        // Every medicine is scanned, so a dose id shared by two medicines would notify for both.
        for (DataModel medicine : Realm.getDefaultInstance().where(DataModel.class).findAll()) {
            for (DataMedModel dose : medicine.getDataModel()) {
                if (dose.getId() == id && medicine.isReminder() && MedReminderActivity.CheckDates(today, dose.getEndDate()) && isDoseDay(medicine, today)) {
                    // The "0.##" pattern drops trailing zeros and keeps at most two decimals: 1.0
                    // prints "1" and 1.256 prints "1.26".
                    notify(context, id, medicine.getTitle(), "Take " + new DecimalFormat("0.##").format(dose.getNumberOfPill()) + " " + dose.getUnit() + " at " + dose.getTime());
                }
            }
        }
    }

    /** Every day, or for a periodic medicine every PeriodGap days from its start date. */
    private static boolean isDoseDay(DataModel medicine, String today) {
        // Every-day medicines skip the date arithmetic and its parsing entirely.
        if (medicine.isEveryDay()) {
            return true;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
            // Rounding the millisecond difference to whole days absorbs a one-hour daylight-saving
            // shift. For example, a start of Jan 01 and today of Jan 07 give 6 days.
            long days = Math.round((format.parse(today).getTime() - format.parse(medicine.getStartDate()).getTime()) / (double) AlarmManager.INTERVAL_DAY);
            // With PeriodGap 3, day 6 gives 6 % 3 = 0, so the reminder fires, while day 7 is
            // skipped.
            return days % medicine.getPeriodGap() == 0;
        } catch (ParseException e) {
            // An unparsable date falls back to notifying rather than suppressing the reminder.
            return true;
        }
    }

    private void notify(Context context, int id, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; on older versions NotificationCompat ignores the
            // channel id given to the builder.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Medicine reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        // A tap opens MedReminderActivity with the int "from" 1.
        Intent open = new Intent(context, MedReminderActivity.class).putExtra("from", 1);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_round_rx)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
        // Using the dose id as the notification id replaces an earlier reminder for the same dose
        // instead of stacking it. The same id as the request code keeps each dose's tap intent
        // distinct.
        manager.notify(id, builder.build());
    }
}
