/*
 * Binds a list of patient-education documents into RecyclerView rows, each showing a title, a
 * thumbnail and a type icon, and opens a matching viewer screen when a row is tapped.
 * onBindViewHolder reads each row from the list handed to the constructor, which the adapter keeps
 * as the same reference rather than a copy of its own. The icon is chosen from
 * getContentTypeIdForIcon, but the screen that opens is chosen from getDocTypeID, so these two
 * fields can differ. ViewHolder looks up the three row views once so that each bind reuses them.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorPtEduImageActivity;
import com.app.eyepatient.activity.DoctorProfile.WebViewPtEduActivity;
import com.app.eyepatient.activity.WebView3DActivity;
import com.app.eyepatient.responseModel.DoctorPtEduListResponse;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DoctorPtEduListAdapter extends RecyclerView.Adapter<DoctorPtEduListAdapter.ViewHolder> {

    /**
     * context is used only to start ArticleDetailActivity; mActivity is used for Picasso, the
     * other launches and every slide transition.
     */
    Context context;
    private List<DoctorPtEduListResponse.DataBean> documents;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Activity mActivity;

    // data is passed into the constructor
    public DoctorPtEduListAdapter(Context context, Activity mActivity, List<DoctorPtEduListResponse.DataBean> data) {
        // One inflater built from the given context inflates every row.
        this.mInflater = LayoutInflater.from(context);
        this.documents = data;
        this.context = context;
        this.mActivity = mActivity;
    }

    // inflates the row layout from xml when needed
    @Override
    public DoctorPtEduListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_ptedu_item, parent, false);
        return new DoctorPtEduListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorPtEduListAdapter.ViewHolder holder, final int position) {
        holder.titleView.setText(documents.get(position).getDocTitle());

        // With a null or empty thumbnail URL no Picasso request is made, any pending request for
        // the view is cancelled and the default image is shown for that row.
        if (!TextUtils.isEmpty(documents.get(position).getThumbnailURL())) {
            // Both the memory and the network cache are bypassed, so each bind downloads the
            // thumbnail again; the default person image is shown while it loads and if it fails.
            Picasso.with(mActivity)
                    .load(documents.get(position).getThumbnailURL())
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.thumbnailView);
        } else {
            Picasso.with(mActivity).cancelRequest(holder.thumbnailView);
            holder.thumbnailView.setImageResource(R.drawable.ic_default_person);
        }

        // Icon codes map 10, 20, 30 and 40 to the pt_edu_image, pt_edu_docs, pt_edu_link and
        // pt_edu_video drawables; any other value sets no background here.
        if (documents.get(position).getContentTypeIdForIcon() == 10) {
            holder.iconView.setBackgroundResource(R.drawable.pt_edu_image);
        }

        if (documents.get(position).getContentTypeIdForIcon() == 20) {
            holder.iconView.setBackgroundResource(R.drawable.pt_edu_docs);
        }

        if (documents.get(position).getContentTypeIdForIcon() == 30) {
            holder.iconView.setBackgroundResource(R.drawable.pt_edu_link);
        }

        if (documents.get(position).getContentTypeIdForIcon() == 40) {
            holder.iconView.setBackgroundResource(R.drawable.pt_edu_video);
        }

        // A new listener is set on every bind and keeps the bound position, so it reads the
        // document from the list when it is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;

                // Every branch that reaches the shared putExtra below first sets key and value.
                String key = "";
                String value = "";

                // Example: type 10 opens DoctorPtEduImageActivity with "imageUrl" set to the
                // external URL, type 20 opens WebViewPtEduActivity with "url", and types 30 and 40
                // both open WebView3DActivity with "link" set to the URL and "title" set to the
                // document title.
                if (documents.get(position).getDocTypeID() == 10) {
                    intent = new Intent(mActivity, DoctorPtEduImageActivity.class);
                    key = "imageUrl";
                    value = documents.get(position).getExternalURL();
                } else if (documents.get(position).getDocTypeID() == 20) {
                    intent = new Intent(mActivity, WebViewPtEduActivity.class);
                    key = "url";
                    value = documents.get(position).getExternalURL();
                } else if (documents.get(position).getDocTypeID() == 30) {
                    intent = new Intent(mActivity, WebView3DActivity.class);
                    intent.putExtra("link", documents.get(position).getExternalURL());
                    key = "title";
                    value = documents.get(position).getDocTitle();
                } else if (documents.get(position).getDocTypeID() == 40) {
                    intent = new Intent(mActivity, WebView3DActivity.class);
                    intent.putExtra("link", documents.get(position).getExternalURL());
                    key = "title";
                    value = documents.get(position).getDocTitle();
                } else if (documents.get(position).getDocTypeID() == 50) {
                    // Type 50 opens the article screen with "from" as the string "0" and
                    // "moduleID" as the article ID. It returns early, so the shared extra and
                    // launch below are skipped.
                    Intent intent1 = new Intent(context, ArticleDetailActivity.class);
                    intent1.putExtra("from", "0");
                    intent1.putExtra("moduleID", documents.get(position).getArticleID());
                    context.startActivity(intent1);
                    mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                } else {
                    // Any other type code opens nothing.
                    return;
                }

                intent.putExtra(key, value);
                mActivity.startActivity(intent);
                // The transition is applied right after startActivity so that it affects this
                // launch.
                mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the size of the backing list, so the list must not be null.
        return documents.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView thumbnailView;
        ImageView iconView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            thumbnailView = itemView.findViewById(R.id.imageView);
            iconView = itemView.findViewById(R.id.imageViewIdentity);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap and the adapter position, but only when a listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
