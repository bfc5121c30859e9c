/*
 * Shows a section's tiles in a three-column grid. onCreate sets the layout, then initView builds
 * the toolbar from the extras and hands the tile list to HomeSeeAllAdapter, which handles the
 * taps. Nothing is fetched here: all data arrives through the intent.
 */
package com.app.eyepatient.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.adapter.HomeSeeAllAdapter;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;

import java.util.ArrayList;

/**
 * "See all" of a home section: every tile of the section ("arrayList") under its "title", routed
 * as on the home page.
 */
public class HomeGridAllActivity extends BaseActivity {

    /**
     * The cast of getSerializableExtra cannot be checked at run time, hence the suppression. The
     * caller must put an ArrayList of GridMenuListBean under "arrayList".
     */
    @SuppressWarnings("unchecked")
    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar must already be set as the action bar before its title is set.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        ArrayList<HomeGridAPIResponse.GridMenuListBean> tiles =
                (ArrayList<HomeGridAPIResponse.GridMenuListBean>) getIntent().getSerializableExtra("arrayList");
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        // The activity is passed twice, and "MyPrimaryDoctorID" becomes 0 when absent.
        rvList.setAdapter(new HomeSeeAllAdapter(this, this, getIntent().getIntExtra("MyPrimaryDoctorID", 0), tiles));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_grid_all);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, with no custom transition.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
