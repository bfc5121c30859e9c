/*
 * Holds the parsed reply for one store item's detail: Gson fills the outer envelope, Data becomes
 * a single DataBean, and that bean's ItemImages, ItemSizeList and ItemColorsList arrays become
 * lists of three nested bean types. Gson's reflective binding sets the private fields directly, so
 * the setters matter only to code that fills or changes the object itself. Every field is boxed or
 * a reference, so an absent or null key leaves null, and unboxing it throws. Several keys are
 * typed Object and keep whatever JSON shape arrives, and the IsStoreOpen field is reached through
 * two getter names and two setter names.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class StoreItemDetailResponse {
    /**
     * Data is a single object here, so an array at this key fails parsing.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * The outer ErrorCode is a Boolean, while DataBean carries its own Integer ErrorCode from a
     * key of the same name one level down; Gson reads the two independently.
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
     * The item body mixes catalogue facts, pricing, the quantities and selections for an order
     * line, paging values and option lists in one flat bean, mapped key by key.
     */
    public static class DataBean {
        /**
         * UnitOfMeasurementID and SelectedUnitOfMeasurementID are separate keys with separate
         * fields, and nothing in this class relates one to the other.
         */
        @SerializedName("UnitOfMeasurementID")
        private Integer unitOfMeasurementID;
        @SerializedName("UnitOfMeasurement")
        private String unitOfMeasurement;
        /**
         * The field name starts with a lower-case s before the upper-case acronym, yet
         * getSEODescription and setSEODescription reach it; the JSON key comes from the
         * annotation, not from this spelling.
         */
        @SerializedName("SEODescription")
        private String sEODescription;
        /**
         * UOMQty is kept apart from Qty, and this class never multiplies or combines them.
         */
        @SerializedName("UOMQty")
        private Integer uOMQty;
        /**
         * All price fields (TotalItemPrice, TotalOfferPrice, MRP, OfferPrice and the option
         * prices) are Integer, so the JSON must send whole numbers: 250 parses, while 249.5 makes
         * Gson's integer reading fail with a JsonSyntaxException.
         */
        @SerializedName("TotalItemPrice")
        private Integer totalItemPrice;
        @SerializedName("SelectedUnitOfMeasurementID")
        private Integer selectedUnitOfMeasurementID;
        @SerializedName("SelectedItemCategoryID")
        private Integer selectedItemCategoryID;
        /**
         * Qty, TotalQuantity, MinQty and MaxQty are stored as sent, with no range check between
         * them, so a Qty of 12 with a MaxQty of 10 is kept unchanged.
         */
        @SerializedName("Qty")
        private Integer qty;
        @SerializedName("OrderDetailsLogID")
        private Integer orderDetailsLogID;
        @SerializedName("TotalOfferPrice")
        private Integer totalOfferPrice;
        @SerializedName("TotalQuantity")
        private Integer totalQuantity;
        /**
         * PageNumber and PageSize are plain Integer values copied from the JSON; nothing here uses
         * them to slice the option or image lists.
         */
        @SerializedName("PageNumber")
        private Integer pageNumber;
        @SerializedName("PageSize")
        private Integer pageSize;
        /**
         * The per-item ErrorCode is numeric, unlike the envelope's Boolean, so a JSON true at this
         * level fails parsing.
         */
        @SerializedName("ErrorCode")
        private Integer errorCode;
        @SerializedName("ErrorMessage")
        private String errorMessage;
        @SerializedName("StoreItemID")
        private Integer storeItemID;
        /**
         * OptionsNames is typed Object, so Gson keeps whatever shape arrives: with default
         * settings a JSON array becomes a List, an object a Map, a string a String and a number a
         * Double, and callers must test the runtime type before casting.
         */
        @SerializedName("OptionsNames")
        private Object optionsNames;
        /**
         * The Is flags (IsRxRequired, IsActive, IsOutOfStock, IsBestSeller and the rest) are
         * Boolean, so each has three states; a quoted "true" also parses, because Gson's Boolean
         * reading accepts a string value.
         */
        @SerializedName("IsRxRequired")
        private Boolean isRxRequired;
        @SerializedName("IsActive")
        private Boolean isActive;
        @SerializedName("MRP")
        private Integer mRP;
        @SerializedName("OfferPrice")
        private Integer offerPrice;
        @SerializedName("OfferName")
        private String offerName;
        @SerializedName("PromotionalText")
        private String promotionalText;
        /**
         * ProductUrl and StoreItemImage are plain strings copied unchanged; this class neither
         * resolves nor checks them.
         */
        @SerializedName("ProductUrl")
        private String productUrl;
        @SerializedName("IsOutOfStock")
        private Boolean isOutOfStock;
        @SerializedName("IsBestSeller")
        private Boolean isBestSeller;
        /**
         * AddonIDs is also Object, so with default settings a JSON array of ids such as [4,7]
         * comes back as a List of the Doubles 4.0 and 7.0, not Integers.
         */
        @SerializedName("AddonIDs")
        private Object addonIDs;
        @SerializedName("StoreItemName")
        private String storeItemName;
        @SerializedName("StoreItemImage")
        private String storeItemImage;
        @SerializedName("StoreItemDescription")
        private String storeItemDescription;
        /**
         * MinQty and MaxQty arrive independently, and a missing MaxQty leaves null, so any bound
         * comparison must deal with null first.
         */
        @SerializedName("MinQty")
        private Integer minQty;
        @SerializedName("MaxQty")
        private Integer maxQty;
        /**
         * Null when the key is absent, so comparing with Boolean.TRUE.equals gives false there
         * instead of throwing as unboxing would.
         */
        @SerializedName("IsStoreOpen")
        private Boolean isStoreOpen;
        /**
         * drpItemCategories, drpUOM and keyword carry no SerializedName, so under Gson's default
         * naming they match only JSON keys spelled exactly like the field names; a capitalised key
         * such as DrpUOM would leave them null.
         */
        private Object drpItemCategories;
        private Object drpUOM;
        /**
         * AppSessionID through ItemCategory are Object-typed as well, so the same runtime-type
         * check applies before any cast.
         */
        @SerializedName("AppSessionID")
        private Object appSessionID;
        @SerializedName("DocPath")
        private Object docPath;
        @SerializedName("DocFileName")
        private Object docFileName;
        @SerializedName("ItemImageFileName")
        private Object itemImageFileName;
        @SerializedName("ItemCategory")
        private Object itemCategory;
        /**
         * IsOfferAvailable, OfferPrice and OfferName are independent keys that nothing here keeps
         * consistent, so, for example, OfferPrice can hold a value while IsOfferAvailable is
         * false.
         */
        @SerializedName("IsOfferAvailable")
        private Boolean isOfferAvailable;
        @SerializedName("IsPromotional")
        private Boolean isPromotional;
        @SerializedName("IsCustomizable")
        private Boolean isCustomizable;
        @SerializedName("IsComingSoon")
        private Boolean isComingSoon;
        /**
         * ItemImages keeps the array's order; each element becomes an ItemImagesBean with its own
         * image string and id, separate from the single StoreItemImage string on this bean.
         */
        @SerializedName("ItemImages")
        private List<ItemImagesBean> itemImages;
        /**
         * ItemSizeList and ItemColorsList use two bean types with identical keys, so one JSON
         * option object fits either list.
         */
        @SerializedName("ItemSizeList")
        private List<ItemSizeListBean> itemSizeList;
        @SerializedName("ItemColorsList")
        private List<ItemColorsListBean> itemColorsList;
        @SerializedName("SearchText")
        private Object searchText;
        /**
         * keyword is a plain String while SearchText is an Object; they are separate fields filled
         * from two different keys.
         */
        private String keyword;

        public Integer getUnitOfMeasurementID() {
            return unitOfMeasurementID;
        }

        public String getUnitOfMeasurement() {
            return unitOfMeasurement;
        }

        public String getSEODescription() {
            return sEODescription;
        }

        public Integer getUOMQty() {
            return uOMQty;
        }

        public Integer getTotalItemPrice() {
            return totalItemPrice;
        }

        public Integer getSelectedUnitOfMeasurementID() {
            return selectedUnitOfMeasurementID;
        }

        public Integer getSelectedItemCategoryID() {
            return selectedItemCategoryID;
        }

        public Integer getQty() {
            return qty;
        }

        public Integer getOrderDetailsLogID() {
            return orderDetailsLogID;
        }

        public Integer getTotalOfferPrice() {
            return totalOfferPrice;
        }

        public Integer getTotalQuantity() {
            return totalQuantity;
        }

        public Integer getPageNumber() {
            return pageNumber;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Integer getStoreItemID() {
            return storeItemID;
        }

        public Object getOptionsNames() {
            return optionsNames;
        }

        public Boolean getIsRxRequired() {
            return isRxRequired;
        }

        public Boolean getIsActive() {
            return isActive;
        }

        public Integer getMRP() {
            return mRP;
        }

        public Integer getOfferPrice() {
            return offerPrice;
        }

        public String getOfferName() {
            return offerName;
        }

        public String getPromotionalText() {
            return promotionalText;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public Boolean getIsOutOfStock() {
            return isOutOfStock;
        }

        public Boolean getIsBestSeller() {
            return isBestSeller;
        }

        /**
         * Returns the raw Object for AddonIDs; cast it to List only after an instanceof check,
         * since a scalar or null is also possible.
         */
        public Object getAddonIDs() {
            return addonIDs;
        }

        public String getStoreItemName() {
            return storeItemName;
        }

        public String getStoreItemImage() {
            return storeItemImage;
        }

        public String getStoreItemDescription() {
            return storeItemDescription;
        }

        public Integer getMinQty() {
            return minQty;
        }

        public Integer getMaxQty() {
            return maxQty;
        }

        public Boolean getIsStoreOpen() {
            return isStoreOpen;
        }

        /**
         * Second name for the IsStoreOpen getter; it returns the same field as getIsStoreOpen, so
         * the two never disagree.
         */
        public Boolean getStoreOpen() {
            return isStoreOpen;
        }

        public Object getDrpItemCategories() {
            return drpItemCategories;
        }

        public Object getDrpUOM() {
            return drpUOM;
        }

        public Object getAppSessionID() {
            return appSessionID;
        }

        public Object getDocPath() {
            return docPath;
        }

        public Object getDocFileName() {
            return docFileName;
        }

        public Object getItemImageFileName() {
            return itemImageFileName;
        }

        public Object getItemCategory() {
            return itemCategory;
        }

        public Boolean getIsOfferAvailable() {
            return isOfferAvailable;
        }

        public Boolean getIsPromotional() {
            return isPromotional;
        }

        public Boolean getIsCustomizable() {
            return isCustomizable;
        }

        public Boolean getIsComingSoon() {
            return isComingSoon;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes elements changes this
         * bean's contents.
         */
        public List<ItemImagesBean> getItemImages() {
            return itemImages;
        }

        public List<ItemSizeListBean> getItemSizeList() {
            return itemSizeList;
        }

        public List<ItemColorsListBean> getItemColorsList() {
            return itemColorsList;
        }

        /**
         * Returns the raw Object Gson produced for SearchText, which may be a String, a List, a
         * Map, a Double or null, depending on the JSON.
         */
        public Object getSearchText() {
            return searchText;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setUnitOfMeasurementID(Integer unitOfMeasurementID) {
            this.unitOfMeasurementID = unitOfMeasurementID;
        }

        public void setUnitOfMeasurement(String unitOfMeasurement) {
            this.unitOfMeasurement = unitOfMeasurement;
        }

        public void setSEODescription(String sEODescription) {
            this.sEODescription = sEODescription;
        }

        public void setUOMQty(Integer uOMQty) {
            this.uOMQty = uOMQty;
        }

        public void setTotalItemPrice(Integer totalItemPrice) {
            this.totalItemPrice = totalItemPrice;
        }

        public void setSelectedUnitOfMeasurementID(Integer selectedUnitOfMeasurementID) {
            this.selectedUnitOfMeasurementID = selectedUnitOfMeasurementID;
        }

        public void setSelectedItemCategoryID(Integer selectedItemCategoryID) {
            this.selectedItemCategoryID = selectedItemCategoryID;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public void setOrderDetailsLogID(Integer orderDetailsLogID) {
            this.orderDetailsLogID = orderDetailsLogID;
        }

        public void setTotalOfferPrice(Integer totalOfferPrice) {
            this.totalOfferPrice = totalOfferPrice;
        }

        public void setTotalQuantity(Integer totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public void setPageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setStoreItemID(Integer storeItemID) {
            this.storeItemID = storeItemID;
        }

        public void setOptionsNames(Object optionsNames) {
            this.optionsNames = optionsNames;
        }

        public void setIsRxRequired(Boolean isRxRequired) {
            this.isRxRequired = isRxRequired;
        }

        public void setIsActive(Boolean isActive) {
            this.isActive = isActive;
        }

        public void setMRP(Integer mRP) {
            this.mRP = mRP;
        }

        public void setOfferPrice(Integer offerPrice) {
            this.offerPrice = offerPrice;
        }

        public void setOfferName(String offerName) {
            this.offerName = offerName;
        }

        public void setPromotionalText(String promotionalText) {
            this.promotionalText = promotionalText;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setIsOutOfStock(Boolean isOutOfStock) {
            this.isOutOfStock = isOutOfStock;
        }

        public void setIsBestSeller(Boolean isBestSeller) {
            this.isBestSeller = isBestSeller;
        }

        public void setAddonIDs(Object addonIDs) {
            this.addonIDs = addonIDs;
        }

        public void setStoreItemName(String storeItemName) {
            this.storeItemName = storeItemName;
        }

        public void setStoreItemImage(String storeItemImage) {
            this.storeItemImage = storeItemImage;
        }

        public void setStoreItemDescription(String storeItemDescription) {
            this.storeItemDescription = storeItemDescription;
        }

        public void setMinQty(Integer minQty) {
            this.minQty = minQty;
        }

        public void setMaxQty(Integer maxQty) {
            this.maxQty = maxQty;
        }

        public void setIsStoreOpen(Boolean isStoreOpen) {
            this.isStoreOpen = isStoreOpen;
        }

        /**
         * Second name for the IsStoreOpen setter; calling either setter replaces the value that
         * both getters read.
         */
        public void setStoreOpen(Boolean isStoreOpen) {
            this.isStoreOpen = isStoreOpen;
        }

        public void setDrpItemCategories(Object drpItemCategories) {
            this.drpItemCategories = drpItemCategories;
        }

        public void setDrpUOM(Object drpUOM) {
            this.drpUOM = drpUOM;
        }

        public void setAppSessionID(Object appSessionID) {
            this.appSessionID = appSessionID;
        }

        public void setDocPath(Object docPath) {
            this.docPath = docPath;
        }

        public void setDocFileName(Object docFileName) {
            this.docFileName = docFileName;
        }

        public void setItemImageFileName(Object itemImageFileName) {
            this.itemImageFileName = itemImageFileName;
        }

        public void setItemCategory(Object itemCategory) {
            this.itemCategory = itemCategory;
        }

        public void setIsOfferAvailable(Boolean isOfferAvailable) {
            this.isOfferAvailable = isOfferAvailable;
        }

        public void setIsPromotional(Boolean isPromotional) {
            this.isPromotional = isPromotional;
        }

        public void setIsCustomizable(Boolean isCustomizable) {
            this.isCustomizable = isCustomizable;
        }

        public void setIsComingSoon(Boolean isComingSoon) {
            this.isComingSoon = isComingSoon;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getItemImages.
         */
        public void setItemImages(List<ItemImagesBean> itemImages) {
            this.itemImages = itemImages;
        }

        public void setItemSizeList(List<ItemSizeListBean> itemSizeList) {
            this.itemSizeList = itemSizeList;
        }

        public void setItemColorsList(List<ItemColorsListBean> itemColorsList) {
            this.itemColorsList = itemColorsList;
        }

        public void setSearchText(Object searchText) {
            this.searchText = searchText;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }


        /**
         * One gallery image: the image string and its id, both taken straight from the element's
         * keys; an element that lacks a key leaves that field null.
         */
        public static class ItemImagesBean {
            @SerializedName("StoreItemImage")
            private String storeItemImage;
            @SerializedName("StoreItemImageID")
            private Integer storeItemImageID;

            public String getStoreItemImage() {
                return storeItemImage;
            }

            /**
             * Returns the image id as an Integer, or null when the element had none.
             */
            public Integer getStoreItemImageID() {
                return storeItemImageID;
            }

            public void setStoreItemImage(String storeItemImage) {
                this.storeItemImage = storeItemImage;
            }

            public void setStoreItemImageID(Integer storeItemImageID) {
                this.storeItemImageID = storeItemImageID;
            }
        }

        /**
         * One size option. IsSelected and IsDefault are separate flags from separate keys, and
         * nothing here enforces that only one option in the list is selected or default.
         */
        public static class ItemSizeListBean {
            @SerializedName("IsSelected")
            private Boolean isSelected;
            @SerializedName("OptionID")
            private Integer optionID;
            @SerializedName("OptionName")
            private String optionName;
            /**
             * OptionType is a raw integer code copied as sent; this class attaches no meaning to
             * its values.
             */
            @SerializedName("OptionType")
            private Integer optionType;
            /**
             * OptionPrice is an Integer like the item prices, so a fractional amount in the JSON
             * fails parsing.
             */
            @SerializedName("OptionPrice")
            private Integer optionPrice;
            @SerializedName("IsDefault")
            private Boolean isDefault;
            @SerializedName("OptionImage")
            private String optionImage;

            /**
             * Returns null, not false, when the IsDefault key was missing.
             */
            public Boolean getIsDefault() {
                return isDefault;
            }

            public Boolean getIsSelected() {
                return isSelected;
            }

            public Integer getOptionID() {
                return optionID;
            }

            public String getOptionImage() {
                return optionImage;
            }

            public String getOptionName() {
                return optionName;
            }

            public Integer getOptionPrice() {
                return optionPrice;
            }

            public Integer getOptionType() {
                return optionType;
            }

            public void setIsDefault(Boolean isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsSelected(Boolean isSelected) {
                this.isSelected = isSelected;
            }

            public void setOptionID(Integer optionID) {
                this.optionID = optionID;
            }

            public void setOptionImage(String optionImage) {
                this.optionImage = optionImage;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setOptionPrice(Integer optionPrice) {
                this.optionPrice = optionPrice;
            }

            public void setOptionType(Integer optionType) {
                this.optionType = optionType;
            }
        }

        /**
         * One colour option, with the same seven keys and types as ItemSizeListBean; the two types
         * are not related by inheritance, so a change to one does not reach the other.
         */
        public static class ItemColorsListBean {
            @SerializedName("IsSelected")
            private Boolean isSelected;
            @SerializedName("OptionID")
            private Integer optionID;
            @SerializedName("OptionName")
            private String optionName;
            @SerializedName("OptionType")
            private Integer optionType;
            @SerializedName("OptionPrice")
            private Integer optionPrice;
            @SerializedName("IsDefault")
            private Boolean isDefault;
            /**
             * OptionImage is copied as sent, and nothing here checks or resolves it.
             */
            @SerializedName("OptionImage")
            private String optionImage;

            public Boolean getIsDefault() {
                return isDefault;
            }

            public Boolean getIsSelected() {
                return isSelected;
            }

            public Integer getOptionID() {
                return optionID;
            }

            public String getOptionImage() {
                return optionImage;
            }

            public String getOptionName() {
                return optionName;
            }

            public Integer getOptionPrice() {
                return optionPrice;
            }

            public Integer getOptionType() {
                return optionType;
            }

            public void setIsDefault(Boolean isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsSelected(Boolean isSelected) {
                this.isSelected = isSelected;
            }

            public void setOptionID(Integer optionID) {
                this.optionID = optionID;
            }

            public void setOptionImage(String optionImage) {
                this.optionImage = optionImage;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setOptionPrice(Integer optionPrice) {
                this.optionPrice = optionPrice;
            }

            public void setOptionType(Integer optionType) {
                this.optionType = optionType;
            }
        }
    }
}
