/*
 * Loads every DataModel from the default Realm and skips those with no doses. The rest are split
 * into active and inactive lists by MedReminderActivity.CheckDates, comparing today's date with
 * the first dose's end date, and one list is shown through DataListNavAdapter. The tab headers and
 * onResume both call getUploadingList, which also recolours the tabs and switches the empty
 * message. page remembers the last tab chosen, so coming back to this screen rebuilds the same
 * tab.
 */
package com.app.eyepatient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.MedicineReminder.AddMedicineNewActivity;
import com.app.eyepatient.activity.MedicineReminder.DataListNavAdapter;
import com.app.eyepatient.activity.MedicineReminder.DataModel;
import com.app.eyepatient.activity.MedicineReminder.MedReminderActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Drawer page of HomeActivity (and MyMedicineLogActivity): the medicine list of
 * MedReminderActivity, Active and Inactive by the first dose's end date. Its rows refresh this
 * page after a delete.
 */
public class MyMedicineLogFragment extends BaseFragment implements View.OnClickListener {

    private View rootview;
    private RecyclerView recyclerView;
    private TextView activeText, inactiveText, emptyText;
    private View activeIndicator, inactiveIndicator;
    /**
     * Created once and cleared on every reload instead of being rebuilt; the new adapter gets one
     * of these same list objects.
     */
    private final RealmList<DataModel> activeList = new RealmList<>(), inactiveList = new RealmList<>();
    /**
     * Stays 0 until a tab is tapped, so the first visit shows the active list.
     */
    private int page = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_my_medicine_log, container, false);
        // Runs in onCreateView, before onResume, so the views that getUploadingList uses are found
        // by the time it first runs.
        initView();
        return rootview;
    }

    private void initView() {
        rootview.findViewById(R.id.llActive).setOnClickListener(this);
        rootview.findViewById(R.id.llInActive).setOnClickListener(this);
        rootview.findViewById(R.id.imageViewAdd).setOnClickListener(this);
        activeText = rootview.findViewById(R.id.textViewActive);
        inactiveText = rootview.findViewById(R.id.textViewInActive);
        activeIndicator = rootview.findViewById(R.id.view1);
        inactiveIndicator = rootview.findViewById(R.id.view2);
        emptyText = rootview.findViewById(R.id.textViewEmpty);
        recyclerView = rootview.findViewById(R.id.recyclerView);
        // activity is set in BaseFragment.onAttach, which always runs before onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        recyclerView.addItemDecoration(itemDecorator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a medicine saved in AddMedicineNewActivity shows up once the
        // user comes back.
        getUploadingList(page);
    }

    /**
     * Rebuilds both lists and shows the active list for page 0, the inactive list otherwise.
     */
    public void getUploadingList(int page) {
        this.page = page;
        // This Realm instance is handed to the adapter together with lists of the objects read
        // from it.
        Realm realm = Realm.getDefaultInstance();
        // Today is formatted as text in the default locale (short month name, two-digit day,
        // four-digit year) and passed to CheckDates in that form.
        String currentDate = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
        activeList.clear();
        inactiveList.clear();
        // Sorting by startDate descending puts the newest start first in both lists, since the
        // loop keeps that order.
        for (DataModel medicine : realm.where(DataModel.class).sort("startDate", Sort.DESCENDING).findAll()) {
            // A medicine with no doses is in neither list; for the rest, only the first dose's end
            // date decides.
            if (medicine.getDataModel().size() > 0) {
                if (MedReminderActivity.CheckDates(currentDate, medicine.getDataModel().get(0).getEndDate())) {
                    activeList.add(medicine);
                } else {
                    inactiveList.add(medicine);
                }
            }
        }
        // Any page other than 0 shows the inactive list, so 1, and any other value, means
        // inactive.
        RealmList<DataModel> list = page == 0 ? activeList : inactiveList;

        // The chosen tab gets colorPrimary text and a coloured indicator; the other gets
        // secondarytext and a transparent indicator.
        activeText.setTextColor(ContextCompat.getColor(activity, page == 0 ? R.color.colorPrimary : R.color.secondarytext));
        activeIndicator.setBackgroundColor(ContextCompat.getColor(activity, page == 0 ? R.color.colorPrimary : R.color.transperent));
        inactiveText.setTextColor(ContextCompat.getColor(activity, page == 0 ? R.color.secondarytext : R.color.colorPrimary));
        inactiveIndicator.setBackgroundColor(ContextCompat.getColor(activity, page == 0 ? R.color.transperent : R.color.colorPrimary));
        // An empty list hides the RecyclerView and shows the empty message in its place, and the
        // reverse when it has rows.
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // page == 0 tells the adapter whether the rows are active ones, and this fragment is
        // passed in for it to refresh.
        recyclerView.setAdapter(new DataListNavAdapter(activity, activity, realm, page == 0, list, this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llActive) {
            getUploadingList(0);
        } else if (v.getId() == R.id.llInActive) {
            getUploadingList(1);
        } else if (v.getId() == R.id.imageViewAdd) {
            // The list is not refreshed here; onResume reloads it on return from the add screen.
            startActivity(new Intent(activity, AddMedicineNewActivity.class));
        }
    }
}
