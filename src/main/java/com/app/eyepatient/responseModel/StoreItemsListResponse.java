/*
 * Gson maps a paged store-item listing reply onto these classes. The outer object holds the Data
 * payload plus a Boolean ErrorCode and an ErrorMessage. Data holds the ListItems array and a
 * Pagination block, and each ListItemsBean is one item. Gson fills the private fields by
 * reflection, matching each one to the JSON key named in its @SerializedName annotation, or to the
 * field's own name where there is none. Every field is a boxed type, String or Object, so any key
 * that is absent or JSON null reads back as null and has to be checked before unboxing or casting.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object. When the Data key is missing or null, getData returns null and there is
 * nothing below it to read, so callers must check it before reaching for the list or the
 * pagination block.
 */
public class StoreItemsListResponse {

    @SerializedName("Data")
    private DataBean data;
    /**
     * Gson reads a Boolean from JSON true or false, or from a string holding one of them. A bare
     * number such as 0 or 1 is not accepted here and fails the whole parse.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Payload of the reply. Its two parts arrive independently, so either one can be null while
     * the other is filled.
     */
    public static class DataBean {

        /**
         * Gson builds an ArrayList for this List field. An empty JSON array gives an empty list,
         * while a missing key or a JSON null leaves the field null, so callers have to handle both
         * an empty and a null list.
         */
        @SerializedName("ListItems")
        private List<ListItemsBean> listItems;
        @SerializedName("Pagination")
        private PaginationBean pagination;

        public List<ListItemsBean> getListItems() {
            return listItems;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setListItems(List<ListItemsBean> listItems) {
            this.listItems = listItems;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        /**
         * Paging state for this listing, read from the Pagination object. Both values are boxed,
         * so code such as if (getResultEnded()) throws a NullPointerException when the key is
         * absent.
         */
        public static class PaginationBean {

            @SerializedName("ResultEnded")
            private Boolean resultEnded;
            /**
             * Gson's Integer reading takes whole numbers only. For example, 120 and 120.0 both
             * give 120, while 120.5 or a value beyond the int range fails the parse.
             */
            @SerializedName("TotalResultCount")
            private Integer totalResultCount;

            public Boolean getResultEnded() {
                return resultEnded;
            }

            public Integer getTotalResultCount() {
                return totalResultCount;
            }

            public void setResultEnded(Boolean resultEnded) {
                this.resultEnded = resultEnded;
            }

            public void setTotalResultCount(Integer totalResultCount) {
                this.totalResultCount = totalResultCount;
            }
        }

        /**
         * One store item. Most fields have a concrete type taken from the JSON keys, while several
         * are typed Object, and their runtime class depends on what the server sends.
         */
        public static class ListItemsBean {

            @SerializedName("StoreItemImage")
            private String storeItemImage;
            @SerializedName("ErrorMessage")
            private String errorMessage;
            /**
             * MRP is a Double, so a value such as 249.5 is kept as sent. The other price fields
             * below are Integer and accept only whole numbers.
             */
            @SerializedName("MRP")
            private Double mRP;
            @SerializedName("StoreItemName")
            private String storeItemName;
            private Object drpItemCategories;
            private Object drpUOM;
            private Object keyword;
            @SerializedName("StoreItemDescription")
            private String storeItemDescription;
            @SerializedName("IsOfferAvailable")
            private Boolean isOfferAvailable;
            @SerializedName("UnitOfMeasurementID")
            private Integer unitOfMeasurementID;
            @SerializedName("UOMQty")
            private Integer uOMQty;
            @SerializedName("UnitOfMeasurement")
            private String unitOfMeasurement;
            @SerializedName("IsPromotional")
            private Boolean isPromotional;
            @SerializedName("StoreItemID")
            private Integer storeItemID;
            /**
             * The same ErrorCode key is an Integer at this level but a Boolean on the outer reply.
             * A true or false value here, or a number there, fails the parse.
             */
            @SerializedName("ErrorCode")
            private Integer errorCode;
            @SerializedName("IsOutOfStock")
            private Boolean isOutOfStock;
            /**
             * OfferPrice, TotalItemPrice and TotalOfferPrice are Integer. For example, 199.0
             * parses to 199, but 199.5 makes Gson throw and the whole reply is lost.
             */
            @SerializedName("OfferPrice")
            private Integer offerPrice;
            /**
             * These two fields have no annotation, so they bind to the capitalised keys
             * IsCustomizable and IsStoreOpen through their field names. Their accessors are
             * getCustomizable/setCustomizable and getStoreOpen/setStoreOpen, without the Is.
             */
            private Boolean IsCustomizable;
            private Boolean IsStoreOpen;
            @SerializedName("IsRxRequired")
            private Boolean isRxRequired;
            /**
             * Nothing in this class relates MinQty, MaxQty and Qty to one another. A range such as
             * 1 to 5 is whatever the server sends, and any of the three may be null, so callers
             * clamping a quantity must handle missing bounds.
             */
            @SerializedName("MinQty")
            private Integer minQty;
            @SerializedName("TotalItemPrice")
            private Integer totalItemPrice;
            @SerializedName("SelectedItemCategoryID")
            private Integer selectedItemCategoryID;
            @SerializedName("SelectedUnitOfMeasurementID")
            private Integer selectedUnitOfMeasurementID;
            @SerializedName("OfferName")
            private String offerName;
            @SerializedName("IsComingSoon")
            private Boolean isComingSoon;
            @SerializedName("OrderDetailsLogID")
            private Integer orderDetailsLogID;
            @SerializedName("PromotionalText")
            private String promotionalText;
            /**
             * Declared as Object, so Gson picks the value's class from the JSON itself. An object
             * becomes a LinkedTreeMap, an array an ArrayList, a number a Double and text a String,
             * and callers must test with instanceof before casting.
             */
            @SerializedName("ItemCategory")
            private Object itemCategory;
            @SerializedName("TotalQuantity")
            private Integer totalQuantity;
            @SerializedName("ItemImages")
            private Object itemImages;
            @SerializedName("AppSessionID")
            private Object appSessionID;
            @SerializedName("DocPath")
            private Object docPath;
            @SerializedName("ProductUrl")
            private Object productUrl;
            @SerializedName("DocFileName")
            private Object docFileName;
            @SerializedName("Qty")
            private Integer qty;
            @SerializedName("SearchText")
            private Object searchText;
            @SerializedName("IsActive")
            private Boolean isActive;
            @SerializedName("ItemImageFileName")
            private Object itemImageFileName;
            @SerializedName("MaxQty")
            private Integer maxQty;
            @SerializedName("SEODescription")
            private Object sEODescription;
            @SerializedName("IsBestSeller")
            private Boolean isBestSeller;
            /**
             * PageNumber and PageSize sit on each item, separate from the Pagination block in
             * DataBean. Gson fills them from that item's own keys, and nothing here keeps them in
             * line with the outer paging values.
             */
            @SerializedName("PageNumber")
            private Integer pageNumber;
            @SerializedName("PageSize")
            private Integer pageSize;
            @SerializedName("TotalOfferPrice")
            private Integer totalOfferPrice;

            /**
             * The getters return the stored field as is, with no default, so each can return null
             * for a key the server left out.
             */
            public String getStoreItemImage() {
                return storeItemImage;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public Double getMRP() {
                return mRP;
            }

            public String getStoreItemName() {
                return storeItemName;
            }

            public Object getItemCategory() {
                return itemCategory;
            }

            public Integer getTotalQuantity() {
                return totalQuantity;
            }

            public String getStoreItemDescription() {
                return storeItemDescription;
            }

            public Boolean getIsOfferAvailable() {
                return isOfferAvailable;
            }

            public Integer getUnitOfMeasurementID() {
                return unitOfMeasurementID;
            }

            /**
             * Returns the uOMQty field, which Gson fills from the UOMQty key.
             */
            public Integer getUOMQty() {
                return uOMQty;
            }

            public String getUnitOfMeasurement() {
                return unitOfMeasurement;
            }

            public Boolean getIsPromotional() {
                return isPromotional;
            }

            public Object getKeyword() {
                return keyword;
            }

            public Object getItemImages() {
                return itemImages;
            }

            public Integer getStoreItemID() {
                return storeItemID;
            }

            public Object getAppSessionID() {
                return appSessionID;
            }

            public Integer getErrorCode() {
                return errorCode;
            }

            public Object getDocPath() {
                return docPath;
            }

            public Boolean getIsOutOfStock() {
                return isOutOfStock;
            }

            public Integer getOfferPrice() {
                return offerPrice;
            }

            /**
             * Reads the IsCustomizable field, which is bound to the IsCustomizable key by its name
             * alone.
             */
            public Boolean getCustomizable() {
                return IsCustomizable;
            }

            /**
             * Reads the IsStoreOpen field, which is bound to the IsStoreOpen key by its name
             * alone.
             */
            public Boolean getStoreOpen() {
                return IsStoreOpen;
            }

            public Boolean getIsRxRequired() {
                return isRxRequired;
            }

            public Integer getMinQty() {
                return minQty;
            }

            public Integer getTotalItemPrice() {
                return totalItemPrice;
            }

            public Integer getSelectedItemCategoryID() {
                return selectedItemCategoryID;
            }

            public Integer getSelectedUnitOfMeasurementID() {
                return selectedUnitOfMeasurementID;
            }

            public String getOfferName() {
                return offerName;
            }

            public Boolean getIsComingSoon() {
                return isComingSoon;
            }

            public Integer getOrderDetailsLogID() {
                return orderDetailsLogID;
            }

            public String getPromotionalText() {
                return promotionalText;
            }

            public Integer getQty() {
                return qty;
            }

            public Object getSearchText() {
                return searchText;
            }

            public Boolean getIsActive() {
                return isActive;
            }

            public Object getItemImageFileName() {
                return itemImageFileName;
            }

            public Integer getMaxQty() {
                return maxQty;
            }

            public Object getSEODescription() {
                return sEODescription;
            }

            public Boolean getIsBestSeller() {
                return isBestSeller;
            }

            public Integer getPageNumber() {
                return pageNumber;
            }

            public Integer getPageSize() {
                return pageSize;
            }

            public Integer getTotalOfferPrice() {
                return totalOfferPrice;
            }

            /**
             * The setters only assign, and Gson writes fields directly rather than through them. A
             * check added inside a setter would therefore run for items built or changed in code,
             * but not for items parsed from JSON.
             */
            public void setStoreItemImage(String storeItemImage) {
                this.storeItemImage = storeItemImage;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setMRP(Double mRP) {
                this.mRP = mRP;
            }

            public void setStoreItemName(String storeItemName) {
                this.storeItemName = storeItemName;
            }

            public void setItemCategory(Object itemCategory) {
                this.itemCategory = itemCategory;
            }

            public void setTotalQuantity(Integer totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public void setStoreItemDescription(String storeItemDescription) {
                this.storeItemDescription = storeItemDescription;
            }

            public void setIsOfferAvailable(Boolean isOfferAvailable) {
                this.isOfferAvailable = isOfferAvailable;
            }

            public void setUnitOfMeasurementID(Integer unitOfMeasurementID) {
                this.unitOfMeasurementID = unitOfMeasurementID;
            }

            public void setUOMQty(Integer uOMQty) {
                this.uOMQty = uOMQty;
            }

            public void setUnitOfMeasurement(String unitOfMeasurement) {
                this.unitOfMeasurement = unitOfMeasurement;
            }

            public void setIsPromotional(Boolean isPromotional) {
                this.isPromotional = isPromotional;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public void setItemImages(Object itemImages) {
                this.itemImages = itemImages;
            }

            public void setStoreItemID(Integer storeItemID) {
                this.storeItemID = storeItemID;
            }

            public void setAppSessionID(Object appSessionID) {
                this.appSessionID = appSessionID;
            }

            public void setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
            }

            public void setDocPath(Object docPath) {
                this.docPath = docPath;
            }

            public void setIsOutOfStock(Boolean isOutOfStock) {
                this.isOutOfStock = isOutOfStock;
            }

            public void setOfferPrice(Integer offerPrice) {
                this.offerPrice = offerPrice;
            }

            /**
             * Writes the IsCustomizable field directly, since the parameter name differs from the
             * field.
             */
            public void setCustomizable(Boolean customizable) {
                IsCustomizable = customizable;
            }

            public void setStoreOpen(Boolean storeOpen) {
                IsStoreOpen = storeOpen;
            }

            public void setIsRxRequired(Boolean isRxRequired) {
                this.isRxRequired = isRxRequired;
            }

            public void setMinQty(Integer minQty) {
                this.minQty = minQty;
            }

            public void setTotalItemPrice(Integer totalItemPrice) {
                this.totalItemPrice = totalItemPrice;
            }

            public void setSelectedItemCategoryID(Integer selectedItemCategoryID) {
                this.selectedItemCategoryID = selectedItemCategoryID;
            }

            public void setSelectedUnitOfMeasurementID(Integer selectedUnitOfMeasurementID) {
                this.selectedUnitOfMeasurementID = selectedUnitOfMeasurementID;
            }

            public void setOfferName(String offerName) {
                this.offerName = offerName;
            }

            public void setIsComingSoon(Boolean isComingSoon) {
                this.isComingSoon = isComingSoon;
            }

            public void setOrderDetailsLogID(Integer orderDetailsLogID) {
                this.orderDetailsLogID = orderDetailsLogID;
            }

            public void setPromotionalText(String promotionalText) {
                this.promotionalText = promotionalText;
            }

            public void setQty(Integer qty) {
                this.qty = qty;
            }

            public void setSearchText(Object searchText) {
                this.searchText = searchText;
            }

            public void setIsActive(Boolean isActive) {
                this.isActive = isActive;
            }

            public void setItemImageFileName(Object itemImageFileName) {
                this.itemImageFileName = itemImageFileName;
            }

            public void setMaxQty(Integer maxQty) {
                this.maxQty = maxQty;
            }

            public void setSEODescription(Object sEODescription) {
                this.sEODescription = sEODescription;
            }

            public void setIsBestSeller(Boolean isBestSeller) {
                this.isBestSeller = isBestSeller;
            }

            public void setPageNumber(Integer pageNumber) {
                this.pageNumber = pageNumber;
            }

            public void setPageSize(Integer pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalOfferPrice(Integer totalOfferPrice) {
                this.totalOfferPrice = totalOfferPrice;
            }

            /**
             * Accessors for the Object-typed fields that Gson binds by field name rather than by
             * annotation. The values they return carry whatever runtime class the JSON produced.
             */
            public Object getDrpItemCategories() {
                return drpItemCategories;
            }

            public void setDrpItemCategories(Object drpItemCategories) {
                this.drpItemCategories = drpItemCategories;
            }
            public Object getDrpUOM() {
                return drpUOM;
            }

            public void setDrpUOM(Object drpUOM) {
                this.drpUOM = drpUOM;
            }
            public Object getProductUrl() {
                return productUrl;
            }

            public void setProductUrl(Object productUrl) {
                this.productUrl = productUrl;
            }
            public Object getDocFileName() {
                return docFileName;
            }

            public void setDocFileName(Object docFileName) {
                this.docFileName = docFileName;
            }

        }
    }
}
