/*
 * Shows the user's saved store addresses and handles three actions per row. The overflow icon
 * opens a popup menu. Its first item starts EditAddressActivity with the address fields as extras;
 * its second item, after an internet check, calls the remove-address API and drops the row on a
 * successful HTTP reply. Tapping the row itself returns a summary of the address as a RESULT_OK
 * result and finishes the hosting activity. The adapter removes from the same list object the
 * caller passed in, so the caller's list shrinks too.
 */
package com.app.eyepatient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.store.EditAddressActivity;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.StoreAddressListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ProgressUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ArrayList<StoreAddressListResponse.DataBean> mDatabeans;
    private final Context mContext;
    private final Activity mActivity;
    /**
     * One progress helper, built from the activity, is reused by every delete request.
     */
    private final ProgressUtils progressUtils;


    public AddressListAdapter(ArrayList<StoreAddressListResponse.DataBean> addressList, Context context, Activity activity) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatabeans = addressList;
        this.mContext = context;
        this.mActivity = activity;
        this.progressUtils = new ProgressUtils(mActivity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_store_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Type ids map as 0 to Home, 1 to Office and 2 to Others; no label is set for any other
        // id.
        if (mDatabeans.get(position).getAddressTypeID() == 0) {
            holder.addressType.setText("Home");
        } else if (mDatabeans.get(position).getAddressTypeID() == 1) {
            holder.addressType.setText("Office");
        } else if (mDatabeans.get(position).getAddressTypeID() == 2) {
            holder.addressType.setText("Others");
        }
        // The first line joins address line, town name and state id with commas, for example "12
        // Main St,Springfield,5".
        holder.address.setText(mDatabeans.get(position).getAddressLine1() + "," + mDatabeans.get(position).getTownName() + "," + mDatabeans.get(position).getStateID());
        holder.landmark.setText(mDatabeans.get(position).getLocality() + "," + mDatabeans.get(position).getPostalCode());
        holder.stateCountry.setText(mDatabeans.get(position).getStateName() + "," + mDatabeans.get(position).getCountryName());

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt from the address_more_menu resource on every tap and
                // anchored to this row's overflow icon.
                PopupMenu popupMenu = new PopupMenu(mActivity, holder.moreButton);
                popupMenu.inflate(R.menu.address_more_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.menu1:
                                Intent intent = new Intent(mActivity, EditAddressActivity.class);
                                intent.putExtra("AddressMasterLogID", mDatabeans.get(position).getAddressMasterLogID());
                                intent.putExtra("PostalCode", mDatabeans.get(position).getPostalCode());
                                intent.putExtra("AddressLine1", mDatabeans.get(position).getAddressLine1());
                                intent.putExtra("AddressTypeID", mDatabeans.get(position).getAddressTypeID());
                                intent.putExtra("TownName", mDatabeans.get(position).getTownName());
                                intent.putExtra("StateName", mDatabeans.get(position).getStateName());
                                intent.putExtra("CountryName", mDatabeans.get(position).getCountryName());
                                intent.putExtra("Locality", mDatabeans.get(position).getLocality());
                                intent.putExtra("isDefaultAddress", mDatabeans.get(position).getIsDefaultAddress());
                                // Country and state ids are sent as strings via toString, so both
                                // getters must return non-null values for the edit screen to open.
                                intent.putExtra("countryId",mDatabeans.get(position).getCountryID().toString());
                                intent.putExtra("stateId",mDatabeans.get(position).getStateID().toString());
                                mActivity.startActivity(intent);
                                return true;
                            case R.id.menu2:
                                // The delete request is sent only when checkAndShowAlert returns
                                // true; either way the menu item counts as handled.
                                if (InternetUtils.checkAndShowAlert(mContext)) {

                                    // The id comes from the bound position, while the index to
                                    // remove is the holder's adapter position at the moment of the
                                    // tap.
                                    removeAddress(mDatabeans.get(position).getAddressMasterLogID(), holder.getAdapterPosition());
                                }
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                //displaying the popupMenu
                popupMenu.show();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row taps return a summary rather than the full record. For example, "address" is
                // the address line plus town, such as "12 Main St,Springfield", and "addressType"
                // is the numeric id as text, such as "1".
                Intent intent1 = new Intent();
                intent1.putExtra("addressMasterLogID", mDatabeans.get(position).getAddressMasterLogID());
                intent1.putExtra("address", mDatabeans.get(position).getAddressLine1() + "," + mDatabeans.get(position).getTownName());
                intent1.putExtra("locality", mDatabeans.get(position).getLocality());
                intent1.putExtra("stateName", mDatabeans.get(position).getStateName());
                intent1.putExtra("countryName", mDatabeans.get(position).getCountryName());
                intent1.putExtra("addressType", String.valueOf(mDatabeans.get(position).getAddressTypeID()));
                intent1.putExtra("zipcode", mDatabeans.get(position).getPostalCode());
                mActivity.setResult(Activity.RESULT_OK, intent1);
                mActivity.finish();

            }
        });

    }

    /**
     * Shows a progress dialog, then sends the stored session id and the address id to the remove
     * endpoint. When the reply is successful it removes the given index from the list; on failure
     * it only dismisses the dialog and the list stays as it was.
     */
    private void removeAddress(int addressMasterLogID, int adapterPosition) {
        progressUtils.showProgressDialog("Please wait...");
        // "0000" is the fallback sent when no session id is stored in preferences.
        ApiClient.getClient().RemoveUserAddress(Pref.getValue(mActivity, PrefKey.SessionID, "0000"), String.valueOf(addressMasterLogID)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e("response:", "--" + String.valueOf(response.body()));
                progressUtils.dismissProgressDialog();
                // isSuccessful checks only for an HTTP status from 200 to 299; the CommonResponse
                // body is logged but not inspected.
                if (response.isSuccessful()) {
                    mDatabeans.remove(adapterPosition);
                    // notifyItemRemoved animates the single removal, and notifyDataSetChanged then
                    // rebinds every row so their click handlers capture the shifted positions.
                    notifyItemRemoved(adapterPosition);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatabeans.size();
    }

    /**
     * Holds the four text views and the overflow icon of one row_store_address row, looked up once
     * when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView addressType;
        TextView address;
        TextView landmark;
        TextView stateCountry;
        ImageView moreButton;

        ViewHolder(View itemView) {
            super(itemView);
            addressType = itemView.findViewById(R.id.textViewAddressType);
            address = itemView.findViewById(R.id.textViewAddress);
            landmark = itemView.findViewById(R.id.textViewLandmark);
            stateCountry = itemView.findViewById(R.id.textViewStateCountry);
            moreButton = itemView.findViewById(R.id.imageViewMore);
        }
    }
}
