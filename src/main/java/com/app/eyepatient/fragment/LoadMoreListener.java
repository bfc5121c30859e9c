/*
 * Runs when the doctor-list adapter asks for more rows. It requests the next page from the
 * fragment using the search values the owning DoctorListCallback was built with.
 */
package com.app.eyepatient.fragment;

import com.app.eyepatient.adapter.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final DoctorListCallback callback;

    LoadMoreListener(DoctorListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadMore() {
        if (callback.doctorFragment.TOTAL_PAGES != 0 && callback.doctorFragment.TOTAL_PAGES > 1) {
            // A single-page result never requests more. For example, with TOTAL_PAGES 3 and
            // currentPage 3 no request is made.
            if (callback.doctorFragment.TOTAL_PAGES > callback.doctorFragment.currentPage) {
                callback.doctorFragment.callListAPILoadMore("", callback.searchName, callback.searchRange,
                        callback.loadMore);
            }
        }
    }

    @Override
    public void noDataAvailable() {

    }
}
