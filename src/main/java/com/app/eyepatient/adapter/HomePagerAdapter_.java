/*
 * Builds the pages of the home screen carousel from a list of carousel entries. Each page inflates
 * row_home_ads_item, and the page position picks which parts are shown. Position 0 is a content
 * card, or a doctor and clinic card when adType is non-zero. Position 1 shows profile completion,
 * position 2 the eye health score, position 3 the risk level, and later positions a generic
 * content card. A tap is routed by the entry's content type ID to a test, detail, web or profile
 * screen; guest users get a login prompt instead. Values are read from Pref, and the code touches
 * static state on HomeFragment and HomeActivity.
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * PagerAdapter whose page keys are the inflated views themselves, so instantiateItem,
 * isViewFromObject and destroyItem must all agree on that.
 */
public class HomePagerAdapter_ extends PagerAdapter {
    /**
     * Used for Picasso loads and for starting detail activities; activity is used for prefs,
     * resources, dialogs and transitions.
     */
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Position in this list decides the page role as well as the data, so the server order of the
     * first four entries matters.
     */
    ArrayList<HomeResponse.CarouselListBean> carouselList;
    /**
     * score, description, scoreColor and descriptionColor feed pages 0 and 2, and riskLevel feeds
     * page 3. The color strings go to Color.parseColor, so they must be in a format it accepts,
     * such as "#RRGGBB".
     */
    String score, description, scoreColor, descriptionColor, riskLevel;
    /**
     * profileIndex is compared with -1 and below 0 for profile checks, and adType picks the
     * content or doctor layout on page 0.
     */
    int profileIndex, adType;
    Activity activity;

    /**
     * Only stores the values; nothing is read until the pager asks for pages, so the list must be
     * non-null before getCount runs.
     */
    public HomePagerAdapter_(Context context, Activity activity, String score, String riskLevel, String description, String scoreColor, String descriptionColor, int profileIndex, int adType, ArrayList<HomeResponse.CarouselListBean> carouselList) {
        this.context = context;
        this.activity = activity;
        this.score = score;
        this.description = description;
        this.scoreColor = scoreColor;
        this.descriptionColor = descriptionColor;
        this.carouselList = carouselList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.profileIndex = profileIndex;
        this.adType = adType;
        this.riskLevel = riskLevel;
    }

    /**
     * instantiateItem returns the page View as its key, so identity is the right match here.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The pager never asks for a position at or beyond this size, so a short list simply drops the
     * later fixed-role pages.
     */
    @Override
    public int getCount() {
        return carouselList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is added to the container explicitly near
        // the end of this method.
        View view = inflater.inflate(R.layout.row_home_ads_item, null);
        ImageView imageView = view.findViewById(R.id.imageViewImage);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView textViewScore = view.findViewById(R.id.textViewScore);
        TextView textDesc = view.findViewById(R.id.textDesc);
        TextView textType = view.findViewById(R.id.textType);
        LinearLayout llMain = view.findViewById(R.id.llMain);
        LinearLayout llDoctor = view.findViewById(R.id.llDoctor);
        ImageView imageViewImageDoctor = view.findViewById(R.id.imageViewImageDoctor);
        ImageView imageViewLogo = view.findViewById(R.id.imageViewLogo);
        TextView textViewDoctorName = view.findViewById(R.id.textViewDoctorName);
        TextView textViewClinicName = view.findViewById(R.id.textViewClinicName);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        LinearLayout llImage = view.findViewById(R.id.llImage);
        FrameLayout frameProgress = view.findViewById(R.id.frameProgress);
        TextView textViewStatus = view.findViewById(R.id.textViewStatus);
        CircularProgressIndicator circularProgress = view.findViewById(R.id.circular_progress);
        // Page 0: the content card when adType is 0, otherwise the doctor card, which shows the
        // title as the doctor name and the description as the clinic name.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);
            if (adType == 0) {
                llMain.setVisibility(View.VISIBLE);
                llDoctor.setVisibility(View.GONE);
                frameProgress.setVisibility(View.GONE);
                tvTitle.setText(carouselList.get(position).getCTitle());
                textDesc.setVisibility(View.VISIBLE);
                textViewScore.setVisibility(View.GONE);
                textDesc.setText(carouselList.get(position).getCDescription());

                tvTitle.setText(carouselList.get(position).getCTitle());
                textDesc.setVisibility(View.VISIBLE);
                textViewScore.setVisibility(View.GONE);
                textDesc.setText(carouselList.get(position).getCDescription());

                textDesc.setTextColor(Color.parseColor(descriptionColor));
                // Maps the content type ID to a label: 10 gives Article, 20 Video, 30 or 40 News,
                // and 0 or 2 blank. Any other ID leaves the label unchanged.
                if (carouselList.get(position).getContentTypeID() == 0 || carouselList.get(position).getContentTypeID() == 2) {
                    textType.setText("");
                } else if (carouselList.get(position).getContentTypeID() == 10) {
                    textType.setText("Article");
                } else if (carouselList.get(position).getContentTypeID() == 20) {
                    textType.setText("Video");
                } else if (carouselList.get(position).getContentTypeID() == 30 || carouselList.get(position).getContentTypeID() == 40) {
                    textType.setText("News");
                }


                // With a URL, Picasso loads it into the main image and shows ic_default_person
                // while it loads and if the load fails.
                if (!TextUtils.isEmpty(carouselList.get(position).getCURL()))
                    Picasso.with(context).load(carouselList.get(position).getCURL()).placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageView);
                else
                    Picasso.with(context).load("htpp").placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageView);
            } else {
                // Doctor variant: the content type text becomes the heading, and a second URL
                // (cURL2) fills the logo with placeholder_image on error.
                llDoctor.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                textViewDoctorName.setText(carouselList.get(position).getCTitle());
                textViewClinicName.setText(carouselList.get(position).getCDescription());
                textViewTitle.setText(carouselList.get(position).getContentType());
                if (!TextUtils.isEmpty(carouselList.get(position).getCURL()))
                    Picasso.with(context).load(carouselList.get(position).getCURL()).placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageViewImageDoctor);
                else
                    Picasso.with(context).load("htpp").placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageViewImageDoctor);
                if (!TextUtils.isEmpty(carouselList.get(position).getcURL2()))
                    Picasso.with(context).load(carouselList.get(position).getcURL2()).error(R.drawable.placeholder_image).into(imageViewLogo);
                else
                    Picasso.with(context).load("htpp").error(R.drawable.placeholder_image).into(imageViewLogo);
            }
            // Hides the type label on page 0 whichever variant was built, so the label set earlier
            // on this page is not shown.
            textType.setVisibility(View.GONE);
        } else if (position == 1) {
            // Page 1 reads the profile completion percentage from prefs rather than the
            // profileIndex field. Below 100 it draws the progress ring; at exactly 100 it shows
            // the profile photo instead.
            if (Pref.getValueInt(activity, PrefKey.GeneralUserProfileIndex, 0) != 100) {
                frameProgress.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                try {
                    // Ring scale is 0 to 100, so the pref value is used directly as the
                    // percentage.
                    circularProgress.setMaxProgress(100d);
                    circularProgress.setProgressStrokeCap(0);
                    circularProgress.setTextColor(activity.getResources().getColor(R.color.transperent));
                    circularProgress.setCurrentProgress(Pref.getValueInt(activity, PrefKey.GeneralUserProfileIndex, 0));
                    circularProgress.setProgressStrokeCap(0);
                    int r;
                    int g;
                    int b;
                    // Blends the ring color from red toward green as completion rises. Example: 0
                    // gives rgb(255,0,0); 50 gives r = 255 - (int)127.5 = 128 and g = (int)85.0 =
                    // 85, so rgb(128,85,0).
                    r = 255 - (int) (Pref.getValueInt(activity, PrefKey.GeneralUserProfileIndex, 0) * 2.55);
                    g = (int) (Pref.getValueInt(activity, PrefKey.GeneralUserProfileIndex, 0) * 1.7);
                    b = 0;
                    circularProgress.setTextColor(Color.rgb(r, g, b));
                    circularProgress.setProgressColor(Color.rgb(r, g, b));
                    textViewStatus.setTextColor(Color.rgb(r, g, b));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                frameProgress.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Defaults to "http" when no photo is stored. The cache policies make Picasso skip
                // its memory cache and ask the network not to serve a cached copy, so a changed
                // photo is picked up.
                String imageUrl = Pref.getValue(activity, PrefKey.ProfileImage, "http");
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(activity).load(imageUrl)
                            .placeholder(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_default_person)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(imageView);
                } else {
                    Picasso.with(activity).load("http")
                            .placeholder(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_default_person)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(imageView);
                }
            }
            // Shared text setup for page 1. Content type 3 also blanks the label here.
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            tvTitle.setText(carouselList.get(position).getCTitle());
            textDesc.setVisibility(View.VISIBLE);
            textViewScore.setVisibility(View.GONE);
            textDesc.setText(carouselList.get(position).getCDescription());
            if (carouselList.get(position).getContentTypeID() == 0 || carouselList.get(position).getContentTypeID() == 2 || carouselList.get(position).getContentTypeID() == 3) {
                textType.setText("");
            } else if (carouselList.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (carouselList.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (carouselList.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (carouselList.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            }
        } else if (position == 2) {
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            frameProgress.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // "X" marks a score that has not been taken: the entry's own title and description are
            // shown. Otherwise the page greets the user by first name and shows the score and its
            // color. score must be non-null or equals throws.
            if (score.equals("X")) {
                tvTitle.setText(carouselList.get(position).getCTitle());
                textDesc.setVisibility(View.VISIBLE);
                textViewScore.setVisibility(View.GONE);
                textDesc.setText(carouselList.get(position).getCDescription());
            } else {
                tvTitle.setText("Hi " + Pref.getValue(activity, PrefKey.FirstName, "Username") + ",\nYour Eye Health Score is:");
                // Margins are in pixels: 20 on the left and 10 on top, applied only in the score
                // variant.
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setMargins(20, 10, 0, 0);
                tvTitle.setLayoutParams(linearLayout);
                textDesc.setText(description);
                textViewScore.setVisibility(View.VISIBLE);
                textViewScore.setText(score);
                textViewScore.setTextColor(Color.parseColor(scoreColor));
            }
            if (carouselList.get(position).getContentTypeID() == 0 || carouselList.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (carouselList.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (carouselList.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (carouselList.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (carouselList.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            }
            // Without a URL the whole image block llImage is hidden, not just the image.
            if (!TextUtils.isEmpty(carouselList.get(position).getCURL())) {
                llImage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(carouselList.get(position).getCURL()).placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageView);
            } else {
                llImage.setVisibility(View.GONE);
                Picasso.with(context).load("htpp").placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person).into(imageView);
            }
        } else if (position == 3) {
            // Page 3: the ring shows the risk level as thirds, Low 33, Medium 66 and High 99, each
            // with its own color, and Not Taken as 0 with smaller status text. Any other text
            // leaves progress and color unset.
            try {
                circularProgress.setMaxProgress(100d);
                circularProgress.setProgressStrokeCap(0);
                circularProgress.setTextColor(activity.getResources().getColor(R.color.transperent));
                // Set before the comparisons, so the status text shows even for an unmatched
                // level. A null riskLevel makes equals throw inside the try; that is only logged,
                // and the ring is left without progress.
                textViewStatus.setText(riskLevel);
                if (riskLevel.equals("Low")) {
                    circularProgress.setCurrentProgress(33);
                    circularProgress.setProgressColor(Color.rgb(1, 170, 0));
                    textViewStatus.setTextColor(Color.rgb(1, 170, 0));
                } else if (riskLevel.equals("Medium")) {
                    circularProgress.setCurrentProgress(66);
                    circularProgress.setProgressColor(Color.rgb(128, 85, 0));
                    textViewStatus.setTextColor(Color.rgb(128, 85, 0));
                } else if (riskLevel.equals("High")) {
                    circularProgress.setCurrentProgress(99);
                    circularProgress.setProgressColor(Color.rgb(255, 0, 0));
                    textViewStatus.setTextColor(Color.rgb(255, 0, 0));
                } else if (riskLevel.equals("Not Taken")) {
                    circularProgress.setCurrentProgress(0);
                    circularProgress.setProgressColor(Color.rgb(171, 56, 0));
                    textViewStatus.setTextColor(Color.rgb(171, 56, 0));
                    textViewStatus.setTextSize(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so the layout is switched to the ring view even if styling
            // failed.
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            frameProgress.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            tvTitle.setText(carouselList.get(position).getCTitle());
            textDesc.setVisibility(View.VISIBLE);
            textViewScore.setVisibility(View.GONE);
            textDesc.setText(carouselList.get(position).getCDescription());
            if (carouselList.get(position).getContentTypeID() == 0 || carouselList.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (carouselList.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (carouselList.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (carouselList.get(position).getContentTypeID() == 30 || carouselList.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            }
        } else {
            // Later pages are generic cards, using placeholder_image rather than the person icon.
            llMain.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            frameProgress.setVisibility(View.GONE);
            tvTitle.setText(carouselList.get(position).getCTitle());
            textDesc.setVisibility(View.VISIBLE);
            textViewScore.setVisibility(View.GONE);
            textDesc.setText(carouselList.get(position).getCDescription());
            if (carouselList.get(position).getContentTypeID() == 0 || carouselList.get(position).getContentTypeID() == 2) {
                textType.setText("");
            } else if (carouselList.get(position).getContentTypeID() == 10) {
                textType.setText("Article");
            } else if (carouselList.get(position).getContentTypeID() == 20) {
                textType.setText("Video");
            } else if (carouselList.get(position).getContentTypeID() == 30) {
                textType.setText("News");
            } else if (carouselList.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            } else if (carouselList.get(position).getContentTypeID() == 3) {
                textType.setText("");
                if (profileIndex < 0)
                    textDesc.setTextColor(activity.getResources().getColor(R.color.red));
                else
                    textDesc.setTextColor(activity.getResources().getColor(R.color.black));
            }
            if (carouselList.get(position).getContentTypeID() == 40) {
                textType.setText("News");
            }
            if (!TextUtils.isEmpty(carouselList.get(position).getCURL())) {
                llImage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(carouselList.get(position).getCURL()).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(imageView);
            } else {
                llImage.setVisibility(View.GONE);
                Picasso.with(context).load("htpp").placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(imageView);
            }
        }

        // The click is routed by content type ID, not by position, so the same entry behaves the
        // same on any page. Branches that return early skip the slide transition at the end.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Type 0 opens the eye health score test. Guests get the login prompt, and
                // profileIndex -1 blocks the test with an error toast.
                if (carouselList.get(position).getContentTypeID() == 0) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    } else {
                        if (profileIndex == -1) {
                            Toasty.error(activity, "Please update your profile first...", Toast.LENGTH_SHORT, true).show();
                            return;
                        }
                        intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                        intent.putExtra("from", "0");
                        activity.startActivity(intent);
                    }
                } else if (carouselList.get(position).getContentTypeID() == 1) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    } else {
                        if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && adType == 0) {
                            {
                                // The static pager reference can be null when HomeFragment has no
                                // live pager; then the tap does nothing.
                                if (HomeFragment._viewpager == null) return;
                                HomeFragment._viewpager.setCurrentItem(2);
                            }
                        } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 4 && adType > 0) {
                            {
                                if (HomeFragment._viewpager == null) return;
                                HomeFragment._viewpager.setCurrentItem(2);
                            }
                        } else if (Pref.getValueInt(activity, PrefKey.RoleID, 0) == 5) {
                            if (activity != null) {
                                // The static index and tag are set before loadHomeFragment, which
                                // is expected to read them. The cast requires activity to be a
                                // HomeActivity.
                                HomeActivity.navItemIndex = 2;
                                HomeActivity.CURRENT_TAG = "DOC_PROFILE";
                                ((HomeActivity) activity).loadHomeFragment();
                            }
                        } else {
                            Toasty.error(activity, "Something went to wrong...", Toast.LENGTH_SHORT, true).show();
                        }
                        // No transition animation for the profile shortcut
                        return;
                    }
                } else if (carouselList.get(position).getContentTypeID() == 2) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    } else {
                        intent = new Intent(context, EyeHealthRiskIntroActivity.class);
                        intent.putExtra("from", "0");
                        activity.startActivity(intent);
                    }
                } else if (carouselList.get(position).getContentTypeID() == 10) {
                    intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("moduleID", carouselList.get(position).getArticleID());
                    context.startActivity(intent);
                } else if (carouselList.get(position).getContentTypeID() == 20) {
                    intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("moduleID", carouselList.get(position).getArticleID());
                    intent.putExtra("from", "0");
                    context.startActivity(intent);
                } else if (carouselList.get(position).getContentTypeID() == 30) {
                    intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "2");
                    intent.putExtra("url", carouselList.get(position).getExternalURL());
                    context.startActivity(intent);
                } else if (carouselList.get(position).getContentTypeID() == 40) {
                    intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("url", carouselList.get(position).getExternalURL());
                    context.startActivity(intent);
                } else if (carouselList.get(position).getContentTypeID() == 3) {
                    Intent intent1 = new Intent(context, HomeActivity.class);
                    intent1.putExtra("type", "3");
                    activity.startActivity(intent1);
                    activity.finishAffinity();
                } else {
                    return;
                }
                // Reached only after an activity was started, so the slide animation applies to
                // that launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        // The pager does not add the view itself; without this the page would stay blank.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((LinearLayout) view);
    }

    /**
     * Offers a guest two choices: Login wipes the stored prefs, opens LoginActivity and finishes
     * the current activity, while Skip only closes the dialog.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both flags are written before setClear, and the login screen is started after
                // the clear, so it opens with an empty session.
                Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                Pref.setValueboolean(activity, PrefKey.isGuestUser, false);
                Pref.setClear(activity);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
