/*
 * Drives the article detail screen, and the article list that leads to a video article, through
 * Robolectric, each test as a newly signed-up patient. setUp starts the backend and stores the new
 * session in preferences before any activity is built, because the screens send it when they load.
 * open builds the detail screen for an article id and waits until its comment list has an adapter,
 * which marks the first load as done. Tests click real views and then poll with waitUntil or
 * waitForStart, because the responses arrive asynchronously and an assertion made right after a
 * click would race them.
 */
package com.app.eyepatient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.start();
        // The nanoTime suffix gives every run a new address, so sign-up never collides with an
        // account left by an earlier test.
        String session = TestBackend.signUp("ari" + System.nanoTime() + "@example.com", "Secret#123", "Ari", "Moss");
        // This must happen before any activity is built, since the screen reads the session from
        // preferences when it loads.
        Pref.setValue(app, PrefKey.SessionID, session);
    }

    private ArticleDetailActivity open(int articleId) {
        // Here moduleID goes as an int and "from" as the string "0"; the list screen further down
        // receives its ids as strings instead.
        Intent intent = new Intent(app, ArticleDetailActivity.class).putExtra("moduleID", articleId).putExtra("from", "0");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        RecyclerView comments = article.findViewById(R.id.rvList);
        // The adapter only appears once the article's data has arrived, so waiting for it also
        // means title, likes and sections are filled in.
        TestBackend.waitUntil(() -> comments.getAdapter() != null);
        return article;
    }

    private static int likeIcon(ArticleDetailActivity article) {
        // Reads back the drawable resource the like icon's background was created from, so the
        // liked and unliked states can be told apart without comparing bitmaps.
        return shadowOf(((ImageView) article.findViewById(R.id.imageViewLike)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void likeThenUnlike() {
        ArticleDetailActivity article = open(5231);
        assertEquals("Choosing an intraocular lens", ((TextView) article.findViewById(R.id.textViewTitle)).getText().toString());
        TextView likes = article.findViewById(R.id.textViewLikeCount);
        // The count is read rather than fixed, because the backend keeps likes between tests; only
        // the change to before+1 and back is asserted.
        int before = Integer.parseInt(likes.getText().toString());
        assertEquals(R.drawable.ic_like_gray, likeIcon(article));

        article.findViewById(R.id.imageViewLike).performClick();
        // Waiting for the exact text before+1 means that a missed update and a double update both
        // keep the wait going.
        TestBackend.waitUntil(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(R.drawable.ic_like_white, likeIcon(article));

        article.findViewById(R.id.imageViewLike).performClick();
        TestBackend.waitUntil(() -> likes.getText().toString().equals(String.valueOf(before)));
        assertEquals(R.drawable.ic_like_gray, likeIcon(article));
    }

    @Test
    public void postedCommentShowsOnceAndSectionsAreNotRepeated() {
        ArticleDetailActivity article = open(5231);
        LinearLayout sections = article.findViewById(R.id.llSection);
        // Three sections before posting, checked again afterwards, shows that reloading after a
        // comment does not add the sections a second time.
        assertEquals(3, sections.getChildCount());
        RecyclerView comments = article.findViewById(R.id.rvList);
        int before = comments.getAdapter().getItemCount();

        article.findViewById(R.id.imageViewComment).performClick();
        // The comment box opens as a dialog, taken here as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A time-stamped text keeps the new comment distinct from comments left on the same
        // article by earlier runs.
        String text = "Helpful " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.edtTextComment)).setText(text);
        dialog.findViewById(R.id.tvSend).performClick();

        TestBackend.waitUntil(() -> comments.getAdapter().getItemCount() == before + 1);
        assertEquals(3, sections.getChildCount());
        assertEquals("Lens types", ((TextView) sections.getChildAt(0).findViewById(R.id.txt1)).getText().toString());
        // The new comment is expected at index before, that is, appended at the end of the list.
        TextView last = SignupActivityTest.row(comments, before).findViewById(R.id.textTitle);
        assertEquals(text, last.getText().toString());
    }

    @Test
    public void sectionTapsOpenVideoLinkImageAndMore() {
        ArticleDetailActivity article = open(5231);
        LinearLayout sections = article.findViewById(R.id.llSection);

        // On this article, section 0 holds images, section 1 a video and section 2 a link; each
        // tap must start a different screen with the URL as an extra.
        sections.getChildAt(1).performClick();
        assertEquals("https://video.example/watch?v=iol-surgery",
                TestBackend.waitForStart(YouTubeActivityTemp.class).getStringExtra("youtube_url"));
        sections.getChildAt(2).performClick();
        assertEquals("https://eyecare.example/iol-guide", TestBackend.waitForStart(WebviewActivity.class).getStringExtra("url"));
        // Tapping a thumbnail opens a dialog holding an ImageView instead of starting an activity.
        sections.getChildAt(0).findViewById(R.id.imageViewThumb_2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.imageView) instanceof ImageView);
        article.findViewById(R.id.buttonMore).performClick();
        assertEquals(5231, TestBackend.waitForStart(MoreActivity.class).getIntExtra("moduleID", 0));
    }

    @Test
    public void videoRowOpensItsArticleWithItsVideo() {
        // Unlike the detail screen, this list screen receives moduleID and articleTypeId as
        // strings.
        Intent intent = new Intent(app, GetAndSearchArticleActivity.class)
                .putExtra("moduleID", "80").putExtra("articleTypeId", "9").putExtra("title", "Top 10");
        RecyclerView rows = Robolectric.buildActivity(GetAndSearchArticleActivity.class, intent).setup().get().findViewById(R.id.rvList);
        // Waits until both titles are loaded in this order, so that row 1 is the second article.
        TestBackend.waitUntil(() -> SurveysListActivityTest.titles(rows, R.id.textTitle).equals(List.of("Dry eye at the screen", "Glaucoma explained")));
        SignupActivityTest.row(rows, 1).performClick();

        Intent started = TestBackend.waitForStart(VideoDetailActivity.class);
        // Robolectric only records the started intent, so the test replays it into a fresh
        // VideoDetailActivity to check that screen.
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, started).setup().get();
        TextView title = video.findViewById(R.id.textViewTitle);
        TestBackend.waitUntil(() -> title.getText().toString().equals("Glaucoma explained"));
        // A video article must show both the thumbnail and the play overlay; tapping the thumbnail
        // hands the video URL to the player screen.
        assertEquals(View.VISIBLE, video.findViewById(R.id.llThumbNail).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.imageViewPlay).getVisibility());
        video.findViewById(R.id.llThumbNail).performClick();
        assertEquals("https://video.example/watch?v=glaucoma",
                TestBackend.waitForStart(YouTubeActivityTemp.class).getStringExtra("youtube_url"));
    }
}
