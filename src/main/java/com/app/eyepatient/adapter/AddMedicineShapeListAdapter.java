/*
 * Shows selectable medicine shape icons in a RecyclerView and keeps one position marked as
 * selected. Each row's image background comes from the shape model. The row at mSelectedItem gets
 * the highlighted border and the rest get the plain border. A tap moves the selection, rebinds
 * every row and passes the tapped position to the constructor's listener.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.MedicineShapeModel;

import java.util.ArrayList;

public class AddMedicineShapeListAdapter extends RecyclerView.Adapter<AddMedicineShapeListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<MedicineShapeModel> medicineShapes;
    private ItemClickListener mClickListener;
    /**
     * Current highlighted index, seeded from selectPosition and replaced on each tap; public so
     * the owner can read the chosen shape.
     */
    public int mSelectedItem = 0;
    Context context;
    Activity activity;

    /**
     * A selectPosition outside 0 to size-1 leaves no row highlighted until the first tap.
     */
    public AddMedicineShapeListAdapter(Context mContext, Activity activity, ArrayList<MedicineShapeModel> medicineShapeModelList, int selectPosition, ItemClickListener clickListener) {
        this.mInflater = LayoutInflater.from(mContext);
        this.medicineShapes = medicineShapeModelList;
        this.context = mContext;
        this.activity = activity;
        mSelectedItem = selectPosition;
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_medicine_shape_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getShape supplies a drawable resource id, applied as the image's background rather than
        // its source.
        holder.imageView.setBackgroundResource(medicineShapes.get(position).getShape());
        if (position == mSelectedItem) {
            holder.mainLayout.setBackgroundResource(R.drawable.selected_medicine_border_color);
        } else {
            holder.mainLayout.setBackgroundResource(R.drawable.button_bg_border);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSelectedItem = position;
                // Rebinding all rows is what clears the old highlight; for example, tapping row 3
                // while row 0 was selected redraws both.
                notifyItemRangeChanged(0, medicineShapes.size());
                // No null check here, so a null listener passed to the constructor would throw on
                // the first tap.
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return medicineShapes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        LinearLayout mainLayout;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            mainLayout = itemView.findViewById(R.id.llMain);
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
