/*
 * Handles the reply to a doctor-list request by writing straight into the fields of
 * TabMyDoctorFragment: its list contents, page count, adapter and RecyclerView. On success it
 * builds a new adapter and attaches a LoadMoreListener that keeps this callback, so later page
 * requests reuse the same search name, range and loadMore flag. The progress dialog is dismissed
 * on every outcome.
 */
package com.app.eyepatient.fragment;

import android.view.View;

import com.app.eyepatient.adapter.DoctorListAdapterTemp;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.utils.LogM;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DoctorListCallback implements Callback<List<DoctorListResponse>> {
    final TabMyDoctorFragment doctorFragment;
    final String searchName;
    final String searchRange;
    final boolean loadMore;

    DoctorListCallback(TabMyDoctorFragment doctorFragment,
                       String name, String searchRange, boolean loadMore) {
        this.doctorFragment = doctorFragment;
        this.searchName = name;
        this.searchRange = searchRange;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
        if (response.isSuccessful()) {
            doctorFragment.rvSearchList.setVisibility(View.VISIBLE);
            doctorFragment.doctorList.clear();
            // The page count comes from the first doctor in the body. The list is cleared and
            // refilled rather than appended to, so each reply shows one fresh result set.
            doctorFragment.TOTAL_PAGES = response.body().get(0).getPagesCount();
            doctorFragment.doctorList.addAll(response.body());
            doctorFragment.doctorListAdapter = new DoctorListAdapterTemp(doctorFragment.activity,
                    doctorFragment.activity, doctorFragment.rvSearchList, doctorFragment.doctorList);
            // The adapter is new for every reply, so its paging flags are reset here to let
            // load-more fire again for the new list.
            doctorFragment.doctorListAdapter.isLastpage = false;
            doctorFragment.doctorListAdapter.loading = false;
            doctorFragment.doctorListAdapter.setLoaded();
            doctorFragment.doctorListAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
            doctorFragment.rvSearchList.setNestedScrollingEnabled(false);
            doctorFragment.rvSearchList.setAdapter(doctorFragment.doctorListAdapter);
        }
        // This is outside the success check, so it also runs for non-2xx replies and the dialog
        // never stays up after one.
        doctorFragment.progressHelper.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
        doctorFragment.progressHelper.dismissProgressDialog();
        LogM.e("errrrrrr" + t);
    }
}
