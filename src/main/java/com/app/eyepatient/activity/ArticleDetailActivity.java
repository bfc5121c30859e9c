/*
 * Shows one article, fetched by the module id passed in the launching intent. On create it reads
 * the session id and extras, binds the views, and calls the detail API if the device is online.
 * The response fills the header from the first section entry: title, like and view counts, like
 * icon, thumbnail and HTML description. Each later entry becomes an inflated, collapsible section,
 * and the comment list is bound as well. Content type 20 opens a video screen and type 30 opens a
 * web view on the external URL, while other images open a full-screen dialog that a shared
 * ScaleGestureDetector and Matrix can zoom. Like and comment requests send the session id and
 * module id, and a successful comment reloads the whole detail.
 */
package com.app.eyepatient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.MyApplication;
import com.app.eyepatient.R;
import com.app.eyepatient.adapter.ArticleCommentAdapter;
import com.app.eyepatient.fcm.FirebaseAnalyticsConst;
import com.app.eyepatient.responseModel.ArticleDetailResponse;
import com.app.eyepatient.responseModel.LikeResponse;
import com.app.eyepatient.responseModel.PostCommentResponse;
import com.app.eyepatient.utils.AnimationUtils;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for its own like, comment, more and back views; onClick routes them by view id,
 * and only views that initView registers ever reach it.
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "moduleID" extra and sent as the article id to the detail, like and comment
     * calls, and forwarded to MoreActivity; it stays 0 when the extras cannot be read, because
     * initView catches that exception.
     */
    int moduleId;
    private final float mScaleFactor = 1.0f;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Shared by every zoom event: ScaleListener rewrites it and applies it to whichever image
     * dialog was opened last.
     */
    private final Matrix matrix = new Matrix();
    private final int clickId = 0;
    private FrameLayout llThumbNail;
    private LinearLayout llSection;
    private LinearLayout llComment;
    private LinearLayout llTitle;
    private TextView textViewTitle;
    private TextView textViewLikeCount;
    private TextView textViewCount;
    private TextView textViewDesc, textViewTitleToolbar;
    WebView webViewDesc;
    private ImageView imageViewThumb, imageViewPlay;
    /**
     * Reassigned each time imageDisplay builds a dialog, so ScaleListener always scales the most
     * recently opened full-screen image.
     */
    ImageView fullImageView;
    private ImageView imageViewLike;
    private ImageView imageViewComment;
    /**
     * Session id from preferences, "0" when none is stored; it is sent as the session parameter of
     * every API call here.
     */
    String sessionId;
    private TextView txt1;
    /**
     * Doubles as the counter of the section-building loop and ends at 0 after each load, which is
     * why the listeners in that loop capture their own copy.
     */
    int sectionIndex = 1;
    View firstDivider;
    View secondDivider;
    RecyclerView recyclerView;
    ArticleCommentAdapter commentAdapter;
    /**
     * "0" means back navigation only finishes this screen; any other value starts HomeActivity
     * first. It keeps "0" unless the intent extras supply a value.
     */
    private String from = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there needs it.
        setContentView(R.layout.activity_article_detail);
        initView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item falls through to the superclass without any navigation.
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Mirrors onBackPressed: when opened with a non-"0" "from" value, HomeActivity
                    // is started before this screen finishes.
                    if (!from.equals("0")) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    // Back transition runs after finish so the closing animation replaces the
                    // default one.
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Defaults to "0" when no session has been saved.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");
        // If the intent has no extras, getExtras() returns null and the exception is caught here,
        // leaving moduleId at 0 and from at "0".
        try {
            Intent intent = getIntent();
            moduleId = intent.getExtras().getInt("moduleID");
            Log.e("moduleID:", "--" + moduleId);
            from = getIntent().getExtras().getString("from");

        } catch (Exception e) {
            e.printStackTrace();
        }
        llThumbNail = findViewById(R.id.llThumbNail);
        llSection = findViewById(R.id.llSection);
        llComment = findViewById(R.id.llComment);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewLikeCount = findViewById(R.id.textViewLikeCount);
        textViewCount = findViewById(R.id.textViewCount);
        textViewDesc = findViewById(R.id.textViewDesc);
        webViewDesc = findViewById(R.id.webView);
        textViewTitleToolbar = findViewById(R.id.textViewTitleToolbar);
        recyclerView = findViewById(R.id.rvList);
        imageViewThumb = findViewById(R.id.imageViewThumb);
        imageViewPlay = findViewById(R.id.imageViewPlay);
        // The play overlay starts hidden and is shown only after the response marks the header as
        // content type 20.
        imageViewPlay.setVisibility(View.GONE);
        imageViewComment = findViewById(R.id.imageViewComment);
        imageViewLike = findViewById(R.id.imageViewLike);
        imageViewLike.setOnClickListener(this);
        imageViewComment.setOnClickListener(this);
        firstDivider = findViewById(R.id.view2);
        secondDivider = findViewById(R.id.view3);


        // Only these views and the like and comment icons are wired to onClick, so other cases in
        // its switch fire only if some other code registers them.
        findViewById(R.id.buttonMore).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        // A vertical divider with a custom drawable is drawn between comment rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test);
        dividerItemDecoration.setDrawable(verticalDivider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Stops the comment RecyclerView from acting as a nested-scrolling child.
        recyclerView.setNestedScrollingEnabled(false);

        if (moduleId == 1) {
            llComment.setVisibility(View.GONE);
        } else {
            llComment.setVisibility(View.GONE);
        }

        // Created once and reused by onTouchEvent and by the touch listener of every image dialog.
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        // When offline only a toast is shown and no request is retried, so the views keep their
        // layout defaults.
        if (InternetUtils.isNetworkConnected(activity)) {
            callDetailAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also called after a successful comment, so it must rebuild the page from scratch each time;
     * the progress dialog opened here is closed in both callbacks.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().getArticleViewRecord(sessionId, moduleId, true).enqueue(
                new Callback<ArticleDetailResponse>() {
                    @Override
                    public void onFailure(Call<ArticleDetailResponse> call, Throwable t) {
                        // On a network failure the dialog is dismissed and the page stays as it
                        // was.
                        progressUtils.dismissProgressDialog();
                        LogM.e("errrrrrr" + t);

                    }

                    @Override
                    public void onResponse(Call<ArticleDetailResponse> call, final Response<ArticleDetailResponse> response) {
                        // Only a successful response changes the views; entry 0 of the section
                        // list feeds the toolbar, title, thumbnail and description, and entries 1
                        // and up become the sections below.
                        if (response.isSuccessful()) {

                            textViewTitleToolbar.setText(response.body().getArticleSectionList().get(0).getSectionTitle());
                            // Analytics is wrapped in its own try so an error there cannot stop
                            // the rest of the binding.
                            try {
                                MyApplication.logAnalytics(FirebaseAnalyticsConst.FA_Article,
                                    response.body().getArticleSectionList().get(0).getSectionTitle(), "View",
                                       Pref.getValue(activity, PrefKey.SessionID, "0"),Pref.getValue(activity,PrefKey.FirstName,"0")+" "+ Pref.getValue(activity,PrefKey.LastName,"0"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            textViewTitle.setText(response.body().getArticleSectionList().get(0).getSectionTitle());
                            // Like and view counts are shown as plain numbers from the response
                            // body.
                            textViewLikeCount.setText(String.valueOf(response.body().getLikeCount()));
                            textViewCount.setText(String.valueOf(response.body().getViewCount()));
                            // White icon when the current session has liked the article, gray
                            // otherwise; callPostLikeAPI uses the same rule.
                            if (response.body().isLikeStatus()) {
                                imageViewLike.setBackgroundResource(R.drawable.ic_like_white);
                            } else {
                                imageViewLike.setBackgroundResource(R.drawable.ic_like_gray);
                            }

                            // An empty or null image URL hides the whole thumbnail frame, which
                            // also hides the play overlay and its click target.
                            if (TextUtils.isEmpty(response.body().getArticleSectionList().get(0).getImageURL())) {
                                llThumbNail.setVisibility(View.GONE);
                            } else {
                                llThumbNail.setVisibility(View.VISIBLE);
                                // Both NO_CACHE policies make Picasso skip its memory cache and
                                // the disk cache, so each load fetches the image again.
                                Picasso.with(activity)
                                        .load(response.body().getArticleSectionList().get(0).getImageURL())
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(imageViewThumb);
                            }


                            // The two-argument Html.fromHtml exists from API 24; older devices use
                            // the single-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                textViewDesc.setText(Html.fromHtml(response.body().getArticleSectionList().get(0).getDisplayTextHTML(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                textViewDesc.setText(Html.fromHtml(response.body().getArticleSectionList().get(0).getDisplayTextHTML()));
                            }
                            // The same HTML is also loaded into the WebView, with empty base and
                            // history URLs.
                            webViewDesc.loadDataWithBaseURL("", response.body().getArticleSectionList().get(0).getDisplayTextHTML(), "text/html", "UTF-8", "");

                            // For content type 30, tapping the description opens WebviewActivity
                            // on the external URL with "from" set to "2".
                            if (response.body().getArticleSectionList().get(0).getContentTypeID() == 30) {
                                textViewDesc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(activity, WebviewActivity.class);
                                        intent.putExtra("from", "2");
                                        intent.putExtra("url", response.body().getArticleSectionList().get(0).getExternalURL());
                                        startActivity(intent);
                                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                    }
                                });
                            }

                            // Type 20 shows the play overlay and leaves taps to the frame
                            // listener; other types hide it and make the thumbnail open the
                            // full-screen viewer.
                            if (response.body().getArticleSectionList().get(0).getContentTypeID() == 20) {
                                imageViewPlay.setVisibility(View.VISIBLE);
                            } else {
                                imageViewPlay.setVisibility(View.GONE);

                                imageViewThumb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        imageDisplay(response.body().getArticleSectionList().get(0).getImageURL());
                                    }
                                });
                            }

                            // Frame taps open the video screen for type 20 or the web view for
                            // type 30; for any other type they do nothing.
                            llThumbNail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (response.body().getArticleSectionList().get(0).getContentTypeID() == 20) {
                                        imageViewPlay.setVisibility(View.VISIBLE);
                                        Intent intent = new Intent(activity, YouTubeActivityTemp.class);
                                        intent.putExtra("youtube_url", response.body().getArticleSectionList().get(0).getVideoURL());
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                                    } else if (response.body().getArticleSectionList().get(0).getContentTypeID() == 30) {
                                        imageViewPlay.setVisibility(View.GONE);

                                        Intent intent = new Intent(activity, WebviewActivity.class);
                                        intent.putExtra("from", "2");
                                        intent.putExtra("url", response.body().getArticleSectionList().get(0).getExternalURL());
                                        startActivity(intent);
                                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                                    }

                                }
                            });


                            Log.e("Data Article", ":" + response.body().getArticleSectionList().size());
                            // Clearing first is needed because callDetailAPI runs again after each
                            // comment; without it every reload would append another copy of the
                            // sections.
                            llSection.removeAllViews();
                            // Sections after the first are added in reverse order, each at the top of llSection
                            for (sectionIndex = response.body().getArticleSectionList().size() - 1; sectionIndex >= 1; sectionIndex--) {
                                // The listeners run later, when sectionIndex has already moved on
                                // to 0, so they read this fixed index and bean instead.
                                final int index = sectionIndex;
                                final ArticleDetailResponse.ArticleSectionListBean bean = response.body().getArticleSectionList().get(sectionIndex);

                                // Views are inflated with a null parent, so their layout params
                                // are supplied when they are added to llSection.
                                LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                View addView = inflater.inflate(R.layout.custom_view_article, null);
                                final TextView titleText = addView.findViewById(R.id.txt1);
                                final TextView descText = addView.findViewById(R.id.textViewDesc_2);
                                final ImageView thumbView = addView.findViewById(R.id.imageViewThumb_2);
                                ImageView playView = addView.findViewById(R.id.imageViewPlay2);

                                // Each section starts expanded with an up arrow; tapping the title
                                // collapses or expands it based on current visibility and swaps
                                // the arrow to match.
                                final LinearLayout sectionLayout = addView.findViewById(R.id.ll_1);
                                AnimationUtils.expand(sectionLayout);
                                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up, 0);
                                titleText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (sectionLayout.getVisibility() == View.VISIBLE) {
                                            AnimationUtils.collapse(sectionLayout);
                                            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
                                        } else {
                                            AnimationUtils.expand(sectionLayout);
                                            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up, 0);

                                        }

                                    }
                                });


                                // The play overlay in a section marks a video entry, content type
                                // 20.
                                if (response.body().getArticleSectionList().get(sectionIndex).getContentTypeID() == 20) {
                                    playView.setVisibility(View.VISIBLE);
                                } else {
                                    playView.setVisibility(View.GONE);
                                }
                                // A tap anywhere on the section opens the video screen for type 20
                                // or the web view for type 30, using the captured index.
                                addView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        LogM.e("i position:" + index);

                                        if (response.body().getArticleSectionList().get(index).getContentTypeID() == 20) {
                                            Intent intent = new Intent(activity, YouTubeActivityTemp.class);
                                            intent.putExtra("youtube_url", response.body().getArticleSectionList().get(index).getVideoURL());
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                                        } else if (response.body().getArticleSectionList().get(index).getContentTypeID() == 30) {
                                            Intent intent1 = new Intent(activity, WebviewActivity.class);
                                            intent1.putExtra("from", "2");
                                            intent1.putExtra("url", response.body().getArticleSectionList().get(index).getExternalURL());
                                            startActivity(intent1);
                                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                                        }

                                    }
                                });

                                titleText.setText(response.body().getArticleSectionList().get(sectionIndex).getSectionName());

                                // With no image URL the thumbnail is left at its layout-default
                                // visibility and no load is started.
                                if (!TextUtils.isEmpty(response.body().getArticleSectionList().get(sectionIndex).getImageURL())) {
                                    thumbView.setVisibility(View.VISIBLE);
                                    Picasso.with(activity)
                                            .load(response.body().getArticleSectionList().get(sectionIndex).getImageURL())
                                            .placeholder(R.drawable.placeholder_image)
                                            .error(R.drawable.placeholder_image)
                                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(thumbView);
                                }


                                // Only non-video sections that have an image get a tap-to-enlarge
                                // thumbnail; for video sections the tap reaches the section's own
                                // listener.
                                if (response.body().getArticleSectionList().get(sectionIndex).getContentTypeID() != 20) {
                                    Log.e("image", "::" + response.body().getArticleSectionList().get(sectionIndex));
                                    if (!TextUtils.isEmpty(response.body().getArticleSectionList().get(sectionIndex).getImageURL())) {
                                        thumbView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                imageDisplay(bean.getImageURL());
                                            }
                                        });

                                    }
                                }

                                // Same API-level split as the header description, here for each
                                // section body.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    descText.setText(Html.fromHtml(response.body().getArticleSectionList().get(sectionIndex).getDisplayTextHTML(), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    descText.setText(Html.fromHtml(response.body().getArticleSectionList().get(sectionIndex).getDisplayTextHTML()));
                                }

                                // Inserting at position 0 while walking down from the last index
                                // leaves the sections in list order. For a four-entry list,
                                // indices 3, 2 and 1 are added in turn, giving 1, 2, 3 from top to
                                // bottom.
                                llSection.addView(addView, 0, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            // The layout manager and adapter are replaced on every reload, so the
                            // comment list always reflects the latest response.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                            commentAdapter = new ArticleCommentAdapter(activity, activity, response.body().getPostCommentList());
                            recyclerView.setAdapter(commentAdapter);
                        }
                        // Runs on both successful and unsuccessful responses, so the dialog shown
                        // in callDetailAPI is always closed.
                        progressUtils.dismissProgressDialog();
                    }

                }
        );
    }

    /**
     * Sends the comment as form fields keyed by session, article id and text; a successful reply
     * triggers a full detail reload so the new comment and counts appear.
     */
    public void callPostCommentAPI(String comment) {
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("appSessionId", sessionId);
        map.put("articleID", String.valueOf(moduleId));
        map.put("comment", comment);

        ApiClient.getClient().postArticleComment(map).enqueue(
                new Callback<PostCommentResponse>() {
                    @Override
                    public void onFailure(Call<PostCommentResponse> call, Throwable t) {
                        LogM.e("errrrrrr" + t);
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(Call<PostCommentResponse> call, final Response<PostCommentResponse> response) {
                        progressUtils.dismissProgressDialog();
                        LogM.v("responseLogin:" + true);
                        // The server's error message is shown whenever it is present, even on a
                        // successful response.
                        if (response.body() != null && !TextUtils.isEmpty(response.body().getErrorMessage()))
                            Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();

                        if (response.isSuccessful()) {
                            callDetailAPI();
                        }

                    }
                });
    }

    /**
     * The like icon and count are set from the values the server returns, not toggled locally, so
     * repeated taps show whatever state the server reports.
     */
    public void callPostLikeAPI() {
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("appSessionId", sessionId);
        map.put("articleID", String.valueOf(moduleId));

        ApiClient.getClient().updateArticleLikeCount(map).enqueue(
                new Callback<LikeResponse>() {
                    @Override
                    public void onFailure(Call<LikeResponse> call, Throwable t) {
                        LogM.e("errrrrrr" + t);
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(Call<LikeResponse> call, final Response<LikeResponse> response) {
                        progressUtils.dismissProgressDialog();
                        LogM.v("responseLogin:" + true);
                        if (response.isSuccessful()) {
                            // Both branches show the returned count; only the icon colour depends
                            // on the returned status.
                            if (response.body().isLikeStatus()) {
                                textViewLikeCount.setText(String.valueOf(response.body().getLikeCount()));
                                imageViewLike.setBackgroundResource(R.drawable.ic_like_white);
                            } else {
                                textViewLikeCount.setText(String.valueOf(response.body().getLikeCount()));
                                imageViewLike.setBackgroundResource(R.drawable.ic_like_gray);
                            }
                        }

                    }
                });
    }

    /**
     * Builds a new full-screen dialog on each call; an empty URL skips loading, so the image view
     * keeps its layout default.
     */
    public void imageDisplay(String image) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);

        fullImageView = dialog.findViewById(R.id.imageView);
        ImageView imageViewClose = dialog.findViewById(R.id.imageClose);


        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Every touch on the image goes to the shared scale detector, and returning true keeps the
        // dialog from handling it further.
        fullImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Failed loads fall back to the launcher icon rather than the placeholder.
        if (!TextUtils.isEmpty(image))
            Picasso.with(activity).load(image)
                    .placeholder(R.drawable.placeholder_image)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.mipmap.ic_launcher)
                    .into(fullImageView);

        dialog.show();

    }


    /**
     * Same rule as the toolbar home button: a non-"0" "from" value restarts HomeActivity before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        if (!from.equals("0")) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Like and comment both check connectivity first and only show the offline toast when
        // there is no network.
        switch (v.getId()) {
            case R.id.imageViewLike:
                if (InternetUtils.isNetworkConnected(activity)) {
                    callPostLikeAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageViewComment:
                if (InternetUtils.isNetworkConnected(activity)) {
                    postComment();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                }
                break;
            // MoreActivity receives the same module id under the same "moduleID" key this screen
            // reads.
            case R.id.buttonMore:
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra("moduleID", moduleId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewBack:
                if (!from.equals("0")) {
                    Intent intent1 = new Intent(this, HomeActivity.class);
                    startActivity(intent1);
                }
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            // The back image only finishes this screen; unlike system back, it never starts
            // HomeActivity, whatever the "from" value.
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the activity itself also feed the detector, and returning true reports them
        // as handled.
        mScaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Turns pinch gestures into a uniform scale on fullImageView through the shared matrix.
     */
    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // This local variable hides the final field of the same name and holds only this
            // event's scale ratio.
            float mScaleFactor = detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));

            // setScale replaces the matrix instead of adding to it, so only the latest clamped
            // ratio shows; for example, 7.0 becomes 5.0, 0.05 becomes 0.1, and 1.2 passes
            // unchanged.
            matrix.setScale(mScaleFactor, mScaleFactor);
            fullImageView.setImageMatrix(matrix);

            return true;
        }
    }

    /**
     * Opens a small comment dialog; Send validates the text and connectivity before calling the
     * post API.
     */
    public void postComment() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_post_comment);
        final EditText editText = dialog.findViewById(R.id.edtTextComment);
        TextView textViewSend = dialog.findViewById(R.id.tvSend);

        textViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects an empty string, so a comment of spaces passes
                // and is sent.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        // The dialog is closed before the request starts, so the progress dialog
                        // from callPostCommentAPI is what remains on screen.
                        dialog.dismiss();
                        callPostCommentAPI(editText.getText().toString());
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please add comment!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }


}
