/*
 * Lists filter categories by name and reports taps to one optional listener instead of acting on
 * them. Each ViewHolder registers itself as its row's click handler once, when the holder is
 * created. It resolves the position at click time. Until setOnItemClickListener is called, taps
 * are ignored.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.SortListResponse;

import java.util.List;

/**
 * Category rows of the filter sheet.
 */
public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<SortListResponse> categories;
    private ItemClickListener mClickListener;

    public SortListAdapter(Activity context, Activity activity, List<SortListResponse> list) {
        this.activity = activity;
        this.categories = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(categories.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            // Set once per holder rather than per bind. getAdapterPosition keeps the reported
            // index right after the holder is recycled for another row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row that is being
            // removed, and that value is passed on unchanged.
            if (mClickListener != null)
                mClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public interface ItemClickListener {
        /**
         * The arguments are position first, then view, which is the reverse of HomeGridAdapter's
         * listener.
         */
        void onItemClick(int position, View v);
    }
}
