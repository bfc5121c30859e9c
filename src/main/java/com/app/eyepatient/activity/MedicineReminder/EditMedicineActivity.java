/*
 * Edits one stored medicine reminder. initView loads the Realm DataModel whose id comes from the
 * launching intent's "Id" extra, fills the form and mirrors its up to four dose rows into
 * insertModels; the Update button writes the form back, rebuilds the dose list and reschedules
 * alarms. A dose slot is edited through timePickerDialog, whose Set button calls getCurrentTime to
 * replace one insertModels entry and raise that slot's edit flag. On update, startAlert schedules
 * a repeating AlarmManager broadcast to MyBroadcastReceiver only for flagged slots and then clears
 * the flag. Each dose's id is also its PendingIntent request code, which is how trimming the dose
 * count, changing a time, turning the reminder off and deleting the medicine find and cancel
 * alarms.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.utils.LogM;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * One onClick switch, keyed on view id, handles the update and delete buttons, the four time rows
 * and both date fields, all registered in initView.
 */
public class EditMedicineActivity extends BaseActivity implements View.OnClickListener {
    TextView firstTimeText, secondTimeText, thirdTimeText, fourthTimeText, firstDoseText, secondDoseText, thirdDoseText, fourthDoseText, startDateText, endDateText;
    EditText nameEditText, periodEditText, periodCountEditText;
    Realm database;
    LinearLayout firstDoseLayout, secondDoseLayout, thirdDoseLayout, fourthDoseLayout, nextDaysLayout, periodicLayout;
    Toolbar toolbar;
    Spinner delaySpinner, unitSpinner;
    CardView timeCard, scheduleCard, dateCard;
    TimePicker timePicker;
    /**
     * Current value of the plus/minus stepper in the dose dialog, moving in steps of 0.5 with 0.5
     * as the floor. It is shared by every dialog opened from this screen and is never reset or
     * read back from the dose text, so each dialog counts on from where the last one stopped.
     */
    double doseStep = 1.0;
    Button updateButton, deleteButton;
    /**
     * selectedHour holds the 12-hour clock value (1 to 12) written by getCurrentTime, not the
     * picker's 24-hour hour.
     */
    int selectedHour;
    int selectedMinute;
    /**
     * Last "year-month-day hour:minute:00" string built by getCurrentTime; the update path parses
     * it with the pattern yyyy-MM-dd H:mm:ss.
     */
    String dateTime;

    /**
     * Working copy of the dose slots as InsertModel objects, index 0 to 3 matching the first to
     * fourth time rows. It is filled from the stored doses in initView, replaced slot by slot by
     * getCurrentTime, trimmed by the delay spinner, and turned into fresh DataMedModel rows on
     * update; its size decides how many doses are saved.
     */
    ArrayList insertModels = new ArrayList();
    /**
     * unitIndex is the unit spinner position; the update path treats 1 as weeks, 2 as months, 3 as
     * ongoing and any other value as days. medicineId stays 0 when the intent carries no extras,
     * because the read in initView only logs the exception.
     */
    int unitIndex = 0, medicineId;
    CheckBox everydayCheckBox, periodicCheckBox;
    TextView everydayLabel;
    Switch reminderSwitch;
    /**
     * Raised by getCurrentTime for types 1 to 4 and cleared by startAlert for slots 0 to 3; only a
     * raised flag lets the update path schedule a new alarm for that slot.
     */
    private boolean isFirstEdit = false, isSecondEdit = false, isThirdEdit = false, isForthEdit = false;

    AlertDialog.Builder alertBuilder;
    /**
     * Mirrors the everyday/periodic checkbox pair; seeded from the stored record and saved on
     * update.
     */
    boolean everyDay = true;

    /**
     * Scratch values used only to seed the date pickers with today's date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Must run after setContentView, as onCreate does. It binds views and listeners, opens the
     * default Realm, then loads the medicine inside a transaction; a record with this id must
     * exist, because the load reads its fields directly.
     */
    private void initView() {

        // A missing Bundle throws here and is only printed, leaving medicineId at 0.
        try {
            Bundle args = getIntent().getExtras();
            medicineId = args.getInt("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        alertBuilder = new AlertDialog.Builder(activity);
        nameEditText = findViewById(R.id.editTextName);
        periodCountEditText = findViewById(R.id.editTextFor);
        periodEditText = findViewById(R.id.editTextPeriod);
        timeCard = findViewById(R.id.card_view_time);
        dateCard = findViewById(R.id.cardViewDate);
        scheduleCard = findViewById(R.id.card_view_schedule);
        reminderSwitch = findViewById(R.id.switchReminder);
        firstDoseLayout = findViewById(R.id.ll1);
        secondDoseLayout = findViewById(R.id.ll2);
        thirdDoseLayout = findViewById(R.id.ll3);
        fourthDoseLayout = findViewById(R.id.ll4);
        nextDaysLayout = findViewById(R.id.llnextDays);
        firstTimeText = findViewById(R.id.textView1);
        // The four time rows, both date fields and both buttons all route to onClick.
        firstTimeText.setOnClickListener(this);
        secondTimeText = findViewById(R.id.textView2);
        secondTimeText.setOnClickListener(this);
        thirdTimeText = findViewById(R.id.textView3);
        thirdTimeText.setOnClickListener(this);
        fourthTimeText = findViewById(R.id.textView4);
        fourthTimeText.setOnClickListener(this);
        startDateText = findViewById(R.id.textViewStartDate);
        startDateText.setOnClickListener(this);
        endDateText = findViewById(R.id.textViewEndDate);
        endDateText.setOnClickListener(this);

        firstDoseText = findViewById(R.id.textViewTake1);
        secondDoseText = findViewById(R.id.textViewTake2);
        thirdDoseText = findViewById(R.id.textViewTake3);
        fourthDoseText = findViewById(R.id.textViewTake4);

        updateButton = findViewById(R.id.buttonUpdate);
        updateButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.buttonDelete);
        deleteButton.setOnClickListener(this);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any character reveals the time, schedule and date cards and the Update
                // button; clearing the name does not hide them again.
                if (s.length() > 0) {
                    timeCard.setVisibility(View.VISIBLE);
                    scheduleCard.setVisibility(View.VISIBLE);
                    dateCard.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.VISIBLE);
                }
            }
        });

        delaySpinner = findViewById(R.id.spinnerDelay);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.time_array, R.layout.spinner_text);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        delaySpinner.setAdapter(adapter);
        delaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position i means i+1 doses a day. Choosing fewer doses than are held
                // deletes the trailing dose rows from Realm at once, cancels their alarms and
                // drops them from insertModels, without waiting for Update.
                if (i == 0) {
                    firstDoseLayout.setVisibility(View.VISIBLE);
                    secondDoseLayout.setVisibility(View.GONE);
                    thirdDoseLayout.setVisibility(View.GONE);
                    fourthDoseLayout.setVisibility(View.GONE);
                    // Runs only when more slots are held than the one kept; the loop below walks
                    // from the last stored dose down to index 1.
                    if (insertModels.size() > 1) {
                        database.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                DataModel dataModel = realm.where(DataModel.class).equalTo("id", medicineId).findFirst();
                                if (dataModel != null) {
                                    // This loop variable shadows the spinner position. It counts
                                    // down so deleteFromRealm(i) and insertModels.remove(i) act on
                                    // the same tail slot each step and the lower indexes never
                                    // shift.
                                    for (int i = dataModel.getDataModel().size() - 1; i >= 1; i--) {
                                        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                        Intent myItent = new Intent(activity, MyBroadcastReceiver.class);
                                        // The PendingIntent is rebuilt from the dose id with a
                                        // bare intent to MyBroadcastReceiver; PendingIntent
                                        // matching ignores extras, so it equals the one startAlert
                                        // registered with an id extra and cancel removes that
                                        // alarm.
                                        PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, dataModel.getDataModel().get(i).getId(), myItent, PendingIntent.FLAG_IMMUTABLE);
                                        alarmManager.cancel(alarmIntent);
                                        dataModel.getDataModel().deleteFromRealm(i);
                                        insertModels.remove(i);
                                    }
                                }
                            }
                        });
                    }
                } else if (i == 1) {
                    firstDoseLayout.setVisibility(View.VISIBLE);
                    secondDoseLayout.setVisibility(View.VISIBLE);
                    thirdDoseLayout.setVisibility(View.GONE);
                    fourthDoseLayout.setVisibility(View.GONE);

                    // Same trim, keeping the first two slots; with four doses stored, indexes 3
                    // and then 2 are cancelled and removed.
                    if (insertModels.size() > 2) {
                        database.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                DataModel dataModel = realm.where(DataModel.class).equalTo("id", medicineId).findFirst();
                                if (dataModel != null) {
                                    for (int i = dataModel.getDataModel().size() - 1; i >= 2; i--) {
                                        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                        Intent myItent = new Intent(activity, MyBroadcastReceiver.class);
                                        PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, dataModel.getDataModel().get(i).getId(), myItent, PendingIntent.FLAG_IMMUTABLE);
                                        alarmManager.cancel(alarmIntent);
                                        dataModel.getDataModel().deleteFromRealm(i);
                                        insertModels.remove(i);
                                    }
                                }
                            }
                        });
                    }
                } else if (i == 2) {
                    firstDoseLayout.setVisibility(View.VISIBLE);
                    secondDoseLayout.setVisibility(View.VISIBLE);
                    thirdDoseLayout.setVisibility(View.VISIBLE);
                    fourthDoseLayout.setVisibility(View.GONE);
                    // Keeps three slots, so only a fourth stored dose is cancelled and removed.
                    if (insertModels.size() > 3) {
                        database.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                DataModel dataModel = realm.where(DataModel.class).equalTo("id", medicineId).findFirst();
                                if (dataModel != null) {
                                    for (int i = dataModel.getDataModel().size() - 1; i >= 3; i--) {
                                        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                        Intent myItent = new Intent(activity, MyBroadcastReceiver.class);
                                        PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, dataModel.getDataModel().get(i).getId(), myItent, PendingIntent.FLAG_IMMUTABLE);
                                        alarmManager.cancel(alarmIntent);
                                        dataModel.getDataModel().deleteFromRealm(i);
                                        insertModels.remove(i);
                                    }
                                }
                            }
                        });
                    }
                } else if (i == 3) {
                    // Four doses is the maximum, so nothing is trimmed; rows shown beyond the held
                    // slots add nothing on update until a time is set through them.
                    firstDoseLayout.setVisibility(View.VISIBLE);
                    secondDoseLayout.setVisibility(View.VISIBLE);
                    thirdDoseLayout.setVisibility(View.VISIBLE);
                    fourthDoseLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        everydayCheckBox = findViewById(R.id.checkBoxEveryday);
        periodicCheckBox = findViewById(R.id.checkBoxPeriodic);
        everydayLabel = findViewById(R.id.textViewLabelEveryday);
        periodicLayout = findViewById(R.id.llPeriodic);

        unitSpinner = findViewById(R.id.spinnerUnit);

        ArrayAdapter<CharSequence> adapterUnit = ArrayAdapter.createFromResource(this,
                R.array.unit_array, R.layout.spinner_text);
        adapterUnit.setDropDownViewResource(R.layout.spinner_item);
        unitSpinner.setAdapter(adapterUnit);
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Held until Update; the record's unit is not changed before then.
                unitIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Opened after the listeners are attached and before the load below; the delay spinner's
        // trim handler also writes through this instance.
        Realm.init(this);
        database = Realm.getDefaultInstance();

        database.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The record with this id must exist, since every field below is read from it
                // directly.
                DataModel dataModel = realm.where(DataModel.class).equalTo("id", medicineId).findFirst();

                Log.e("data1:", "--" + dataModel.getTitle());
                Log.e("data2:", "--" + dataModel.getTime());
                Log.e("data3:", "--" + dataModel.getDataModel().size());
                Log.e("data4:", "--" + dataModel.isEveryDay());

                nameEditText.setText(dataModel.getTitle());

                // Selects the position for the stored dose count, e.g. three doses gives position
                // 2.
                delaySpinner.setSelection(dataModel.getDataModel().size() - 1);

                // These checkbox changes happen before the checkbox listeners are attached further
                // down, so they neither toggle the partner box nor change the alpha values.
                if (dataModel.isEveryDay()) {
                    everydayCheckBox.setChecked(true);
                } else {
                    everydayCheckBox.setChecked(false);
                }
                everyDay = dataModel.isEveryDay();
                startDateText.setText(dataModel.getStartDate());
                // Restores the stored unit index on the spinner; unitIndex keeps 0 until the unit
                // spinner reports a selection.
                unitSpinner.setSelection(dataModel.getPeriodunit());

                // Copies each stored dose (only the first four have rows) into its text rows and
                // into the same index of insertModels, replacing any entry already there so a
                // reload does not grow the list.
                for (int i = 0; i < dataModel.getDataModel().size(); i++) {
                    if (i == 0) {
                        firstTimeText.setText(dataModel.getDataModel().get(0).getTime());
                        firstDoseText.setText(dataModel.getDataModel().get(0).getNumberOfPill() + "");

                        if (insertModels.size() > 0) {
                            insertModels.remove(0);
                        }

                        // Slots built from stored doses are not given a selected hour or minute
                        // here; startAlert only runs for slots re-picked through getCurrentTime,
                        // which sets both.
                        InsertModel insertModel = new InsertModel();
                        insertModel.setName(nameEditText.getText().toString());
                        insertModel.setTime(dataModel.getDataModel().get(0).getTime());
                        insertModel.setNoOfMeds(dataModel.getDataModel().get(0).getNumberOfPill());
                        insertModel.setDateTime(dataModel.getDataModel().get(0).getDateTime());
                        insertModels.add(0, insertModel);

                    } else if (i == 1) {
                        secondTimeText.setText(dataModel.getDataModel().get(1).getTime());
                        secondDoseText.setText(dataModel.getDataModel().get(1).getNumberOfPill() + "");

                        if (insertModels.size() > 1) {
                            insertModels.remove(1);
                        }

                        InsertModel insertModel = new InsertModel();
                        insertModel.setName(nameEditText.getText().toString());
                        insertModel.setTime(dataModel.getDataModel().get(1).getTime());
                        insertModel.setNoOfMeds(dataModel.getDataModel().get(1).getNumberOfPill());
                        insertModel.setDateTime(dataModel.getDataModel().get(1).getDateTime());
                        insertModels.add(1, insertModel);

                    } else if (i == 2) {
                        thirdTimeText.setText(dataModel.getDataModel().get(2).getTime());
                        thirdDoseText.setText(dataModel.getDataModel().get(2).getNumberOfPill() + "");

                        if (insertModels.size() > 2) {
                            insertModels.remove(2);
                        }

                        InsertModel insertModel = new InsertModel();
                        insertModel.setName(nameEditText.getText().toString());
                        insertModel.setTime(dataModel.getDataModel().get(2).getTime());
                        insertModel.setNoOfMeds(dataModel.getDataModel().get(2).getNumberOfPill());
                        insertModel.setDateTime(dataModel.getDataModel().get(2).getDateTime());
                        insertModels.add(2, insertModel);

                    } else if (i == 3) {
                        fourthTimeText.setText(dataModel.getDataModel().get(3).getTime());
                        fourthDoseText.setText(dataModel.getDataModel().get(3).getNumberOfPill() + "");

                        if (insertModels.size() > 3) {
                            insertModels.remove(3);
                        }
                        InsertModel insertModel = new InsertModel();
                        insertModel.setName(nameEditText.getText().toString());
                        insertModel.setTime(dataModel.getDataModel().get(3).getTime());
                        insertModel.setNoOfMeds(dataModel.getDataModel().get(3).getNumberOfPill());
                        insertModel.setDateTime(dataModel.getDataModel().get(3).getDateTime());
                        insertModels.add(3, insertModel);

                    }
                }
                if (dataModel.isReminder()) {
                    reminderSwitch.setChecked(true);
                } else {
                    reminderSwitch.setChecked(false);
                }

                // Read back and parsed as the number of periods on update. periodEditText is not
                // filled here, so the update uses a one-day repeat unless a gap is typed.
                periodCountEditText.setText(dataModel.getNoOfPeriod() + "");

            }
        });

        everydayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two checkboxes act as a radio pair: checking one unchecks the other, and
                // unchecking one checks the other. The cascade stops because setChecked with the
                // current value fires no listener.
                if (b) {
                    everydayLabel.setAlpha(1.0f);
                    periodicLayout.setAlpha(0.5f);
                    periodicCheckBox.setChecked(false);
                    everyDay = true;
                } else {
                    periodicCheckBox.setChecked(true);
                }
            }
        });

        periodicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirror of the everyday handler: dims the everyday label, brightens the periodic
                // block and sets everyDay false.
                if (b) {
                    everydayLabel.setAlpha(0.5f);
                    periodicLayout.setAlpha(1.0f);
                    everydayCheckBox.setChecked(false);
                    everyDay = false;
                } else {
                    everydayCheckBox.setChecked(true);
                }
            }
        });


        // This writes today's date in dd-MM-yyyy into the end-date field.
        final Date dateObj = Calendar.getInstance().getTime();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        String selectedDate = dateFormatter.format(dateObj);
        // Uses day-month-year, unlike the start date's "MMM dd, yyyy"; the end date saved on
        // update is computed from the start date rather than read from this field.
        endDateText.setText(selectedDate);
    }

    /**
     * Reads the picker of the open time dialog, so timePickerDialog must have assigned timePicker
     * first. It returns the 12-hour label for the time row and stores a new InsertModel at slot
     * type-1 with today's date, the picked time and the parsed dose, then raises that slot's edit
     * flag.
     */
    public String getCurrentTime(int type, String dose) {
        // The dose text is parsed before any slot is touched.
        Double.parseDouble(dose);
        // The picker reports 0 to 23 even though the dialog shows a 12-hour view.
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // Logs the previous selection; the fields are only updated further down.
        LogM.e("Time:" + selectedHour + ":" + selectedMinute);
        String timings;
        String am_pm = null;

        // 24-hour to 12-hour: 0 becomes 12 am, 12 stays 12 pm, 13 to 23 become 1 to 11 pm, and 1
        // to 11 stay am. For example 14:05 gives hour 2 and "pm".
        if (hour > 12) {
            hour -= 12;
            am_pm = "pm";
        } else if (hour == 0) {
            hour += 12;
            am_pm = "am";
        } else if (hour == 12) {
            am_pm = "pm";
        } else {
            am_pm = "am";
        }
        String min_str;
        // Pads the minute so 14:05 yields "2:05 pm" rather than "2:5 pm"; startAlert later reads
        // am or pm from the last two characters of this label.
        if (minute < 10) {
            min_str = "0" + minute;
        } else {
            min_str = String.valueOf(minute);
        }

        timings = hour + ":" + min_str + " " + am_pm;

        // selectedHour receives the converted 12-hour value, which startAlert reduces with hr % 12
        // and pairs with the label's am/pm.
        selectedHour = hour;
        selectedMinute = minute;
        // Builds today's date with the picked 24-hour time. Only the month gets a leading zero, so
        // 14:05 on day 7 of month 3 gives the year followed by "-03-7 14:5:00"; SimpleDateFormat
        // parsing accepts the short fields because separated numeric fields are not held to the
        // pattern width.
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.MONTH) + 1 <= 9) {
            dateTime = now.get(Calendar.YEAR) + "-" + "0" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH) + " " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute() + ":00";
        } else {
            dateTime = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH) + " " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute() + ":00";
        }

        // Each type replaces slot type-1 in place: the old entry is removed if present, then the
        // new one is inserted at that index. Inserting past the end throws
        // IndexOutOfBoundsException, e.g. type 3 while only one slot is held; the Set button
        // catches it and keeps the dialog open, though dateTime and the selected fields are
        // already updated.
        if (type == 1) {
            if (insertModels.size() > 0) {
                insertModels.remove(0);
            }
            InsertModel models = new InsertModel();
            models.setName(nameEditText.getText().toString());
            models.setDateTime(dateTime);
            models.setTime(timings);
            models.setSelHour(selectedHour);
            models.setSelMin(selectedMinute);
            // Cannot fail here, because the same text was already parsed at the top of the method.
            models.setNoOfMeds(Double.parseDouble(dose));

            insertModels.add(0, models);

            isFirstEdit = true;

        } else if (type == 2) {
            if (insertModels.size() > 1) {
                insertModels.remove(1);
            }
            InsertModel models = new InsertModel();
            models.setName(nameEditText.getText().toString());
            models.setDateTime(dateTime);
            models.setTime(timings);
            models.setSelHour(selectedHour);
            models.setSelMin(selectedMinute);
            models.setNoOfMeds(Double.parseDouble(dose));

            insertModels.add(1, models);


            isSecondEdit = true;
        } else if (type == 3) {
            if (insertModels.size() > 2) {
                insertModels.remove(2);
            }
            InsertModel models = new InsertModel();
            models.setName(nameEditText.getText().toString());
            models.setDateTime(dateTime);
            models.setTime(timings);
            models.setSelHour(selectedHour);
            models.setSelMin(selectedMinute);
            models.setNoOfMeds(Double.parseDouble(dose));

            insertModels.add(2, models);


            isThirdEdit = true;
        } else if (type == 4) {
            if (insertModels.size() > 3) {
                insertModels.remove(3);
            }
            InsertModel models = new InsertModel();
            models.setName(nameEditText.getText().toString());
            models.setDateTime(dateTime);
            models.setTime(timings);
            models.setSelHour(selectedHour);
            models.setSelMin(selectedMinute);
            models.setNoOfMeds(Double.parseDouble(dose));

            insertModels.add(3, models);


            isForthEdit = true;
        }


        // The label, e.g. "2:05 pm", is put into the time row by the Set button.
        return timings;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with the same reverse slide animation as the toolbar's home button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // The update and delete branches change Realm; the time and date branches only open
        // pickers.
        switch (v.getId()) {
            case R.id.buttonUpdate:
                // Pattern for the dateTime strings built in getCurrentTime or copied from stored
                // doses.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
                try {

                    Number max = database.where(DataModel.class).max("id");
                    // The new key is one above the highest stored id, or 1 when the table is
                    // empty. Dose rows carry the medicine's own id as medId.
                    int nextKey = (max == null) ? 1 : max.intValue() + 1;


                    // Opened by hand and committed only after every dose row is built; a
                    // ParseException on the way is caught at the end of this branch.
                    database.beginTransaction();
                    // The medicine row is edited in place; it must exist, as its setters are
                    // called on it directly.
                    DataModel todoItem = database.where(DataModel.class).equalTo("id", medicineId).findFirst();

                    todoItem.setTitle(nameEditText.getText().toString());
                    // Saves the delay spinner's label text, not its position.
                    todoItem.setPerDay(delaySpinner.getSelectedItem().toString());
                    Log.e("isEveryDay", "--" + everyDay);
                    todoItem.setEveryDay(everyDay);

                    // Empty fields leave the stored gap and count unchanged; non-empty text is
                    // parsed as a whole number.
                    if (!TextUtils.isEmpty(periodEditText.getText().toString()))
                        todoItem.setPeriodGap(Integer.parseInt(periodEditText.getText().toString()));

                    if (!TextUtils.isEmpty(periodCountEditText.getText().toString()))
                        todoItem.setNoOfPeriod(Integer.parseInt(periodCountEditText.getText().toString()));

                    // Saved as the raw spinner position, which the end-date step below interprets.
                    todoItem.setPeriodunit(unitIndex);
                    if (reminderSwitch.isChecked())
                        todoItem.setReminder(true);
                    else todoItem.setReminder(false);

                    // Must be in "MMM dd, yyyy" form, as the start date picker writes it, or the
                    // parse below throws ParseException.
                    todoItem.setStartDate(startDateText.getText().toString());
                    // Doses end noOfPeriod days/weeks (7 days)/months (30 days) after the start,
                    // or 10000 days for ongoing, as on the add screen.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                    Calendar end = Calendar.getInstance();
                    end.setTime(dateFormat.parse(todoItem.getStartDate()));
                    // For example unit 1 with 2 periods adds 14 days, unit 2 with 3 periods adds
                    // 90, unit 0 with 5 adds 5, and unit 3 ignores the count and adds 10000.
                    end.add(Calendar.DATE, todoItem.getPeriodunit() == 3 ? 10000 : todoItem.getNoOfPeriod() * (todoItem.getPeriodunit() == 1 ? 7 : todoItem.getPeriodunit() == 2 ? 30 : 1));
                    String endDate = dateFormat.format(end.getTime());
                    // A new list replaces the stored one after the loop, so the saved doses are
                    // exactly the held slots in slot order.
                    RealmList<DataMedModel> currentList = new RealmList<>();

                    // Turns each slot into a dose row and settles its alarm: cancel under the old
                    // id if the time changed, cancel under the new id if the reminder is off, and
                    // schedule a fresh alarm for re-picked slots.
                    for (int i = 0; i < insertModels.size(); i++) {
                        Date date1 = df.parse(((InsertModel) insertModels.get(i)).getDateTime());
                        // Adding the medicine id keeps two medicines at the same minute apart,
                        // e.g. medicine 5 adds 5 ms; an unchanged slot keeps its dateTime and so
                        // reproduces its stored id.
                        long milliSecondsSelectedTime = date1.getTime() + medicineId;
                        Log.e("date sel:", "--" + date1.getTime());
                        int difference;

                        // Repeat interval in days passed to startAlert; an empty period field
                        // means daily.
                        if (TextUtils.isEmpty(periodEditText.getText().toString()))
                            difference = 1;
                        else difference = Integer.parseInt(periodEditText.getText().toString());


                        // A slot whose time changed drops the alarm stored under its old id.
                        if (i < todoItem.getDataModel().size() && todoItem.getDataModel().get(i).getId() != (int) milliSecondsSelectedTime)
                            ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(activity, todoItem.getDataModel().get(i).getId(), new Intent(activity, MyBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE));

                        // With the reminder off, every dose's alarm is cancelled. Otherwise only
                        // slots whose time was picked in this session get a new alarm.
                        // startAlert clears the flag for its slot once it has scheduled it. Slot
                        // numbers here run from 0 to 3, while getCurrentTime and the edit flags
                        // are set from types 1 to 4.
                        if (!reminderSwitch.isChecked()) {
                            ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(activity, (int) milliSecondsSelectedTime, new Intent(activity, MyBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE));
                        } else if (i == 0 && isFirstEdit) {
                            startAlert(0, milliSecondsSelectedTime, ((InsertModel) insertModels.get(0)).time, ((InsertModel) insertModels.get(0)).getSelHour(), ((InsertModel) insertModels.get(0)).getSelMin(), difference);

                        } else if (i == 1 && isSecondEdit) {
                            startAlert(1, milliSecondsSelectedTime, ((InsertModel) insertModels.get(1)).time, ((InsertModel) insertModels.get(1)).getSelHour(), ((InsertModel) insertModels.get(1)).getSelMin(), difference);

                        } else if (i == 2 && isThirdEdit) {
                            startAlert(2, milliSecondsSelectedTime, ((InsertModel) insertModels.get(2)).time, ((InsertModel) insertModels.get(2)).getSelHour(), ((InsertModel) insertModels.get(2)).getSelMin(), difference);

                        } else if (i == 3 && isForthEdit) {
                            startAlert(3, milliSecondsSelectedTime, ((InsertModel) insertModels.get(3)).time, ((InsertModel) insertModels.get(3)).getSelHour(), ((InsertModel) insertModels.get(3)).getSelMin(), difference);

                        }

                        // Created inside the transaction opened above, so it is saved by the same
                        // commit.
                        DataMedModel model = database.createObject(DataMedModel.class);
                        // This id is the low 32 bits of the dose time in milliseconds plus the
                        // medicine id, as the add screen stores it, the same value startAlert
                        // uses as the PendingIntent request code. The cancel loops rebuild the
                        // PendingIntent from this id, so the two must keep matching or those
                        // alarms can no longer be cancelled.
                        model.setId((int) milliSecondsSelectedTime);
                        // Copies the slot's label, name, dose and dateTime into the new row.
                        model.setTime(((InsertModel) insertModels.get(i)).getTime());
                        model.setTitle(((InsertModel) insertModels.get(i)).getName());
                        model.setNumberOfPill(((InsertModel) insertModels.get(i)).getNoOfMeds());
                        model.setMedId(medicineId);
                        model.setDateTime(((InsertModel) insertModels.get(i)).getDateTime());
                        // Every dose gets the medicine's unit and start date and the end date
                        // computed above.
                        model.setUnit(todoItem.getUnit());
                        model.setStartDate(todoItem.getStartDate());
                        model.setEndDate(endDate);
                        currentList.add(model);

                    }

                    // Replaces the medicine's dose list with the rebuilt rows.
                    todoItem.setDataModel(currentList);

                    // Commits all edits together, then closes the screen.
                    database.commitTransaction();
                    finish();

                } catch (ParseException e) {
                    // A ParseException from either date parse ends the update here and the screen
                    // stays open.
                    e.printStackTrace();
                }

                break;

            case R.id.textView1:

                // The number picks the slot: timePickerDialog passes it to getCurrentTime, which
                // writes insertModels index number-1.
                timePickerDialog(firstTimeText, firstDoseText, 1);
                break;

            case R.id.textView2:

                timePickerDialog(secondTimeText, secondDoseText, 2);
                break;

            case R.id.textView3:

                timePickerDialog(thirdTimeText, thirdDoseText, 3);
                break;

            case R.id.textView4:

                timePickerDialog(fourthTimeText, fourthDoseText, 4);
                break;

            case R.id.textViewEndDate:

                // Seeds the picker with today, not with the date already shown.
                final Calendar c3 = Calendar.getInstance();
                mYear = c3.get(Calendar.YEAR);
                mMonth = c3.get(Calendar.MONTH);
                mDay = c3.get(Calendar.DAY_OF_MONTH);


                // Launch DatePicker Dialog
                DatePickerDialog enddatePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence +1; the result is unpadded
                                // day-month-year, e.g. day 5 of month index 2 gives "5-3-"
                                // followed by the year.
                                endDateText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                enddatePickerDialog.show();
                break;

            case R.id.textViewStartDate:

                // Seeds the picker with today, not with the start date already shown.
                final Calendar c4 = Calendar.getInstance();
                mYear = c4.get(Calendar.YEAR);
                mMonth = c4.get(Calendar.MONTH);
                mDay = c4.get(Calendar.DAY_OF_MONTH);


                // Launch DatePicker Dialog
                DatePickerDialog startdatePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Written as "MMM dd, yyyy" because the update path parses the
                                // start date with that exact pattern; both use the default locale,
                                // so they agree on the month name.
                                startDateText.setText(new SimpleDateFormat("MMM dd, yyyy").format(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime()));

                            }
                        }, mYear, mMonth, mDay);
                startdatePickerDialog.show();
                break;

            case R.id.buttonDelete:

                // The later setMessage call replaces this message, and setTitle on the created
                // dialog replaces this title.
                alertBuilder.setMessage(R.string.dialog_message);
                alertBuilder.setTitle(R.string.dialog_title);

                alertBuilder.setMessage("Do you want to delete ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // Cancels every stored dose's alarm by its id before deleting the
                            // medicine, since the alarms are held by AlarmManager, not Realm, and
                            // would otherwise still fire.
                            public void onClick(DialogInterface dialog, int id) {

                                database.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        DataModel model = realm.where(DataModel.class).equalTo("id", medicineId).findFirst();
                                        if (model != null) {
                                            for (int i = 0; i < model.getDataModel().size(); i++) {

                                                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                                Intent myItent = new Intent(activity, MyBroadcastReceiver.class);
                                                PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, model.getDataModel().get(i).getId(), myItent, PendingIntent.FLAG_IMMUTABLE);
                                                alarmManager.cancel(alarmIntent);
                                            }
                                            model.deleteFromRealm();

                                        }

                                        // Deletes any rows still matching the id, which covers the
                                        // case where findFirst returned null.
                                        RealmResults<DataModel> rows = realm.where(DataModel.class).equalTo("id", medicineId).findAll();
                                        rows.deleteAllFromRealm();
                                    }
                                });
                                // Runs after executeTransaction returns, so the delete is already
                                // committed.
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // Only closes the dialog; nothing is changed.
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'NO' Button
                                dialog.cancel();
                            }
                        });

                //Creating dialog box
                AlertDialog alert = alertBuilder.create();
                //Setting the title manually
                alert.setTitle("Delete");
                alert.show();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, which finds every view by id and loads the
        // record.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_edit);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above.
        getSupportActionBar().setTitle("Edit Medicine");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with the reverse slide; other items get the
        // default handling.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Schedules one repeating broadcast for a dose slot at today's date and the given time,
     * repeating every difference days and keyed by the dose id, then clears that slot's edit flag.
     * type here is the zero-based slot.
     */
    public void startAlert(int type, long milliSecondsSelectedTime, String time, int hr, int min, int difference) {

        // Low 32 bits of the id, used as both the request code and the "id" extra; it equals the
        // id saved on the dose row.
        int i = (int) milliSecondsSelectedTime;

        // Starts from now and overwrites the clock fields, so the date stays today even when that
        // time has already passed.
        Calendar futureDate = Calendar.getInstance();
        futureDate.setTimeInMillis(System.currentTimeMillis());
        // HOUR is the 12-hour field, so hr 12 becomes 0, which gives midnight with AM and noon
        // with PM. Milliseconds are left from the current time.
        futureDate.set(Calendar.HOUR, hr % 12);
        futureDate.set(Calendar.MINUTE, min);
        futureDate.set(Calendar.SECOND, 0);

        // am/pm comes from the label's last two characters, and anything other than "am" counts as
        // pm; "2:05 pm" with hr 2 and min 5 sets 14:05 today.
        if (!TextUtils.isEmpty(time) && time.length() > 1) {
            String lastTwoStr = time.substring(Math.max(time.length() - 2, 0));
            if (lastTwoStr.equals("am")) {
                futureDate.set(Calendar.AM_PM, Calendar.AM);
            } else {
                futureDate.set(Calendar.AM_PM, Calendar.PM);
            }

        }


        Log.e("Alarm ring", "--");

        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        intent.putExtra("id", i);
        // Same request code and target class as the cancel calls elsewhere; the extra does not
        // affect PendingIntent matching.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), i, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // set and setRepeating share this PendingIntent, so the repeating alarm replaces the
        // one-shot one and only the repeating alarm remains.
        alarmManager.set(AlarmManager.RTC_WAKEUP, futureDate.getTimeInMillis(), pendingIntent);

        // Interval in ms is difference days times 86,400,000, e.g. 2 gives 172,800,000; the cast
        // applies before the multiplication, so the product is computed as a long.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                futureDate.getTimeInMillis(),
                (long) difference * 24 * 60 * 60 * 1000, pendingIntent);
        // Clearing the flag stops a later Update from rescheduling this slot unless its time is
        // picked again.
        if (type == 0) {
            isFirstEdit = false;
        } else if (type == 1) {
            isSecondEdit = false;
        } else if (type == 2) {
            isThirdEdit = false;
        } else if (type == 3) {
            isForthEdit = false;
        }
    }

    /**
     * Opens the dose and time dialog for one slot; on Set it writes the chosen time into tv and
     * the dose into tvDose. It stores its TimePicker in the timePicker field, which getCurrentTime
     * reads, so the most recently opened dialog's picker is the one used.
     */
    public void timePickerDialog(TextView tv, TextView tvDose, int type) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timepicker);
        timePicker = dialog.findViewById(R.id.timePicker);
        // Display is 12-hour only; the picker still reports 0 to 23.
        timePicker.setIs24HourView(false);


        TextView setButton = dialog.findViewById(R.id.textViewSet);
        TextView minusButton = dialog.findViewById(R.id.textViewMinus);
        TextView plusButton = dialog.findViewById(R.id.textViewPlus);


        final EditText takeEditText = dialog.findViewById(R.id.editTextTake);
        // Shows the slot's current dose, but the stepper below starts from doseStep, not from this
        // text.
        if (!TextUtils.isEmpty(tvDose.getText().toString()))
            takeEditText.setText(tvDose.getText().toString());

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0.5; halves are exact in binary, so the comparison holds. From 1.0 one
                // press gives 0.5 and further presses do nothing.
                if (doseStep != 0.5) {
                    doseStep -= 0.5;
                    takeEditText.setText(String.valueOf(doseStep));
                }
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied.
                doseStep += 0.5;
                takeEditText.setText(String.valueOf(doseStep));
            }
        });

        TextView cancelButton = dialog.findViewById(R.id.textViewCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // getCurrentTime throws NumberFormatException for a dose that is not a number,
                    // empty included, and IndexOutOfBoundsException for a slot beyond the next
                    // free one; either way the row keeps its text and the dialog stays open.
                    tv.setText(getCurrentTime(type, takeEditText.getText().toString()));
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    return;
                }
                // The dose is copied as typed, e.g. "1.5", while insertModels holds the parsed
                // double.
                tvDose.setText(takeEditText.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
