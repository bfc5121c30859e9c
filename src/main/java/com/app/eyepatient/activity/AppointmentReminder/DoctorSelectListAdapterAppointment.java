package com.app.eyepatient.activity.AppointmentReminder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Doctors to pick for an appointment reminder; a null entry is the loading row. The list sits in
 * a NestedScrollView, whose scroll near the bottom asks for the next page. Picking a row returns
 * the doctor to the caller ("DoctorName", "DoctorId") and closes the picker.
 */
public class DoctorSelectListAdapterAppointment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int THRESHOLD_PX = 200;
    private final Activity activity;
    private final List<DoctorListResponse> doctors;
    private OnLoadMoreListener onLoadMoreListener;
    public boolean isLastpage = false;
    public boolean loading;

    public DoctorSelectListAdapterAppointment(Context context, Activity activity, NestedScrollView scrollView,
                                              RecyclerView recyclerView, List doctors) {
        this.activity = activity;
        this.doctors = doctors;
        // One listener per scroll view: a new adapter replaces the previous one's.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            View content = v.getChildAt(0);
            if (!loading && content != null && y >= content.getMeasuredHeight() - v.getMeasuredHeight() - THRESHOLD_PX) {
                if (onLoadMoreListener != null && !isLastpage) {
                    onLoadMoreListener.onLoadMore();
                } else if (onLoadMoreListener != null) {
                    onLoadMoreListener.noDataAvailable();
                }
                loading = true;
            }
        });
    }

    public void setLoaded() {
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
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_add_progressbar, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.row_doctor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        final DoctorListResponse item = doctors.get(position);
        viewHolder.titleView.setText(item.getDisplayName());
        viewHolder.descView.setText(item.getDisplayDesc());
        if (TextUtils.isEmpty(item.getDistance())) {
            viewHolder.distanceView.setVisibility(View.GONE);
        } else {
            viewHolder.distanceView.setVisibility(View.VISIBLE);
            viewHolder.distanceView.setText(item.getDistance() + " miles");
        }
        viewHolder.verifiedView.setVisibility(item.isVerified() ? View.VISIBLE : View.GONE);
        viewHolder.premiumView.setVisibility(item.isPremium() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(item.getDoctorImageURL())) {
            Glide.with(activity).clear(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.ic_default_person);
        } else {
            Glide.with(activity).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person).circleCrop()).load(item.getDoctorImageURL()).into(viewHolder.imageView);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("DoctorName", item.getDisplayName());
            intent.putExtra("DoctorId", item.getDoctorID());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
