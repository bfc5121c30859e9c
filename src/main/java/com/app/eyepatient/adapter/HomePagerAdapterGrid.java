/*
 * Builds the home-screen carousel pages for a ViewPager from a list of carousel entries, picking
 * both the card layout and the tap action from each entry's content type ID. instantiateItem
 * inflates one card and fills it by type: ID 1 becomes a main or doctor-style card depending on
 * viewMode, IDs 2 and 4 become a circular gauge driven by the risk level or severity strings, and
 * every other ID becomes an image-and-text card. It then attaches a click listener and adds the
 * card to the container, while destroyItem removes it again. The colour, profile ID, view mode,
 * risk level and severity passed to the constructor are shared by every page. On tap, guest users
 * are stopped by the login dialog from showLoginMessage for IDs 0, 1, 2, 3 and 4 before any
 * navigation.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.DryEyeScore.DryEyeScoreIntroActivity;
import com.app.eyepatient.activity.EyeHealthRiskIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreTestIntroActivity;
import com.app.eyepatient.activity.GetAndSearchArticleActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.VideoDetailActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.circleProgressIndicator.CircularProgressIndicator;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Pager adapter showing the home screen carousel cards.
 */
public class HomePagerAdapterGrid extends PagerAdapter {

    /**
     * Used for dialogs, starting activities, transition animations, resources and preference
     * reads; the role-5 tap casts it to HomeActivity, so in that case it must be one.
     */
    Activity activity;
    LayoutInflater inflater;
    /**
     * Carousel entries indexed by page position; getCount returns its size, so it must not be
     * null, and by the PagerAdapter contract its size may only change together with
     * notifyDataSetChanged.
     */
    ArrayList<HomeGridAPIResponse.CarouselListBean> items;
    /**
     * Used to build intents and Picasso requests and, in the constructor, to obtain the layout
     * inflater.
     */
    Context context;
    /**
     * colorHex is given to Color.parseColor for the description of ID-1 cards in view mode 0, so a
     * value parseColor cannot read throws while that page is being built.
     */
    String header, colorHex;
    /**
     * A profileId of exactly -1 blocks the ID-0 tap with an error toast, and any negative value
     * turns the ID-3 card's description red instead of black.
     */
    int profileId;
    /**
     * 0 shows ID-1 entries as the main card with a large image; any other value switches them to
     * the doctor layout with a round photo and a logo.
     */
    int viewMode;
    /**
     * Both strings are compared to exact labels to set the gauge; a value matching no label leaves
     * the gauge at its defaults but still shows the text, and null throws inside the gauge's try
     * block.
     */
    String riskLevel, severity;

    /**
     * Stores every argument unchanged for use by all pages; only the inflater is derived here,
     * from the given context.
     */
    public HomePagerAdapterGrid(Context context, Activity activity, String header, String colorHex, int profileId, int viewMode, String riskLevel, String severity, ArrayList<HomeGridAPIResponse.CarouselListBean> items) {
        this.context = context;
        this.activity = activity;
        this.header = header;
        this.colorHex = colorHex;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.profileId = profileId;
        this.viewMode = viewMode;
        this.riskLevel = riskLevel;
        this.severity = severity;
    }


    /**
     * Offers a Login choice that sets the login and guest flags to false, calls Pref.setClear,
     * opens LoginActivity and finishes the current activity; the Skip choice only cancels the
     * dialog.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
                // Finishing here removes the current screen from the back stack, so pressing back
                // on the login screen does not return to it.
                activity.finish();
            }
        });

        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * The object is cast to LinearLayout, so the root of row_home_ads_item must be a LinearLayout
     * or this throws a ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((LinearLayout) view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * instantiateItem returns the inflated view itself as the page key, so a reference comparison
     * is enough to match a view to its page.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached to the container only at the end, once every
        // child has been filled and the click listener has been set.
        View itemView = inflater.inflate(R.layout.row_home_ads_item, null);

        ImageView imageView = itemView.findViewById(R.id.imageViewImage);
        TextView textView = itemView.findViewById(R.id.title);
        TextView score = itemView.findViewById(R.id.textViewScore);
        TextView score2 = itemView.findViewById(R.id.textDesc);
        TextView textType = itemView.findViewById(R.id.textType);
        LinearLayout llMain = itemView.findViewById(R.id.llMain);
        LinearLayout llDoctor = itemView.findViewById(R.id.llDoctor);
        ImageView imageViewDoctor = itemView.findViewById(R.id.imageViewImageDoctor);
        ImageView logoImageView = itemView.findViewById(R.id.imageViewLogo);
        TextView textViewDoctor = itemView.findViewById(R.id.textViewDoctorName);
        TextView textViewClinic = itemView.findViewById(R.id.textViewClinicName);
        TextView textViewDoctorTitle = itemView.findViewById(R.id.textViewTitle);
        LinearLayout llImage = itemView.findViewById(R.id.llImage);
        FrameLayout frameLayout = itemView.findViewById(R.id.frameProgress);
        TextView textViewStatus = itemView.findViewById(R.id.textViewStatus);
        CircularProgressIndicator circularProgressIndicator = itemView.findViewById(R.id.circular_progress);

        // ID 1 is the only branch that shows the top image view and, in view mode 0, hides the
        // gauge frame.
        if (items.get(position).getContentTypeID() == 1) {
            imageView.setVisibility(View.VISIBLE);


            if (viewMode == 0) {
                llMain.setVisibility(View.VISIBLE);
                llDoctor.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);

                textView.setText(items.get(position).getCTitle());
                score2.setVisibility(View.VISIBLE);
                score.setVisibility(View.GONE);
                score2.setText(items.get(position).getCDescription());

                textView.setText(items.get(position).getCTitle());
                score2.setVisibility(View.VISIBLE);
                score.setVisibility(View.GONE);
                score2.setText(items.get(position).getCDescription());
                // Only this layout tints the description with the adapter's colorHex; the other
                // branches keep the colour from the layout, except ID 3.
                score2.setTextColor(Color.parseColor(colorHex));
                if (items.get(position).getContentTypeID() == 0) {
                    textType.setText("");
                } else if (items.get(position).getContentTypeID() == 2) {
                    textType.setText("");
                } else if (items.get(position).getContentTypeID() == 10) {
                    textType.setText("Article");
                } else if (items.get(position).getContentTypeID() == 20) {
                    textType.setText("Video");
                } else if (items.get(position).getContentTypeID() == 30) {
                    textType.setText("News");
                } else if (items.get(position).getContentTypeID() == 40) {
                    textType.setText("News");
                } else if (items.get(position).getContentTypeID() == 4) {
                    textType.setText("Dry Eye");
                } else if (items.get(position).getContentTypeID() == 250) {
                    textType.setText("Eye Conditions");
                }


                // An empty or null URL takes the else path, so the person placeholder is used as
                // the error image in either case.
                if (!TextUtils.isEmpty(items.get(position).getCURL())) {

                    Picasso.with(context)
                            .load(items.get(position).getCURL())
                            .placeholder(R.drawable.ic_default_person)
                            .error(R.drawable.ic_default_person)
                            .into(imageView);
                } else {

                    Picasso.with(context)
                            .load("htpp")
                            .placeholder(R.drawable.ic_default_person)
                            .error(R.drawable.ic_default_person)
                            .into(imageView);
                }

            } else {
                // The doctor layout puts the title, description and getContentType text into the
                // name, clinic and title views instead of the main card's views.
                llDoctor.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                textViewDoctor.setText(items.get(position).getCTitle());
                textViewClinic.setText(items.get(position).getCDescription());
                textViewDoctorTitle.setText(items.get(position).getContentType());


                if (!TextUtils.isEmpty(items.get(position).getCURL())) {

                    // The photo is passed through CircleTransform before it is shown in
                    // imageViewDoctor.
                    Picasso.with(context)
                            .load(items.get(position).getCURL())
                            .placeholder(R.drawable.ic_default_person)
                            .error(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .into(imageViewDoctor);
                } else {

                    Picasso.with(context)
                            .load("htpp")
                            .placeholder(R.drawable.ic_default_person)
                            .error(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .into(imageViewDoctor);
                }

                // The second URL feeds the logo; unlike the other requests, it sets only an error
                // drawable and no loading placeholder.
                if (!TextUtils.isEmpty(items.get(position).getCURL2())) {

                    Picasso.with(context)
                            .load(items.get(position).getCURL2())
                            .error(R.drawable.placeholder_image)
                            .into(logoImageView);
                } else {

                    Picasso.with(context)
                            .load("htpp")
                            .error(R.drawable.placeholder_image)
                            .into(logoImageView);
                }
            }
            // The type label is hidden for ID-1 cards in both view modes, whatever text was set
            // above.
            textType.setVisibility(View.GONE);

        } else if (items.get(position).getContentTypeID() == 2) {
            try {
                // With the maximum at 100, the progress values below are fractions of the ring:
                // Low, Medium and High fill 33, 66 and 99 of 100.
                circularProgressIndicator.setMaxProgress(100d);
                circularProgressIndicator.setProgressStrokeCap(0);
                circularProgressIndicator.setTextColor(activity.getResources().getColor(R.color.transperent));

                textViewStatus.setText(riskLevel);

                // Matching is case-sensitive: "Medium" gives progress 66 with rgb(128, 85, 0) on
                // both ring and text, while "medium" matches nothing and leaves the gauge at its
                // defaults with that text shown.
                if (riskLevel.equals("Low")) {
                    circularProgressIndicator.setCurrentProgress(33d);
                    circularProgressIndicator.setProgressColor(Color.rgb(1, 170, 0));
                    textViewStatus.setTextColor(Color.rgb(1, 170, 0));
                    textViewStatus.setTextSize(10);
                } else if (riskLevel.equals("Medium")) {
                    circularProgressIndicator.setCurrentProgress(66d);
                    circularProgressIndicator.setProgressColor(Color.rgb(128, 85, 0));
                    textViewStatus.setTextColor(Color.rgb(128, 85, 0));
                    textViewStatus.setTextSize(10);
                } else if (riskLevel.equals("High")) {
                    circularProgressIndicator.setCurrentProgress(99d);
                    circularProgressIndicator.setProgressColor(Color.rgb(255, 0, 0));
                    textViewStatus.setTextColor(Color.rgb(255, 0, 0));
                    textViewStatus.setTextSize(10);
                } else if (riskLevel.equals("Not Taken")) {
                    circularProgressIndicator.setCurrentProgress(0d);
                    circularProgressIndicator.setProgressColor(Color.rgb(171, 56, 0));
                    textViewStatus.setTextColor(Color.rgb(171, 56, 0));
                    textViewStatus.setTextSize(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // These visibility and text steps sit outside the try block, so they run even when the
            // gauge setup above has thrown.
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);


            textView.setText(items.get(position).getCTitle());
            score2.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
            score2.setText(items.get(position).getCDescription());

            if (items.get(position).getContentTypeID() == 0) {
                textType.setText("");
            } else if (items.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (items.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (items.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (items.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (items.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            } else if (items.get(position).getContentTypeID() == 250) {
                textType.setText("Eye Conditions");
            }
        } else if (items.get(position).getContentTypeID() == 4) {
            try {
                circularProgressIndicator.setMaxProgress(100d);
                circularProgressIndicator.setProgressStrokeCap(0);
                circularProgressIndicator.setTextColor(activity.getResources().getColor(R.color.transperent));

                textViewStatus.setText(severity);
                // Size 12 is set first and each matched label resets it to 10, so only a severity
                // that matches no label keeps size 12.
                textViewStatus.setTextSize(12);

                // Trimming lets surrounding spaces through, so " Mild " still gives progress 50;
                // the case must still match exactly, and a null severity throws into the catch
                // below.
                if (severity.trim().equals("Normal")) {
                    circularProgressIndicator.setCurrentProgress(25d);
                    circularProgressIndicator.setProgressColor(Color.rgb(1, 170, 0));
                    textViewStatus.setTextColor(Color.rgb(1, 170, 0));
                    textViewStatus.setTextSize(10);
                } else if (severity.trim().equals("Mild")) {
                    circularProgressIndicator.setCurrentProgress(50d);
                    circularProgressIndicator.setProgressColor(Color.rgb(128, 85, 0));
                    textViewStatus.setTextColor(Color.rgb(128, 85, 0));
                    textViewStatus.setTextSize(10);
                } else if (severity.trim().equals("Moderate")) {
                    // Severity steps in quarters of the 100 maximum: Normal 25, Mild 50, Moderate
                    // 75, Severe 99, Not Taken 0.
                    circularProgressIndicator.setCurrentProgress(75d);
                    circularProgressIndicator.setProgressColor(Color.rgb(192, 42, 0));
                    textViewStatus.setTextColor(Color.rgb(192, 42, 0));
                    textViewStatus.setTextSize(10);
                } else if (severity.trim().equals("Severe")) {
                    circularProgressIndicator.setCurrentProgress(99d);
                    circularProgressIndicator.setProgressColor(Color.rgb(255, 0, 0));
                    textViewStatus.setTextColor(Color.rgb(255, 0, 0));
                    textViewStatus.setTextSize(10);
                } else if (severity.trim().equals("Not Taken")) {
                    circularProgressIndicator.setCurrentProgress(0d);
                    circularProgressIndicator.setProgressColor(Color.rgb(171, 56, 0));
                    textViewStatus.setTextColor(Color.rgb(171, 56, 0));
                    textViewStatus.setTextSize(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);


            textView.setText(items.get(position).getCTitle());
            score2.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
            score2.setText(items.get(position).getCDescription());

            if (items.get(position).getContentTypeID() == 0) {
                textType.setText("");
            } else if (items.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (items.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (items.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (items.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (items.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            } else if (items.get(position).getContentTypeID() == 4) {
                textType.setText("Dry Eye");
            } else if (items.get(position).getContentTypeID() == 250) {
                textType.setText("Eye Conditions");
            }


        } else {
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);


            textView.setText(items.get(position).getCTitle());
            score2.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
            score2.setText(items.get(position).getCDescription());

            if (items.get(position).getContentTypeID() == 0) {
                textType.setText("");
            } else if (items.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (items.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (items.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (items.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (items.get(position).getContentTypeID() == 4) {
                textType.setText("Dry Eye");
            } else if (items.get(position).getContentTypeID() == 3) {
                textType.setText("");
                score2.setTextColor(profileId < 0 ? activity.getResources().getColor(R.color.red) : activity.getResources().getColor(R.color.black));

            } else if (items.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            } else if (items.get(position).getContentTypeID() == 250) {
                textType.setText("Eye Conditions");
            }


            // When there is no URL, the image holder is hidden so the card shrinks to its title
            // and description.
            if (!TextUtils.isEmpty(items.get(position).getCURL())) {
                llImage.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(items.get(position).getCURL())
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image)
                        .into(imageView);
            } else {
                llImage.setVisibility(View.GONE);
                Picasso.with(context)
                        .load("htpp")
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image)
                        .into(imageView);

            }
        }


        // position is captured, and items.get(position) is read again at tap time, so the action
        // follows whatever entry sits at that index when the card is tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ID 0: guests get the login dialog, a profileId of -1 gets a toast, and any other
                // value opens the score test intro with "from" set to "0".
                if (items.get(position).getContentTypeID() == 0) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    if (profileId != -1) {
                        Intent intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                        intent.putExtra("from", "0");
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Toasty.error(activity, "Please update your profile first...", Toast.LENGTH_SHORT, true).show();
                    }
                } else if (items.get(position).getContentTypeID() == 1) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    // RoleID defaults to 0 when unset, which falls through to the error toast;
                    // role 4 moves HomeFragment's static pager to page 2 in any view mode and does
                    // nothing if the pager is still null.
                    if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && viewMode == 0) {
                        if (HomeFragment._viewpager == null)
                            return;
                        HomeFragment._viewpager.setCurrentItem(2);
                    } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && viewMode > 0) {
                        if (HomeFragment._viewpager == null)
                            return;
                        HomeFragment._viewpager.setCurrentItem(2);
                    } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 5) {
                        // Role 5 sets HomeActivity's static navigation index and tag before
                        // loadHomeFragment, which therefore reads the new values; this cast
                        // requires the adapter's activity to be a HomeActivity.
                        if (activity != null) {
                            HomeActivity.navItemIndex = 2;
                            HomeActivity.CURRENT_TAG = "DOC_PROFILE";
                            ((HomeActivity) activity).loadHomeFragment();
                        }
                    } else {
                        Toasty.error(activity, "Something went to wrong...", Toast.LENGTH_SHORT, true).show();
                    }
                } else if (items.get(position).getContentTypeID() == 2) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    // ID 2 opens the risk intro; the test that fills riskLevel runs elsewhere, and
                    // this card only shows the value it was given.
                    Intent intent = new Intent(context, EyeHealthRiskIntroActivity.class);
                    intent.putExtra("from", "0");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (items.get(position).getContentTypeID() == 10) {
                    // Articles (10) and videos (20) pass the entry's getArticleID under the key
                    // "moduleID" and open their own detail screens.
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("moduleID", items.get(position).getArticleID());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (items.get(position).getContentTypeID() == 20) {


                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("moduleID", items.get(position).getArticleID());
                    intent.putExtra("from", "0");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (items.get(position).getContentTypeID() == 30) {
                    // IDs 30 and 40 both open the entry's external URL in WebviewActivity and
                    // differ only in the "from" extra: "2" for 30 and "1" for 40.
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "2");
                    intent.putExtra("url", items.get(position).getExternalURL());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (items.get(position).getContentTypeID() == 40) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("url", items.get(position).getExternalURL());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (items.get(position).getContentTypeID() == 3) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }
                    // ID 3 restarts HomeActivity with type "3"; finishAffinity closes this
                    // activity and the ones below it in the task that share its affinity, so back
                    // does not return to the old home screen.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("type", "3");
                    activity.startActivity(intent);
                    activity.finishAffinity();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (items.get(position).getContentTypeID() == 4) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }
                    // ID 4 opens the dry-eye intro with no extras after the same guest check.
                    Intent intent = new Intent(context, DryEyeScoreIntroActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (items.get(position).getContentTypeID() == 250) {
                    // Only ID 250 checks connectivity before navigating; its extras are fixed
                    // strings rather than entry data, and IDs not matched by any branch do nothing
                    // when tapped.
                    if (InternetUtils.isNetworkConnected(activity)) {
                        Intent in = new Intent(activity, GetAndSearchArticleActivity.class);
                        in.putExtra("moduleID", "250");
                        in.putExtra("articleTypeId", "1");
                        in.putExtra("title", "Eye Conditions");
                        activity.startActivity(in);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Toasty.error(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT, false).show();
                    }
                }
            }
        });
        // The same view is added to the container and returned, which is what isViewFromObject and
        // destroyItem rely on to match and remove it later.
        container.addView(itemView);
        return itemView;
    }
}
