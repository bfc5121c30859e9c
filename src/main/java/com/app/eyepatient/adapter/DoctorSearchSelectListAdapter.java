/*
 * RecyclerView adapter with two view types: a doctor row, and a progress row for each null entry.
 * The constructor attaches a scroll listener that asks the caller for the next page when the list
 * nears its end. The loading flag blocks repeat requests until the caller calls setLoaded, and
 * isLastpage switches the request to noDataAvailable. Tapping a row runs selectDoctor, which saves
 * the doctor to preferences and replaces this screen with StartLoginActivity.
 */
package com.app.eyepatient.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.SelectDoctor.StartLoginActivity;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * First-launch doctor list with endless scrolling; a null entry is the loading row. Picking a
 * doctor stores it as the selected doctor and opens StartLoginActivity.
 */
public class DoctorSearchSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a doctor row. LOADING marks a null entry.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private final List<DoctorListResponse> doctors;
    private final AppCompatActivity context;
    private final AppCompatActivity activity;
    /**
     * Stays null until setOnLoadMoreListener is called. A threshold hit with no listener still
     * sets loading to true.
     */
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by the caller once the last page has arrived. After that, the threshold calls
     * noDataAvailable instead of onLoadMore.
     */
    public boolean isLastpage = false;
    /**
     * Becomes true on every threshold hit and stays true until setLoaded. It is public, so the
     * caller can also set it.
     */
    public boolean loading;

    public DoctorSearchSelectListAdapter(AppCompatActivity context, AppCompatActivity activity, RecyclerView recyclerView, List<DoctorListResponse> doctors) {
        this.context = context;
        this.activity = activity;
        this.doctors = doctors;
        // The RecyclerView must already have a LinearLayoutManager, or this cast fails. A missing
        // manager only fails later, in onScrolled.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The listener fires on any scroll, in either direction. For example, with 20
                // items it fires when the last visible index is 17 (20 <= 20) but not at 16 (20 <=
                // 19).
                if (!loading && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 3) {
                    if (onLoadMoreListener != null && !isLastpage) {
                        onLoadMoreListener.onLoadMore();
                    } else if (onLoadMoreListener != null) {
                        onLoadMoreListener.noDataAvailable();
                    }
                    // This is set after either callback, so noDataAvailable also fires only once
                    // per setLoaded.
                    loading = true;
                }
            }
        });
    }

    public void setLoaded() {
        // Must be called after each page arrives or fails, or no further load-more fires.
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public int getItemViewType(int position) {
        return doctors.get(position) == null ? LOADING : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the
            // progress row.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_add_progressbar, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.row_doctor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        final DoctorListResponse item = doctors.get(position);
        viewHolder.titleView.setText(item.getDisplayName());
        viewHolder.descView.setText(item.getDisplayDesc());
        // TextUtils.isEmpty covers both null and "", and either one hides the distance.
        if (TextUtils.isEmpty(item.getDistance())) {
            viewHolder.distanceView.setVisibility(View.GONE);
        } else {
            viewHolder.distanceView.setVisibility(View.VISIBLE);
            // The value is shown as given with " miles" appended, so "2.4" becomes "2.4 miles".
            viewHolder.distanceView.setText(item.getDistance() + " miles");
        }
        viewHolder.verifiedView.setVisibility(item.isVerified() ? View.VISIBLE : View.GONE);
        viewHolder.premiumView.setVisibility(item.isPremium() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(item.getDoctorImageURL())) {
            // Clearing cancels any pending load for this recycled view, so an earlier row's image
            // can't arrive later and replace the default.
            Glide.with(activity).clear(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.ic_default_person);
        } else {
            // The placeholder shows while loading and the error image on failure. circleCrop makes
            // the image round.
            Glide.with(activity).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person).circleCrop()).load(item.getDoctorImageURL()).into(viewHolder.imageView);
        }
        // The listener captures this bind's item, so a recycled row always opens the doctor it
        // currently shows.
        viewHolder.itemView.setOnClickListener(v -> selectDoctor(item));
    }

    private void selectDoctor(DoctorListResponse doctor) {
        // A separate preferences file, "selectDoctorFlag", holds a boolean of the same name. apply
        // writes it asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("selectDoctorFlag", AppCompatActivity.MODE_PRIVATE).edit();
        editor.putBoolean("selectDoctorFlag", true);
        editor.apply();

        Pref.setValue(context, PrefKey.selectDoctorInviteCode, doctor.getInviteCode());
        Pref.setValue(context, PrefKey.selectDoctorName, doctor.getDisplayName());
        Pref.setValue(context, PrefKey.selectDoctorCity, doctor.getDisplayDesc());
        Pref.setValue(context, PrefKey.selectDoctorDistance, doctor.getDistance());
        Pref.setValue(context, PrefKey.selectDoctorImage, doctor.getDoctorImageURL());
        Pref.setValueboolean(context, PrefKey.selectDoctorIsPremium, doctor.isPremium());
        Pref.setValueboolean(context, PrefKey.selectDoctorIsVerified, doctor.isVerified());

        // Finishing removes this list, so going back from StartLoginActivity does not return here.
        activity.startActivity(new Intent(activity, StartLoginActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Looks up the row's views once per holder, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, descView, distanceView;
        ImageView imageView, verifiedView, premiumView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            descView = itemView.findViewById(R.id.textDesc);
            distanceView = itemView.findViewById(R.id.textStatus);
            imageView = itemView.findViewById(R.id.Image);
            verifiedView = itemView.findViewById(R.id.imageViewVerify);
            premiumView = itemView.findViewById(R.id.imageViewPremium);
        }
    }
}
