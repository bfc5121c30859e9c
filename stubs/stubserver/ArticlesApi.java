// Stand-in for the articles part of the backend: article pages with likes, views and comments,
// the searchable article lists with their category and article-type filters (patient education,
// surveys), and the 3D library. Content comes from the seed; likes, views and comments are kept
// in memory, likes per session.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ArticlesApi {

    static final Map<Integer, Set<String>> likes = new ConcurrentHashMap<>();
    static final Map<Integer, Integer> views = new ConcurrentHashMap<>();
    static final Map<Integer, List<JsonObject>> comments = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/GetArticleViewRecord", r -> viewRecord(s, r));
        s.route(StubServer.API, "Account/UpdateArticleLikeCount", r -> like(s, r));
        s.route(StubServer.API, "Account/PostArticleComment", r -> postComment(s, r));
        s.route(StubServer.API, "Account/GetAndSearchArticle", r -> search(s, r));
        s.route(StubServer.API, "Account/getFilterCategoryList4App", r -> s.seed.get("articleCategories"));
        s.route(StubServer.API, "Account/getPatientEducationArticleList4App", r -> articleTypes(s, r));
        s.route(StubServer.API, "threeDLib/getThreedLibList", r -> threeDList(s));
    }

    static JsonObject article(StubServer s, int id) {
        for (JsonElement e : s.seed.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("ArticleID").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No article " + id);
    }

    static int likeCount(JsonObject a) {
        int id = a.get("ArticleID").getAsInt();
        return a.get("LikeCount").getAsInt() + likes.getOrDefault(id, Set.of()).size();
    }

    static int viewCount(JsonObject a) {
        return a.get("ViewCount").getAsInt() + views.getOrDefault(a.get("ArticleID").getAsInt(), 0);
    }

    static Map<String, Object> viewRecord(StubServer s, StubServer.Request r) {
        JsonObject a = article(s, r.getInt("articleID", 0));
        int id = a.get("ArticleID").getAsInt();
        if (Boolean.parseBoolean(r.get("doViewCountIncrement", "false"))) {
            views.merge(id, 1, Integer::sum);
        }
        List<JsonElement> all = new ArrayList<>();
        a.getAsJsonArray("PostCommentList").forEach(all::add);
        all.addAll(comments.getOrDefault(id, List.of()));
        Map<String, Object> m = new HashMap<>();
        m.put("ArticleSectionList", a.get("ArticleSectionList"));
        m.put("LikeCount", likeCount(a));
        m.put("ViewCount", viewCount(a));
        m.put("LikeStatus", likes.getOrDefault(id, Set.of()).contains(r.session()));
        m.put("PostCommentList", all);
        return m;
    }

    static synchronized Map<String, Object> like(StubServer s, StubServer.Request r) {
        JsonObject a = article(s, r.getInt("articleID", 0));
        Set<String> likers = likes.computeIfAbsent(a.get("ArticleID").getAsInt(), k -> ConcurrentHashMap.newKeySet());
        boolean liked = !likers.remove(r.session());
        if (liked) {
            likers.add(r.session());
        }
        Map<String, Object> m = new HashMap<>();
        m.put("LikeStatus", liked);
        m.put("LikeCount", likeCount(a));
        return m;
    }

    static Map<String, Object> postComment(StubServer s, StubServer.Request r) {
        JsonObject a = article(s, r.getInt("articleID", 0));
        String text = r.get("comment", "").trim();
        if (text.isEmpty()) {
            return AccountApi.result(1, "Please add comment!");
        }
        JsonObject c = new JsonObject();
        c.addProperty("PostComment", text);
        c.addProperty("CommentOn", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
        c.addProperty("CommentByProfileURL", "");
        comments.computeIfAbsent(a.get("ArticleID").getAsInt(), k -> new ArrayList<>()).add(c);
        return AccountApi.result(0, "Your comment has been posted.");
    }

    static boolean given(String id) {
        return id != null && !id.isEmpty() && !id.equals("0");
    }

    /** Articles of the module, filtered by type, category and keyword, sorted by filterID. */
    static List<JsonObject> search(StubServer s, StubServer.Request r) {
        String module = r.get("moduleID", ""), type = r.get("ArticleTypeID"), category = r.get("eyeConditionID");
        String keyword = r.get("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            String text = (a.get("ArticleTitle").getAsString() + " " + a.get("ArticleDescription").getAsString()).toLowerCase(Locale.ROOT);
            if (a.get("ModuleID").getAsString().equals(module)
                    && (!given(type) || a.get("ArticleTypeID").getAsString().equals(type))
                    && (!given(category) || a.get("CategoryID").getAsString().equals(category))
                    && text.contains(keyword)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ArticleID", "ArticleTitle", "ArticleDescription", "ExternalURL",
                        "ThumbnailURL", "openInWebView", "isVideo"}) {
                    row.add(key, a.get(key));
                }
                row.addProperty("LikeCount", likeCount(a));
                row.addProperty("ViewCount", viewCount(a));
                row.addProperty("ErrorCode", 0);
                found.add(row);
            }
        }
        Comparator<JsonObject> order;
        switch (r.get("filterID", "0")) {
            case "10":
                order = Comparator.comparingInt(a -> -a.get("ViewCount").getAsInt());
                break;
            case "20":
                order = Comparator.comparingInt(a -> -a.get("LikeCount").getAsInt());
                break;
            case "30":
                order = Comparator.comparing(a -> a.get("ArticleTitle").getAsString());
                break;
            default:
                order = Comparator.comparingInt(a -> -a.get("ArticleID").getAsInt());
        }
        found.sort(order);
        return found;
    }

    /** The article types; for a module, those that have articles in it. */
    static List<JsonElement> articleTypes(StubServer s, StubServer.Request r) {
        String module = r.get("ModuleID", "");
        List<JsonElement> types = new ArrayList<>();
        for (JsonElement t : s.seed.getAsJsonArray("articleTypes")) {
            String type = t.getAsJsonObject().get("ArticleTypeID").getAsString();
            for (JsonElement e : s.seed.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("ArticleTypeID").getAsString().equals(type)
                        && (module.isEmpty() || a.get("ModuleID").getAsString().equals(module))) {
                    types.add(t);
                    break;
                }
            }
        }
        return types;
    }

    static Map<String, Object> threeDList(StubServer s) {
        JsonArray data = s.seed.getAsJsonArray("threeDObjects");
        Map<String, Object> m = new HashMap<>();
        m.put("Data", data);
        m.put("ErrorCode", false);
        m.put("ErrorMessage", "");
        return m;
    }
}
