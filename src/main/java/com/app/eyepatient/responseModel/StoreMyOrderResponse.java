/*
 * Gson maps a paged order-list reply onto these classes. The outer object carries Data, a Boolean
 * ErrorCode and an ErrorMessage. Data holds the List array of orders and a Pagination block, and
 * each ListBean is one order's summary. All fields are boxed or String, so missing keys read back
 * as null.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreMyOrderResponse {

    @SerializedName("Data")
    private DataBean data;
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
         * The JSON key is List. An empty array gives an empty ArrayList, while an absent key or a
         * JSON null leaves this field null.
         */
        @SerializedName("List")
        private List<ListBean> list;
        @SerializedName("Pagination")
        private PaginationBean pagination;

        public List<ListBean> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        /**
         * Has the same two keys as the pagination class in StoreItemsListResponse, but it is a
         * separate type, so changing one does not change the other.
         */
        public static class PaginationBean {

            @SerializedName("ResultEnded")
            private Boolean resultEnded;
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

        public static class ListBean {

            @SerializedName("OrderID")
            private Integer orderID;
            @SerializedName("OrderNumber")
            private String orderNumber;
            /**
             * Kept as the raw String the server sends, because Gson does no date handling here.
             * Any parsing or formatting follows that text and is left to callers.
             */
            @SerializedName("OrderDate")
            private String orderDate;
            /**
             * OrderTotalValue and OrderTotalAmount are Double and keep fractions, while
             * DelieveryCharge is Integer. A charge of 40.0 parses to 40, but 40.5 fails the parse.
             */
            @SerializedName("OrderTotalValue")
            private Double orderTotalValue;
            /**
             * The annotation has to keep this exact spelling to match the server's key. Otherwise
             * the charge silently stays null.
             */
            @SerializedName("DelieveryCharge")
            private Integer delieveryCharge;
            @SerializedName("OrderTotalAmount")
            private Double orderTotalAmount;
            /**
             * The status ID and name arrive as separate keys, and nothing here keeps them
             * consistent with each other.
             */
            @SerializedName("OrderStatusID")
            private Integer orderStatusID;
            @SerializedName("OrderStatusName")
            private String orderStatusName;
            /**
             * Held as a String, so a code such as "0421" keeps its leading zero and its four
             * characters, which an Integer would not.
             */
            @SerializedName("OrderOTPCode")
            private String orderOTPCode;
            @SerializedName("TotalQuantity")
            private Integer totalQuantity;

            public Integer getOrderID() {
                return orderID;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public Double getOrderTotalValue() {
                return orderTotalValue;
            }

            public Integer getDelieveryCharge() {
                return delieveryCharge;
            }

            public Double getOrderTotalAmount() {
                return orderTotalAmount;
            }

            public Integer getOrderStatusID() {
                return orderStatusID;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public String getOrderOTPCode() {
                return orderOTPCode;
            }

            public Integer getTotalQuantity() {
                return totalQuantity;
            }

            public void setOrderID(Integer orderID) {
                this.orderID = orderID;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public void setOrderTotalValue(Double orderTotalValue) {
                this.orderTotalValue = orderTotalValue;
            }

            public void setDelieveryCharge(Integer delieveryCharge) {
                this.delieveryCharge = delieveryCharge;
            }

            public void setOrderTotalAmount(Double orderTotalAmount) {
                this.orderTotalAmount = orderTotalAmount;
            }

            public void setOrderStatusID(Integer orderStatusID) {
                this.orderStatusID = orderStatusID;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public void setOrderOTPCode(String orderOTPCode) {
                this.orderOTPCode = orderOTPCode;
            }

            public void setTotalQuantity(Integer totalQuantity) {
                this.totalQuantity = totalQuantity;
            }
        }
    }
}
