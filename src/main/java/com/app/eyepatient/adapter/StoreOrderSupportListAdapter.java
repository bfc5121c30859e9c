/*
 * Binds each support ticket of an order to a row of five text fields. It copies the ticket number,
 * reported status, reason, the user's note and the response note straight from the model. The
 * response line appears only when there is a reply. The constructor's list is read on every bind,
 * so changes show once the caller notifies the adapter.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.responseModel.StoreSupportListResponse;

import java.util.List;

/**
 * Support tickets of one order: ticket number, status, reason, the user's note and the reply.
 */
public class StoreOrderSupportListAdapter extends RecyclerView.Adapter<StoreOrderSupportListAdapter.ViewHolder> {

    private final List<StoreSupportListResponse.DataBean> tickets;
    private final LayoutInflater mInflater;
    Context context;
    Activity activity;

    public StoreOrderSupportListAdapter(Context context, Activity activity, List<StoreSupportListResponse.DataBean> tickets) {
        this.mInflater = LayoutInflater.from(context);
        this.tickets = tickets;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_store_support_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreSupportListResponse.DataBean ticket = tickets.get(position);
        holder.ticketText.setText(ticket.getTicketNumber());
        holder.statusText.setText(ticket.getReportedOrderStatus());
        holder.reasonText.setText(ticket.getReasonName());
        holder.noteText.setText(ticket.getReasonNote());
        // The text is set even when empty, so a recycled row never keeps an earlier ticket's
        // reply.
        holder.responseText.setText(ticket.getResponseNote());
        // Visibility is decided on every bind for the same reason. A null or empty reply hides the
        // view, while any other text, even whitespace, shows it.
        holder.responseText.setVisibility(ticket.getResponseNote() == null || ticket.getResponseNote().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ticketText, statusText, reasonText, noteText, responseText;

        ViewHolder(View itemView) {
            super(itemView);
            ticketText = itemView.findViewById(R.id.textViewTicketNo);
            statusText = itemView.findViewById(R.id.textViewStatus);
            reasonText = itemView.findViewById(R.id.textViewReason);
            noteText = itemView.findViewById(R.id.textViewNote);
            responseText = itemView.findViewById(R.id.textViewResponse);
        }
    }
}
