/*
 * Shows the colour options of a store item as rows with a name and an image, and marks one row as
 * selected by giving it a wider margin. The selection starts at the first option flagged as
 * default and moves to whichever row is tapped. Each tap redraws every row and then reports the
 * position to the listener given to the constructor.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.StoreItemDetailResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreCustomColorListAdapter extends RecyclerView.Adapter<StoreCustomColorListAdapter.ViewHolder> {

    private final List<StoreItemDetailResponse.DataBean.ItemColorsListBean> medicineColors;

    private final LayoutInflater mInflater;
    private final ItemClickListener mClickListener;
    Context context;
    Activity activity;
    /**
     * Starts at the default option (the first one when none is marked), the one the detail screen
     * preselects, and follows the user's taps.
     */
    public int mSelectedItem = 0;

    // data is passed into the constructor
    public StoreCustomColorListAdapter(Context context, Activity activity, List<StoreItemDetailResponse.DataBean.ItemColorsListBean> medicineColors, ItemClickListener mClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.medicineColors = medicineColors;
        this.context = context;
        this.activity = activity;
        this.mClickListener = mClickListener;
        // Stops at the first default option; with none flagged, selection stays at 0. Flags
        // [false, true, true] select index 1.
        for (int i = 0; i < medicineColors.size(); i++) {
            if (medicineColors.get(i).getIsDefault()) {
                mSelectedItem = i;
                break;
            }
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_store_custom_color_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleText.setText(medicineColors.get(position).getOptionName());

        // The selection check below runs after this one and sets the margin again, so selection
        // decides the final margin.
        if (medicineColors.get(position).getIsDefault()) {
            setMargins(holder.mainLayout, 4, 4, 4, 4);
        } else {
            setMargins(holder.mainLayout, 2, 2, 2, 2);
        }

        // The selected row gets 4 pixel margins and all others 2. With selection 2, a default row
        // 0 first gets 4 and then ends at 2.
        if (position == mSelectedItem) {
            setMargins(holder.mainLayout, 4, 4, 4, 4);
        } else {
            setMargins(holder.mainLayout, 2, 2, 2, 2);
        }

        // A non-empty URL loads the option's image; otherwise the literal "http" is passed to
        // Picasso. Both use the default drawable as placeholder and error image.
        if (!TextUtils.isEmpty(medicineColors.get(position).getOptionImage()))
            Picasso.with(context).load(medicineColors.get(position).getOptionImage()).placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(holder.colorImage);
        else
            Picasso.with(context).load("http").placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(holder.colorImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the selection and rebinds every row so the old choice shrinks and the
                // new one grows. The listener is then called with no null check, so the
                // constructor must receive a non-null one.
                mSelectedItem = position;
                notifyItemRangeChanged(0, medicineColors.size());
                mClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Margins are in pixels and change only when the view's layout params support margins.
     * requestLayout() is needed for a new margin to take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor; an empty list shows no rows.
        return medicineColors.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        ImageView colorImage;
        RelativeLayout mainLayout;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textView);
            colorImage = itemView.findViewById(R.id.imageView);
            mainLayout = itemView.findViewById(R.id.llMain);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
