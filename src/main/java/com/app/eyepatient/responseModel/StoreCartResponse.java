/*
 * Holds a parsed cart reply: an envelope of Data, ErrorCode and ErrorMessage, where Data carries a
 * list of item records, one summary record and three loosely typed Object slots. The
 * @SerializedName annotations bind each field to its JSON key for Gson, which sets the fields by
 * reflection rather than through the setters. Nothing is validated or derived here, so every value
 * is exactly what the JSON held. Every field is a boxed type, so a key that is missing or null
 * leaves its field null. The classes share no state and need no call order.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCartResponse {

    /**
     * Null when the reply has no Data key or sends null there, so null-check getData() before
     * reaching the cart list or summary.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * Boolean at this level, while CartItemsBean keeps its own ErrorCode as Integer; a JSON true
     * is accepted here but makes the whole parse fail if it appears on an item.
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

    public static class DataBean {

        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives: under default settings an
         * object becomes a map, an array a list, a number a Double and a string a String. For
         * example "CartItem":{"Qty":2} yields a map whose Qty entry is 2.0, not the Integer 2.
         */
        @SerializedName("CartItem")
        private Object cartItem;
        @SerializedName("StoreItem")
        private Object storeItem;
        /**
         * Gson fills this with a new list in JSON order; an empty JSON array gives an empty list,
         * while a missing or null key leaves it null, so check for both before iterating.
         */
        @SerializedName("CartItems")
        private List<CartItemsBean> cartItems;
        /**
         * Gson creates this record only when the key holds a JSON object, so it is null when the
         * key is absent.
         */
        @SerializedName("CartSummary")
        private CartSummaryBean cartSummary;
        @SerializedName("StoreItems")
        private Object storeItems;

        public Object getCartItem() {
            return cartItem;
        }

        public Object getStoreItem() {
            return storeItem;
        }

        public List<CartItemsBean> getCartItems() {
            return cartItems;
        }

        public CartSummaryBean getCartSummary() {
            return cartSummary;
        }

        public Object getStoreItems() {
            return storeItems;
        }

        public void setCartItem(Object cartItem) {
            this.cartItem = cartItem;
        }

        public void setStoreItem(Object storeItem) {
            this.storeItem = storeItem;
        }

        public void setCartItems(List<CartItemsBean> cartItems) {
            this.cartItems = cartItems;
        }

        public void setCartSummary(CartSummaryBean cartSummary) {
            this.cartSummary = cartSummary;
        }

        public void setStoreItems(Object storeItems) {
            this.storeItems = storeItems;
        }

        /**
         * Cart-level figures stored as sent; nothing here recomputes them from CartItems or checks
         * that they agree with the item prices.
         */
        public static class CartSummaryBean {

            @SerializedName("CartID")
            private Integer cartID;
            /**
             * Double, so a fractional total such as 1249.5 is kept, whereas the count fields
             * beside it are Integer and need whole numbers.
             */
            @SerializedName("CartTotal")
            private Double cartTotal;
            @SerializedName("CartTotalQty")
            private Integer cartTotalQty;
            @SerializedName("CartCount")
            private Integer cartCount;
            /**
             * The capitalised field name plays no part in the mapping; the annotation alone ties
             * it to the MobileNo key, so renaming the field leaves parsing unchanged while the
             * annotation stays.
             */
            @SerializedName("MobileNo")
            private String MobileNo;

            public Integer getCartID() {
                return cartID;
            }

            public Double getCartTotal() {
                return cartTotal;
            }

            public Integer getCartTotalQty() {
                return cartTotalQty;
            }

            public Integer getCartCount() {
                return cartCount;
            }

            public String getMobileNo() {
                return MobileNo;
            }

            public void setCartID(Integer cartID) {
                this.cartID = cartID;
            }

            public void setCartTotal(Double cartTotal) {
                this.cartTotal = cartTotal;
            }

            public void setCartTotalQty(Integer cartTotalQty) {
                this.cartTotalQty = cartTotalQty;
            }

            public void setCartCount(Integer cartCount) {
                this.cartCount = cartCount;
            }

            /**
             * The parameter has the same name as the field, so this. is what makes the assignment
             * reach the field rather than set the parameter to itself.
             */
            public void setMobileNo(String MobileNo) {
                this.MobileNo = MobileNo;
            }
        }

        /**
         * One cart line as delivered; quantities, prices and flags are stored exactly as received,
         * and nothing here enforces MinQty <= Qty <= MaxQty or ties the prices together.
         */
        public static class CartItemsBean {

            /**
             * Object, unlike the StoreItemImage string, so it takes any JSON shape; an array
             * arrives as a list of loosely typed values.
             */
            @SerializedName("ItemImages")
            private Object itemImages;
            @SerializedName("ErrorCode")
            private Integer errorCode;
            @SerializedName("ErrorMessage")
            private String errorMessage;
            @SerializedName("StoreItemID")
            private Integer storeItemID;
            @SerializedName("StoreItemName")
            private String storeItemName;
            @SerializedName("StoreItemDescription")
            private String storeItemDescription;
            @SerializedName("StoreItemImage")
            private String storeItemImage;
            @SerializedName("MRP")
            private Double mRP;
            /**
             * MRP and TotalItemPrice are Double, but OfferPrice and TotalOfferPrice are Integer:
             * an offer price of 99.0 is read as 99, while 99.5 makes Gson throw
             * JsonSyntaxException and the whole reply fails to parse.
             */
            @SerializedName("OfferPrice")
            private Integer offerPrice;
            @SerializedName("TotalOfferPrice")
            private Integer totalOfferPrice;
            @SerializedName("MinQty")
            private Integer minQty;
            @SerializedName("MaxQty")
            private Integer maxQty;
            @SerializedName("OptionsNames")
            private String optionsNames;
            @SerializedName("Qty")
            private Integer qty;
            @SerializedName("UOMQty")
            private Integer uOMQty;
            @SerializedName("TotalItemPrice")
            private Double totalItemPrice;
            @SerializedName("IsOfferAvailable")
            private Boolean isOfferAvailable;
            @SerializedName("OfferName")
            private String offerName;
            @SerializedName("IsPromotional")
            private Boolean isPromotional;
            @SerializedName("PromotionalText")
            private String promotionalText;
            @SerializedName("IsOutOfStock")
            private Boolean isOutOfStock;
            @SerializedName("IsBestSeller")
            private Boolean isBestSeller;
            @SerializedName("IsComingSoon")
            private Boolean isComingSoon;
            @SerializedName("UnitOfMeasurementID")
            private Integer unitOfMeasurementID;
            @SerializedName("UnitOfMeasurement")
            private String unitOfMeasurement;
            @SerializedName("IsRxRequired")
            private Boolean isRxRequired;

            public Object getItemImages() {
                return itemImages;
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

            public String getStoreItemName() {
                return storeItemName;
            }

            public String getStoreItemDescription() {
                return storeItemDescription;
            }

            public String getStoreItemImage() {
                return storeItemImage;
            }

            public Double getMRP() {
                return mRP;
            }

            public Integer getOfferPrice() {
                return offerPrice;
            }

            public Integer getTotalOfferPrice() {
                return totalOfferPrice;
            }

            public Integer getMinQty() {
                return minQty;
            }

            public Integer getMaxQty() {
                return maxQty;
            }

            public String getOptionsNames() {
                return optionsNames;
            }

            public Integer getQty() {
                return qty;
            }

            public Integer getUOMQty() {
                return uOMQty;
            }

            /**
             * Unboxes the Double field, so this throws NullPointerException when TotalItemPrice
             * was missing or null in the JSON; the other getters return boxed values and pass null
             * through.
             */
            public double getTotalItemPrice() {
                return totalItemPrice;
            }

            public Boolean getIsOfferAvailable() {
                return isOfferAvailable;
            }

            public String getOfferName() {
                return offerName;
            }

            /**
             * Some flag accessors drop the is prefix and others keep it (getIsOfferAvailable,
             * getIsRxRequired); the JSON keys come from the annotations, so these names do not
             * affect parsing.
             */
            public Boolean getPromotional() {
                return isPromotional;
            }

            public String getPromotionalText() {
                return promotionalText;
            }

            public Boolean getOutOfStock() {
                return isOutOfStock;
            }

            public Boolean getBestSeller() {
                return isBestSeller;
            }

            public Boolean getComingSoon() {
                return isComingSoon;
            }

            public Integer getUnitOfMeasurementID() {
                return unitOfMeasurementID;
            }

            public String getUnitOfMeasurement() {
                return unitOfMeasurement;
            }

            public Boolean getIsRxRequired() {
                return isRxRequired;
            }

            public void setItemImages(Object itemImages) {
                this.itemImages = itemImages;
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

            public void setStoreItemName(String storeItemName) {
                this.storeItemName = storeItemName;
            }

            public void setStoreItemDescription(String storeItemDescription) {
                this.storeItemDescription = storeItemDescription;
            }

            public void setStoreItemImage(String storeItemImage) {
                this.storeItemImage = storeItemImage;
            }

            public void setMRP(Double mRP) {
                this.mRP = mRP;
            }

            public void setOfferPrice(Integer offerPrice) {
                this.offerPrice = offerPrice;
            }

            public void setTotalOfferPrice(Integer totalOfferPrice) {
                this.totalOfferPrice = totalOfferPrice;
            }

            public void setMinQty(Integer minQty) {
                this.minQty = minQty;
            }

            public void setMaxQty(Integer maxQty) {
                this.maxQty = maxQty;
            }

            public void setOptionsNames(String optionsNames) {
                this.optionsNames = optionsNames;
            }

            public void setQty(Integer qty) {
                this.qty = qty;
            }

            public void setUOMQty(Integer uOMQty) {
                this.uOMQty = uOMQty;
            }

            /**
             * Takes a primitive that is autoboxed on assignment, so this setter never stores null;
             * Gson does not call it when parsing and can still leave the field null.
             */
            public void setTotalItemPrice(double totalItemPrice) {
                this.totalItemPrice = totalItemPrice;
            }

            public void setIsOfferAvailable(Boolean isOfferAvailable) {
                this.isOfferAvailable = isOfferAvailable;
            }

            public void setOfferName(String offerName) {
                this.offerName = offerName;
            }

            public void setPromotional(Boolean promotional) {
                isPromotional = promotional;
            }

            public void setPromotionalText(String promotionalText) {
                this.promotionalText = promotionalText;
            }

            public void setOutOfStock(Boolean outOfStock) {
                isOutOfStock = outOfStock;
            }

            public void setBestSeller(Boolean bestSeller) {
                isBestSeller = bestSeller;
            }

            public void setComingSoon(Boolean comingSoon) {
                isComingSoon = comingSoon;
            }

            public void setUnitOfMeasurementID(Integer unitOfMeasurementID) {
                this.unitOfMeasurementID = unitOfMeasurementID;
            }

            public void setUnitOfMeasurement(String unitOfMeasurement) {
                this.unitOfMeasurement = unitOfMeasurement;
            }

            public void setIsRxRequired(Boolean isRxRequired) {
                this.isRxRequired = isRxRequired;
            }
        }
    }
}
