/*
 * Holds the server's reply to placing a store order, for Gson to fill from JSON. The top level
 * carries an error flag, an error message and one Data object, and DataBean carries that order's
 * quantities, amounts, status, identifiers and date. Each field is bound by its SerializedName key
 * rather than its Java name, so renaming a field leaves the mapping intact but changing a key
 * string breaks it. Keys missing from the JSON leave their boxed fields null, so callers must
 * null-check before unboxing.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class StorePutOrderResponse {

    /**
     * Data is read as a single JSON object; if the server sent an array here, Gson would fail to
     * parse the whole response.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * Boolean rather than boolean, so a reply without ErrorCode yields null instead of false.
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
     * Static so Gson can create it without an enclosing StorePutOrderResponse instance.
     */
    public static class DataBean {

        @SerializedName("TotalQuantity")
        private Integer totalQuantity;
        @SerializedName("OrderStatusName")
        private String orderStatusName;
        /**
         * The amounts are Integer, so Gson rejects a JSON value with a fractional part, such as
         * 12.5, or one beyond the int range with a parse error instead of rounding it.
         */
        @SerializedName("OrderTotalAmount")
        private Integer orderTotalAmount;
        @SerializedName("OrderTotalValue")
        private Integer orderTotalValue;
        /**
         * The key is spelled DelieveryCharge and must match the JSON key character for character.
         */
        @SerializedName("DelieveryCharge")
        private Integer delieveryCharge;
        @SerializedName("OrderNumber")
        private String orderNumber;
        /**
         * Kept as the raw text from the server; no date parsing happens here.
         */
        @SerializedName("OrderDate")
        private String orderDate;
        @SerializedName("OrderStatusID")
        private Integer orderStatusID;
        @SerializedName("OrderID")
        private Integer orderID;
        @SerializedName("OrderOTPCode")
        private String orderOTPCode;

        public Integer getTotalQuantity() {
            return totalQuantity;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public Integer getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public Integer getOrderTotalValue() {
            return orderTotalValue;
        }

        public Integer getDelieveryCharge() {
            return delieveryCharge;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public Integer getOrderStatusID() {
            return orderStatusID;
        }

        public Integer getOrderID() {
            return orderID;
        }

        public String getOrderOTPCode() {
            return orderOTPCode;
        }

        public void setTotalQuantity(Integer totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderTotalAmount(Integer orderTotalAmount) {
            this.orderTotalAmount = orderTotalAmount;
        }

        public void setOrderTotalValue(Integer orderTotalValue) {
            this.orderTotalValue = orderTotalValue;
        }

        public void setDelieveryCharge(Integer delieveryCharge) {
            this.delieveryCharge = delieveryCharge;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderStatusID(Integer orderStatusID) {
            this.orderStatusID = orderStatusID;
        }

        public void setOrderID(Integer orderID) {
            this.orderID = orderID;
        }

        public void setOrderOTPCode(String orderOTPCode) {
            this.orderOTPCode = orderOTPCode;
        }
    }
}
