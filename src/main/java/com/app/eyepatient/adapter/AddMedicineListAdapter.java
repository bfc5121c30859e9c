/*
 * Lists drug names in a picker screen. Each row shows only the name. Tapping a row packs that
 * drug's name, id, color, shape, form, daily frequency, unit, regimen and duration into a result
 * Intent. It then sets that Intent as RESULT_OK on the given activity and finishes it, so whoever
 * started that activity for a result receives the chosen drug.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.MedRXListResponse;

import java.util.List;

public class AddMedicineListAdapter extends RecyclerView.Adapter<AddMedicineListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MedRXListResponse> drugList;
    private ItemClickListener mClickListener;
    Context context;
    Activity activity;

    /**
     * The activity passed here is the one that is finished on a tap, so it must be the screen
     * started for a result.
     */
    public AddMedicineListAdapter(Context mContext, Activity activity, List<MedRXListResponse> list) {
        this.mInflater = LayoutInflater.from(mContext);
        this.drugList = list;
        this.context = mContext;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_add_medicine_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is displayed; the other drug fields travel only in the result Intent built
        // on tap.
        holder.title.setText(drugList.get(position).getDrugName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Intent has no target component; it only carries extras back to the caller's
                // result callback.
                Intent intent1 = new Intent();
                intent1.putExtra("DrugName", drugList.get(position).getDrugName());
                intent1.putExtra("DrugId", drugList.get(position).getPtDrugID());
                intent1.putExtra("DrugColor", drugList.get(position).getDrugColor());
                intent1.putExtra("DrugShape", drugList.get(position).getDrugShape());
                intent1.putExtra("DrugForm", drugList.get(position).getDrugForm());
                intent1.putExtra("DrugFreqPerDay", drugList.get(position).getDrugFreqPerDay());
                intent1.putExtra("DrugUnit", drugList.get(position).getDrugUnit());
                intent1.putExtra("DrugRegimen", drugList.get(position).getDrugRegimen());
                intent1.putExtra("Duration", drugList.get(position).getDuration());
                intent1.putExtra("DurationUnit", drugList.get(position).getDurationUnit());
                // Every pick from this list carries the fixed value 1 under "from", which the
                // receiving screen can read with that key.
                intent1.putExtra("from", 1);
                // setResult has to happen before finish, or the caller would receive the default
                // cancelled result instead of this Intent.
                activity.setResult(Activity.RESULT_OK, intent1);
                activity.finish();
                // Called right after finish, this replaces the closing transition with the two
                // slide animations.
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

            }
        });
    }

    @Override
    public int getItemCount() {
        return drugList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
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
