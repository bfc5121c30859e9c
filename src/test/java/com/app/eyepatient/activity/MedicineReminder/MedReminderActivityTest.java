/*
 * Tests the medicine reminder screens in Robolectric against a stub server. Each test signs up a
 * fresh session, stores it in preferences and opens the reminder list. Medicines are added by
 * clicking through the add form, the drug picker and the per-dose time dialogs. Results are read
 * from the list rows, the alarms held by the shadow AlarmManager, the Realm records the screens
 * save and the server's per-session state. Firing a shadow alarm and reading the shadow
 * NotificationManager checks the posted reminder. The list stays in a controller, and
 * pause().resume() is how tests make it reload after another screen saves.
 */
package com.app.eyepatient.activity.MedicineReminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.MyMedicineRx.MyMedicineLogActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MedReminderActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same "MMM dd, yyyy" pattern as the row text and the Realm dates, so a start-date
     * label can be compared as a whole string.
     */
    private final String today = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
    private StubServer server;
    private String session;
    /**
     * Kept as a controller rather than an activity, so tests can pause and resume the list to make
     * it show newly saved data.
     */
    private ActivityController<MedReminderActivity> reminders;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // signUp returns the session id. The nanoTime email keeps each test's account and server
        // state apart.
        session = TestBackend.signUp("med" + System.nanoTime() + "@example.com", "Secret#123", "Mia", "Lund");
        Pref.setValue(app, PrefKey.SessionID, session);
        // The list is opened with extra "from" set to 0 and driven through setup, so its views and
        // first load exist before any helper clicks them.
        reminders = Robolectric.buildActivity(MedReminderActivity.class,
                new Intent(app, MedReminderActivity.class).putExtra("from", 0)).setup();
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so work posted by clicks and selections is done
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the drug found under that name from the reminder list's add button, at the given dose
     * times ({hour, minute}, as picked in each dose's time dialog), then returns to the list.
     */
    private void addMedicine(String drug, boolean reminder, int[]... times) {
        // When no times are passed the form's own dose times stay. For example, Timolol then gives
        // alarms at hours 9 and 21.
        AddMedicineNewActivity add = pickDrug(drug);
        // Only four dose slots exist, so passing more than four times would throw
        // ArrayIndexOutOfBoundsException.
        int[] slots = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4};
        for (int i = 0; i < times.length; i++) {
            pickTime(add, slots[i], times[i]);
        }
        save(add, reminder);
    }

    /** Opens the add form from the reminder list's add button and picks the drug by name. */
    private AddMedicineNewActivity pickDrug(String drug) {
        // Robolectric records started activities without running them. Each started intent is
        // therefore built into a real activity here: first the add form, then the drug picker that
        // the form opens.
        reminders.get().findViewById(R.id.imageViewAdd).performClick();
        AddMedicineNewActivity add = Robolectric.buildActivity(AddMedicineNewActivity.class,
                TestBackend.waitForStart(AddMedicineNewActivity.class)).setup().get();
        Intent pick = TestBackend.waitForStart(AddMedicineListActivity.class);
        Activity drugList = Robolectric.buildActivity(AddMedicineListActivity.class, pick).setup().get();
        RecyclerView drugs = drugList.findViewById(R.id.recyclerView);
        // The drug list fills after a response, so this waits until a laid-out row carries the
        // wanted title.
        TestBackend.waitUntil(() -> texts(drugs, R.id.textTitle).contains(drug));
        // indexOf gives the child position of that title, so the row must already be a laid-out
        // child of the RecyclerView.
        drugs.getChildAt(texts(drugs, R.id.textTitle).indexOf(drug)).performClick();
        // Hands the picker's result code and intent to the add form, as a finished picker would,
        // so the form fills in the chosen drug.
        shadowOf(add).receiveResult(pick, shadowOf(drugList).getResultCode(), shadowOf(drugList).getResultIntent());
        idle();
        return add;
    }

    /**
     * Clicks a dose slot to open its time dialog, sets the picker in 24-hour values ({20, 0} is 8
     * pm) and confirms with textViewSet.
     */
    private static void pickTime(Activity add, int slot, int[] time) {
        add.findViewById(slot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setHour(time[0]);
        picker.setMinute(time[1]);
        dialog.findViewById(R.id.textViewSet).performClick();
    }

    private void save(AddMedicineNewActivity add, boolean reminder) {
        ((SwitchCompat) add.findViewById(R.id.switchReminder)).setChecked(reminder);
        add.findViewById(R.id.buttonSave).performClick();
        // Saving may wait on a server call before the form closes, so the test polls isFinishing
        // instead of asserting at once.
        TestBackend.waitUntil(add::isFinishing);
        // Pausing and resuming the list makes it reload the saved medicines; idle lets the new
        // rows lay out.
        reminders.pause().resume();
        idle();
    }

    /** Opens the edit screen of the first medicine in the list. */
    private EditMedicineActivity editFirst() {
        // llMain is the clickable body of a row, and clicking it starts the edit screen for that
        // medicine.
        row(0).findViewById(R.id.llMain).performClick();
        return Robolectric.buildActivity(EditMedicineActivity.class,
                TestBackend.waitForStart(EditMedicineActivity.class)).setup().get();
    }

    /**
     * Converts each alarm's trigger time to an hour in the default time zone and sorts the hours,
     * so tests compare them regardless of scheduling order.
     */
    private static List<Integer> alarmHours() {
        List<Integer> hours = new ArrayList<>();
        Calendar at = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            at.setTimeInMillis(alarm.triggerAtTime);
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        hours.sort(null);
        return hours;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only laid-out children, not every adapter item, which is enough for the short
        // lists here.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private View row(int position) {
        return ((RecyclerView) reminders.get().findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private int shownRows() {
        RecyclerView list = reminders.get().findViewById(R.id.recyclerView);
        // A hidden list counts as zero rows even if old children remain, so empty-state checks
        // cannot be fooled by stale rows.
        return list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0;
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarmManager).getScheduledAlarms();
    }

    private static String clock(int hour, int minute) {
        // Builds the 12-hour text the rows show. Hour 0 with minute 5 gives "12:05 am", hour 12
        // gives "12:05 pm" and hour 20 gives "8:05 pm".
        return (hour % 12 == 0 ? 12 : hour % 12) + ":" + (minute < 10 ? "0" : "") + minute + (hour < 12 ? " am" : " pm");
    }

    @Test
    public void addsTwiceADayForAWeekWithOneAlarmPerDose() {
        // The same clock time in the morning and the evening, one of them already past today.
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        // The first dose is one hour before now, so it is already past today; the second is twelve
        // hours after it. At 14:37 this gives 13:37 (past) and 1:37. Both alarms must still fall
        // within the next day, so the past dose has to roll to tomorrow.
        int[] first = {(now.get(Calendar.HOUR_OF_DAY) + 23) % 24, minute};
        int[] second = {(first[0] + 12) % 24, minute};

        addMedicine("Timolol 0.5% eye drops", true, first, second);

        assertEquals(1, shownRows());
        View row = row(0);
        assertEquals("Timolol 0.5% eye drops(Drop)", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        // One week is the form's duration for this drug when left unchanged, and the course starts
        // today.
        assertEquals("For 1 Week(s) from " + today, ((TextView) row.findViewById(R.id.textViewDate)).getText().toString());
        assertEquals(" On", ((TextView) row.findViewById(R.id.textViewStatus)).getText().toString());
        RecyclerView doses = row.findViewById(R.id.recyclerView);
        // Each dose row prefixes its time with "Time: ", which is stripped so the list matches the
        // clock() values.
        assertEquals(Arrays.asList(clock(first[0], minute), clock(second[0], minute)).toString(),
                texts(doses, R.id.textViewTime).toString().replace("Time: ", ""));
        // The server kept one reminder for this session, stored under the drug's name.
        List<String> drugs = server.state(session, "drugReminders", ArrayList::new);
        assertEquals(Arrays.asList("Timolol 0.5% eye drops"), drugs);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        // Distinct request codes keep the two PendingIntents separate; with equal codes and equal
        // intents AlarmManager would treat them as one and the second would replace the first.
        assertNotEquals(shadowOf(alarms.get(0).operation).getRequestCode(), shadowOf(alarms.get(1).operation).getRequestCode());
        Set<Integer> hours = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            hours.add(at.get(Calendar.HOUR_OF_DAY));
            assertEquals(minute, at.get(Calendar.MINUTE));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            // Every trigger lies within the next 24 hours and repeats daily, so a past time was
            // moved to the same clock time tomorrow.
            assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        }
        assertEquals(new HashSet<>(Arrays.asList(first[0], second[0])), hours);
    }

    @Test
    public void reminderSwitchedOffSetsNoAlarm() {
        addMedicine("Timolol 0.5% eye drops", false);

        assertEquals(1, shownRows());
        assertEquals(" Off", ((TextView) row(0).findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(0, alarms().size());
    }

    @Test
    public void editingFourDosesToOnceADayKeepsTheListWorking() {
        addMedicine("Prednisolone acetate 1% eye drops", true);
        // Prednisolone's form defaults to four doses a day, so one alarm per dose gives four.
        assertEquals(4, alarms().size());

        row(0).findViewById(R.id.llMain).performClick();
        EditMedicineActivity edit = Robolectric.buildActivity(EditMedicineActivity.class,
                TestBackend.waitForStart(EditMedicineActivity.class)).setup().get();
        ((Spinner) edit.findViewById(R.id.spinnerDelay)).setSelection(0);
        idle();
        edit.findViewById(R.id.buttonUpdate).performClick();
        // Unlike adding, updating finishes without waiting on the server, so this is checked at
        // once.
        assertTrue(edit.isFinishing());
        reminders.pause().resume();
        idle();

        assertEquals(1, shownRows());
        // The two-week duration is the one set when Prednisolone was added, and it stays through
        // the edit.
        assertEquals("For 2 Week(s) from " + today, ((TextView) row(0).findViewById(R.id.textViewDate)).getText().toString());
        assertEquals("Once daily", ((TextView) row(0).findViewById(R.id.textViewNoOfTime)).getText().toString());
        assertEquals(1, ((RecyclerView) row(0).findViewById(R.id.recyclerView)).getChildCount());
        // Going from four doses to one must cancel the three extra alarms, not just stop showing
        // them.
        assertEquals(1, alarms().size());
    }

    @Test
    public void swipeDeleteCancelsTheAlarms() {
        addMedicine("Timolol 0.5% eye drops", true);
        assertEquals(2, alarms().size());

        View row = row(0);
        // The swipe slides the row body left to reveal its delete button; a negative left edge
        // shows the slide happened.
        swipeLeft(row);
        assertTrue(row.findViewById(R.id.llMain).getLeft() < 0);
        row.findViewById(R.id.tvDelete).performClick();
        // Deleting asks for confirmation, and only the positive button removes the medicine.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Deleting cancels both dose alarms at once, before the list is reloaded.
        assertEquals(0, alarms().size());
        reminders.pause().resume();
        idle();
        assertEquals(0, shownRows());
        // The empty message appears once the last medicine is gone.
        assertEquals(View.VISIBLE, reminders.get().findViewById(R.id.textViewEmpty).getVisibility());
    }

    private static void swipeLeft(View view) {
        // Presses 10 px from the right edge and makes ten moves, each one twelfth of the width
        // further left, 10 ms apart, then lifts near the left edge. On a 1200 px row the moves run
        // from 1090 down to 190, and the lift is at 10.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() - 10 - i * view.getWidth() / 12f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The course ends: the first medicine's doses' end date moves to yesterday. */
    private static void endFirstMedicineYesterday() {
        // Rewrites the end date of every dose of the first medicine straight in Realm. The edit
        // must run inside a transaction, and the date uses the same pattern the app stores.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (DataMedModel dose : realm.where(DataModel.class).findFirst().getDataModel()) {
                dose.setEndDate(new SimpleDateFormat("MMM dd, yyyy").format(yesterday.getTime()));
            }
        });
    }

    @Test
    public void endedMedicineShowsUnderInactive() {
        addMedicine("Timolol 0.5% eye drops", true);
        endFirstMedicineYesterday();

        reminders.pause().resume();
        idle();
        // A course that ended yesterday drops out of the active list, and the inactive tab then
        // shows it with its reminder off.
        assertEquals(0, shownRows());
        reminders.get().findViewById(R.id.llInActive).performClick();
        idle();
        assertEquals(1, shownRows());
        assertEquals(" Off", ((TextView) row(0).findViewById(R.id.textViewStatus)).getText().toString());
    }

    @Test
    public void alarmPostsTheDoseReminder() {
        // Only the first slot is set, to 8:05, so Timolol's second dose keeps its own time. Only
        // the alarm at hour 8 is fired.
        addMedicine("Timolol 0.5% eye drops", true, new int[]{8, 5});

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Calendar at = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            at.setTimeInMillis(alarm.triggerAtTime);
            if (at.get(Calendar.HOUR_OF_DAY) == 8) {
                shadowOf(alarmManager).fireAlarm(alarm);
            }
        }
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Timolol 0.5% eye drops", shadowOf(posted.get(0)).getContentTitle().toString());
        // The text joins the dose count (1 from the form) with the 12-hour dose time.
        assertEquals("Take 1 drop(s) at 8:05 am", shadowOf(posted.get(0)).getContentText().toString());
    }

    @Test
    public void periodicMedicineHasOneDoseAndPostsOnlyOnItsDoseDays() {
        AddMedicineNewActivity add = pickDrug("Timolol 0.5% eye drops");
        // After switching to periodic, the value 3 is the day interval the row shows as "Every 3
        // Day(s)". A periodic medicine has one dose slot, textView11.
        add.findViewById(R.id.llPeriodic).performClick();
        ((EditText) add.findViewById(R.id.textViewTake11)).setText("3");
        pickTime(add, R.id.textView11, new int[]{10, 15});
        assertEquals("10:15 am", ((TextView) add.findViewById(R.id.textView11)).getText().toString());
        save(add, true);

        assertEquals("Every 3 Day(s)", ((TextView) row(0).findViewById(R.id.textViewSchedule)).getText().toString());
        assertEquals("Once daily", ((TextView) row(0).findViewById(R.id.textViewNoOfTime)).getText().toString());
        assertEquals(Arrays.asList("Time: 10:15 am"), texts(row(0).findViewById(R.id.recyclerView), R.id.textViewTime));
        assertEquals(1, alarms().size());

        // Started today: a dose day.
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm still repeats daily, and the dose-day check happens when it fires. With the
        // course starting today, today is a dose day and one notification is posted.
        shadowOf(alarmManager).fireAlarm(alarms().get(0));
        idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Started yesterday: today is the day after a dose day.
        notifications.cancelAll();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Moving the start date to yesterday makes today day 1 of a 3-day cycle. The same alarm
        // must then post nothing.
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(DataModel.class).findFirst().setStartDate(new SimpleDateFormat("MMM dd, yyyy").format(yesterday.getTime())));
        shadowOf(alarmManager).fireAlarm(alarms().get(0));
        idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void medicineLogPageListsAndDeletes() {
        addMedicine("Timolol 0.5% eye drops", true);
        // The log screen reads the same saved medicine; deleting it there must cancel its alarms
        // as well.
        MyMedicineLogActivity log = Robolectric.buildActivity(MyMedicineLogActivity.class).setup().get();
        idle();
        RecyclerView list = log.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Timolol 0.5% eye drops(Drop)"), texts(list, R.id.textViewTitle));

        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(View.VISIBLE, log.findViewById(R.id.textViewEmpty).getVisibility());
        assertEquals(0, alarms().size());
    }

    @Test
    public void emptyFirstDoseOfATwiceDailyMedicineIsAskedFor() {
        AddMedicineNewActivity add = pickDrug("Timolol 0.5% eye drops");
        ((EditText) add.findViewById(R.id.textViewTake1)).setText("");
        add.findViewById(R.id.buttonSave).performClick();
        idle();

        assertEquals("Please add Does 1!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void medicinesDueAtTheSameTimeKeepTheirOwnAlarms() {
        // Both start at 8:00 am: the first of four daily doses and a once-daily one.
        addMedicine("Prednisolone acetate 1% eye drops", true);
        addMedicine("Latanoprost 0.005% eye drops", true);

        // Prednisolone gives hours 8, 12, 16 and 20, and Latanoprost gives 8. Two entries of 8
        // show the second medicine's alarm did not replace the first's.
        assertEquals(Arrays.asList(8, 8, 12, 16, 20), alarmHours());
    }

    @Test
    public void doseTimeDialogKeepsTheDoseOfItsSlot() {
        AddMedicineNewActivity add = pickDrug("Timolol 0.5% eye drops");
        ((EditText) add.findViewById(R.id.textViewTake1)).setText("2");
        pickTime(add, R.id.textView1, new int[]{8, 5});
        // Picking a time must not reset the amount typed for the same slot.
        assertEquals("2", ((EditText) add.findViewById(R.id.textViewTake1)).getText().toString());
        save(add, true);

        EditMedicineActivity edit = editFirst();
        pickTime(edit, R.id.textView1, new int[]{8, 35});
        edit.findViewById(R.id.buttonUpdate).performClick();
        // After the edit, the first saved dose has the new time and still holds 2 pills. A delta
        // of 0 demands an exact match.
        DataMedModel dose = Realm.getDefaultInstance().where(DataModel.class).findFirst().getDataModel().get(0);
        assertEquals("8:35 am", dose.getTime());
        assertEquals(2.0, dose.getNumberOfPill(), 0);
    }

    @Test
    public void editingADoseTimeMovesItsAlarm() {
        addMedicine("Timolol 0.5% eye drops", true);
        // Timolol's default doses fall at hours 9 and 21.
        assertEquals(Arrays.asList(9, 21), alarmHours());

        EditMedicineActivity edit = editFirst();
        pickTime(edit, R.id.textView1, new int[]{10, 30});
        edit.findViewById(R.id.buttonUpdate).performClick();
        // Moving the first dose to 10:30 replaces its hour-9 alarm instead of adding a third.
        assertEquals(Arrays.asList(10, 21), alarmHours());
    }

    @Test
    public void editTimeDialogRefusesAnEmptyDoseAndASkippedSlot() {
        addMedicine("Timolol 0.5% eye drops", true);
        List<String> doses = texts(row(0).findViewById(R.id.recyclerView), R.id.textViewTime);
        EditMedicineActivity edit = editFirst();

        edit.findViewById(R.id.textView1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextTake)).setText("");
        // With the amount cleared, Set is refused and the dialog stays open.
        dialog.findViewById(R.id.textViewSet).performClick();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Four doses a day, with the fourth time picked before the third.
        ((Spinner) edit.findViewById(R.id.spinnerDelay)).setSelection(3);
        idle();
        pickTime(edit, R.id.textView4, new int[]{23, 0});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        edit.findViewById(R.id.buttonUpdate).performClick();
        reminders.pause().resume();
        idle();
        // Neither refused change reaches the saved doses, so after updating and reloading the rows
        // show the times read before editing.
        assertEquals(doses, texts(row(0).findViewById(R.id.recyclerView), R.id.textViewTime));
    }

    @Test
    public void inactiveTabKeepsItsListOnReturn() {
        addMedicine("Timolol 0.5% eye drops", true);
        endFirstMedicineYesterday();
        reminders.get().findViewById(R.id.llInActive).performClick();
        idle();
        assertEquals(1, shownRows());

        reminders.pause().resume();
        idle();
        // After a pause and resume the inactive tab stays selected and still lists the ended
        // medicine, rather than falling back to the empty active list.
        assertEquals(1, shownRows());
    }
}
