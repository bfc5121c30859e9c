/*
 * Shows a doctor's clinic locations as RecyclerView rows, with one row per
 * DoctorMoreLocationResponse. Each row shows its address, phone, email and map entries only when
 * the matching fields are filled in. In mode 1, rows also show delete and edit actions, but only
 * when the stored role ID is 5 and the shown userId matches the stored current user ID. Deleting
 * goes through a confirmation dialog and then an asynchronous Retrofit call keyed by the stored
 * session ID; on success it asks the hosting DoctorLocationActivity to reload the list. Taps on a
 * row's parts start a phone call, an email chooser, the map screen or the location record screen
 * through the passed activity.
 */
package com.app.eyepatient.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.DoctorProfile.DoctorEditLocationActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorLocationActivity;
import com.app.eyepatient.activity.DoctorProfile.DoctorLocationRecordActivity;
import com.app.eyepatient.activity.MapDisplayActivity;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.permission.PermissionFragment;
import com.app.eyepatient.responseModel.DeleteLocationResponse;
import com.app.eyepatient.responseModel.DoctorMoreLocationResponse;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ProgressUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorMoreLocationListAdapterFrag extends RecyclerView.Adapter<DoctorMoreLocationListAdapterFrag.ViewHolder> {
    private List<DoctorMoreLocationResponse> locationList;
    private ItemClickListener mClickListener;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    private ProgressUtils progressUtils;
    String userId;
    PermissionFragment permissionFragment;
    /**
     * Only the value 1 turns on the owner-only delete and edit actions; any other value keeps them
     * hidden on every row.
     */
    int mode = 0;

    // data is passed into the constructor
    public DoctorMoreLocationListAdapterFrag(int mode, Context context, Activity activity, String userId, PermissionFragment permissionFragment, List<DoctorMoreLocationResponse> locationList) {
        this.mInflater = LayoutInflater.from(context);
        this.locationList = locationList;
        this.context = context;
        this.activity = activity;
        this.userId = userId;
        this.mode = mode;
        this.permissionFragment = permissionFragment;
        // The progress dialog is bound to the passed activity and is shown and dismissed only
        // around the delete request in deleteLocation.
        progressUtils = new ProgressUtils(activity);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_location_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty or null clinic name falls back to a fixed text, so the title never stays blank
        // or keeps a recycled row's old title.
        if (!TextUtils.isEmpty(locationList.get(position).getClinicName()))
            holder.titleView.setText(locationList.get(position).getClinicName());
        else
            holder.titleView.setText("Clinic name not available!");

        if (mode == 1) {
            // userId must not be null because equals is called on it. If no current user ID is
            // stored, the default "x" matches only a userId of "x".
            if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 5 && userId.equals(Pref.getValue(activity, PrefKey.CURRENTUSERID, "x"))) {
                // Visibility is set in every branch because holders are recycled, so a row reused
                // from an owner row would otherwise keep its delete layout visible.
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures the position passed to this bind. The location ID
                        // is turned into a String by prefixing "".
                        RemoveLocation("" + locationList.get(position).getLocationID(), position);
                    }
                });
                holder.editImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, DoctorEditLocationActivity.class);
                        // The edit screen gets the location ID as a String extra under
                        // "locationId", the same key the row click uses for the record screen.
                        intent.putExtra("locationId", "" + locationList.get(position).getLocationID());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                });
            } else
                holder.deleteLayout.setVisibility(View.GONE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
        }

        // The address is built by appending to the view's current text, so it is cleared first.
        // Otherwise a recycled holder would carry over the previous address. Example: address "12
        // Main St", state "Ohio" and an empty country give "12 Main St," and then "12 Main
        // St,Ohio,".
        holder.addressView.setText("");
        if (!TextUtils.isEmpty(locationList.get(position).getClinicAddress())) {
            holder.addressView.setText(locationList.get(position).getClinicAddress() + ",");
        }
        if (!TextUtils.isEmpty(locationList.get(position).getStateName())) {
            holder.addressView.setText(holder.addressView.getText().toString() + locationList.get(position).getStateName() + ",");
        }
        if (!TextUtils.isEmpty(locationList.get(position).getCountry())) {
            holder.addressView.setText(holder.addressView.getText().toString() + locationList.get(position).getCountry());
        }

        // The phone section and its tap handler exist only when a work number is present;
        // otherwise the whole phone layout is hidden.
        if (!TextUtils.isEmpty(locationList.get(position).getWorkNumber())) {
            holder.callView.setText(locationList.get(position).getWorkNumber());
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When CALL_PHONE is already granted, the call starts at once. Otherwise
                    // permission is requested through permissionFragment, and the call starts only
                    // if every requested permission is granted.
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        /**
                         * Request permission for call
                         * */
                        Permission[] permissions = {Permission.CALL_PHONE};
                        permissionFragment.requestPermissions(permissions, new MultiplePermissionCallback() {
                            @Override
                            public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> permanentlyDeniedPermissions) {
                                if (deniedPermissions.size() <= 0) {
                                    permanentlyDeniedPermissions.size();
                                }
                            }

                            @Override
                            public void onPermissionGranted(boolean allPermissionsGranted, List<Permission> grantedPermissions) {
                                if (allPermissionsGranted) {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    // ACTION_CALL dials without a confirmation screen, which is
                                    // why the CALL_PHONE runtime permission is checked first.
                                    callIntent.setData(Uri.parse("tel:" + locationList.get(position).getWorkNumber()));
                                    activity.startActivity(callIntent);
                                }
                            }

                        });
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + locationList.get(position).getWorkNumber()));
                        activity.startActivity(callIntent);
                    }
                }
            });
        } else
            holder.phoneLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(locationList.get(position).getWorkEmail())) {
            holder.mailLayout.setVisibility(View.VISIBLE);
            holder.emailView.setText(locationList.get(position).getWorkEmail());
            holder.emailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SEND with the message/rfc822 type makes the chooser offer apps that
                    // handle email messages. The recipient is this location's work email, and the
                    // subject and body are empty.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{locationList.get(position).getWorkEmail()});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");

                    email.setType("message/rfc822");
                    activity.startActivity(Intent.createChooser(email, "Send Email"));
                }
            });
        } else
            holder.mailLayout.setVisibility(View.GONE);

        // The map entry is shown only when both coordinates are nonzero. For example, LAT 0.0 with
        // LONG 72.8 hides it, as does any location lying exactly on latitude 0 or longitude 0.
        if (locationList.get(position).getLAT() != 0 && locationList.get(position).getLONG() != 0.0) {
            holder.locationLayout.setVisibility(View.VISIBLE);
            holder.locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map screen receives fixed "Place" and "Located here" labels together
                    // with this location's lat and lng as extras.
                    activity.startActivity(new Intent(activity, MapDisplayActivity.class).
                            putExtra("place", "Place").
                            putExtra("address", "Located here").
                            putExtra("lat", locationList.get(position).getLAT()).
                            putExtra("lng", locationList.get(position).getLONG()));
                }
            });
        } else
            holder.locationLayout.setVisibility(View.GONE);

        // A tap anywhere on the row opens the location record screen in every mode, whether or not
        // the owner actions are shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DoctorLocationRecordActivity.class);
                intent.putExtra("locationId", "" + locationList.get(position).getLocationID());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Builds a title-less confirmation dialog for one location. Only the yes button goes on to
     * deleteLocation with the same ID and position; the no button just closes the dialog.
     */
    private void RemoveLocation(String locationId, int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        // Back presses and outside taps cannot close the dialog, so the user must pick yes or no.
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.textViewTitle);
        title.setText("Remove Location");
        ((TextView) dialog.findViewById(R.id.textView)).setText("Please confirm to delete.");
        TextView yes = dialog.findViewById(R.id.textViewYes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is closed before the request starts, so only the
                // progress dialog stays on screen while it runs.
                dialog.dismiss();
                deleteLocation(locationId, position);
            }
        });
        TextView no = dialog.findViewById(R.id.textViewNo);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a progress dialog and enqueues an asynchronous delete with the stored session ID (or
     * "0" if none is stored) and the location ID. Both callbacks close the progress dialog. The
     * position is passed in but the list is not changed locally.
     */
    private void deleteLocation(String locationId, int position) {
        progressUtils.showProgressDialog("Please wait...");
        Call<DeleteLocationResponse> call = ApiClient.getClient().deleteDoctorLocation(Pref.getValue(activity, PrefKey.SessionID, "0"), locationId);
        call.enqueue(new Callback<DeleteLocationResponse>() {
            @Override
            public void onResponse(Call<DeleteLocationResponse> call, Response<DeleteLocationResponse> response) {
                progressUtils.dismissProgressDialog();
                // A null body, such as Retrofit gives for a non-2xx response, ends handling with
                // no message shown.
                if (response.body() == null) {
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                // The server's message is shown as a toast whether the delete succeeded or not.
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                // An error code of 0 counts as success. The refresh then casts the activity to
                // DoctorLocationActivity, so a successful delete needs the adapter to be hosted
                // there or the cast throws.
                if (response.body().getErrorCode() == 0) {
                    ((DoctorLocationActivity) activity).callLocationAPI();
                }
            }

            @Override
            public void onFailure(Call<DeleteLocationResponse> call, Throwable t) {
                // On a network failure only the progress dialog is closed; the user gets no
                // message and the list stays as it was.
                progressUtils.dismissProgressDialog();
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows the passed list directly, so locationList must not be null.
        return locationList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Views are looked up once per holder in the constructor and reused on every bind.
         */
        TextView titleView, addressView, callView, emailView;
        LinearLayout locationLayout, emailLayout, callLayout, mailLayout, deleteLayout, addressLayout,
                phoneLayout;
        ImageView deleteImage, editImage;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            addressView = itemView.findViewById(R.id.textViewAddress);
            emailView = itemView.findViewById(R.id.textViewEmail);
            callView = itemView.findViewById(R.id.textViewCall);
            emailLayout = itemView.findViewById(R.id.llEmail);
            callLayout = itemView.findViewById(R.id.llCall);
            locationLayout = itemView.findViewById(R.id.llLocation);
            addressLayout = itemView.findViewById(R.id.llAddress);
            phoneLayout = itemView.findViewById(R.id.llPhone);
            mailLayout = itemView.findViewById(R.id.llMail);
            deleteLayout = itemView.findViewById(R.id.llDelete);
            deleteImage = itemView.findViewById(R.id.imageViewDelete);
            editImage = itemView.findViewById(R.id.imageViewEdit);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap to mClickListener with the holder's current adapter position, and
            // only when a listener is set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        /**
         * Callback that receives the tapped view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

}
