/*
 * Fills a grid of home menu modules, one row per GridMenuListBean, showing each module's name and
 * icon and turning a tap into navigation. onBindViewHolder sets the title and loads the icon. It
 * uses Glide when the bean has an icon URL, and Picasso with a default image otherwise. It then
 * attaches a click listener that branches on the module ID. Most branches build an Intent and fall
 * through to one shared startActivity with a slide animation. Others return early after an offline
 * toast, a login prompt for guest users, a pager switch, a fragment reload in the hosting activity
 * or a restart of HomeActivity.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.AppointmentReminder.AppointmentReminderActivity;
import com.app.eyepatient.activity.CatractDetailListActivity;
import com.app.eyepatient.activity.DryEyeScore.DryEyeScoreActivity;
import com.app.eyepatient.activity.EyeHealthRiskIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreTestIntroActivity;
import com.app.eyepatient.activity.EyeTestListActivity;
import com.app.eyepatient.activity.FilterActivity;
import com.app.eyepatient.activity.GetAndSearchArticleActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.MedicineReminder.MedReminderActivity;
import com.app.eyepatient.activity.MyMedicineRx.MyMedicineLogActivity;
import com.app.eyepatient.activity.MyVisionRx.MyVisionRxActivity;
import com.app.eyepatient.activity.NewsListActivity;
import com.app.eyepatient.activity.ThreeDLibraryActivity;
import com.app.eyepatient.activity.VideoListActivity;
import com.app.eyepatient.activity.VisionCenterListActivity;
import com.app.eyepatient.activity.calculator.DRSCalcActivity;
import com.app.eyepatient.activity.calculator.DryEyeCalcActivity;
import com.app.eyepatient.activity.calculator.iol_selector.IOLSelectorCalcInstructionActivity;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Adapter whose item count and row contents come straight from the bean list; every row uses the
 * same layout, so viewType is ignored.
 */
public class HomeSeeAllAdapter extends RecyclerView.Adapter<HomeSeeAllAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    Activity activity;
    Context context;
    /**
     * Tab position the adapter was created for; only read by the module 600 branch to choose
     * between its role 4 cases.
     */
    int tabIndex;
    /**
     * Backing list kept by reference; it is read on every bind, click and count, so changes to it
     * need a matching notify call before the RecyclerView shows them.
     */
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans;

    public HomeSeeAllAdapter(Context context, Activity activity, int tabIndex, ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans) {
        // The inflater comes from context, while Glide, toasts, preferences and startActivity use
        // activity, so both references are needed.
        this.mInflater = LayoutInflater.from(context);
        this.gridMenuListBeans = gridMenuListBeans;
        this.activity = activity;
        this.context = context;
        this.tabIndex = tabIndex;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = mInflater.inflate(R.layout.row_home_grid_see_all, parent, false);
        return new ViewHolder(view);
    }


    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(gridMenuListBeans.get(position).getModuleName());
        // A non-empty icon URL goes through Glide; a null or empty URL falls to the Picasso branch
        // below.
        if (!TextUtils.isEmpty(gridMenuListBeans.get(position).getIconImageURl())) {
            RequestOptions requestOptions = new RequestOptions();
            // The error drawable is shown when the URL cannot be loaded; it is applied as default
            // options on the activity's Glide request manager.
            requestOptions.error(R.drawable.ic_default_person);
            Glide.with(activity).setDefaultRequestOptions(requestOptions).load(gridMenuListBeans.get(position).getIconImageURl()).listener(new RequestListener<Drawable>() {
                // Returning false from both callbacks lets Glide carry on with its normal
                // handling: the error drawable on failure, and setting the loaded drawable into
                // the view on success.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            }).into(holder.image);
        } else {
            // With no icon URL, placeholder and error are both the default image, and the result
            // is scaled to 250 by 250 pixels.
            Picasso.with(context)
                    .load("http")
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .resize(250, 250)
                    .into(holder.image);
        }


        // The click reads the bean at the position this row was bound with, not a position looked
        // up at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch that does not return assigns intent, which is then started at the
                // end with the slide animation.
                Intent intent;

                // Module 10 is handled in the outer else; every other ID goes through this chain,
                // whose final else opens the article list for any ID not matched above.
                if (gridMenuListBeans.get(position).getModuleID() != 10) {
                    if (gridMenuListBeans.get(position).getModuleID() == 20) {

                        // Online-only branches stop here with an error toast when no network is
                        // connected, so no screen is opened.
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                            toast.show();
                            return;
                        }
                        intent = new Intent(context, GetAndSearchArticleActivity.class);
                        // Module 20 opens the article list under module ID 80 with article type 9
                        // and a fixed title, rather than passing the bean's own IDs.
                        intent.putExtra("moduleID", "80");
                        intent.putExtra("articleTypeId", "9");
                        intent.putExtra("title", "Top 10");
                    } else if (gridMenuListBeans.get(position).getModuleID() == 30) {
                        intent = new Intent(activity, VisionCenterListActivity.class);
                        intent.putExtra("moduleID", "30");
                    } else if (gridMenuListBeans.get(position).getModuleID() == 60) {
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                            toast.show();
                            return;
                        }
                        intent = new Intent(context, GetAndSearchArticleActivity.class);
                        intent.putExtra("moduleID", "80");
                        intent.putExtra("articleTypeId", "7");
                        intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());
                    } else if (gridMenuListBeans.get(position).getModuleID() == 70) {
                        intent = new Intent(activity, EyeTestListActivity.class);
                        intent.putExtra("from", 0);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 110) {
                        intent = new Intent(activity, FilterActivity.class);
                        intent.putExtra("moduleID", "80");
                        // The article type ID becomes a string by concatenation, which gives the
                        // text "null" for a null value instead of throwing as toString() would.
                        intent.putExtra("articleTypeId", gridMenuListBeans.get(position).getArticleTypeID() + "");
                        intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());

                    } else if (gridMenuListBeans.get(position).getModuleID() == 130) {
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            // These offline checks show a plain Toast instead of Toasty but stop
                            // in the same way.
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        intent = new Intent(activity, VideoListActivity.class);
                        intent.putExtra("moduleID", "80");
                    } else if (gridMenuListBeans.get(position).getModuleID() == 150) {
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        intent = new Intent(activity, ThreeDLibraryActivity.class);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 160) {
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        intent = new Intent(activity, NewsListActivity.class);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 240) {
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                            toast.show();
                            return;
                        }
                        intent = new Intent(context, GetAndSearchArticleActivity.class);
                        intent.putExtra("moduleID", "80");
                        intent.putExtra("articleTypeId", "13");
                        intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());
                    } else if (gridMenuListBeans.get(position).getModuleID() == 450) {
                        intent = new Intent(activity, CatractDetailListActivity.class);
                        // Unlike module 20, the bean's own module and article type IDs are passed
                        // here, and toString() needs both to be non-null.
                        intent.putExtra("moduleID", gridMenuListBeans.get(position).getModuleID().toString());
                        intent.putExtra("articleTypeId", gridMenuListBeans.get(position).getArticleTypeID().toString());
                        intent.putExtra("title", "Alcon");
                    } else if (gridMenuListBeans.get(position).getModuleID() == 510) {
                        intent = new Intent(context, DryEyeScoreActivity.class);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 600) {
                        // Guest users get the login dialog instead of the profile action.
                        if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                            showLoginMessage();
                            return;
                        }
                        // role 4 switches the home pager to its third page, role 5 opens the doctor profile
                        if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && tabIndex == 0) {
                            // HomeFragment._viewpager is a static reference; when it is null the
                            // tap does nothing.
                            ViewPager pager = HomeFragment._viewpager;
                            if (pager == null)
                                return;

                            pager.setCurrentItem(2);
                            return;
                        } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && tabIndex > 0) {
                            ViewPager pager = HomeFragment._viewpager;
                            if (pager == null)
                                return;

                            pager.setCurrentItem(2);
                            return;
                        } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 5) {
                            // Role 5 sets HomeActivity's static nav index and tag before
                            // loadHomeFragment reads them; the cast requires activity to be a
                            // HomeActivity.
                            if (activity != null) {
                                HomeActivity.navItemIndex = 2;
                                HomeActivity.CURRENT_TAG = "DOC_PROFILE";
                                HomeActivity homeActivity = (HomeActivity) activity;
                                homeActivity.loadHomeFragment();
                            }
                            return;
                        } else {
                            // Any other role, including the default 0 when no role is stored, gets
                            // an error toast and no navigation.
                            Toast toast = Toasty.error(activity, "Something went to wrong...", Toast.LENGTH_SHORT, true);
                            toast.show();

                            return;
                        }

                    } else if (gridMenuListBeans.get(position).getModuleID() == 610) {
                        intent = new Intent(activity, AppointmentReminderActivity.class);
                        intent.putExtra("from", 0);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 620) {
                        intent = new Intent(activity, MedReminderActivity.class);
                        intent.putExtra("from", 0);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 630) {
                        intent = new Intent(context, MyMedicineLogActivity.class);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 640) {
                        intent = new Intent(context, MyVisionRxActivity.class);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 650) {
                        // Module 650 restarts HomeActivity with type "3", and finishAffinity
                        // closes the activities below it in the task, so it returns instead of
                        // reaching the shared startActivity.
                        Intent homeIntent = new Intent(activity, HomeActivity.class);
                        homeIntent.putExtra("type", "3");
                        activity.startActivity(homeIntent);
                        activity.finishAffinity();
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        return;
                    } else if (gridMenuListBeans.get(position).getModuleID() == 970) {
                        intent = new Intent(context, DryEyeCalcActivity.class);
                    } else if (gridMenuListBeans.get(position).getModuleID() == 980) {
                        intent = new Intent(context, IOLSelectorCalcInstructionActivity.class);
                        // The calculator intro gets the bean's icon URL and name to use as its
                        // image and title.
                        intent.putExtra("extra_image", gridMenuListBeans.get(position).getIconImageURl());
                        intent.putExtra("extra_title", gridMenuListBeans.get(position).getModuleName());
                    } else if (gridMenuListBeans.get(position).getModuleID() == 1103) {
                        // As with modules 10 and 600, guests are stopped with the login prompt.
                        if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                            showLoginMessage();
                            return;
                        }
                        intent = new Intent(activity, EyeHealthRiskIntroActivity.class);
                        intent.putExtra("from", "0");
                    } else if (gridMenuListBeans.get(position).getModuleID() == 1210) {
                        intent = new Intent(context, DRSCalcActivity.class);
                    } else {
                        // Unmatched IDs need a connection and open the article list with the
                        // bean's own module ID, article type and name; both IDs must be non-null
                        // for toString().
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                            toast.show();
                            return;
                        }
                        intent = new Intent(context, GetAndSearchArticleActivity.class);
                        intent.putExtra("moduleID", gridMenuListBeans.get(position).getModuleID().toString());
                        intent.putExtra("articleTypeId", gridMenuListBeans.get(position).getArticleTypeID().toString());
                        intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());
                    }
                } else {
                    // Module 10 is blocked for guests; other users reach it with from set to the
                    // string "0", whereas the list screens above get the int 0.
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }
                    intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                    intent.putExtra("from", "0");
                }
                // Only reached when intent was assigned, because every branch that leaves it unset
                // returns first.
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Asks a guest to log in. Login sets the login and guest flags to false, calls Pref.setClear,
     * opens LoginActivity and finishes the current activity.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip only closes the dialog, leaving the user on the grid with no navigation.
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Row count is the live size of the bean list.
        return gridMenuListBeans.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every later bind.
            title = itemView.findViewById(R.id.textTitle);
            image = itemView.findViewById(R.id.Image);
        }

    }

    /**
     * Callback shape taking the tapped view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
