/*
 * Screen listing stored medicines under Active and Inactive tabs. getUploadingList reads every
 * record from Realm and sorts those with doses into two lists, by whether today is on or before
 * the first dose's end date. It then attaches a DataListNavAdapter for the chosen tab.
 * statusFilter remembers the tab so onResume reloads the same one. A disclaimer dialog appears on
 * first use and on demand.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MedReminderActivity extends BaseActivity implements View.OnClickListener {

    DataListNavAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout activeLayout,inactiveLayout;
    TextView activeText,inactiveText,emptyText;
    View activeIndicator, inactiveIndicator;
    /**
     * Set from the "from" extra. When it is nonzero, leaving this screen starts HomeActivity.
     */
    int fromScreen = 0;

    /**
     * Both lists are filled again on each load, and the adapter holds a reference to one of them,
     * not a copy.
     */
    RealmList activeList = new RealmList<>(),inactiveList = new RealmList<>();

    /**
     * "0" selects the active tab and "1" the inactive tab, which onResume maps to page 0 or 1.
     */
    String statusFilter = "0";

    /**
     * True when d1 is on or before d2 in the "MMM dd, yyyy" pattern; parse failures print a trace
     * and give false.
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

    private void initView() {
        try {
            // If no extras were passed, the exception is caught and fromScreen stays 0.
            fromScreen = getIntent().getExtras().getInt("from");
        }catch (Exception e){
            e.printStackTrace();
        }

        activeLayout = findViewById(R.id.llActive);
        activeLayout.setOnClickListener(this);
        inactiveLayout = findViewById(R.id.llInActive);
        inactiveLayout.setOnClickListener(this);
        activeText = findViewById(R.id.textViewActive);
        inactiveText = findViewById(R.id.textViewInActive);
        activeIndicator = findViewById(R.id.view1);
        inactiveIndicator = findViewById(R.id.view2);
        findViewById(R.id.imageViewAdd).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.textViewDisc).setOnClickListener(this);

        emptyText = findViewById(R.id.textViewEmpty);

        recyclerView = findViewById(R.id.recyclerView);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        recyclerView.addItemDecoration(itemDecorator);


        // The preference defaults to true, so the dialog shows until Disclaimer stores false.
        if(Pref.getValueboolean(activity,PrefKey.MedicineReminderDisclaimer,true)){
            Disclaimer();
        }


    }
    public void Disclaimer(){
        Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        TextView textViewDesc=dialog.findViewById(R.id.textViewDesc);
        textViewDesc.setText(activity.getResources().getString(R.string.disclaimer_reminder));
        TextView tvOk=dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The flag is cleared as soon as the dialog is shown, not when OK is tapped.
        Pref.setValueboolean(activity,PrefKey.MedicineReminderDisclaimer,false);
        dialog.show();

    }

    public void getUploadingList(int page) {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<DataModel> result = realm.where(DataModel.class)
                .sort("startDate", Sort.DESCENDING)
                .findAllAsync();
        // load() waits for the async query to finish, so the size and items read below are
        // complete.
        result.load();
        Log.e("newResult:", "--" + result.size());
        activeList.clear();
        inactiveList.clear();

        // Records with an empty dose list are skipped, so they appear in neither tab.
        for(int i=0;i<result.size();i++){
            Log.e("Data Model:","--"+result.get(i).getDataModel().size());
            if(result.get(i).getDataModel().size() > 0){

                Date date = new Date();
                SimpleDateFormat dateF2 = new SimpleDateFormat("MMM dd, yyyy");
                // Today is formatted in the same pattern as the stored end dates, so CheckDates
                // can parse both.
                String currentDate = dateF2.format(date);

                Log.e("Date c",":"+result.get(i).getDataModel().get(0).getEndDate()+","+currentDate);

                // active while today is not past the end date of the first dose
                if(CheckDates(currentDate,result.get(i).getDataModel().get(0).getEndDate())){
                    activeList.add(result.get(i));
                }else{
                    inactiveList.add(result.get(i));
                }

            }
        }

        // Page 0 shows the active list with reminder status shown as stored; any other page shows
        // the inactive list with every status forced to Off.
        if (page == 0){
            // Visibility depends on the total number of records, not on the size of the selected
            // tab's list.
            if (result.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // No fragment is passed, so deleting from this list does not reload it in place.
                adapter = new DataListNavAdapter(this, this, realm, true, activeList);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }else{
            if (result.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new DataListNavAdapter(this, this, realm, false, inactiveList);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so additions, edits and deletes from other screens show up. It
        // reloads the data of the selected tab.
        getUploadingList("1".equals(statusFilter) ? 1 : 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_reminder);
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened from elsewhere (fromScreen nonzero), HomeActivity is started again before
        // this screen closes.
        if(fromScreen!=0){
            Intent intent=new Intent(activity, HomeActivity.class);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int page = 0;
        switch (v.getId()) {
            case R.id.imageViewAdd:
                startActivity(new Intent(this, AddMedicineNewActivity.class));
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

                break;

            case R.id.llActive:
                activeText.setTextColor(getResources().getColor(R.color.colorPrimary));
                activeIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                inactiveText.setTextColor(getResources().getColor(R.color.secondarytext));
                inactiveIndicator.setBackgroundColor(getResources().getColor(R.color.transperent));

                // Stored so that onResume reloads this tab after returning from another screen.
                statusFilter = "0";

                page = 0;
                getUploadingList(page);
                break;

            case R.id.llInActive:
                activeText.setTextColor(getResources().getColor(R.color.secondarytext));
                activeIndicator.setBackgroundColor(getResources().getColor(R.color.transperent));
                inactiveText.setTextColor(getResources().getColor(R.color.colorPrimary));
                inactiveIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                statusFilter = "1";

                page = 1;
                getUploadingList(page);
                break;
            case R.id.imageBack:
                // Same exit path as onBackPressed, with the same reverse slide animation.
                if(fromScreen!=0){
                    Intent intent=new Intent(activity, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
                break;
            case R.id.textViewDisc:
                Disclaimer();
                break;
        }
    }
}
