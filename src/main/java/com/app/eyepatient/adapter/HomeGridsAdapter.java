/*
 * Shows a list of home menu entries as grid tiles, each with the entry's module name and an icon,
 * and decides where a tapped tile leads. Binding loads the icon with Glide when the entry has an
 * icon URL, and otherwise hands a fixed string to Picasso, so the grid error drawable is what
 * appears if that load fails. A tap reads the entry's numeric module ID, builds an Intent with the
 * extras that destination expects, and starts it with a slide animation. Some branches first stop
 * offline users or guest users. Module 600 instead changes static navigation state on HomeFragment
 * and HomeActivity.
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

import com.app.eyepatient.R;
import com.app.eyepatient.activity.AppointmentReminder.AppointmentReminderActivity;
import com.app.eyepatient.activity.CatractDetailListActivity;
import com.app.eyepatient.activity.DryEyeScore.DryEyeScoreIntroActivity;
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
 * Each row is inflated from row_home_stores. The list passed to the constructor is read on every
 * bind and on every count, so changes to it show only after the caller notifies the adapter.
 */
public class HomeGridsAdapter extends RecyclerView.Adapter<HomeGridsAdapter.ViewHolder> {
    /**
     * Used for Glide, preferences, dialogs, toasts and starting activities. The module 600 role 5
     * branch casts it to HomeActivity, so that path needs a HomeActivity here.
     */
    Activity activity;
    /**
     * Used for the inflater, Picasso and some Intent constructors. Other branches use activity
     * instead, so both must refer to usable contexts.
     */
    Context context;
    /**
     * Holds the constructor's pos argument, not a row index. The bind parameter of the same name
     * shadows it, which is why the click code reads it through HomeGridsAdapter.this.position.
     * Only the module 600 branch looks at it.
     */
    int position;
    private final ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans;
    private final LayoutInflater mInflater;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getModuleName() is passed straight to setText, so a null name clears the title rather
        // than throwing.
        holder.title.setText(gridMenuListBeans.get(position).getModuleName());
       // TextUtils.isEmpty treats both null and "" as empty, so either one takes the Picasso path
       // below.
       if(!TextUtils.isEmpty(gridMenuListBeans.get(position).getIconImageURl()))
       {
           RequestOptions requestOptions = new RequestOptions();
           // RequestOptions.error registers ic_default_person as the drawable shown if the Glide
           // load fails. It differs from the drawable used on the Picasso path.
           requestOptions.error(R.drawable.ic_default_person);

           // Glide is bound to the activity's lifecycle here, so pending loads are cancelled when
           // that activity is destroyed.
           Glide.with(activity)


                   .setDefaultRequestOptions(requestOptions)
                   .load(gridMenuListBeans.get(position).getIconImageURl()).listener(new RequestListener<Drawable>() {
               @Override
               public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                   // Returning false lets Glide go on with its default handling, so the error
                   // drawable from requestOptions is still set on the target.
                   return false;
               }

               @Override
               public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                   // Returning false lets Glide put the drawable into holder.image as usual.
                   // Returning true would leave the view unchanged.
                   return false;
               }
           }).into(holder.image);
       }else
           {
            // The image is resized to 250 by 250 pixels before display, and on failure
            // ic_default_image_grid is shown.
            Picasso.with(context)
                    .load("http")
                    .error(R.drawable.ic_default_image_grid)
                    .resize(250, 250)
                    .into(holder.image);
           }


        // A new listener is attached on every bind, replacing the one a recycled holder had. It
        // captures the position this bind was given and reads gridMenuListBeans at that index when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch below either assigns intent or returns, so startActivity at the end
                // never receives null.
                Intent intent = null;
                Toast toast = null;
                // getModuleID() returns a boxed Integer (toString is called on it further down),
                // so this == unboxes it and would throw on a null ID. Module 10 is blocked for
                // guests and sends "from" as the String "0".
                if (gridMenuListBeans.get(position).getModuleID() == 10) {
                    if(Pref.getValueboolean(activity, PrefKey.isGuestUser,false)){
                        showLoginMessage();
                        return;
                    }
                    intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                    intent.putExtra("from","0");

                } else if (gridMenuListBeans.get(position).getModuleID() == 20) {
                    // Offline users get an error toast and nothing opens. Modules 20, 60, 240 and
                    // the fallback use Toasty, while 130, 150 and 160 use a plain Toast.
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                        toast.show();
                        return;
                    }
                    intent = new Intent(context, GetAndSearchArticleActivity.class);
                    // Module 20 reuses the article list screen with fixed extras, including a
                    // literal title instead of the entry's module name.
                    intent.putExtra("moduleID", "80");
                    intent.putExtra("articleTypeId", "9");
                    intent.putExtra("title", "Top 10");


                } else if (gridMenuListBeans.get(position).getModuleID() == 30) {
                    intent = new Intent(activity, VisionCenterListActivity.class);
                    // moduleID is sent as a String, which matches every other branch that sets it.
                    intent.putExtra("moduleID", "30");
                } else if (gridMenuListBeans.get(position).getModuleID() == 60) {
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                        toast.show();
                        return;
                    }
                    intent = new Intent(context, GetAndSearchArticleActivity.class);
                    intent.putExtra("moduleID", "80");
                    intent.putExtra("articleTypeId", "7");
                    intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());
                } else if (gridMenuListBeans.get(position).getModuleID() == 70) {

                    intent = new Intent(activity, EyeTestListActivity.class);
                    // "from" is an int here but a String in the module 10 and 1103 branches, so
                    // each receiver must read it with the matching getter.
                    intent.putExtra("from",0);

                } else if (gridMenuListBeans.get(position).getModuleID() == 110) {
                    intent = new Intent(activity, FilterActivity.class);
                    intent.putExtra("moduleID", "80");
                    // Appending "" turns the article type into a String. A null getArticleTypeID()
                    // becomes "null" here instead of throwing, unlike the toString() calls in
                    // other branches.
                    intent.putExtra("articleTypeId", gridMenuListBeans.get(position).getArticleTypeID() + "");
                    intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 130) {
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    // Videos, news (160) and the 3D library (150) all need a connection, so each
                    // one checks before building its Intent.
                    intent = new Intent(activity, VideoListActivity.class);
                    intent.putExtra("moduleID", "80");
                } else if (gridMenuListBeans.get(position).getModuleID() == 160) {
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    intent = new Intent(activity, NewsListActivity.class);
                } else if (gridMenuListBeans.get(position).getModuleID() == 150) {
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    intent = new Intent(activity, ThreeDLibraryActivity.class);
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 240) {
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                        toast.show();
                        return;
                    }
                    intent = new Intent(context, GetAndSearchArticleActivity.class);
                    intent.putExtra("moduleID", "80");
                    intent.putExtra("articleTypeId", "13");
                    intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());

                }
                else if (gridMenuListBeans.get(position).getModuleID() == 450) {
                    intent = new Intent(activity, CatractDetailListActivity.class);
                    // Both IDs are turned into Strings with toString(), so a null
                    // getArticleTypeID() throws here. The title is a fixed literal, not the module
                    // name.
                    intent.putExtra("moduleID", gridMenuListBeans.get(position).getModuleID().toString());
                    intent.putExtra("articleTypeId", gridMenuListBeans.get(position).getArticleTypeID().toString());
                    intent.putExtra("title", "Alcon");

                } else if (gridMenuListBeans.get(position).getModuleID() == 510) {

                    intent = new Intent(context, DryEyeScoreIntroActivity.class);

                }else if (gridMenuListBeans.get(position).getModuleID() == 600) {
                    // Guests see the login dialog, and nothing else in this branch runs.
                    if(Pref.getValueboolean(activity, PrefKey.isGuestUser,false)){
                        showLoginMessage();
                        return;
                    }
                    // role 4 switches the home pager to its third page; role 5 opens the doctor profile
                    if(Pref.getValueInt(activity, PrefKey.RoleID,0)==4
                            && HomeGridsAdapter.this.position==0){
                        // _viewpager is a static field on HomeFragment and is checked for null
                        // because it may not be set when this tile is tapped.
                        if(HomeFragment._viewpager!=null){
                            HomeFragment._viewpager.setCurrentItem(2);
                        }
                        return ;
                    }else
                        if(Pref.getValueInt(activity, PrefKey.RoleID,0)==4
                            && HomeGridsAdapter.this.position>0){

                        if(HomeFragment._viewpager!=null){
                            HomeFragment._viewpager.setCurrentItem(2);
                        }

                        return ;
                    }else if(Pref.getValueInt(activity, PrefKey.RoleID,0)==5){
                        if(activity!=null){
                            // These static fields tell HomeActivity which screen to show, so they
                            // must be set before loadHomeFragment() reads them.
                            HomeActivity.navItemIndex = 2;
                            HomeActivity.CURRENT_TAG = "DOC_PROFILE";
                            ((HomeActivity) activity).loadHomeFragment();
                        }
                        return;
                    }
                    // Any other role ends up here, with an error toast and no navigation.
                    toast=Toasty.error(activity,"Something went to wrong...",Toast.LENGTH_SHORT,true);
                    toast.show();
                    return;
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 610) {

                    intent = new Intent(activity, AppointmentReminderActivity.class);
                    // Module 610 (appointments) and module 620 (medicines) both pass "from" as an
                    // int.
                    intent.putExtra("from",0);


                } else if (gridMenuListBeans.get(position).getModuleID() == 620) {

                    intent = new Intent(activity, MedReminderActivity.class);
                    intent.putExtra("from",0);

                }
                else if (gridMenuListBeans.get(position).getModuleID() == 630) {
                    intent = new Intent(context, MyMedicineLogActivity.class);
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 640) {
                    intent = new Intent(context, MyVisionRxActivity.class);
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 650) {
                    // Module 650 restarts HomeActivity with type "3" rather than going through the
                    // shared start at the bottom. finishAffinity then closes this activity and
                    // those below it in the same task.
                    Intent intent1 = new Intent(activity, HomeActivity.class);
                    intent1.putExtra("type", "3");
                    activity.startActivity(intent1);
                    activity.finishAffinity();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 970) {
                    intent = new Intent(context, DryEyeCalcActivity.class);
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 980) {

                    intent = new Intent(context, IOLSelectorCalcInstructionActivity.class);
                    // The icon URL and name go to the IOL selector as extras, so that screen shows
                    // the same image and title as the tile.
                    intent.putExtra("extra_image",gridMenuListBeans.get(position).getIconImageURl());
                    intent.putExtra("extra_title",gridMenuListBeans.get(position).getModuleName());
                }

                else if (gridMenuListBeans.get(position).getModuleID() == 1103) {


                    // Module 1103 is gated for guests the same way as modules 10 and 600.
                    if(Pref.getValueboolean(activity, PrefKey.isGuestUser,false)){
                        showLoginMessage();
                        return;
                    }
                    intent = new Intent(activity, EyeHealthRiskIntroActivity.class);
                    intent.putExtra("from","0");
                }
                else if (gridMenuListBeans.get(position).getModuleID() == 1210) {
                    intent = new Intent(context, DRSCalcActivity.class);
                }
                else {
                    // Unknown module IDs open the generic article list, using the entry's own
                    // module and article type IDs. This also needs a connection.
                    if (!InternetUtils.isNetworkConnected(activity)) {
                        toast = Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false);
                        toast.show();
                        return;
                    }
                    intent = new Intent(context, GetAndSearchArticleActivity.class);
                    intent.putExtra("moduleID", gridMenuListBeans.get(position).getModuleID().toString());
                    intent.putExtra("articleTypeId", gridMenuListBeans.get(position).getArticleTypeID().toString());
                    intent.putExtra("title", gridMenuListBeans.get(position).getModuleName());
                }
                // Every branch that got this far shares this start and slide transition. Branches
                // that return early start nothing or handle navigation themselves.
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }

        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list, so adding or removing entries changes the count
        // only after the caller notifies the adapter.
        return gridMenuListBeans.size();
    }

    /**
     * Shown when a guest taps a gated tile. Login logs the user out and opens LoginActivity, while
     * Skip just dismisses the dialog.
     */
    private void showLoginMessage(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");
        builder.setPositiveButton("Login",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Both flags are set to false before Pref.setClear is called, and LoginActivity
                // starts only after all three preference calls.
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                // Finishing the current activity means Back from LoginActivity does not return to
                // the guest's home screen.
                activity.finish();
            }
        });
        builder.setNegativeButton("Skip",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Caches the title and icon views once per inflated row, so binding needs no further
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView title;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            image = itemView.findViewById(R.id.Image);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView attach the row itself while still using
        // the parent's layout parameters.
        View view = mInflater.inflate(R.layout.row_home_stores, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The list is stored as passed in, not copied, and pos is kept for the module 600 role checks.
     */
    public HomeGridsAdapter(Context context, Activity activity, int pos, ArrayList<HomeGridAPIResponse.GridMenuListBean> gridMenuListBeans) {
        this.mInflater = LayoutInflater.from(context);
        this.gridMenuListBeans = gridMenuListBeans;
        this.activity = activity;
        this.context = context;
        this.position = pos;
    }

    /**
     * Callback shape taking the tapped view and its position. The click handling in
     * onBindViewHolder does not call it.
     */
    public  interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
