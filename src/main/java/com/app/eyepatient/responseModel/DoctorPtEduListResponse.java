/*
 * Holds a decoded server reply whose Data list contains document entries, alongside a Boolean
 * ErrorCode and an ErrorMessage. Each entry carries article and document IDs, a title, a type ID,
 * an icon content type, a background colour string, external and thumbnail URLs, and its own error
 * fields. The SerializedName annotations bind every field to its JSON key. Gson writes the private
 * fields directly by reflection, so the setters only matter to code that builds or edits instances
 * itself. Nothing here checks values, and keys missing from the JSON leave fields null.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorPtEduListResponse {


    /**
     * Null when the reply has no Data key, while an empty JSON array gives an empty list, so
     * callers that iterate it must test for null first.
     */
    @SerializedName("Data")
    private List<DataBean> data;
    /**
     * Boolean at this level while each DataBean's ErrorCode is Integer, so a JSON token of the
     * wrong kind in either place makes Gson fail to parse the whole reply.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public List<DataBean> getData() {
        return data;
    }

    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * One entry of Data. Every field is boxed or a reference, so any key missing from an entry
     * reads back as null rather than zero.
     */
    public static class DataBean {
        @SerializedName("ArticleID")
        private Integer articleID;
        @SerializedName("BackColor")
        private String backColor;
        @SerializedName("ContentTypeIdForIcon")
        private Integer contentTypeIdForIcon;
        @SerializedName("DocID")
        private Integer docID;
        @SerializedName("DocTitle")
        private String docTitle;
        @SerializedName("DocTypeID")
        private Integer docTypeID;
        @SerializedName("ErrorCode")
        private Integer errorCode;
        /**
         * Declared as Object, so Gson accepts any JSON value here: a string comes back as String,
         * a number as Double and an object as a map. Callers must check the runtime type before
         * casting.
         */
        @SerializedName("ErrorMessage")
        private Object errorMessage;
        @SerializedName("ExternalURL")
        private String externalURL;
        /**
         * Mapping follows the annotation, not the capitalised field name. The setter can assign it
         * without this because its parameter differs in case.
         */
        @SerializedName("ThumbnailURL")
        private String ThumbnailURL;

        public Integer getArticleID() {
            return articleID;
        }

        public String getBackColor() {
            return backColor;
        }

        public Integer getContentTypeIdForIcon() {
            return contentTypeIdForIcon;
        }

        public Integer getDocID() {
            return docID;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public Integer getDocTypeID() {
            return docTypeID;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public String getExternalURL() {
            return externalURL;
        }

        public String getThumbnailURL() {
            return ThumbnailURL;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public void setContentTypeIdForIcon(Integer contentTypeIdForIcon) {
            this.contentTypeIdForIcon = contentTypeIdForIcon;
        }

        public void setDocID(Integer docID) {
            this.docID = docID;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public void setDocTypeID(Integer docTypeID) {
            this.docTypeID = docTypeID;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setExternalURL(String externalURL) {
            this.externalURL = externalURL;
        }

        public void setThumbnailURL(String thumbnailURL) {
            ThumbnailURL = thumbnailURL;
        }
    }
}
