/*
 * Shows the items of one store order as read-only rows, each with its name, total item price,
 * chosen option names and a circular image. The list is given to the constructor and only read
 * during binding, one row layout per item.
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
import com.app.eyepatient.responseModel.StoreOrderDetailResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.ProgressUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Has a single view type, so every entry in orderItems is bound as a full item row.
 */
public class StoreOrderDetailsAdapter extends RecyclerView.Adapter<StoreOrderDetailsAdapter.ViewHolder> {


    private ItemClickListener      mClickListener;
    private final LayoutInflater     mInflater;
    public ProgressUtils progressUtils;

    Context  context;
    Activity activity;
    private final List<StoreOrderDetailResponse.DataBean.OrderDetailsBean> orderItems;


    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    public StoreOrderDetailsAdapter(Context context,
                                    Activity activity,
                                    List<StoreOrderDetailResponse.DataBean.OrderDetailsBean> orderItems) {
        this.mInflater = LayoutInflater.from(context);
        this.orderItems = orderItems;
        this.context = context;
        this.activity = activity;
        progressUtils = new ProgressUtils(activity);

    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.titleText.setText(orderItems.get(position).getStoreItemName());
        // The row shows the item's total price as the response gives it, prefixed with a dollar
        // sign.
        viewHolder.priceText.setText("$" + orderItems.get(position).getTotalItemPrice());


        // The options line is hidden when the option-name string is empty, so rows without options
        // take no extra space.
        if (orderItems.get(position).getOptionsNames().isEmpty()) {
            viewHolder.optionsText.setVisibility(View.GONE);
        } else {
            viewHolder.optionsText.setVisibility(View.VISIBLE);
            viewHolder.optionsText.setText(orderItems.get(position).getOptionsNames());
        }


        // Picasso loads only for a non-null, non-empty image URL; otherwise the default image is shown.
        if (!TextUtils.isEmpty(orderItems.get(position).getStoreItemImage())) {
            Picasso.with(context)
                    .load(orderItems.get(position).getStoreItemImage())
                    .placeholder(R.drawable.ic_default_person)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_default_person)
                    .into(viewHolder.image);
        } else {
            // A recycled row may still have a request pending from an earlier item; cancelling it
            // stops that image from overwriting the default set on the next line.
            Picasso.with(context).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.ic_default_person);
        }

    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates with the parent but without attaching, so RecyclerView can add the row itself.
        View v1 = mInflater.inflate(R.layout.row_stores_cart_checkout_item, viewGroup, false);
        viewHolder = new StoreOrderDetailsAdapter.ViewHolder(v1);
        return (ViewHolder) viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView  titleText, subTitleText, priceText, optionsText;


        ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textViewTitle);
            subTitleText = itemView.findViewById(R.id.textViewSubTitle);
            optionsText = itemView.findViewById(R.id.textViewOptions);
            priceText = itemView.findViewById(R.id.textViewPrice);
            image = itemView.findViewById(R.id.Image);
        }

        @Override
        public void onClick(View view) {
            // Passes the tapped view and the holder's current adapter position, and only when a
            // listener has been set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
