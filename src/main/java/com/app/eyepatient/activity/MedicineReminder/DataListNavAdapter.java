/*
 * Shows each stored medicine record as a swipeable row, with its title and type, its duration, its
 * colour and shape, its reminder status, its schedule and a nested list of doses built with
 * DataSubListAdapter. Tapping a row opens EditMedicineActivity with the record's id. The delete
 * action asks for confirmation first. Inside a Realm transaction it then cancels one alarm per
 * dose, deletes the record and asks the log fragment, when one was given, to reload. When
 * remindersEnabled is false, every row shows Off whatever the record holds.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.fragment.MyMedicineLogFragment;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.SwipeRevealLayout;
import com.app.eyepatient.utils.ViewBinderHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DataListNavAdapter extends RecyclerView.Adapter<DataListNavAdapter.ViewHolder> {


    /**
     * Holds the open or closed state of the swipe layouts; each layout is bound under its row
     * position turned into a string.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private final LayoutInflater mInflater;
    /**
     * The caller's list is kept as given, and getItemCount reads its size on every call, so the
     * caller must notify the adapter after changing it.
     */
    private final RealmList<DataModel> dataModels;
    Context context;
    Activity activity;
    Realm realm;
    /**
     * Only the six-argument constructor sets this field; with the other constructor it stays null
     * and a delete triggers no reload.
     */
    MyMedicineLogFragment logFragment;

    /**
     * MedReminderActivity passes true for the active tab and false for the inactive tab, so
     * inactive rows always read Off.
     */
    boolean remindersEnabled = true;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position1) {
        LogM.e("data size:"+dataModels.size());
        LogM.e("Unit:"+dataModels.get(position1).getUnit());
        binderHelper.bind(holder.swipeLayout, String.valueOf(position1));

        DataModel dataModel = dataModels.get(position1);

        holder.titleText.setText(dataModel.getTitle()+"("+dataModel.getTypeName()+")");
        // periodunit codes: 0 days, 1 weeks, 2 months, 3 ongoing. For example, noOfPeriod 2 with
        // unit 1 gives "For 2 Week(s) from " plus the start date. Any other code leaves the text
        // from the holder's previous binding, because holders are recycled.
        if (dataModel.getPeriodunit() == 0) {
            holder.dateText.setText("For "+dataModel.getNoOfPeriod()+" Day(s) from "+dataModel.getStartDate());
        } else if (dataModel.getPeriodunit() == 1) {
            holder.dateText.setText("For "+dataModel.getNoOfPeriod()+" Week(s) from "+dataModel.getStartDate());
        } else if (dataModel.getPeriodunit() == 2) {
            holder.dateText.setText("For "+dataModel.getNoOfPeriod()+" Month(s) from "+dataModel.getStartDate());
        } else if (dataModel.getPeriodunit() == 3) {
            holder.dateText.setText("For "+" On Going from "+dataModel.getStartDate());
        }
        // The stored colour must be a string Color.parseColor accepts, such as "#FF0000"; an empty
        // or null value keeps whatever background the recycled row already had.
        if (!TextUtils.isEmpty(dataModel.getColor())) {
            holder.selectLayout.setBackgroundColor(Color.parseColor(dataModel.getColor()));
        }

        // shape holds a drawable resource id, and 0 means no shape was chosen.
        if (dataModel.getShape() != 0){
            holder.selectImage.setBackgroundResource(dataModel.getShape());
        }

        if (dataModel.isReminder() && remindersEnabled){
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.green));
            holder.statusText.setText(" On");
        }else{
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.red));
            holder.statusText.setText(" Off");
        }

        if (dataModel.isEveryDay()){
            holder.scheduleText.setText("Everyday");
        }else{
            // For example, a periodGap of 3 reads "Every 3 Day(s)".
            holder.scheduleText.setText("Every " + dataModel.getPeriodGap() + " Day(s)");
        }
        Log.e("Date", ":-->>>" + dataModel.getDataModel().size());
        // perDay is stored as a String, so it is shown as literal text rather than looked up as a
        // string resource.
        holder.timesText.setText(dataModel.getPerDay());
        holder.doseList.setLayoutManager(new LinearLayoutManager(context));
        // A fresh nested adapter is made on each bind, so the dose list always matches this row's
        // record even after recycling.
        holder.doseList.setAdapter(new DataSubListAdapter(context, activity, dataModel.getDataModel()));

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditMedicineActivity.class);
                intent.putExtra("Id", dataModel.getId());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                // set dialog message
                alertDialogBuilder
                        .setMessage("Do you want to delete ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realmm) {
                                        // The record is fetched again by id through the
                                        // transaction's own Realm instance, so the changes run
                                        // against the live object inside the transaction instead
                                        // of the one captured at bind time.
                                        DataModel data = realmm.where(DataModel.class).equalTo("id", dataModel.getId()).findFirst();
                                        if(data != null){
                                            // cancel every scheduled alarm of this medicine before deleting it
                                            for (int i = 0; i < data.getDataModel().size(); i++) {
                                                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                                                Intent intent1 = new Intent(activity, MyBroadcastReceiver.class);
                                                // Each alarm is matched by a broadcast to
                                                // MyBroadcastReceiver with the dose's id as request
                                                // code, so that id must equal the one used when the
                                                // alarm was scheduled, or cancel will find nothing.
                                                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, data.getDataModel().get(i).getId(), intent1, PendingIntent.FLAG_IMMUTABLE);
                                                alarmManager.cancel(pendingIntent);
                                            }

                                            data.deleteFromRealm();
                                        }
                                        // The reload runs inside the transaction callback after
                                        // the delete, so the fragment's query no longer sees the
                                        // record.
                                        MyMedicineLogFragment frag = logFragment;
                                        if (frag != null) {
                                            frag.getUploadingList(0);
                                        }
                                    }
                                });

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setTitle("Delete");
                alertDialog.show();
            }
        });
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.row_medicine, parent, false);
        return new ViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText,scheduleText,timesText,dateText,deleteText,statusText;
        RecyclerView doseList;
        ImageView selectImage;
        View rowDivider;
        LinearLayout selectLayout,mainLayout;
        SwipeRevealLayout swipeLayout;

        ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textViewTitle);
            scheduleText = itemView.findViewById(R.id.textViewSchedule);
            doseList = itemView.findViewById(R.id.recyclerView);
            timesText = itemView.findViewById(R.id.textViewNoOfTime);
            dateText = itemView.findViewById(R.id.textViewDate);
            selectLayout = itemView.findViewById(R.id.llSelMedicine);
            mainLayout = itemView.findViewById(R.id.llMain);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
            deleteText = itemView.findViewById(R.id.tvDelete);
            statusText = itemView.findViewById(R.id.textViewStatus);

            selectImage = itemView.findViewById(R.id.imageViewSelMedicine);
            rowDivider = itemView.findViewById(R.id.view);
        }
    }

    // data is passed into the constructor
    public DataListNavAdapter(Context context, Activity activity, Realm realm, boolean remindersEnabled, RealmList<DataModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.dataModels = data;
        this.context = context;
        this.activity = activity;
        this.realm = realm;
        this.remindersEnabled = remindersEnabled;
    }

    /**
     * Same as the other constructor, but a delete also calls getUploadingList(0) on the given
     * fragment.
     */
    public DataListNavAdapter(Context context, Activity activity, Realm realm, boolean remindersEnabled, RealmList<DataModel> data, MyMedicineLogFragment logFragment) {
        this.mInflater = LayoutInflater.from(context);
        this.dataModels = data;
        this.context = context;
        this.activity = activity;
        this.realm = realm;
        this.remindersEnabled = remindersEnabled;
        this.logFragment = logFragment;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    /**
     * Returns true when d1 falls on or before d2, with both parsed in the "MMM dd, yyyy" pattern
     * under the default locale. If either string fails to parse, the stack trace is printed and
     * the result is false.
     */
    public static boolean CheckDates(String d1, String d2) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        boolean b = false;
        try {
            if (sdf.parse(d1).before(sdf.parse(d2))) {
                b = true;//If start date is before end date
            } else if (sdf.parse(d1).equals(sdf.parse(d2))) {
                b = true;//If two dates are equal
            } else {
                b = false; //If start date is after the end date
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }
}
