/*
 * Shows each article's title in a row, and a tap starts a screen chosen from the article's own
 * flags. onBindViewHolder reads the article at the row's position from the shared list. The "from"
 * extra tells the target screens apart: "2" goes with the external web page and "0" with the
 * detail screens.
 */
package com.app.eyepatient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.ArticleDetailActivity;
import com.app.eyepatient.activity.VideoDetailActivity;
import com.app.eyepatient.activity.WebviewActivity;
import com.app.eyepatient.responseModel.GetAndSearchArticleResponse;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Article rows; a tap opens what the item says: its external page, its video or the article.
 */
public class WebviewArticleListAdapter extends RecyclerView.Adapter<WebviewArticleListAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Kept by reference, not copied, so getItemCount and onBindViewHolder always see the caller's
     * current list; change it only together with a notify call.
     */
    private final List<GetAndSearchArticleResponse> articles;

    public WebviewArticleListAdapter(Activity context, Activity activity, FirebaseAnalytics firebaseAnalytics,
                                     String moduleId, List<GetAndSearchArticleResponse> list) {
        this.activity = activity;
        this.articles = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetAndSearchArticleResponse article = articles.get(position);
        holder.title.setText(article.getArticleTitle());
        // A new listener is set on every bind, so a recycled holder acts on the article it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            // The webview flag is checked first, so an article flagged both for the webview and as
            // a video opens its external URL, not the video screen.
            if (article.isOpenInWebView()) {
                intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("from", "2");
                intent.putExtra("url", article.getExternalURL());
            } else {
                intent = new Intent(activity, article.isVideo() ? VideoDetailActivity.class : ArticleDetailActivity.class);
                intent.putExtra("from", "0");
                // Video and article screens both get the article's ID under the key "moduleID".
                intent.putExtra("moduleID", article.getArticleID());
            }
            activity.startActivity(intent);
            // overridePendingTransition applies to the activity start just requested, so it must
            // come right after startActivity.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
        }
    }
}
