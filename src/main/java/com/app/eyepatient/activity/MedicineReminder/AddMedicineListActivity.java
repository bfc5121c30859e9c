/*
 * Searches drugs through ApiClient and shows each reply in a fresh AddMedicineListAdapter on one
 * RecyclerView. initView reads "from", sets up the list, attaches a watcher that searches after
 * every edit, and runs an empty search so the screen opens with a list. Each request runs on its
 * own asynchronously, and each successful reply replaces the adapter in the order replies arrive.
 */
package com.app.eyepatient.activity.MedicineReminder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.adapter.AddMedicineListAdapter;
import com.app.eyepatient.responseModel.MedRXListResponse;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks a drug for AddMedicineNewActivity (request 500). It opens on the common drugs and searches
 * all drugs by the typed text; a row hands the drug back through AddMedicineListAdapter. Back from
 * the list the add screen opened by itself ("from" 0) answers from 0, which closes that screen too.
 */
public class AddMedicineListActivity extends BaseActivity {

    /**
     * Shared by initView and every search callback; each successful reply swaps its adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Decides only whether Back sets a result.
     */
    private int from;

    private void searchDrug(String field) {
        // The second argument is "1" for an empty field and "0" otherwise. For example, typing
        // "ab" sends ("ab", "0").
        Call<List<MedRXListResponse>> call = ApiClient.getClient().searchDrug(field, field.isEmpty() ? "1" : "0");
        call.enqueue(new Callback<List<MedRXListResponse>>() {
            @Override
            public void onResponse(Call<List<MedRXListResponse>> call, Response<List<MedRXListResponse>> response) {
                // A failed status or a null body leaves the previous list in place with no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new AddMedicineListAdapter(activity, activity, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<MedRXListResponse>> call, Throwable t) {
                // Only transport failures reach here, shown as an error toast with the throwable's
                // message.
                Toasty.error(activity, t.getMessage(), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    private void initView() {
        // Defaults to 0 when absent, which is the case that answers the caller on Back.
        from = getIntent().getIntExtra("from", 0);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        EditText editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input searches as empty and brings back
                // the common list.
                searchDrug(s.toString().trim());
            }
        });
        // Loads the first list before any typing.
        searchDrug("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_list);
        initView();
    }

    @Override
    public void onBackPressed() {
        if (from == 0) {
            // The result must be set before super.onBackPressed finishes the activity; otherwise
            // the caller receives a cancel with no data.
            setResult(RESULT_OK, new Intent().putExtra("from", 0));
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
