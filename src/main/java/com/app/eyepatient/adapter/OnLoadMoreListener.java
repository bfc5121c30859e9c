/*
 * Contract between a paging list and its screen for fetching further pages.
 */
package com.app.eyepatient.adapter;

/**
 * Paged lists call onLoadMore when the user scrolls near the end, or noDataAvailable once the last
 * page is shown.
 */
public interface OnLoadMoreListener {
    void onLoadMore();

    void noDataAvailable();
}
