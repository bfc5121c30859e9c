/*
 * Shows a paged list of doctor search results in which a null entry becomes a progress-bar row and
 * every other entry becomes a doctor row. Each doctor row shows the name, likes, distance, network
 * status, verified and premium badges, and a circular photo. The constructor adds a scroll
 * listener that asks the OnLoadMoreListener for the next page as the user nears the end of the
 * list. The loading flag then blocks further requests until the caller calls setLoaded, and once
 * setLastpage has been called, reaching the end reports noDataAvailable instead. Tapping a doctor
 * row opens DoctorDetailTemp for that doctor.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.DoctorDetailTemp;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DoctorSearchListAdapterTemp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DoctorListResponse> doctors;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;
    private final LayoutInflater layoutInflator;
    /**
     * View type codes: getItemViewType returns LOADING for null list entries and ITEM for all
     * others.
     */
    private static final int ITEM = 0;
    /**
     * Becomes true each time the end-of-list trigger fires, and stays true until setLoaded, so a
     * scroll cannot fire the trigger twice.
     */
    public boolean loading;
    /**
     * The trigger fires when the last visible position is within this many rows of the end.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    private RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Once true, reaching the end calls noDataAvailable instead of onLoadMore.
     */
    public boolean isLastpage = false;
    private static final int LOADING = 1;

    private boolean isLoadingAdded = false;

    // data is passed into the constructor
    public DoctorSearchListAdapterTemp(Context context, Activity activity, RecyclerView recyclerView, List<DoctorListResponse> data) {
        this.mInflater = LayoutInflater.from(context);
        this.doctors = data;
        this.context = context;
        this.activity = activity;
        this.recyclerView = recyclerView;
        layoutInflator = LayoutInflater.from(activity);

        // The listener is added only if a LinearLayoutManager is already set on the RecyclerView
        // when the adapter is built; otherwise no paging happens.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items, a last visible position of 17 gives 20 <= 20 and
                    // fires, while 16 gives 20 <= 19 and does not.
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null && !isLastpage) {
                            onLoadMoreListener.onLoadMore();
                        } else if (onLoadMoreListener != null) {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // loading is set even on the last page, so noDataAvailable is reported
                        // once until setLoaded is called again.
                        loading = true;
                    }
                }
            });
        }

    }

    /**
     * Returns null for a loading placeholder entry.
     */
    public DoctorListResponse getItem(int position) {
        return doctors.get(position);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (doctors.get(position) == null) ? LOADING : ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Loading rows are skipped here because their layout shows only a progress bar.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The click handler uses this captured entry instead of looking up the position again
            // when tapped.
            final DoctorListResponse item = doctors.get(position);
            viewHolder.titleView.setText(doctors.get(position).getDisplayName());
            viewHolder.descView.setText(doctors.get(position).getDisplayDesc());

            // getLikesCount is read without a null check, so it must be non-null; for example "12"
            // is shown as "12Likes".
            if (doctors.get(position).getLikesCount().isEmpty()) {
                viewHolder.likesView.setVisibility(View.GONE);
            } else {
                viewHolder.likesView.setVisibility(View.VISIBLE);
                viewHolder.likesView.setText(doctors.get(position).getLikesCount() + "Likes");
            }

            if (!TextUtils.isEmpty(doctors.get(position).getDistance())) {
                viewHolder.distanceView.setVisibility(View.VISIBLE);
                viewHolder.distanceView.setText(doctors.get(position).getDistance() + " miles");
            } else {
                viewHolder.distanceView.setVisibility(View.GONE);
            }

            // The network status label is shown only when it is non-empty, and hidden otherwise.
            if (!TextUtils.isEmpty(doctors.get(position).getNetworkingStatuLabel())) {
                viewHolder.networkStatusView.setVisibility(View.VISIBLE);
                viewHolder.networkStatusView.setText(doctors.get(position).getNetworkingStatuLabel());
            } else {
                viewHolder.networkStatusView.setVisibility(View.GONE);
            }

            if (doctors.get(position).isVerified()) {
                viewHolder.verifiedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.verifiedView.setVisibility(View.GONE);
            }

            if (doctors.get(position).isPremium()) {
                viewHolder.premiumView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.premiumView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(doctors.get(position).getDoctorImageURL())) {
                // The view may still hold a Picasso request from the empty-URL branch of an
                // earlier bind, so that request is cancelled before Glide loads into the view.
                Picasso.with(context).cancelRequest(viewHolder.imageView);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_default_person);
                options.error(R.drawable.ic_default_person);
                options.circleCrop();

                // The photo is circle-cropped, with the default person image as placeholder and
                // error image. Both listener callbacks return false, so Glide still handles
                // display and errors itself.
                Glide.with(activity).setDefaultRequestOptions(options).load(doctors.get(position).getDoctorImageURL())
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        }).into(viewHolder.imageView);
            } else {
                // The reverse case: any Glide load on the view is cleared before Picasso shows the
                // default image through a request whose placeholder and error image are both that
                // default.
                Glide.with(activity).clear(viewHolder.imageView);
                Picasso.with(context)
                        .load("http")
                        .placeholder(R.drawable.ic_default_person)
                        .error(R.drawable.ic_default_person)
                        .into(viewHolder.imageView);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DoctorDetailTemp.class);
                    intent.putExtra("doctorId", String.valueOf(item.getDoctorID()));
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                    // The transition is applied right after startActivity so that it affects this
                    // launch.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the parent's context, and viewType picks the progress-bar layout
        // or the doctor row layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.row_add_progressbar, parent, false));
        }
        return new DoctorSearchListAdapterTemp.ViewHolder(inflater.inflate(R.layout.row_doctor_item, parent, false));
    }


    /**
     * Call this when no further page exists, so that reaching the end reports noDataAvailable.
     */
    public void setLastpage() {
        isLastpage = true;
    }

    /**
     * Call this after a requested page has been added, so that the trigger can fire again.
     */
    public void setLoaded() {
        loading = false;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView likesView;
        TextView descView;
        TextView distanceView;
        TextView networkStatusView;
        ImageView imageView;
        ImageView verifiedView;
        ImageView premiumView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            likesView = itemView.findViewById(R.id.textViewLikes);
            descView = itemView.findViewById(R.id.textDesc);
            distanceView = itemView.findViewById(R.id.textStatus);
            networkStatusView = itemView.findViewById(R.id.textViewStatus);
            imageView = itemView.findViewById(R.id.Image);
            verifiedView = itemView.findViewById(R.id.imageViewVerify);
            premiumView = itemView.findViewById(R.id.imageViewPremium);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap and the adapter position, but only when a listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * The listener takes effect on the next qualifying scroll; until one is set, reaching the end
     * calls nothing but still sets loading.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A holder for the progress-bar row; it binds no data.
     */
    class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
