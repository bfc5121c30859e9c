/*
 * Lists article types for filtering and forwards each tap, with its current adapter position, to a
 * listener. The screen supplies that listener later through setOnItemClickListener. The holder
 * wires its click handler once in its constructor, so rebinding changes only the title text. A tap
 * before a listener is set does nothing.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.SortListPatientEducationResponse;

import java.util.List;

/**
 * Article type rows of the filter sheet.
 */
public class SortPatientEducationListAdapter extends RecyclerView.Adapter<SortPatientEducationListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<SortListPatientEducationResponse> articleTypes;
    private ItemClickListener mClickListener;

    public SortPatientEducationListAdapter(Activity context, Activity activity, List<SortListPatientEducationResponse> list) {
        this.activity = activity;
        this.articleTypes = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row_article_item layout as the category filter and the article type list,
        // so all three rows share the textTitle view.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(articleTypes.get(position).getArticleType());
    }

    @Override
    public int getItemCount() {
        return articleTypes.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up when the tap happens, not captured at bind, so inserts or
            // removals earlier in the list do not shift it. For a row mid-removal it can be
            // RecyclerView.NO_POSITION (-1).
            if (mClickListener != null)
                mClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public interface ItemClickListener {
        /**
         * Position first, then the view, as in SortListAdapter.
         */
        void onItemClick(int position, View v);
    }
}
