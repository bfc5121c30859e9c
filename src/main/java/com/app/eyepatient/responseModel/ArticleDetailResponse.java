/*
 * Holds an article's detail: its sections, like and view counts, whether the current user liked
 * it, and its comments. There are no setters or constructors, so the fields are filled from
 * outside this class and the getters just return them. Unset lists are null and unset counts are
 * 0.
 */
package com.app.eyepatient.responseModel;

import java.util.List;

public class ArticleDetailResponse {

    private List<ArticleSectionListBean> ArticleSectionList;
    private int LikeCount;
    private int ViewCount;
    /**
     * false whenever the value was never set.
     */
    private boolean LikeStatus;
    private List<PostCommentListBean> PostCommentList;

    public List<ArticleSectionListBean> getArticleSectionList() {
        return ArticleSectionList;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public boolean isLikeStatus() {
        return LikeStatus;
    }

    public List<PostCommentListBean> getPostCommentList() {
        return PostCommentList;
    }

    /**
     * One part of an article: title, name, image, HTML text, external link and video link, plus a
     * bare int ContentTypeID whose values are not named in these classes.
     */
    public static class ArticleSectionListBean {
        private String SectionTitle;
        private String SectionName;
        private String ImageURL;
        private String DisplayTextHTML;
        private int ContentTypeID;
        private String ExternalURL;
        private String VideoURL;

        public String getSectionTitle() {
            return SectionTitle;
        }

        public String getSectionName() {
            return SectionName;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public String getDisplayTextHTML() {
            return DisplayTextHTML;
        }

        public int getContentTypeID() {
            return ContentTypeID;
        }

        public String getExternalURL() {
            return ExternalURL;
        }

        public String getVideoURL() {
            return VideoURL;
        }
    }

    /**
     * CommentOn is kept as raw text; nothing here parses it into a date.
     */
    public static class PostCommentListBean {
        private String PostComment;
        private String CommentOn;
        private String CommentByProfileURL;

        public String getPostComment() {
            return PostComment;
        }

        public String getCommentOn() {
            return CommentOn;
        }

        public String getCommentByProfileURL() {
            return CommentByProfileURL;
        }
    }
}
