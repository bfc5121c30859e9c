/*
 * Lets the user set up a medicine reminder: it opens a medicine picker at once, fills the form
 * from the returned drug data, and on save writes the medicine and its dose times to Realm,
 * scheduling repeating alarms when the reminder switch is on. Dose times live in insertModelList,
 * one InsertModel per slot; setAlerm rebuilds it with default times whenever the dose count
 * changes, and getCurrentTime replaces single slots after the time dialog. saveData reads that
 * list together with the form fields. The flags isNightMed and isMonthMed carry the regimen from
 * onActivityResult to setAlerm and startAlert.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields rather than being read from views at one moment: click handlers, the
 * activity-result handler and the dialogs write them, and saveData reads whatever was written
 * last.
 */
public class AddMedicineNewActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView textViewName;
    private LinearLayout llShapeColorMain;
    private LinearLayout llSelMedicine;
    private ImageView imageViewSelMedicine;
    private LinearLayout llPeriodMain;
    private LinearLayout llDaily, llPeriodic;
    private TextView textViewDaily, textViewPeriodic;
    private LinearLayout llDoes;
    private LinearLayout llDailyMain, llPeriodicMain;
    private ImageView imageViewHideShow;
    private LinearLayout llDailyOne, llDailyTwo, llDailyThree, llDailyFour;
    private TextView textViewDailyOne, textViewDailyTwo, textViewDailyThree, textViewDailyFour;
    /**
     * Unit labels shared by all five unit spinners through one adapter; onActivityResult finds a
     * returned unit by exact string match against these entries, and saveData stores the selected
     * label text, not its position.
     */
    private final ArrayList<String> unitArray = new ArrayList<>();
    /**
     * Duration labels whose positions equal the forUnit codes used by saveData: 0 days, 1 weeks, 2
     * months, 3 ongoing.
     */
    private final ArrayList<String> forTimeArray = new ArrayList<>();
    private Spinner spinnerUnit11, spinnerUnit1, spinnerUnit2, spinnerUnit3, spinnerUnit4;
    private Spinner spinnerDelay;
    private TextView textView1, textView2, textView3, textView4, textView11;
    private EditText textViewTake1, textViewTake2, textViewTake3, textViewTake4, textViewTake11, textViewTake111;
    private LinearLayout llDose1, llDose2, llDose3, llDose4;
    private TimePicker timepicker;
    private LinearLayout llFor;
    private LinearLayout llForDay, llForWeek, llForMonth, llForOngoing;
    private TextView textViewForDays, textViewForDay, textViewForWeek, textViewForMonth, textViewForOngoing;
    private Spinner spinnerForTime;
    private LinearLayout llReminder;
    private LinearLayout llStartDate;
    private TextView textViewStartDate;
    private SwitchCompat switchReminder;
    private Button buttonSave;
    private LinearLayout ll1, ll2, ll3, ll4;
    private EditText editTextForDays;
    private int mYear, mMonth, mDay;
    private int selShape, selColorPos, selShapePos;
    /**
     * Scratch values holding the last 12-hour hour (1–12) and minute produced by setAlerm or
     * getCurrentTime; each is copied into an InsertModel right after being set, so later writes do
     * not alter slots already built.
     */
    int selHour, selMin;
    /**
     * Display name of the medicine form, stored as the DataModel type name; it is set together
     * with SelType, either from the drug shape string or from the shape picker result.
     */
    private String typeSelName;
    Realm realmInstance;
    /**
     * One InsertModel per dose slot, index 0 for the first dose; the raw list type is why every
     * read casts. setAlerm clears and refills it, getCurrentTime replaces one index, and saveData
     * creates one DataMedModel, and possibly one alarm, per entry.
     */
    ArrayList insertModelList = new ArrayList();
    /**
     * True in daily mode and false in periodic mode; it decides which dose fields the save checks
     * validate and is stored on the DataModel.
     */
    boolean everyDay = true;
    /**
     * Whether the dose panel llDoes is collapsed; imageViewHideShow flips it and swaps the arrow
     * icon to match.
     */
    private boolean isDoseHide = true;
    /**
     * Counter behind the plus and minus buttons of every time dialog. It is shared by all slots
     * and does not start from the count shown in the field, so if the field shows 3 and take is
     * still 1, pressing plus shows 2.
     */
    private int take = 1;
    /**
     * Current daily dose count, 1–4. It decides which slots the save checks validate.
     */
    private int dailyTakeFlag = 1;

    /**
     * An empty selColor means no color chosen; the save check rejects only when it is empty and
     * selShape is still 0. PerDay is the frequency label stored on the DataModel and rewritten by
     * setFeqPerDay.
     */
    private String selColor = "", PerDay = "Once daily";
    /**
     * Copy of the from extra returned by the medicine picker: 0 saves straight to Realm, any other
     * value sends the name to the server first and saves only after a successful response.
     */
    private int isAddedAPI = 0;

    /**
     * Sends the stored session id, or "0" when none is stored, with the medicine name, and keeps
     * the progress dialog up until a callback runs. Retrofit delivers these callbacks on the
     * Android main thread, the thread realmInstance was opened on, so saveData can use it here.
     */
    private void AddNewMedicine(String MedicineName) {

        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> call = ApiClient.getClient().updateUserDrugReminder(Pref.getValue(activity, PrefKey.SessionID, "0"), MedicineName);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e("response:", "--" + response.body());
                progressUtils.dismissProgressDialog();
                // isSuccessful covers any HTTP 2xx status; the body is only logged. Any other
                // status, or onFailure below, dismisses the dialog and leaves the form open with
                // nothing saved and no message.
                if (response.isSuccessful()) {
                    saveData();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Parses both strings with the pattern isCheck builds, month name, day, year and a 12-hour
     * time with marker, and returns true only when d1 is strictly earlier than d2. Equal instants
     * give false, and if either string fails to parse the exception is printed and false is
     * returned, so an unreadable time counts as not in the future.
     */
    public static boolean CheckDates(String d1, String d2) {
        SimpleDateFormat dfDate = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
        boolean b = false;
        Log.e("Date", ":" + d1 + "," + d2);
        try {
            if (dfDate.parse(d1).before(dfDate.parse(d2))) {

                b = true;//If start date is before end date
            } else {
                b = false; //If start date is not before the end date
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Tests only the slot whose number equals dailyTakeFlag: with three doses it checks textView3
     * alone, not slots 1 and 2. It returns false when that slot's time on the start date is not
     * after now, and any dailyTakeFlag outside 1–4 passes.
     */
    private boolean checkBeforeDateTime() {
        if (dailyTakeFlag == 1 && !isCheck(textView1.getText().toString())) {
            return false;
        }
        if (dailyTakeFlag == 2 && !isCheck(textView2.getText().toString())) {
            return false;
        }
        if (dailyTakeFlag == 3 && !isCheck(textView3.getText().toString())) {
            return false;
        }
        if (dailyTakeFlag == 4 && !isCheck(textView4.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Binds the views, fills the unit and duration lists and their adapters, presets every time
     * label and the start date, then opens the medicine picker. It needs setContentView done
     * first, and the lists are filled before the adapters are attached so the spinners show them
     * from the start.
     */
    private void initView() {

        LinearLayout llDrugName = findViewById(R.id.llDrugName);
        llDrugName.setOnClickListener(this);
        textViewName = findViewById(R.id.textViewName);

        RelativeLayout llPillShape = findViewById(R.id.llPillShape);
        llPillShape.setOnClickListener(this);

        llShapeColorMain = findViewById(R.id.llShapeColorMain);
        llSelMedicine = findViewById(R.id.llSelMedicine);
        imageViewSelMedicine = findViewById(R.id.imageViewSelMedicine);

        //Period section
        llPeriodMain = findViewById(R.id.llPeriodMain);

        //Daily Period
        llDaily = findViewById(R.id.llDaily);
        llDaily.setOnClickListener(this);
        llPeriodic = findViewById(R.id.llPeriodic);
        llPeriodic.setOnClickListener(this);
        textViewDaily = findViewById(R.id.textViewDaily);
        textViewPeriodic = findViewById(R.id.textViewPeriodic);
        llDoes = findViewById(R.id.llDoes);
        llDailyMain = findViewById(R.id.llDailyMain);
        llPeriodicMain = findViewById(R.id.llPeriodicMain);

        imageViewHideShow = findViewById(R.id.imageViewHideShow);
        imageViewHideShow.setOnClickListener(this);

        llDailyOne = findViewById(R.id.llDailyOne);
        llDailyOne.setOnClickListener(this);
        llDailyTwo = findViewById(R.id.llDailyTwo);
        llDailyTwo.setOnClickListener(this);
        llDailyThree = findViewById(R.id.llDailyThree);
        llDailyThree.setOnClickListener(this);
        llDailyFour = findViewById(R.id.llDailyFour);
        llDailyFour.setOnClickListener(this);

        textViewDailyOne = findViewById(R.id.textViewDailyOne);
        textViewDailyTwo = findViewById(R.id.textViewDailyTwo);
        textViewDailyThree = findViewById(R.id.textViewDailyThree);
        textViewDailyFour = findViewById(R.id.textViewDailyFour);

        // Cleared before filling so the list holds exactly these six labels; spinner positions
        // index this list, so the order matters to the unit matching in onActivityResult.
        unitArray.clear();
        unitArray.add("unit");
        unitArray.add("ml");
        unitArray.add("drop(s)");
        unitArray.add("tea spoon");
        unitArray.add("table spoon");
        unitArray.add("puff");

        forTimeArray.clear();
        forTimeArray.add("Day(s)");
        forTimeArray.add("Week(s)");
        forTimeArray.add("Month(s)");
        forTimeArray.add("On Going");

        textView1 = findViewById(R.id.textView1);
        textView1.setOnClickListener(this);
        textView2 = findViewById(R.id.textView2);
        textView2.setOnClickListener(this);
        textView3 = findViewById(R.id.textView3);
        textView3.setOnClickListener(this);
        textView4 = findViewById(R.id.textView4);
        textView4.setOnClickListener(this);

        spinnerForTime = findViewById(R.id.spinnerForTime);
        ArrayAdapter aaForTime = new ArrayAdapter(activity, R.layout.spinner_text, forTimeArray);
        aaForTime.setDropDownViewResource(R.layout.spinner_item);
        spinnerForTime.setAdapter(aaForTime);

        // The spinner position becomes forUnit directly; the llFor buttons write the same field,
        // so whichever changed last decides the end date that saveData computes.
        spinnerForTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                forUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerUnit11 = findViewById(R.id.spinnerUnit11);
        spinnerUnit1 = findViewById(R.id.spinnerUnit1);
        spinnerUnit2 = findViewById(R.id.spinnerUnit2);
        spinnerUnit3 = findViewById(R.id.spinnerUnit3);
        spinnerUnit4 = findViewById(R.id.spinnerUnit4);

        // One adapter backs all five unit spinners, so they always list the same labels in the
        // same order.
        ArrayAdapter aa = new ArrayAdapter(activity, R.layout.spinner_text, unitArray);
        aa.setDropDownViewResource(R.layout.spinner_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerUnit11.setAdapter(aa);
        spinnerUnit1.setAdapter(aa);
        spinnerUnit2.setAdapter(aa);
        spinnerUnit3.setAdapter(aa);
        spinnerUnit4.setAdapter(aa);

        // The four dose-slot unit spinners stay on one position: choosing in any of them sets all
        // four. A spinner only reports a selection when its position actually changes, so setting
        // the same position again does not re-enter these listeners. spinnerUnit11 has no listener
        // and is not synced.
        spinnerUnit1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerUnit1.setSelection(position);
                spinnerUnit2.setSelection(position);
                spinnerUnit3.setSelection(position);
                spinnerUnit4.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerUnit2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerUnit1.setSelection(position);
                spinnerUnit2.setSelection(position);
                spinnerUnit3.setSelection(position);
                spinnerUnit4.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerUnit3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerUnit1.setSelection(position);
                spinnerUnit2.setSelection(position);
                spinnerUnit3.setSelection(position);
                spinnerUnit4.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerUnit4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerUnit1.setSelection(position);
                spinnerUnit2.setSelection(position);
                spinnerUnit3.setSelection(position);
                spinnerUnit4.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Dose-count choices come from the time_array resource; the listener attached next maps
        // positions 0–3 to one to four doses.
        spinnerDelay = findViewById(R.id.spinnerDelay);
        ArrayAdapter<CharSequence> times = ArrayAdapter.createFromResource(this,
                R.array.time_array, R.layout.spinner_text);
        times.setDropDownViewResource(R.layout.spinner_item);
        // Setting the ArrayAdapter data on the Spinner
        spinnerDelay.setAdapter(times);
        spinnerSelectListner();

        textViewTake1 = findViewById(R.id.textViewTake1);
        textViewTake2 = findViewById(R.id.textViewTake2);
        textViewTake3 = findViewById(R.id.textViewTake3);
        textViewTake4 = findViewById(R.id.textViewTake4);
        // In periodic mode this field holds the gap that saveData stores as periodGap and the save
        // check requires to be positive.
        textViewTake11 = findViewById(R.id.textViewTake11);
        textView11 = findViewById(R.id.textView11);
        textView11.setOnClickListener(this);
        // saveData parses this field as the count passed to every alarm, and uses 1 when it is
        // empty.
        textViewTake111 = findViewById(R.id.textViewTake111);

        llFor = findViewById(R.id.llFor);
        llForDay = findViewById(R.id.llForDay);
        llForDay.setOnClickListener(this);
        llForWeek = findViewById(R.id.llForWeek);
        llForWeek.setOnClickListener(this);
        llForMonth = findViewById(R.id.llForMonth);
        llForMonth.setOnClickListener(this);
        llForOngoing = findViewById(R.id.llForOngoing);
        llForOngoing.setOnClickListener(this);

        textViewForDays = findViewById(R.id.textViewForDays);
        textViewForDay = findViewById(R.id.textViewForDay);
        textViewForWeek = findViewById(R.id.textViewForWeek);
        textViewForMonth = findViewById(R.id.textViewForMonth);
        textViewForOngoing = findViewById(R.id.textViewForOngoing);

        llReminder = findViewById(R.id.llReminder);
        llStartDate = findViewById(R.id.llStartFrom);
        llStartDate.setOnClickListener(this);
        textViewStartDate = findViewById(R.id.textViewStartDate);
        switchReminder = findViewById(R.id.switchReminder);
        buttonSave = findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(this);

        editTextForDays = findViewById(R.id.editTextForDays);

        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);

        llDose1 = findViewById(R.id.llDose1);
        llDose2 = findViewById(R.id.llDose2);
        llDose3 = findViewById(R.id.llDose3);
        llDose4 = findViewById(R.id.llDose4);
        textView1 = findViewById(R.id.textView1);
        textView1.setOnClickListener(this);
        textView2 = findViewById(R.id.textView2);
        textView2.setOnClickListener(this);
        textView3 = findViewById(R.id.textView3);
        textView3.setOnClickListener(this);
        textView4 = findViewById(R.id.textView4);
        textView4.setOnClickListener(this);

        // The initial labels show the current time in the fixed GMT+5:30 zone with the 24-hour
        // hour and a marker, so 2:30 pm there appears as 14:30 PM. setAlerm overwrites textView1
        // to textView4 once a dose count is set; textView11 keeps this text until a time is
        // picked.
        TimeZone myTimeZone = TimeZone.getTimeZone("GMT+5:30");
        Date myDate = Calendar.getInstance(myTimeZone).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a");
        sdf.setTimeZone(myTimeZone);
        String myTimeString = sdf.format(myDate);
        textView11.setText(myTimeString);
        textView1.setText(myTimeString);
        textView2.setText(myTimeString);
        textView3.setText(myTimeString);
        textView4.setText(myTimeString);


        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Today's date is built as day-month-year, parsed with dd-MM-yyyy and reformatted as month
        // name, day, year, the pattern saveData and isCheck parse back from textViewStartDate; a
        // day of 5 and month of 3 give 5-3-year, which the parser accepts without padding.
        String Date = mDay + "-" + (mMonth + 1) + "-" + mYear;
        Log.e("Date", ":" + Date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = dateFormat.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
        String df = dateFormat1.format(date);
        textViewStartDate.setText(df);


        // The picker opens as soon as the form is built, with from 0 under request code 500;
        // onActivityResult fills the form from what it returns.
        Intent intent = new Intent(activity, AddMedicineListActivity.class);
        intent.putExtra("from", 0);
        startActivityForResult(intent, 500);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Medicine form code: 1 drop, 2 ointment, 3 pill, 5 injection, 6 syrup, 7 powder, 8 inhaler
     * when set from a drug shape, or whatever the shape picker returns, 1 when it returns none.
     * Code 2 hides the dose-count rows.
     */
    private int SelType;

    /**
     * Joins the start date label and a slot's time text into one string, formats now in the same
     * pattern, and asks CheckDates whether now is earlier, so the result is true only while that
     * dose on the start date is still ahead.
     */
    private boolean isCheck(String time) {

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
        String CurrentDateTime = formatter.format(date);

        String checkDate = textViewStartDate.getText().toString() + " " + time;
        Log.e("Date", ":" + CurrentDateTime + "-" + checkDate);
        boolean isSave = CheckDates(CurrentDateTime, checkDate);
        Log.e("isSave", ":" + isSave);
        return isSave;
    }

    /**
     * Writes one DataModel plus one DataMedModel per entry of insertModelList, schedules an alarm
     * for each when the reminder switch is on, then closes the screen. It runs synchronously on
     * the thread that owns realmInstance.
     */
    private void saveData() {

        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Pattern for the dateTime strings built by setAlerm and getCurrentTime; the
                // parser accepts their unpadded day, hour and minute because the fields are
                // separated by delimiters.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");

                try {
                    // The new medicine id is one above the largest stored DataModel id, or 1 when
                    // the table is empty; with ids 1, 2 and 7 stored, the next is 8.
                    Number currentId = realm.where(DataModel.class).max("id");
                    int nextId;
                    if (currentId == null) {
                        nextId = 1;
                    } else {
                        nextId = currentId.intValue() + 1;
                    }
                    DataModel dataModel = realm.createObject(DataModel.class);
                    dataModel.setId(nextId);
                    dataModel.setTitle(textViewName.getText().toString());
                    dataModel.setShape(selShape);
                    dataModel.setColor(selColor);
                    dataModel.setPerDay(PerDay);

                    dataModel.setType(SelType);
                    dataModel.setTypeName(typeSelName);
                    dataModel.setSelColorPos(selColorPos);
                    dataModel.setSelShapePos(selShapePos);


                    // The medicine-level unit is always slot 1's spinner; per-slot units are kept
                    // on each DataMedModel from its InsertModel.
                    dataModel.setUnit(spinnerUnit1.getSelectedItem().toString());

                    Log.e("isEveryDay", "--" + everyDay);
                    dataModel.setEveryDay(everyDay);

                    // Empty gap and period fields are skipped, leaving the model defaults;
                    // non-numeric text would throw NumberFormatException, and executeTransaction
                    // cancels the transaction and rethrows on any exception from execute.
                    if (!TextUtils.isEmpty(textViewTake11.getText().toString())) {
                        dataModel.setPeriodGap(Integer.parseInt(textViewTake11.getText().toString()));
                    }
                    if (!TextUtils.isEmpty(editTextForDays.getText().toString())) {
                        dataModel.setNoOfPeriod(Integer.parseInt(editTextForDays.getText().toString()));
                    }

                    // The same code 0–3 drives the end-date arithmetic in the loop below.
                    dataModel.setPeriodunit(forUnit);
                    dataModel.setReminder(switchReminder.isChecked());
                    dataModel.setStartDate(textViewStartDate.getText().toString());

                    RealmList<DataMedModel> datamodellist = new RealmList<>();

                    for (int i = 0; i < insertModelList.size(); i++) {
                        // dateTime carries the 24-hour hour, so morning and evening doses get
                        // different millis. The resulting millis, offset by the record id, are
                        // used here only as the id.
                        Date da = sdf.parse(((InsertModel) insertModelList.get(i)).getDateTime());
                        long unixTime = da.getTime() + nextId;

                        Log.e("date sel:", "--" + da.getTime());

                        // Read afresh for each entry from one field, so every alarm of this
                        // medicine gets the same count whatever the per-slot dose counts are.
                        int NoOfMeds = 1;
                        if (!TextUtils.isEmpty(textViewTake111.getText().toString())) {
                            NoOfMeds = Integer.parseInt(textViewTake111.getText().toString());
                        }

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                        Calendar calendar = Calendar.getInstance();
                        try {
                            Date date = simpleDateFormat.parse(textViewStartDate.getText().toString());
                            calendar.setTime(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The end date is the start date plus the duration: days as entered, weeks
                        // times 7, months as 30 days each, and ongoing as a fixed 10000 days. A
                        // duration of 2 in weeks ends 14 days after the start, and 3 months ends
                        // 90 days after it. If the start label fails to parse, the calendar stays
                        // at now and the end counts from today.
                        if (forUnit == 0) {
                            calendar.add(Calendar.DATE, Integer.parseInt(editTextForDays.getText().toString()));
                        } else if (forUnit == 1) {
                            calendar.add(Calendar.DATE, (Integer.parseInt(editTextForDays.getText().toString()) * 7));
                        } else if (forUnit == 2) {
                            calendar.add(Calendar.DATE, (Integer.parseInt(editTextForDays.getText().toString()) * 30));
                        } else if (forUnit == 3) {
                            calendar.add(Calendar.DATE, 10000);
                        }
                        String enddt = simpleDateFormat.format(calendar.getTime());
                        Log.e("StartDate", ":" + textViewStartDate.getText().toString());
                        Log.e("EndDate", ":" + enddt);


                        // Only the day of month of the start date reaches startAlert, which
                        // applies it to the current month; a parse failure yields 0, which the
                        // lenient Calendar there rolls back to the last day of the previous month.
                        int day;
                        try {
                            Date dateString = simpleDateFormat.parse(textViewStartDate.getText().toString());
                            System.out.println(dateString);

                            calendar = Calendar.getInstance();
                            calendar.setTime(dateString);
                            day = calendar.get(Calendar.DATE);

                        } catch (ParseException ex) {
                            ex.printStackTrace();
                            day = 0;
                        }

                        // Alarms are set inside the transaction before the DataMedModel exists, so
                        // an exception later in this loop cancels the Realm write while alarms
                        // already set stay registered.
                        if (switchReminder.isChecked()) startAlert(unixTime, day, ((InsertModel) insertModelList.get(i)).getTime(), ((InsertModel) insertModelList.get(i)).getSelHour(), ((InsertModel) insertModelList.get(i)).getSelMin(), NoOfMeds);

                        DataMedModel dataMedModel = realm.createObject(DataMedModel.class);
                        // The cast keeps the low 32 bits of the millisecond value; startAlert
                        // applies the same cast, so the stored id matches the alarm's request code
                        // and id extra.
                        dataMedModel.setId((int) unixTime);
                        dataMedModel.setTime(((InsertModel) insertModelList.get(i)).getTime());
                        dataMedModel.setTitle(((InsertModel) insertModelList.get(i)).getName());
                        // Pill counts come from the four dose fields by position, so entry i must
                        // belong to slot i+1; entries past the fourth keep the default count. In
                        // periodic mode index 0 uses textViewTake1, which the periodic time dialog
                        // also writes.
                        if (i == 0) {
                            dataMedModel.setNumberOfPill(Integer.parseInt(textViewTake1.getText().toString()));
                        } else if (i == 1) {
                            dataMedModel.setNumberOfPill(Integer.parseInt(textViewTake2.getText().toString()));
                        } else if (i == 2) {
                            dataMedModel.setNumberOfPill(Integer.parseInt(textViewTake3.getText().toString()));
                        } else if (i == 3) {
                            dataMedModel.setNumberOfPill(Integer.parseInt(textViewTake4.getText().toString()));
                        }
                        // medId ties each dose back to its medicine by id, alongside the RealmList
                        // attached after the loop.
                        dataMedModel.setMedId(nextId);
                        dataMedModel.setDateTime(((InsertModel) insertModelList.get(i)).getDateTime());
                        dataMedModel.setUnit(((InsertModel) insertModelList.get(i)).getUnit());
                        dataMedModel.setStartDate(textViewStartDate.getText().toString());
                        dataMedModel.setEndDate(enddt);
                        datamodellist.add(dataMedModel);
                    }
                    // Attaching the list links the DataMedModel objects to their medicine in
                    // addition to their medId field.
                    dataModel.setDataModel(datamodellist);
                    // finish only schedules the close, so the transaction still commits after
                    // execute returns normally.
                    finish();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds insertModelList with size default dose times for today and writes each into its
     * label. Every slot starts at 8:00 and is shifted per case: one dose stays at 8:00 unless
     * isNightMed moves it to 21:00; two give 9:00 and 21:00; three give 7:00, 12:00 and 19:00;
     * four give 8:00, 12:00, 16:00 and 20:00. For one dose, isNightMed is reset when used and
     * otherwise isMonthMed is reset, so callers needing isMonthMed afterwards must set it again.
     */
    private void setAlerm(int size) {
        Log.e("Size", ":" + size);


        insertModelList.clear();
        for (int i = 0; i < size; i++) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 8);
            cal.set(Calendar.MINUTE, 0);
            if (size == 1) {
                if (isNightMed) {
                    isNightMed = false;
                    cal.add(Calendar.HOUR, 13);
                } else {
                    if (isMonthMed) {
                        isMonthMed = false;
                    }
                    cal.add(Calendar.MINUTE, 0);
                }
            } else if (size == 2) {
                if (i == 0) {
                    cal.add(Calendar.HOUR, 1);
                } else {
                    cal.add(Calendar.HOUR, 13);
                }
            } else if (size == 3) {
                if (i == 0) {
                    cal.add(Calendar.HOUR, (-1));
                } else if (i == 1) {
                    cal.add(Calendar.HOUR, 4);
                } else {
                    cal.add(Calendar.HOUR, 11);
                }
            } else if (size == 4) {
                if (i == 0) {
                    cal.add(Calendar.HOUR, 0);
                } else if (i == 1) {
                    cal.add(Calendar.HOUR, 4);
                } else if (i == 2) {
                    cal.add(Calendar.HOUR, 8);
                } else {
                    cal.add(Calendar.HOUR, 12);
                }
            } else if (size == 5) {
                if (i == 4) {
                    cal.add(Calendar.HOUR, 13);
                }
            } else if (size == 6) {
                if (i == 5) {
                    cal.add(Calendar.HOUR, 12);
                }
            }

            // h gives the 12-hour hour and mm is parsed to an int, so padding is lost: 8:00 yields
            // 8 and 0 and the label reads 8:0 am.
            SimpleDateFormat sdfDate = new SimpleDateFormat("h:mm a");
            SimpleDateFormat h = new SimpleDateFormat("h");
            SimpleDateFormat m = new SimpleDateFormat("mm");
            SimpleDateFormat ampm = new SimpleDateFormat("a");

            selHour = Integer.parseInt(h.format(cal.getTime()));
            selMin = Integer.parseInt(m.format(cal.getTime()));
            String amPm = "";
            // The marker comes from the default locale and only the exact text AM counts as
            // morning; any other text is treated as pm.
            if (ampm.format(cal.getTime()).equals("AM")) {
                amPm = " am";
            } else {
                amPm = " pm";
            }
            String strDate = selHour + ":" + selMin + amPm;

            LogM.e("HHMM:" + selHour + ":" + selMin + ":" + strDate);
            // Only the month is zero-padded; day, hour and minute are not. Month 3, day 5 at 9:00
            // pm gives "-03-5 21:0:00".
            if ((cal.get(Calendar.MONTH) + 1) <= 9) {
                alarmDateTime = cal.get(Calendar.YEAR) + "-0" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + selMin + ":00";
            } else {
                alarmDateTime = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + selMin + ":00";
            }

            LogM.e("Time:--" + strDate);
            // Labels beyond the fourth slot are not written; the periodic label textView11 is not
            // touched here.
            if (i == 0) {
                textView1.setText(strDate);
            } else if (i == 1) {
                textView2.setText(strDate);
            } else if (i == 2) {
                textView3.setText(strDate);
            } else if (i == 3) {
                textView4.setText(strDate);
            }
            // Each entry copies the label, the date string and the matching slot's count and unit.
            // Integer.parseInt throws NumberFormatException when a slot's dose field is empty or
            // holds a decimal, so every slot up to size needs a whole number before this runs.
            InsertModel insertModel = new InsertModel();
            insertModel.setName(textViewName.getText().toString());
            insertModel.setDateTime(alarmDateTime);
            insertModel.setTime(strDate);
            insertModel.setSelHour(selHour);
            insertModel.setSelMin(selMin);
            if (i == 0) {
                insertModel.setNoOfMeds(Integer.parseInt(textViewTake1.getText().toString()));
                insertModel.setUnit(spinnerUnit1.getSelectedItem().toString());
            } else if (i == 1) {
                insertModel.setNoOfMeds(Integer.parseInt(textViewTake2.getText().toString()));
                insertModel.setUnit(spinnerUnit2.getSelectedItem().toString());

            } else if (i == 2) {
                insertModel.setNoOfMeds(Integer.parseInt(textViewTake3.getText().toString()));
                insertModel.setUnit(spinnerUnit3.getSelectedItem().toString());

            } else if (i == 3) {
                insertModel.setNoOfMeds(Integer.parseInt(textViewTake4.getText().toString()));
                insertModel.setUnit(spinnerUnit4.getSelectedItem().toString());
            }

            // The list was cleared above and i counts up from 0, so add(i, …) appends in slot
            // order.
            insertModelList.add(i, insertModel);
        }
    }

    /**
     * Values 1–4 select that many daily doses. 5 and 6 select one daily dose for a bedtime and a
     * monthly regimen. Each call rebuilds the default times and discards picked ones. Values outside 1–6
     * do nothing.
     */
    private void setFeqPerDay(int i) {

        if (i == 1) {
            PerDay = "Once daily";
            dailyTakeFlag = 1;
            // Only the chosen button gets the filled background and primary text color; the other
            // three are reset, so exactly one looks selected.
            llDailyOne.setBackgroundResource(R.drawable.button_bg_white_med_rx);
            llDailyTwo.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyThree.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyFour.setBackgroundResource(R.drawable.button_bg_border_med_rx);

            textViewDailyOne.setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewDailyTwo.setTextColor(getResources().getColor(R.color.white));
            textViewDailyThree.setTextColor(getResources().getColor(R.color.white));
            textViewDailyFour.setTextColor(getResources().getColor(R.color.white));

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);

            // Form code 2, an ointment, hides the dose-count row of each visible slot; other codes
            // show them. Rows of hidden slots keep whatever state they had.
            if (SelType == 2) {
                llDose1.setVisibility(View.GONE);
            } else {
                llDose1.setVisibility(View.VISIBLE);
            }
            // setAlerm runs after dailyTakeFlag and the labels change, so the rebuilt list holds
            // exactly one entry and textView1 shows the default time.
            setAlerm(1);

        } else if (i == 2) {
            PerDay = "Twice daily";
            dailyTakeFlag = 2;

            llDailyTwo.setBackgroundResource(R.drawable.button_bg_white_med_rx);
            llDailyOne.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyThree.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyFour.setBackgroundResource(R.drawable.button_bg_border_med_rx);

            textViewDailyTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewDailyOne.setTextColor(getResources().getColor(R.color.white));
            textViewDailyThree.setTextColor(getResources().getColor(R.color.white));
            textViewDailyFour.setTextColor(getResources().getColor(R.color.white));

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);

            if (SelType == 2) {
                llDose1.setVisibility(View.GONE);
                llDose2.setVisibility(View.GONE);
            } else {
                llDose1.setVisibility(View.VISIBLE);
                llDose2.setVisibility(View.VISIBLE);
            }
            setAlerm(2);

        } else if (i == 3) {
            PerDay = "3 times a day";
            dailyTakeFlag = 3;
            llDailyThree.setBackgroundResource(R.drawable.button_bg_white_med_rx);
            llDailyTwo.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyOne.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyFour.setBackgroundResource(R.drawable.button_bg_border_med_rx);

            textViewDailyThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewDailyTwo.setTextColor(getResources().getColor(R.color.white));
            textViewDailyOne.setTextColor(getResources().getColor(R.color.white));
            textViewDailyFour.setTextColor(getResources().getColor(R.color.white));

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);

            if (SelType == 2) {
                llDose1.setVisibility(View.GONE);
                llDose2.setVisibility(View.GONE);
                llDose3.setVisibility(View.GONE);
            } else {
                llDose1.setVisibility(View.VISIBLE);
                llDose2.setVisibility(View.VISIBLE);
                llDose3.setVisibility(View.VISIBLE);
            }
            setAlerm(3);

        } else if (i == 4) {
            PerDay = "4 times a day";
            dailyTakeFlag = 4;
            llDailyFour.setBackgroundResource(R.drawable.button_bg_white_med_rx);
            llDailyTwo.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyThree.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyOne.setBackgroundResource(R.drawable.button_bg_border_med_rx);

            textViewDailyFour.setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewDailyTwo.setTextColor(getResources().getColor(R.color.white));
            textViewDailyThree.setTextColor(getResources().getColor(R.color.white));
            textViewDailyOne.setTextColor(getResources().getColor(R.color.white));

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);

            if (SelType == 2) {
                llDose1.setVisibility(View.GONE);
                llDose2.setVisibility(View.GONE);
                llDose3.setVisibility(View.GONE);
                llDose4.setVisibility(View.GONE);
            } else {
                llDose1.setVisibility(View.VISIBLE);
                llDose2.setVisibility(View.VISIBLE);
                llDose3.setVisibility(View.VISIBLE);
                llDose4.setVisibility(View.VISIBLE);
            }
            setAlerm(4);
        } else if (i == 5) {
            // Same screen state as one dose; the difference lies in setAlerm, which reads
            // isNightMed, set by onActivityResult for a bedtime regimen, and places the dose at
            // 21:00.
            PerDay = "Once daily";
            dailyTakeFlag = 1;
            llDailyOne.setBackgroundResource(R.drawable.button_bg_white_med_rx);
            llDailyTwo.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyThree.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyFour.setBackgroundResource(R.drawable.button_bg_border_med_rx);

            textViewDailyOne.setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewDailyTwo.setTextColor(getResources().getColor(R.color.white));
            textViewDailyThree.setTextColor(getResources().getColor(R.color.white));
            textViewDailyFour.setTextColor(getResources().getColor(R.color.white));

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);

            if (SelType == 2) {
                llDose1.setVisibility(View.GONE);
            } else {
                llDose1.setVisibility(View.VISIBLE);
            }
            setAlerm(1);
        } else if (i == 6) {
            PerDay = "Once daily";
            dailyTakeFlag = 1;
            llDailyOne.setBackgroundResource(R.drawable.button_bg_white_med_rx);
            llDailyTwo.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyThree.setBackgroundResource(R.drawable.button_bg_border_med_rx);
            llDailyFour.setBackgroundResource(R.drawable.button_bg_border_med_rx);

            textViewDailyOne.setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewDailyTwo.setTextColor(getResources().getColor(R.color.white));
            textViewDailyThree.setTextColor(getResources().getColor(R.color.white));
            textViewDailyFour.setTextColor(getResources().getColor(R.color.white));

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);

            if (SelType == 2) {
                llDose1.setVisibility(View.GONE);
            } else {
                llDose1.setVisibility(View.VISIBLE);
            }
            setAlerm(1);
            // setAlerm(1) has just reset isMonthMed, so it is set again for startAlert, which uses
            // it to pick a month-length repeat and shift.
            isMonthMed = true;
        }
    }

    /**
     * Positions 0–3 of the dose-count spinner select one to four doses, and any other position is
     * ignored. Each selection rebuilds the default times through setFeqPerDay, and
     * onActivityResult's setSelection reaches this listener whenever it changes the position.
     */
    private void spinnerSelectListner() {
        spinnerDelay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
                // On selecting a spinner item
                if (position == 0) {
                    setFeqPerDay(1);
                } else if (position == 1) {
                    setFeqPerDay(2);
                } else if (position == 2) {
                    setFeqPerDay(3);
                } else if (position == 3) {
                    setFeqPerDay(4);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Carry the regimen from onActivityResult: isNightMed is read and reset by setAlerm for a
     * single dose, and isMonthMed makes startAlert shift past triggers by a month and repeat
     * monthly.
     */
    private boolean isNightMed = false, isMonthMed = false;

    /**
     * Turns the picker's 24-hour time into label text and replaces slot i's InsertModel. Hour 0
     * becomes 12 am, 12 stays 12 pm, and 13–23 drop by 12 with pm: 14:05 gives 2:05 pm with
     * selHour 2, and 9:07 gives 9:07 am. Slot 5 is the periodic time and writes index 0 with slot
     * 1's unit. n must parse as a double or NumberFormatException is thrown.
     */
    public String getCurrentTime(int i, String n) {
        int hour = timepicker.getCurrentHour();
        int min = timepicker.getCurrentMinute();

        LogM.e("Time:" + selHour + ":" + selMin);

        String ap = "";
        if (hour > 12) {
            hour = hour - 12;
            ap = "pm";
        } else if (hour == 0) {
            hour = hour + 12;
            ap = "am";
        } else if (hour == 12) {
            ap = "pm";
        } else {
            ap = "am";
        }
        String strDate = hour + ":" + ((min < 10) ? "0" + min : String.valueOf(min)) + " " + ap;
        selHour = hour;
        selMin = min;
        LogM.e("Time:" + selHour + ":" + selMin);
        // The date part is today's; saveData uses this string only to derive the entry id, while
        // the alarm time comes from selHour, selMin and the label. The hour stays 24-hour and the
        // minute unpadded, so 14:05 becomes 14:5:00.
        final Calendar cal = Calendar.getInstance();

        if ((cal.get(Calendar.MONTH) + 1) <= 9) {
            alarmDateTime = cal.get(Calendar.YEAR) + "-0" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + timepicker.getCurrentHour() + ":" + selMin + ":00";
        } else {
            alarmDateTime = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + timepicker.getCurrentHour() + ":" + selMin + ":00";
        }


        LogM.e("Time:--" + strDate);

        // Each branch removes the entry at its index, if present, and inserts the new one there.
        // add(index) needs at least index entries already in the list, which setAlerm provides for
        // visible slots; picking slot 3 while only one entry exists throws
        // IndexOutOfBoundsException.
        if (i == 1) {
            if (insertModelList.size() > 0) {
                insertModelList.remove(0);
            }
            InsertModel insertModel = new InsertModel();
            insertModel.setName(textViewName.getText().toString());
            insertModel.setDateTime(alarmDateTime);
            insertModel.setTime(strDate);
            insertModel.setSelHour(selHour);
            insertModel.setSelMin(selMin);
            insertModel.setUnit(spinnerUnit1.getSelectedItem().toString());
            insertModel.setNoOfMeds(Double.parseDouble(n));
            insertModelList.add(0, insertModel);
        } else if (i == 2) {
            if (insertModelList.size() > 1) {
                insertModelList.remove(1);
            }
            InsertModel insertModel = new InsertModel();
            insertModel.setName(textViewName.getText().toString());
            insertModel.setDateTime(alarmDateTime);
            insertModel.setTime(strDate);
            insertModel.setSelHour(selHour);
            insertModel.setSelMin(selMin);
            insertModel.setUnit(spinnerUnit2.getSelectedItem().toString());
            insertModel.setNoOfMeds(Double.parseDouble(n));
            insertModelList.add(1, insertModel);
        } else if (i == 3) {
            if (insertModelList.size() > 2) {
                insertModelList.remove(2);
            }
            InsertModel insertModel = new InsertModel();
            insertModel.setName(textViewName.getText().toString());
            insertModel.setDateTime(alarmDateTime);
            insertModel.setTime(strDate);
            insertModel.setSelHour(selHour);
            insertModel.setSelMin(selMin);
            insertModel.setUnit(spinnerUnit3.getSelectedItem().toString());
            insertModel.setNoOfMeds(Double.parseDouble(n));

            insertModelList.add(2, insertModel);
        } else if (i == 4) {
            if (insertModelList.size() > 3) {
                insertModelList.remove(3);
            }
            InsertModel insertModel = new InsertModel();
            insertModel.setName(textViewName.getText().toString());
            insertModel.setDateTime(alarmDateTime);
            insertModel.setTime(strDate);
            insertModel.setSelHour(selHour);
            insertModel.setSelMin(selMin);
            insertModel.setUnit(spinnerUnit4.getSelectedItem().toString());
            insertModel.setNoOfMeds(Double.parseDouble(n));

            insertModelList.add(3, insertModel);
        } else if (i == 5) {
            if (insertModelList.size() > 0) {
                insertModelList.remove(0);
            }
            InsertModel insertModel = new InsertModel();
            insertModel.setName(textViewName.getText().toString());
            insertModel.setDateTime(alarmDateTime);
            insertModel.setTime(strDate);
            insertModel.setSelHour(selHour);
            insertModel.setSelMin(selMin);
            insertModel.setUnit(spinnerUnit1.getSelectedItem().toString());
            insertModel.setNoOfMeds(Double.parseDouble(n));

            insertModelList.add(0, insertModel);
        }
        return strDate;
    }

    /**
     * Handles the medicine picker under 500 and the shape picker under 600; other codes and non-OK
     * results change nothing. For 500, a returned from of 0 finishes this screen, but the rest of
     * the method still runs because finish does not return early. Only a nonzero DrugId fills the
     * form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                if (data.getIntExtra("from", 0) == 0) {
                    finish();
                }
                int DrugId = data.getIntExtra("DrugId", 0);
                String DrugName = data.getStringExtra("DrugName");
                String DrugColor = data.getStringExtra("DrugColor");
                String DrugShape = data.getStringExtra("DrugShape");
                String DrugForm = data.getStringExtra("DrugForm");
                int DrugFreqPerDay = data.getIntExtra("DrugFreqPerDay", 0);
                String DrugUnit = data.getStringExtra("DrugUnit");
                String DrugRegimen = data.getStringExtra("DrugRegimen");
                int Duration = data.getIntExtra("Duration", 0);
                String DurationUnit = data.getStringExtra("DurationUnit");
                Log.e("DrugFreqPerDay", ":" + DrugFreqPerDay);
                // Remembered for the save button: a nonzero value routes saving through
                // AddNewMedicine.
                isAddedAPI = data.getIntExtra("from", 0);
                if (DrugId != 0) {
                    textViewName.setText(DrugName);
                    llShapeColorMain.setVisibility(View.VISIBLE);
                    // The shape string decides icon, form code and name only when a form is given;
                    // an unknown shape or an empty form falls back to pill, code 3.
                    if (!TextUtils.isEmpty(DrugForm)) {
                        if (DrugShape.equals("drop")) {
                            selShape = R.drawable.ic_drop_rx;
                            SelType = 1;
                            typeSelName = "Drop";
                        } else if (DrugShape.equals("injection")) {
                            selShape = R.drawable.ic_injection_rx;
                            SelType = 5;
                            typeSelName = "Injection";
                        } else if (DrugShape.equals("ointment")) {
                            selShape = R.drawable.ic_ointment_rx;
                            SelType = 2;
                            typeSelName = "Ointment";
                        } else if (DrugShape.equals("pill")) {
                            selShape = R.drawable.ic_round_rx;
                            SelType = 3;
                            typeSelName = "Pill";
                        } else if (DrugShape.equals("syrup")) {
                            selShape = R.drawable.ic_syrup_rx;
                            SelType = 6;
                            typeSelName = "Syrup";
                        } else if (DrugShape.equals("powder")) {
                            selShape = R.drawable.ic_powder_rx;
                            SelType = 7;
                            typeSelName = "Powder";
                        } else if (DrugShape.equals("inhaler")) {
                            selShape = R.drawable.ic_inhaler_rx;
                            SelType = 8;
                            typeSelName = "Inhaler";
                        } else {
                            selShape = R.drawable.ic_round_rx;
                            SelType = 3;
                            typeSelName = "Pill";
                        }
                    } else {
                        selShape = R.drawable.ic_round_rx;
                        SelType = 3;
                        typeSelName = "Pill";
                    }

                    // The color arrives without the leading #; Color.parseColor below throws
                    // IllegalArgumentException for text it cannot read, so a missing color falls
                    // back to white.
                    if (!TextUtils.isEmpty(DrugColor)) {
                        selColor = "#" + DrugColor;
                    } else {
                        selColor = "#FFFFFF";
                    }

                    // Regimen codes map to a dose count: qday 1, bid 2, tid 3, qid 4, qhs 5 for
                    // one dose at bedtime, monthly 6. The four daily codes also move the
                    // dose-count spinner, whose listener repeats setFeqPerDay when the position
                    // changes. An unknown code leaves DrugFreqPerDay as returned, which
                    // setFeqPerDay ignores outside 1–6.
                    if (!TextUtils.isEmpty(DrugRegimen)) {
                        if (DrugRegimen.equals("qday")) {
                            DrugFreqPerDay = 1;
                            llDailyMain.setVisibility(View.VISIBLE);
                            isNightMed = false;
                            isMonthMed = false;
                            spinnerDelay.setSelection(0);
                        } else if (DrugRegimen.equals("bid")) {
                            DrugFreqPerDay = 2;
                            llDailyMain.setVisibility(View.VISIBLE);
                            isNightMed = false;
                            isMonthMed = false;
                            spinnerDelay.setSelection(1);
                        } else if (DrugRegimen.equals("tid")) {
                            DrugFreqPerDay = 3;
                            llDailyMain.setVisibility(View.VISIBLE);
                            isNightMed = false;
                            isMonthMed = false;
                            spinnerDelay.setSelection(2);
                        } else if (DrugRegimen.equals("qid")) {
                            DrugFreqPerDay = 4;
                            llDailyMain.setVisibility(View.VISIBLE);
                            isNightMed = false;
                            isMonthMed = false;
                            spinnerDelay.setSelection(3);
                        } else if (DrugRegimen.equals("qhs")) {
                            DrugFreqPerDay = 5;
                            llDailyMain.setVisibility(View.VISIBLE);
                            isNightMed = true;
                            isMonthMed = false;
                        } else if (DrugRegimen.equals("monthly")) {
                            DrugFreqPerDay = 6;
                            // The daily section is hidden for a monthly regimen, and the flags are
                            // set before setFeqPerDay so setAlerm and startAlert see them.
                            llDailyMain.setVisibility(View.GONE);
                            editTextForDays.setText("12");
                            isNightMed = false;
                            isMonthMed = true;
                            spinnerForTime.setSelection(2);
                        }
                        // Runs only inside the regimen check, so a drug without a regimen keeps
                        // the current dose count and times.
                        setFeqPerDay(DrugFreqPerDay);
                    }

                    // Codes d, w, m and o select days, weeks, months and ongoing. This runs after
                    // the regimen block, so it replaces the monthly month-unit preset, and the
                    // line below always replaces the preset 12 with Duration, which is 0 when the
                    // extra is missing and then fails the save check.
                    if (DurationUnit.equals("d")) {
                        spinnerForTime.setSelection(0);
                    } else if (DurationUnit.equals("w")) {
                        spinnerForTime.setSelection(1);
                    } else if (DurationUnit.equals("m")) {
                        spinnerForTime.setSelection(2);
                    } else if (DurationUnit.equals("o")) {
                        spinnerForTime.setSelection(3);
                    }

                    editTextForDays.setText(String.valueOf(Duration));


                    // The returned unit must equal a unitArray label exactly; a match sets all
                    // four slot spinners, and no match leaves them as they are.
                    if (!TextUtils.isEmpty(DrugUnit)) {
                        for (int i = 0; i < unitArray.size(); i++) {
                            if (DrugUnit.equals(unitArray.get(i))) {
                                spinnerUnit1.setSelection(i);
                                spinnerUnit2.setSelection(i);
                                spinnerUnit3.setSelection(i);
                                spinnerUnit4.setSelection(i);

                            }
                        }
                    }

                    // Both the color and the shape icon are applied to the preview only here,
                    // after every branch above has settled them.
                    llSelMedicine.setBackgroundColor(Color.parseColor(selColor));
                    imageViewSelMedicine.setBackgroundResource(selShape);

                    llPeriodMain.setVisibility(View.VISIBLE);
                    llFor.setVisibility(View.VISIBLE);
                    // The start-date row is hidden after a drug is chosen, so the start date stays
                    // at today as set in initView.
                    llStartDate.setVisibility(View.GONE);
                    llReminder.setVisibility(View.VISIBLE);
                    buttonSave.setVisibility(View.VISIBLE);

                }
            } else if (requestCode == 600) {

                // Shape picker result: a missing shape falls back to the round icon and a missing
                // form code to 1. Color must hold text Color.parseColor can read, and all four
                // dose rows are toggled regardless of how many slots are visible.
                selShape = data.getIntExtra("Shape", R.drawable.ic_round_rx);
                selColor = data.getStringExtra("Color");
                SelType = data.getIntExtra("SelType", 1);
                selColorPos = data.getIntExtra("selColorPos", 0);
                selShapePos = data.getIntExtra("selShapePos", 0);
                typeSelName = data.getStringExtra("typeSelName");
                if (SelType == 2) {
                    llDose1.setVisibility(View.GONE);
                    llDose2.setVisibility(View.GONE);
                    llDose3.setVisibility(View.GONE);
                    llDose4.setVisibility(View.GONE);
                } else {
                    llDose1.setVisibility(View.VISIBLE);
                    llDose2.setVisibility(View.VISIBLE);
                    llDose3.setVisibility(View.VISIBLE);
                    llDose4.setVisibility(View.VISIBLE);
                }

                llSelMedicine.setBackgroundColor(Color.parseColor(selColor));
                imageViewSelMedicine.setBackgroundResource(selShape);
            }
        }
    }

    /**
     * Runs the default back handling, then finish with the reverse slide animation; nothing is
     * saved.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Scratch string written by setAlerm and getCurrentTime just before being copied into an
     * InsertModel; saveData reads the copies, not this field.
     */
    String alarmDateTime;

    /**
     * One dispatcher for every clickable view bound in initView; ids not listed fall through and
     * nothing happens.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reopens the medicine picker with from 1 under the same request code 500 as the first
            // launch.
            case R.id.llDrugName:
                Intent intent1 = new Intent(activity, AddMedicineListActivity.class);
                intent1.putExtra("from", 1);
                startActivityForResult(intent1, 500);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // The shape picker gets the current form code and fixed start positions of 0, and
            // answers under request code 600.
            case R.id.llPillShape:
                Intent intent = new Intent(activity, AddMedicineShapeActivity.class);
                intent.putExtra("selecteItemShape", 0);
                intent.putExtra("selecteItemColor", 0);
                intent.putExtra("typeSel", SelType);
                startActivityForResult(intent, 600);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Daily mode only sets everyDay and swaps the sections; the current dose count and
            // times stay as they were.
            case R.id.llDaily:
                everyDay = true;
                llDaily.setBackgroundResource(R.drawable.button_bg_white_med_rx);
                llPeriodic.setBackgroundResource(R.drawable.button_bg_border_med_rx);

                textViewDaily.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewPeriodic.setTextColor(getResources().getColor(R.color.white));

                llDailyMain.setVisibility(View.VISIBLE);
                llPeriodicMain.setVisibility(View.GONE);
                break;
            case R.id.llPeriodic:
                everyDay = false;
                llPeriodic.setBackgroundResource(R.drawable.button_bg_white_med_rx);
                llDaily.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                textViewPeriodic.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewDaily.setTextColor(getResources().getColor(R.color.white));

                llDailyMain.setVisibility(View.GONE);
                llPeriodicMain.setVisibility(View.VISIBLE);
                // A periodic medicine has one dose a day.
                setFeqPerDay(1);

                break;
            case R.id.imageViewHideShow:
                // The first tap opens the panel because isDoseHide starts true; each tap flips the
                // flag, the panel and the arrow together.
                if (isDoseHide) {
                    isDoseHide = false;
                    llDoes.setVisibility(View.VISIBLE);
                    imageViewHideShow.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

                } else {
                    isDoseHide = true;
                    llDoes.setVisibility(View.GONE);
                    imageViewHideShow.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);

                }
                break;
            // Each dose-count button rebuilds the slots, so times picked earlier return to
            // defaults.
            case R.id.llDailyOne:
                setFeqPerDay(1);
                break;
            case R.id.llDailyTwo:
                setFeqPerDay(2);
                break;
            case R.id.llDailyThree:
                setFeqPerDay(3);
                break;
            case R.id.llDailyFour:
                setFeqPerDay(4);
                break;
            // Slot numbers 1–4 tell getCurrentTime which list index to replace; the dose field
            // passed in prefills the dialog and receives the count on Set.
            case R.id.textView1:
                timePickerDialog(textView1, textViewTake1, 1);
                break;
            case R.id.textView2:
                timePickerDialog(textView2, textViewTake2, 2);
                break;
            case R.id.textView3:
                timePickerDialog(textView3, textViewTake3, 3);
                break;
            case R.id.textView4:
                timePickerDialog(textView4, textViewTake4, 4);
                break;
            case R.id.textView11:
                // The periodic time shows in textView11; its dose count goes to slot 1's field
                // and list index 0, which saveData reads.
                timePickerDialog(textView11, textViewTake1, 5);
                break;
            // These codes match the spinnerForTime positions; the buttons change the label and
            // code but not the spinner.
            case R.id.llForDay:
                forUnit = 0;
                textViewForDays.setText("Day(s)");
                llForDay.setBackgroundResource(R.drawable.button_bg_white_med_rx);
                llForWeek.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForMonth.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForOngoing.setBackgroundResource(R.drawable.button_bg_border_med_rx);

                textViewForDay.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewForWeek.setTextColor(getResources().getColor(R.color.white));
                textViewForMonth.setTextColor(getResources().getColor(R.color.white));
                textViewForOngoing.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.llForWeek:
                forUnit = 1;
                textViewForDays.setText("Week(s)");
                llForWeek.setBackgroundResource(R.drawable.button_bg_white_med_rx);
                llForDay.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForMonth.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForOngoing.setBackgroundResource(R.drawable.button_bg_border_med_rx);

                textViewForWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewForDay.setTextColor(getResources().getColor(R.color.white));
                textViewForMonth.setTextColor(getResources().getColor(R.color.white));
                textViewForOngoing.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.llForMonth:
                forUnit = 2;
                textViewForDays.setText("Month(s)");
                llForMonth.setBackgroundResource(R.drawable.button_bg_white_med_rx);
                llForDay.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForWeek.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForOngoing.setBackgroundResource(R.drawable.button_bg_border_med_rx);

                textViewForMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewForDay.setTextColor(getResources().getColor(R.color.white));
                textViewForWeek.setTextColor(getResources().getColor(R.color.white));
                textViewForOngoing.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.llForOngoing:
                forUnit = 3;
                textViewForDays.setText("OnGoing");
                llForOngoing.setBackgroundResource(R.drawable.button_bg_white_med_rx);
                llForDay.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForMonth.setBackgroundResource(R.drawable.button_bg_border_med_rx);
                llForWeek.setBackgroundResource(R.drawable.button_bg_border_med_rx);

                textViewForOngoing.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewForDay.setTextColor(getResources().getColor(R.color.white));
                textViewForMonth.setTextColor(getResources().getColor(R.color.white));
                textViewForWeek.setTextColor(getResources().getColor(R.color.white));

                break;
            // The date picker opens on today, not on the date shown; the chosen date goes through
            // dd-MM-yyyy and is shown as month name, day, year so saveData and isCheck can parse
            // it back.
            case R.id.llStartFrom:
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String Date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        Log.e("Date", ":" + Date);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = null;
                        try {
                            date = dateFormat.parse(Date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
                        String df = dateFormat1.format(date);
                        textViewStartDate.setText(df);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

                break;

            // Checks run in order, and the first failure shows its toast and stops. Daily mode
            // needs a positive count in each of the first dailyTakeFlag dose fields; periodic mode
            // needs a positive gap in textViewTake11. The duration must be positive even for
            // ongoing, and text that is not a whole number makes Integer.parseInt throw instead of
            // showing a message.
            case R.id.buttonSave:

                if (TextUtils.isEmpty(textViewName.getText().toString())) {
                    Toast.makeText(activity, "Please select Medicine Name!", Toast.LENGTH_SHORT).show();
                } else if (selShape == 0 && TextUtils.isEmpty(selColor)) {
                    Toast.makeText(activity, "Please select Medicine Shape and Color!", Toast.LENGTH_SHORT).show();
                } else if (everyDay && dailyTakeFlag >= 1 && (TextUtils.isEmpty(textViewTake1.getText().toString()) || Integer.parseInt(textViewTake1.getText().toString()) <= 0)) {
                    Toast.makeText(activity, "Please add Does 1!", Toast.LENGTH_SHORT).show();
                } else if (everyDay && dailyTakeFlag >= 2 && (TextUtils.isEmpty(textViewTake2.getText().toString()) || Integer.parseInt(textViewTake2.getText().toString()) <= 0)) {
                    Toast.makeText(activity, "Please add Does 2!", Toast.LENGTH_SHORT).show();
                } else if (everyDay && dailyTakeFlag >= 3 && (TextUtils.isEmpty(textViewTake3.getText().toString()) || Integer.parseInt(textViewTake3.getText().toString()) <= 0)) {
                    Toast.makeText(activity, "Please add Does 3!", Toast.LENGTH_SHORT).show();
                } else if (everyDay && dailyTakeFlag == 4 && (TextUtils.isEmpty(textViewTake4.getText().toString()) || Integer.parseInt(textViewTake4.getText().toString()) <= 0)) {
                    Toast.makeText(activity, "Please add Does 4!", Toast.LENGTH_SHORT).show();
                } else if (!everyDay && (TextUtils.isEmpty(textViewTake11.getText().toString()) || Integer.parseInt(textViewTake11.getText().toString()) <= 0)) {
                    Toast.makeText(activity, "Please add Does!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editTextForDays.getText().toString()) || Integer.parseInt(editTextForDays.getText().toString()) <= 0) {
                    Toast.makeText(activity, "Please add No of Day(s)/Week(s)/Month(s)/On Going.", Toast.LENGTH_SHORT).show();
                } else if (textViewStartDate.getText().toString().equals("Start Date")) {
                    Toast.makeText(activity, "Please select Start Date!", Toast.LENGTH_SHORT).show();
                } else {
                    // A medicine that came from the picker with from 0 is saved locally at once;
                    // otherwise saveData runs only from the successful server callback.
                    if (isAddedAPI == 0) {
                        saveData();
                    } else {
                        AddNewMedicine(textViewName.getText().toString());
                    }

                }

                break;
        }
    }

    /**
     * Realm.init must run before getDefaultInstance, and both happen before initView, which
     * launches the picker whose result leads toward saveData on this thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Medicine");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Realm.init(this);
        realmInstance = Realm.getDefaultInstance();

        initView();
    }

    /**
     * The toolbar's up arrow closes the screen like back, without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }


    private int forUnit = 0;

    /**
     * Schedules a repeating alarm that sends MyBroadcastReceiver an intent carrying id. The
     * trigger starts from now, takes the given day of the current month, the 12-hour selHour and
     * selMin, and am or pm from the last two characters of time. For 9:0 pm with selHour 9 the
     * trigger is 21:00; for 12:30 am, selHour 12 becomes hour 0 and the trigger is 00:30.
     */
    public void startAlert(long unixTime, int day, String time, int selHour, int selMin, int NoOfMeds) {
        int id = (int) unixTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the day of month comes from the start date; month and year stay current, and a day
        // outside the month, such as 0, rolls over because Calendar is lenient by default.
        calendar.set(Calendar.DATE, day);
        // Calendar.HOUR runs 0–11, so selHour 12 becomes 0 and the AM_PM setting below decides
        // between noon and midnight. Milliseconds keep the value from now.
        calendar.set(Calendar.HOUR, selHour % 12);
        calendar.set(Calendar.MINUTE, selMin);
        calendar.set(Calendar.SECOND, 0);

        LogM.e("AMPM:" + time.substring(Math.max(time.length() - 2, 0)));

        LogM.e("Time Date Alarm:" + selHour + "," + selMin);

        // A time of one character or less skips this block and keeps the am or pm of now;
        // otherwise any ending other than am sets PM.
        if (!TextUtils.isEmpty(time) && time.length() > 1) {
            if (time.substring(Math.max(time.length() - 2, 0)).equals("am")) {
                calendar.set(Calendar.AM_PM, Calendar.AM);
            } else {
                calendar.set(Calendar.AM_PM, Calendar.PM);
            }
        }
        Log.e("Alarm ring", "--");
        Intent myIntent1 = new Intent(this, MyBroadcastReceiver.class);
        myIntent1.putExtra("id", id);

        // Entries of one record whose dateTime parses to the same instant share a request code. The matching
        // PendingIntent is then reused, and the later alarm replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id, myIntent1, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Seconds and milliseconds are dropped so a trigger in the current minute, whose seconds
        // are 0, is not treated as past and moved.
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);

        // A past trigger moves to the next day, or for a monthly regimen by the length of the
        // current month.
        int maxDatOfMonth = rightNow.getActualMaximum(Calendar.DATE);
        if (calendar.before(rightNow)) {
            calendar.add(Calendar.DATE, isMonthMed ? maxDatOfMonth : 1);
        }
        // Repeats daily, or for a monthly regimen every N days where N is the day count of the
        // trigger's month, 30 for a 30-day month; the interval is fixed when scheduled and the
        // system may shift delivery. For a daily regimen, a start day two or more days before
        // today stays in the past after the one-day shift, and AlarmManager delivers such a
        // trigger right away.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (isMonthMed) ? ((AlarmManager.INTERVAL_DAY) * (calendar.getActualMaximum(Calendar.DATE))) : AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Shows a dialog with a 12-hour TimePicker and a dose counter for one slot. The picker is
     * stored in the timepicker field so getCurrentTime can read it when Set is pressed; opening
     * another dialog replaces that field. Cancel closes without touching the slot.
     */
    public void timePickerDialog(TextView textView, TextView view, int i) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timepicker);

        timepicker = dialog.findViewById(R.id.timePicker);
        timepicker.setIs24HourView(false);

        final TextView textViewSet = dialog.findViewById(R.id.textViewSet);
        final TextView textViewMinus = dialog.findViewById(R.id.textViewMinus);
        final TextView textViewPlus = dialog.findViewById(R.id.textViewPlus);
        final EditText editTextTake = dialog.findViewById(R.id.editTextTake);

        // The counter starts with the slot's current count, but plus and minus work from the
        // shared take field, so the first press replaces that text with take plus or minus one;
        // minus stops at 1.
        editTextTake.setText(view.getText().toString());
        textViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (take != 1) {
                    take = take - 1;
                    editTextTake.setText(String.valueOf(take));
                }
            }
        });
        textViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                take = take + 1;
                editTextTake.setText(String.valueOf(take));
            }
        });


        TextView textViewCancel = dialog.findViewById(R.id.textViewCancel);
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Inside this listener, view is the dose field passed in, since the listener's own
        // parameter is v. Its text is set first because getCurrentTime receives the count read
        // back from it; an empty count makes Double.parseDouble throw before the dialog closes.
        textViewSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setText(editTextTake.getText().toString());
                textView.setText(getCurrentTime(i, view.getText().toString()));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
