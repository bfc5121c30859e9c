/*
 * Lists the comments on an article, each showing the comment text, its date and the commenter's
 * photo. Photos are loaded with Picasso and cropped by CircleTransform. The default person icon
 * shows while a photo loads and if it fails to load. Each row is given a click listener whose body
 * is empty.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.ArticleDetailResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleCommentAdapter extends RecyclerView.Adapter<ArticleCommentAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ArticleDetailResponse.PostCommentListBean> postCommentListBeans;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;

    /**
     * The list reference is kept as given, so later changes to it only appear after the owner
     * calls a notify method.
     */
    public ArticleCommentAdapter(Context mContext, Activity activity, List<ArticleDetailResponse.PostCommentListBean> list) {
        this.mInflater = LayoutInflater.from(mContext);
        this.postCommentListBeans = list;
        this.context = mContext;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Comment rows reuse the row_video_commet_item layout, which supplies the textTitle,
        // textDate and Image views.
        View view = mInflater.inflate(R.layout.row_video_commet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Comment text and date are shown exactly as the server returns them, with no formatting
        // applied.
        holder.title.setText(postCommentListBeans.get(position).getPostComment());
        holder.date.setText(postCommentListBeans.get(position).getCommentOn());
        // The photo loads only when a URL is present. Without one, any pending load is cancelled
        // and the default person icon is shown.
        if (!TextUtils.isEmpty(postCommentListBeans.get(position).getCommentByProfileURL())) {
            Picasso.with(context).load(postCommentListBeans.get(position).getCommentByProfileURL())
                    .placeholder(R.drawable.ic_default_person).transform(new CircleTransform())
                    .error(R.drawable.ic_default_person).into(holder.image);
        } else {
            // Recycled rows make the cancel necessary: a load started for an earlier comment could
            // otherwise finish later and replace the default icon set here.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.ic_default_person);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the constructor's list, so an empty list shows no rows.
        return postCommentListBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView date;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            date = itemView.findViewById(R.id.textDate);
            // The Image view is the target for the commenter photo in both branches of
            // onBindViewHolder.
            image = itemView.findViewById(R.id.Image);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
