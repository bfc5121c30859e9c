/*
 * Read-only payload of one in-app message: title and body text, a thumbnail URL, and three
 * possible targets (a content id, an article id and an external URL), plus the close-button flag.
 */
package com.app.eyepatient.responseModel;

public class InAppMessageAPIResponse {

    private String PushTitle;
    private String PushContent;
    private String PushThumbnailURL;
    private int ContentID;
    private int ArticleID;
    private String ExternalURL;
    private boolean ShowCloseButton;

    public String getPushTitle() {
        return PushTitle;
    }

    public String getPushContent() {
        return PushContent;
    }

    public String getPushThumbnailURL() {
        return PushThumbnailURL;
    }

    public int getContentID() {
        return ContentID;
    }

    public int getArticleID() {
        return ArticleID;
    }

    public String getExternalURL() {
        return ExternalURL;
    }

    /**
     * This boolean getter uses the get prefix, not is, so callers must call getShowCloseButton.
     */
    public boolean getShowCloseButton() {
        return ShowCloseButton;
    }
}
