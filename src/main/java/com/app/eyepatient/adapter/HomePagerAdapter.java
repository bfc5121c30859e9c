/*
 * Builds the pages of a home-screen carousel from a list of carousel items and turns a tap on a
 * page into navigation. The pager calls instantiateItem for each position. That method inflates
 * one row layout and fills it as a content card, or, on the first page when pageMode is nonzero,
 * as a doctor card. It then adds the view to the container and returns it as the page key, and
 * destroyItem removes that same view. Click handling branches on the item's content type ID and
 * reads guest and role flags from Pref, while profileState and pageMode stay fixed from
 * construction. showLoginMessage is the shared prompt shown to guest users.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.EyeHealthRiskIntroActivity;
import com.app.eyepatient.activity.EyeHealthScoreTestIntroActivity;
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.VideoDetailActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.circleProgressIndicator.CircularProgressIndicator;
import com.app.eyepatient.fragment.HomeFragment;
import com.app.eyepatient.responseModel.HomeResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class HomePagerAdapter extends PagerAdapter {
    Context context;
    Activity activity;
    /**
     * textColor is only read on the first page in pageMode 0, where it goes through
     * Color.parseColor, so it must be a colour string that method accepts, such as "#FF0000";
     * otherwise that call throws IllegalArgumentException while the page is built.
     */
    String label, textColor;
    /**
     * Both values are fixed for the adapter's life, so a new adapter is needed to reflect a
     * changed profile or mode. A profileState of exactly -1 blocks the eye health test tap, and
     * any negative value turns a type 3 description red. pageMode 0 versus nonzero chooses which
     * card the first page shows.
     */
    int profileState, pageMode;
    /**
     * Its size is the page count, and both binding and clicks index it by position, so it must not
     * be null and must not shrink while pages are attached, or get(position) throws.
     */
    ArrayList<HomeResponse.CarouselListBean> carouselItems;
    LayoutInflater inflater;

    public HomePagerAdapter(Context context, Activity activity, String label, String textColor, int profileState, int pageMode, ArrayList<HomeResponse.CarouselListBean> carouselItems) {
        this.context = context;
        this.activity = activity;
        this.label = label;
        this.textColor = textColor;
        this.carouselItems = carouselItems;
        // This inflater is taken from the constructor's context; instantiateItem uses its own
        // inflater from the container's context instead.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.profileState = profileState;
        this.pageMode = pageMode;
    }

    @Override
    public int getCount() {
        return carouselItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the inflated view itself
        // as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of row_home_ads_item to be a LinearLayout (or a subclass);
        // any other root type would throw ClassCastException when the pager discards a page.
        container.removeView((LinearLayout) object);
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout_ attributes on the row's root are not resolved
        // against the container; the view is attached by hand with addView at the end.
        View view = inflater.inflate(R.layout.row_home_ads_item, null);
        FrameLayout frameLayout;
        LinearLayout llMain, llDoctor, imageLayout;
        ImageView imageView, imageViewDoctor, imageViewLogo;
        TextView txt, textViewScore, textDesc, textType, textViewDoctorName, textViewClinicName, textViewTitle, textViewStatus;
        CircularProgressIndicator circular_progress;

        textDesc = view.findViewById(R.id.textDesc);
        textViewScore = view.findViewById(R.id.textViewScore);
        txt = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.imageViewImage);
        textType = view.findViewById(R.id.textType);
        llMain = view.findViewById(R.id.llMain);
        textViewStatus = view.findViewById(R.id.textViewStatus);

        llDoctor = view.findViewById(R.id.llDoctor);
        imageViewDoctor = view.findViewById(R.id.imageViewImageDoctor);
        imageViewLogo = view.findViewById(R.id.imageViewLogo);
        textViewDoctorName = view.findViewById(R.id.textViewDoctorName);
        textViewClinicName = view.findViewById(R.id.textViewClinicName);
        textViewTitle = view.findViewById(R.id.textViewTitle);

        imageLayout = view.findViewById(R.id.llImage);

        frameLayout = view.findViewById(R.id.frameProgress);
        circular_progress = view.findViewById(R.id.circular_progress);

        // Position 0 is treated as a lead slot whose card depends on pageMode; in both modes its
        // type label is hidden at the end of this branch.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);

            // pageMode 0 shows the content card, tints the description with textColor, and uses
            // the default person drawable as placeholder and error image.
            if (pageMode == 0) {
                llMain.setVisibility(View.VISIBLE);
                llDoctor.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);

                txt.setText(carouselItems.get(position).getCTitle());
                textDesc.setVisibility(View.VISIBLE);
                textViewScore.setVisibility(View.GONE);
                textDesc.setText(carouselItems.get(position).getCDescription());

                txt.setText(carouselItems.get(position).getCTitle());
                textDesc.setVisibility(View.VISIBLE);
                textViewScore.setVisibility(View.GONE);
                textDesc.setText(carouselItems.get(position).getCDescription());

                //Text color
                textDesc.setTextColor(Color.parseColor(textColor));

                //img type
                if (carouselItems.get(position).getContentTypeID() == 0 || carouselItems.get(position).getContentTypeID() == 2) {
                    textType.setText("");
                } else if (carouselItems.get(position).getContentTypeID() == 10) {
                    textType.setText("Article");
                } else if (carouselItems.get(position).getContentTypeID() == 20) {
                    textType.setText("Video");
                } else if (carouselItems.get(position).getContentTypeID() == 30 || carouselItems.get(position).getContentTypeID() == 40) {
                    textType.setText("News");
                }

                //Image
                if (!TextUtils.isEmpty(carouselItems.get(position).getCURL())) {
                    Picasso.with(context).
                            load(carouselItems.get(position).getCURL())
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
                // In any nonzero pageMode the first page becomes a doctor card. The title is shown
                // as the doctor name, the description as the clinic name, and the content type
                // string as the heading.
                llDoctor.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);

                textViewDoctorName.setText(carouselItems.get(position).getCTitle());
                textViewClinicName.setText(carouselItems.get(position).getCDescription());
                textViewTitle.setText(carouselItems.get(position).getContentType());

                //Image
                if (!TextUtils.isEmpty(carouselItems.get(position).getCURL())) {
                    Picasso.with(context).
                            load(carouselItems.get(position).getCURL())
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

                //Image
                if (!TextUtils.isEmpty(carouselItems.get(position).getcURL2())) {
                    Picasso.with(context).
                            load(carouselItems.get(position).getcURL2())
                            .error(R.drawable.placeholder_image)
                            .into(imageViewLogo);
                } else {
                    Picasso.with(context)
                            .load("htpp")
                            .error(R.drawable.placeholder_image)
                            .into(imageViewLogo);
                }
            }
            textType.setVisibility(View.GONE);
        } else {
            // Every page after the first uses the content card, whatever the pageMode.
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);

            imageView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);

            txt.setText(carouselItems.get(position).getCTitle());
            textDesc.setVisibility(View.VISIBLE);
            textViewScore.setVisibility(View.GONE);
            textDesc.setText(carouselItems.get(position).getCDescription());

            //img type
            if (carouselItems.get(position).getContentTypeID() == 0 || carouselItems.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (carouselItems.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (carouselItems.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (carouselItems.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (carouselItems.get(position).getContentTypeID() == 3) {
                textType.setText("");

                if (profileState < 0) {
                    textDesc.setTextColor(activity.getResources().getColor(R.color.red));
                } else {
                    textDesc.setTextColor(activity.getResources().getColor(R.color.black));
                }
            }
            // ID 40 is checked outside the chain above but gives the same News label as 30.
            if (carouselItems.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            }

            //Image
            if (!TextUtils.isEmpty(carouselItems.get(position).getCURL())) {
                imageLayout.setVisibility(View.VISIBLE);
                Picasso.with(context).load(carouselItems.get(position).getCURL())
                        .placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image)
                        .into(imageView);
            } else {
                imageLayout.setVisibility(View.GONE);
                Picasso.with(context).load("htpp")
                        .placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image)
                        .into(imageView);
            }
        }

        // The listener captures the position and rereads the item from carouselItems at tap time,
        // so the list must still hold that index when the user taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the eye health score test. Guests get the login prompt,
                // profileState exactly -1 gets an error toast, and everyone else starts the intro
                // screen with from set to "0".
                if (carouselItems.get(position).getContentTypeID() == 0) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    } else {
                        if (profileState == -1) {
                            Toasty.error(activity, "Please update your profile first...", 0, true).show();
                            return;
                        } else {
                            Intent intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                            intent.putExtra("from", "0");
                            activity.startActivity(intent);
                        }
                    }
                } else if (carouselItems.get(position).getContentTypeID() == 1) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                    } else {
                        if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && pageMode == 0) {
                            if (HomeFragment._viewpager == null) {
                                return;
                            }
                            HomeFragment._viewpager.setCurrentItem(2);
                        } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && pageMode > 0) {
                            if (HomeFragment._viewpager == null) {
                                return;
                            }
                            HomeFragment._viewpager.setCurrentItem(2);
                        } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 5) {
                            if (activity != null) {
                                HomeActivity.navItemIndex = 2;
                                HomeActivity.CURRENT_TAG = "DOC_PROFILE";

                                ((HomeActivity) activity).loadHomeFragment();

                            }
                        } else {
                            Toasty.error(activity, "Something went to wrong...", 0, true).show();
                        }
                    }
                    // Type 1 always returns here, so no slide transition plays for an in-place
                    // section switch or a guest prompt.
                    return;
                } else if (carouselItems.get(position).getContentTypeID() == 2) {
                    // Type 2 follows the same guest check as type 0 but has no profile check
                    // before opening the risk intro.
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    } else {
                        Intent intent = new Intent(context, EyeHealthRiskIntroActivity.class);
                        intent.putExtra("from", "0");
                        activity.startActivity(intent);
                    }
                } else if (carouselItems.get(position).getContentTypeID() == 10) {
                    // Articles and videos both pass the item's article ID as moduleID, and the
                    // detail screen loads the content from that ID.
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("moduleID", carouselItems.get(position).getArticleID());
                    context.startActivity(intent);
                } else if (carouselItems.get(position).getContentTypeID() == 20) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("moduleID", carouselItems.get(position).getArticleID());
                    intent.putExtra("from", "0");
                    context.startActivity(intent);
                } else if (carouselItems.get(position).getContentTypeID() == 30) {
                    // Types 30 and 40 both open the item's external URL in WebviewActivity; they
                    // differ only in the from extra, "2" versus "1".
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "2");
                    intent.putExtra("url", carouselItems.get(position).getExternalURL());
                    context.startActivity(intent);
                } else if (carouselItems.get(position).getContentTypeID() == 40) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("url", carouselItems.get(position).getExternalURL());
                    context.startActivity(intent);
                } else if (carouselItems.get(position).getContentTypeID() == 3) {
                    // Type 3 restarts HomeActivity with type "3". finishAffinity then finishes
                    // this activity and the ones below it that share its affinity in the task, so
                    // Back does not return to this carousel.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("type", "3");
                    activity.startActivity(intent);
                    activity.finishAffinity();
                } else {
                    // Unknown content type: nothing to open
                    return;
                }
                // Reached only after an activity has been started, that is for types 0, 2, 3, 10,
                // 20, 30 and 40; guest prompts, blocked profiles and unknown types return earlier.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Shown when a guest taps a page that needs an account; the tapped action itself is never
     * carried out from here.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");

        // add the buttons
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The login and guest flags are reset and Pref is cleared before LoginActivity
                // starts. The host activity is then finished, so Back does not return to the guest
                // session.
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);

                Intent mainIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(mainIntent);
                activity.finish();
            }
        });


        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip only dismisses the dialog; the user stays on the carousel as a guest.
                dialog.cancel();
            }
        });

// show dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
