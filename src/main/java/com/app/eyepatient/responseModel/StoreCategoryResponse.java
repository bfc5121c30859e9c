/*
 * Holds a list reply of item categories inside the same Data, ErrorCode and ErrorMessage envelope,
 * each entry giving a category name, numeric id and image string. The entries also carry a
 * primitive selection flag.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCategoryResponse {

    @SerializedName("Data")
    private List<DataBean> data;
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

    public static class DataBean {

        @SerializedName("ItemCategory")
        private String itemCategory;
        @SerializedName("ItemCategoryID")
        private Integer itemCategoryID;
        @SerializedName("ItemCategoryImage")
        private String itemCategoryImage;
        /**
         * A primitive keyed in lower camel case, unlike the other keys; when the reply omits it or
         * sends null, the field keeps Java's default false.
         */
        @SerializedName("isSelected")
        private boolean isSelected;

        public String getItemCategory() {
            return itemCategory;
        }

        public Integer getItemCategoryID() {
            return itemCategoryID;
        }

        public String getItemCategoryImage() {
            return itemCategoryImage;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setItemCategory(String itemCategory) {
            this.itemCategory = itemCategory;
        }

        public void setItemCategoryID(Integer itemCategoryID) {
            this.itemCategoryID = itemCategoryID;
        }

        public void setItemCategoryImage(String itemCategoryImage) {
            this.itemCategoryImage = itemCategoryImage;
        }

        /**
         * Changes only this in-memory entry; parsing the reply again builds new entries with the
         * flag as the JSON gives it.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
