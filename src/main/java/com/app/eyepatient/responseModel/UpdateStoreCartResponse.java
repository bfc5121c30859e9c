/*
 * Holds the parsed reply to a store cart update, filled by Gson from the JSON keys given in each
 * @SerializedName. The outer object carries an error flag and message next to a Data block. Data
 * holds the single changed cart line (CartItemBean), totals for the whole cart (CartSummaryBean)
 * and three loosely typed slots. Every field is a boxed or Object type, so a key missing from the
 * JSON leaves its field null. The getters and setters only read and write fields, with no checks.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class UpdateStoreCartResponse {

    /**
     * Null when the Data key is absent or JSON null, so check it before reaching into cartItem or
     * cartSummary.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * Mapped to Boolean here but to Integer inside CartItemBean, so the two ErrorCode keys expect
     * different JSON kinds: true/false at this level, a number on the cart line.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the boxed value; unboxing it straight into a boolean throws NullPointerException
     * when the key was missing.
     */
    public Boolean getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static, so Gson can create it without an enclosing UpdateStoreCartResponse instance.
     */
    public static class DataBean {

        @SerializedName("CartItem")
        private CartItemBean cartItem;
        /**
         * Typed as Object, so Gson fills it with generic structures (maps, lists, numbers,
         * strings, booleans) rather than a bean, and callers must inspect and cast what they get.
         */
        @SerializedName("CartItems")
        private Object cartItems;
        @SerializedName("CartSummary")
        private CartSummaryBean cartSummary;
        /**
         * StoreItem and StoreItems are also plain Object and follow the same rule as CartItems.
         */
        @SerializedName("StoreItem")
        private Object storeItem;
        @SerializedName("StoreItems")
        private Object storeItems;

        public CartItemBean getCartItem() {
            return cartItem;
        }

        public void setCartItem(CartItemBean cartItem) {
            this.cartItem = cartItem;
        }

        public Object getCartItems() {
            return cartItems;
        }

        public void setCartItems(Object cartItems) {
            this.cartItems = cartItems;
        }

        public CartSummaryBean getCartSummary() {
            return cartSummary;
        }

        public void setCartSummary(CartSummaryBean cartSummary) {
            this.cartSummary = cartSummary;
        }

        public Object getStoreItem() {
            return storeItem;
        }

        public void setStoreItem(Object storeItem) {
            this.storeItem = storeItem;
        }

        public Object getStoreItems() {
            return storeItems;
        }

        public void setStoreItems(Object storeItems) {
            this.storeItems = storeItems;
        }

        /**
         * One cart line as sent back after the update: item identity and text, quantity limits,
         * prices, offer data and unit of measure.
         */
        public static class CartItemBean {

            /**
             * A per-line code, separate from the outer Boolean ErrorCode; both may need checking
             * to judge whether the update applied.
             */
            @SerializedName("ErrorCode")
            private Integer errorCode;
            @SerializedName("ErrorMessage")
            private String errorMessage;
            @SerializedName("IsOfferAvailable")
            private Boolean isOfferAvailable;
            @SerializedName("IsRxRequired")
            private Boolean isRxRequired;
            /**
             * Object like the Data slots, so the image list arrives as generic lists or maps,
             * unlike the single StoreItemImage string.
             */
            @SerializedName("ItemImages")
            private Object itemImages;
            /**
             * MRP and TotalItemPrice are Double and accept fractional JSON numbers, while
             * OfferPrice and TotalOfferPrice are Integer, so those two keys must carry whole
             * numbers for Gson to read them.
             */
            @SerializedName("MRP")
            private Double mRP;
            /**
             * MinQty and MaxQty are only data; nothing in this class ties Qty to them, so setQty
             * stores any value, even one outside that range.
             */
            @SerializedName("MaxQty")
            private Integer maxQty;
            @SerializedName("MinQty")
            private Integer minQty;
            @SerializedName("OfferName")
            private String offerName;
            @SerializedName("OfferPrice")
            private Integer offerPrice;
            @SerializedName("Qty")
            private Integer qty;
            @SerializedName("StoreItemDescription")
            private String storeItemDescription;
            @SerializedName("StoreItemID")
            private Integer storeItemID;
            @SerializedName("StoreItemImage")
            private String storeItemImage;
            @SerializedName("StoreItemName")
            private String storeItemName;
            @SerializedName("TotalItemPrice")
            private Double totalItemPrice;
            @SerializedName("TotalOfferPrice")
            private Integer totalOfferPrice;
            /**
             * UOMQty, UnitOfMeasurement and UnitOfMeasurementID arrive as three separate keys and
             * are not cross-checked here.
             */
            @SerializedName("UOMQty")
            private Integer uOMQty;
            @SerializedName("UnitOfMeasurement")
            private String unitOfMeasurement;
            @SerializedName("UnitOfMeasurementID")
            private Integer unitOfMeasurementID;

            public Integer getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public Boolean getIsOfferAvailable() {
                return isOfferAvailable;
            }

            public void setIsOfferAvailable(Boolean isOfferAvailable) {
                this.isOfferAvailable = isOfferAvailable;
            }

            public Boolean getIsRxRequired() {
                return isRxRequired;
            }

            public void setIsRxRequired(Boolean isRxRequired) {
                this.isRxRequired = isRxRequired;
            }

            public Object getItemImages() {
                return itemImages;
            }

            public void setItemImages(Object itemImages) {
                this.itemImages = itemImages;
            }

            /**
             * The getter is named getMRP while the field is mRP; Gson reads the field and its
             * annotation through reflection, not the accessors, so renaming methods does not
             * change parsing.
             */
            public Double getMRP() {
                return mRP;
            }

            public void setMRP(Double mRP) {
                this.mRP = mRP;
            }

            public Integer getMaxQty() {
                return maxQty;
            }

            public void setMaxQty(Integer maxQty) {
                this.maxQty = maxQty;
            }

            public Integer getMinQty() {
                return minQty;
            }

            public void setMinQty(Integer minQty) {
                this.minQty = minQty;
            }

            public String getOfferName() {
                return offerName;
            }

            public void setOfferName(String offerName) {
                this.offerName = offerName;
            }

            public Integer getOfferPrice() {
                return offerPrice;
            }

            public void setOfferPrice(Integer offerPrice) {
                this.offerPrice = offerPrice;
            }

            public Integer getQty() {
                return qty;
            }

            public void setQty(Integer qty) {
                this.qty = qty;
            }

            public String getStoreItemDescription() {
                return storeItemDescription;
            }

            public void setStoreItemDescription(String storeItemDescription) {
                this.storeItemDescription = storeItemDescription;
            }

            public Integer getStoreItemID() {
                return storeItemID;
            }

            public void setStoreItemID(Integer storeItemID) {
                this.storeItemID = storeItemID;
            }

            public String getStoreItemImage() {
                return storeItemImage;
            }

            public void setStoreItemImage(String storeItemImage) {
                this.storeItemImage = storeItemImage;
            }

            public String getStoreItemName() {
                return storeItemName;
            }

            public void setStoreItemName(String storeItemName) {
                this.storeItemName = storeItemName;
            }

            /**
             * Comes from the TotalItemPrice key as sent; this class does not compute it from Qty
             * and MRP.
             */
            public Double getTotalItemPrice() {
                return totalItemPrice;
            }

            public void setTotalItemPrice(Double totalItemPrice) {
                this.totalItemPrice = totalItemPrice;
            }

            public Integer getTotalOfferPrice() {
                return totalOfferPrice;
            }

            public void setTotalOfferPrice(Integer totalOfferPrice) {
                this.totalOfferPrice = totalOfferPrice;
            }

            public Integer getUOMQty() {
                return uOMQty;
            }

            public void setUOMQty(Integer uOMQty) {
                this.uOMQty = uOMQty;
            }

            public String getUnitOfMeasurement() {
                return unitOfMeasurement;
            }

            public void setUnitOfMeasurement(String unitOfMeasurement) {
                this.unitOfMeasurement = unitOfMeasurement;
            }

            public Integer getUnitOfMeasurementID() {
                return unitOfMeasurementID;
            }

            public void setUnitOfMeasurementID(Integer unitOfMeasurementID) {
                this.unitOfMeasurementID = unitOfMeasurementID;
            }
        }

        /**
         * Totals for the whole cart after the update, in contrast to the single line in
         * CartItemBean; CartTotal is Double, while the count, ID and total quantity are Integer.
         */
        public static class CartSummaryBean {

            @SerializedName("CartCount")
            private Integer cartCount;
            @SerializedName("CartID")
            private Integer cartID;
            @SerializedName("CartTotal")
            private Double cartTotal;
            @SerializedName("CartTotalQty")
            private Integer cartTotalQty;

            public Integer getCartCount() {
                return cartCount;
            }

            public void setCartCount(Integer cartCount) {
                this.cartCount = cartCount;
            }

            public Integer getCartID() {
                return cartID;
            }

            public void setCartID(Integer cartID) {
                this.cartID = cartID;
            }

            /**
             * Null if the summary lacked CartTotal; guard before unboxing into a double.
             */
            public Double getCartTotal() {
                return cartTotal;
            }

            public void setCartTotal(Double cartTotal) {
                this.cartTotal = cartTotal;
            }

            public Integer getCartTotalQty() {
                return cartTotalQty;
            }

            public void setCartTotalQty(Integer cartTotalQty) {
                this.cartTotalQty = cartTotalQty;
            }
        }
    }
}
