/*
 * Builds the carousel pages of a ViewPager on the home screen. Each page is a
 * row_vision_pager_item view filled from one carousel entry and from values passed to the
 * constructor. instantiateItem lays out positions 0 to 3 each in its own way: position 0 shows
 * profile completeness as a colored ring or the profile photo, 1 shows the eye health score, and 2
 * and 3 show status and severity rings. Every page then gets a click listener that routes by the
 * entry's content type ID to another screen, and guests are sent to showLoginMessage for some
 * types. Profile percent, photo, first name and the guest flag are read from Pref when a page is
 * built or clicked.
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
import com.app.eyepatient.activity.HomeActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.activity.VideoDetailActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.circleProgressIndicator.CircularProgressIndicator;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;
import com.app.eyepatient.utils.CircleTransform;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * The pager's key object for each page is the page's root view, so instantiateItem,
 * isViewFromObject and destroyItem all rely on that choice.
 */
public class VisionPagerAdapter extends PagerAdapter {

    /**
     * Raw list of HomeGridAPIResponse.CarouselListBean entries, indexed by pager position, and
     * every read casts back to that type. It may be null until getCount replaces it.
     */
    ArrayList carouselItems;
    Context context;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Score text shown on position 1. The value "X" switches that page to the entry's own title
     * and description, and equals is called on it there, so it must be non-null.
     */
    String score;
    String description;
    /**
     * Checked only when an entry of content type 0 is tapped, where -1 blocks the test with an
     * error toast. This is separate from the profile percent that position 0 reads from
     * preferences.
     */
    int profileIndex;
    /**
     * Color string for the score on position 1, parsed with Color.parseColor, so it needs a form
     * that method accepts, such as #RRGGBB.
     */
    String scoreColor;
    /**
     * Texts for the rings on positions 2 and 3. Each is shown as given and matched against fixed
     * words to choose the ring's fill and color.
     */
    String status, severity;

    /**
     * Only stores its arguments and an inflater; nothing is drawn until the pager calls
     * instantiateItem.
     */
    public VisionPagerAdapter(Context context, Activity activity, String score, String status, String severity, String description, String scoreColor, int profileIndex, ArrayList<HomeGridAPIResponse.CarouselListBean> carouselList) {
        this.carouselItems = carouselList;
        this.context = context;
        this.activity = activity;
        this.score = score;
        this.description = description;
        this.scoreColor = scoreColor;
        this.profileIndex = profileIndex;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.status = status;
        this.severity = severity;
    }

    @Override
    public int getCount() {
        // Swaps a null list for an empty one, so the pager sees zero pages and later reads of the
        // field do not meet null.
        if (carouselItems == null) {
            carouselItems = new ArrayList<>();
        }
        return carouselItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so an identity
        // check is enough.
        return view == object;
    }

    /**
     * Inflates one page, configures it by position, attaches a click listener and adds it to the
     * container. One layout serves every page, so each branch sets the visibility of the main
     * block, doctor block, progress frame and image itself. The content-type label repeats per
     * branch: 10 is Article, 20 Video, 30 and 40 News, and 250 Eye Conditions. Types 0 and 2 clear
     * the label on every page, 3 does so only on position 0, and 4 shows Dry Eye only on position
     * 3. Any other type leaves the label as the layout has it.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Label text for the content type, still empty until a branch below assigns it.
        String typeeee = "";
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the page is attached by container.addView at the end of this
        // method.
        View view = inflater.inflate(R.layout.row_vision_pager_item, null);

        // All views are looked up once here and shared by the position branches below.
        ImageView mImageView = view.findViewById(R.id.imageViewImage);
        TextView title = view.findViewById(R.id.title);
        TextView messageScore = view.findViewById(R.id.textViewScore);
        TextView messageTextView = view.findViewById(R.id.textDesc);
        TextView textViewType = view.findViewById(R.id.textType);
        LinearLayout ll_main = view.findViewById(R.id.llMain);
        LinearLayout ll_doctor = view.findViewById(R.id.llDoctor);
        LinearLayout ll_image = view.findViewById(R.id.llImage);
        FrameLayout frameProgress = view.findViewById(R.id.frameProgress);
        TextView txtStatus = view.findViewById(R.id.textViewStatus);

        CircularProgressIndicator progressBar = view.findViewById(R.id.circular_progress);
        // Position 0 shows profile completeness. Below 100 percent the ring shows the percent; at
        // exactly 100 the ring is hidden and the profile photo is shown instead.
        if (position == 0) {
            // Defaults to 0 when nothing is stored, which gives an empty, fully red ring.
            int profilePersnet = Pref.getValueInt(activity, PrefKey.GeneralUserProfileIndex, 0);
            if (profilePersnet != 100) {

                frameProgress.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);

                // Any failure while styling the ring is only printed, and the page still gets its
                // title, text and click listener.
                try {
                    progressBar.setMaxProgress(100);
                    progressBar.setProgressStrokeCap(0);
                    progressBar.setTextColor(activity.getResources().getColor(R.color.transperent));
                    // Reads the same preference again, this time as a float for
                    // setCurrentProgress.
                    float persentValue = (float) Pref.getValueInt(activity, PrefKey.GeneralUserProfileIndex, 0);
                    progressBar.setCurrentProgress(persentValue);
                    progressBar.setProgressStrokeCap(0);
                    float stage = profilePersnet;
                    // Color shifts from red towards green as the profile gets more complete
                    int red = 0xFF - (int) (stage * 2.55);
                    // For 50 percent: red = 255 - (int) 127.5 = 128 and green = (int) 85.0 = 85,
                    // giving rgb(128, 85, 0). At 0 percent it is rgb(255, 0, 0), and for 0 to 100
                    // both channels stay within 0 to 255.
                    int green = (int) (stage * 1.7);
                    int blue = 0;
                    progressBar.setTextColor(Color.rgb(red, green, blue));
                    progressBar.setProgressColor(Color.rgb(red, green, blue));
                    // The same color goes to the ring, its text and the status label so all three
                    // match.
                    txtStatus.setTextColor(Color.rgb(red, green, blue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                frameProgress.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                // The default "http" keeps the path non-empty when no photo was stored.
                String url = Pref.getValue(activity, PrefKey.ProfileImage, "http");
                RequestCreator requestCreator;
                // Picasso rejects an empty path, so an empty stored value is replaced before load.
                // Both branches then build the same circular, uncached request.
                if (TextUtils.isEmpty(url)) {
                    url = "http";

                    // With the NO_CACHE memory and network policies, the photo is fetched again
                    // each time this page is built. The default person drawable is shown while
                    // loading and on error.
                    requestCreator = Picasso.with(activity)
                            .load(url)

                            .placeholder(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_default_person)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE);
                } else {
                    requestCreator = Picasso.with(activity)
                            .load(url)

                            .placeholder(R.drawable.ic_default_person)
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_default_person)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE);

                }
                requestCreator.into(mImageView);
            }


            // The doctor block stays hidden and the main block is shown, as on every handled
            // position.
            ll_main.setVisibility(View.VISIBLE);
            ll_doctor.setVisibility(View.GONE);


            // Title and description come from the entry at this position, and the separate score
            // text is hidden.
            title.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCTitle());
            messageTextView.setVisibility(View.VISIBLE);
            messageScore.setVisibility(View.GONE);


            messageTextView.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCDescription());

            // On this page content types 0, 2 and 3 all clear the label.
            if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 0 || ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 2 || ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 3) {
                typeeee = "";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 10) {
                typeeee = "Article";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 20) {
                typeeee = "Video";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 30) {
                typeeee = "News";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 40) {
                typeeee = "News";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 250) {
                typeeee = "Eye Conditions";
                textViewType.setText(typeeee);
            }


        } else if (position == 1) {

            // Position 1 shows the eye health score. The photo view is made visible here and
            // loaded later from the entry's cURL.
            ll_main.setVisibility(View.VISIBLE);
            ll_doctor.setVisibility(View.GONE);
            frameProgress.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);

            // Any score other than "X" shows a greeting with the stored first name (default
            // "Username"), the constructor's description and the colored score. "X" falls back to
            // the entry's own title and description with no score.
            if (!score.equals("X")) {
                title.setText("Hi " + Pref.getValue(activity, PrefKey.FirstName, "Username") + ",\nYour Eye Health Score is:");
                // New wrap-content params with a 20 by 10 pixel left and top margin replace the
                // title's params from the XML.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(20, 10, 0, 0);
                title.setLayoutParams(params);
                messageTextView.setText(description);
                messageScore.setVisibility(View.VISIBLE);
                messageScore.setText(score);
                // This call is outside any try, so a scoreColor that parseColor cannot read throws
                // while the page is built.
                messageScore.setTextColor(Color.parseColor(scoreColor));
            } else {
                title.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCTitle());
                messageTextView.setVisibility(View.VISIBLE);
                messageScore.setVisibility(View.GONE);
                messageTextView.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCDescription());
            }


            if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 0 || ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 2) {
                textViewType.setText("");
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 10) {
                textViewType.setText("Article");
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 20) {
                textViewType.setText("Video");
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 30) {
                textViewType.setText("News");
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 40) {
                textViewType.setText("News");
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 250) {
                textViewType.setText("Eye Conditions");
            }


            // A non-empty cURL shows the image block and loads that picture into it; otherwise the
            // image block is hidden.
            if (!TextUtils.isEmpty(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCURL())) {
                ll_image.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCURL())


                        .placeholder(R.drawable.ic_default_person)
                        .error(R.drawable.ic_default_person)
                        .into(mImageView);
            } else {
                ll_image.setVisibility(View.GONE);
                Picasso.with(context)
                        .load("htpp")


                        .placeholder(R.drawable.ic_default_person)
                        .error(R.drawable.ic_default_person)
                        .into(mImageView);
            }

        } else if (position == 2) {
            // Position 2 shows the status ring, with an exact, case-sensitive match: Low fills 33,
            // Medium 66, High 99 and Not Taken 0, each at text size 10. Any other status is still
            // shown as text, but the ring keeps its default fill and color. A null status throws
            // inside this try and is only printed.
            try {

                progressBar.setMaxProgress(100);
                progressBar.setProgressStrokeCap(0);
                progressBar.setTextColor(activity.getResources().getColor(R.color.transperent));
                txtStatus.setText(status);
                if (status.equals("Low")) {
                    progressBar.setCurrentProgress(33);
                    progressBar.setProgressColor(Color.rgb(0x01, 170, 0));
                    txtStatus.setTextColor(Color.rgb(0x01, 170, 0));
                    txtStatus.setTextSize(10);
                } else if (status.equals("Medium")) {
                    progressBar.setCurrentProgress(66);
                    progressBar.setProgressColor(Color.rgb(128, 85, 0));
                    txtStatus.setTextColor(Color.rgb(128, 85, 0));
                    txtStatus.setTextSize(10);
                } else if (status.equals("High")) {
                    progressBar.setCurrentProgress(99);
                    progressBar.setProgressColor(Color.rgb(255, 0, 0));
                    txtStatus.setTextColor(Color.rgb(255, 0, 0));
                    txtStatus.setTextSize(10);
                } else if (status.equals("Not Taken")) {
                    progressBar.setCurrentProgress(0);
                    progressBar.setProgressColor(Color.rgb(0xAB, 0x38, 0));
                    txtStatus.setTextColor(Color.rgb(0xAB, 0x38, 0));
                    txtStatus.setTextSize(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The ring is shown and the photo hidden, the reverse of position 1.
            ll_main.setVisibility(View.VISIBLE);
            ll_doctor.setVisibility(View.GONE);
            frameProgress.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);

            title.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCTitle());
            messageTextView.setVisibility(View.VISIBLE);
            messageScore.setVisibility(View.GONE);
            messageTextView.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCDescription());
            if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 0) {
                typeeee = "";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 2) {

                // typeeee is still empty at this point, so type 2 clears the label just as type 0
                // does.
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 10) {
                typeeee = "Article";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 20) {
                typeeee = "Video";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 30) {
                typeeee = "News";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 40) {
                typeeee = "News";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 250) {
                typeeee = "Eye Conditions";
                textViewType.setText(typeeee);
            }


        } else if (position == 3) {
            // Position 3 shows the severity ring, matched after trimming spaces: Normal fills 25,
            // Mild 50, Moderate 75, Severe 99 and Not Taken 0. Text size is 12, except for Not
            // Taken, which drops to 10.
            try {
                progressBar.setMaxProgress(100);
                progressBar.setProgressStrokeCap(0);
                progressBar.setTextColor(activity.getResources().getColor(R.color.transperent));
                txtStatus.setText(severity);
                txtStatus.setTextSize(12);
                if (severity.trim().equals("Normal"))
                {
                    progressBar.setCurrentProgress(25);
                    progressBar.setProgressColor(Color.rgb(0x01, 170, 0));
                    txtStatus.setTextColor(Color.rgb(0x01, 170, 0));
                }
                else if (severity.trim().equals("Mild"))
                {
                    progressBar.setCurrentProgress(50);
                    progressBar.setProgressColor(Color.rgb(128, 85, 0));
                    txtStatus.setTextColor(Color.rgb(128, 85, 0));
                }
                else if (severity.trim().equals("Moderate"))
                {
                    progressBar.setCurrentProgress(75);
                    progressBar.setProgressColor(Color.rgb(192, 42, 0));
                    txtStatus.setTextColor(Color.rgb(192, 42, 0));
                }
                else if (severity.trim().equals("Severe"))
                {
                    progressBar.setCurrentProgress(99);
                    progressBar.setProgressColor(Color.rgb(255, 0, 0));
                    txtStatus.setTextColor(Color.rgb(255, 0, 0));
                }
                else if (severity.trim().equals("Not Taken"))
                {
                    progressBar.setCurrentProgress(0);
                    progressBar.setProgressColor(Color.rgb(0xAB, 0x38, 0));
                    txtStatus.setTextColor(Color.rgb(0xAB, 0x38, 0));
                    txtStatus.setTextSize(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same visibility as position 2: ring shown, photo hidden.
            ll_main.setVisibility(View.VISIBLE);
            ll_doctor.setVisibility(View.GONE);
            frameProgress.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);

            title.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCTitle());
            messageTextView.setVisibility(View.VISIBLE);
            messageScore.setVisibility(View.GONE);
            messageTextView.setText(((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getCDescription());
            if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 0) {
                typeeee = "";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 2) {

                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 10) {
                typeeee = "Article";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 20) {
                typeeee = "Video";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 30) {
                typeeee = "News";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 40) {
                typeeee = "News";
                textViewType.setText(typeeee);
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 4) {
                // Only this page maps content type 4, labelled Dry Eye.
                textViewType.setText("Dry Eye");
            } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 250) {
                typeeee = "Eye Conditions";
                textViewType.setText(typeeee);
            }


        }


        // The listener reads carouselItems again when the page is clicked. Only types 0, 2, 3 and
        // 4 check the guest flag; types 10, 20, 30 and 40 open for everyone.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Type 0 opens the eye health score test intro. Guests get the login dialog and a
                // profileIndex of -1 gets an error toast, and both cases return before the
                // transition below.
                if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 0) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    if (profileIndex == -1) {
                        Toasty.error(activity, "Please update your profile first...", Toast.LENGTH_SHORT, true).show();
                        return;
                    } else {
                        Intent intent = new Intent(activity, EyeHealthScoreTestIntroActivity.class);
                        intent.putExtra("from", "0");
                        activity.startActivity(intent);
                    }

                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 2) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    // Type 2 opens the eye health risk intro, passing "0" as the from extra.
                    Intent intent = new Intent(context, EyeHealthRiskIntroActivity.class);
                    intent.putExtra("from", "0");
                    activity.startActivity(intent);
                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 4) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    // Type 4 opens the dry eye score intro with no extras.
                    Intent intent = new Intent(context, DryEyeScoreIntroActivity.class);
                    activity.startActivity(intent);
                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 10) {
                    // Types 10 and 20 pass the entry's article ID as moduleID, to the article
                    // detail screen or the video detail screen.
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("moduleID", ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getArticleID());
                    context.startActivity(intent);
                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 20) {

                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("moduleID", ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getArticleID());
                    intent.putExtra("from", "0");
                    context.startActivity(intent);
                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 30) {
                    // Types 30 and 40 both open the web view on the entry's external URL and
                    // differ only in the from extra, 2 versus 1.
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "2");
                    intent.putExtra("url", ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getExternalURL());
                    context.startActivity(intent);

                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 40) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("url", ((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getExternalURL());
                    context.startActivity(intent);


                } else if (((HomeGridAPIResponse.CarouselListBean) carouselItems.get(position)).getContentTypeID() == 3) {
                    if (Pref.getValueboolean(activity, PrefKey.isGuestUser, false)) {
                        showLoginMessage();
                        return;
                    }

                    // Type 3 restarts HomeActivity with type "3". finishAffinity then closes this
                    // activity and those below it in the task, so Back does not return here.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("type", "3");
                    activity.startActivity(intent);
                    activity.finishAffinity();
                } else {
                    // Unknown types do nothing and skip the transition below.
                    return;
                }


                // Runs after startActivity so the slide animations apply to the screen just
                // launched. Every early return above skips it.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }
        });

        // The page must be added to the container here; the returned view is the key that
        // isViewFromObject and destroyItem receive.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view added by instantiateItem. The cast depends on
        // row_vision_pager_item having a LinearLayout root.
        container.removeView((LinearLayout) object);
    }


    /**
     * Gives a guest two choices. Login resets the login and guest flags, clears all stored
     * preferences, opens LoginActivity and finishes the current activity; Skip only closes the
     * dialog.
     */
    private void showLoginMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Login Required");
        builder.setMessage("Please register to unlock this feature.");

        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The flags are reset before Pref.setClear wipes the stored values, so nothing
                // from the guest session remains when the login screen starts.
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

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
