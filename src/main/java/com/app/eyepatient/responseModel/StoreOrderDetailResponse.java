/*
 * Holds the parsed form of an order-detail JSON reply, which Gson fills through the
 * @SerializedName key on each field. The root object carries a Boolean error flag, a message and
 * one DataBean. DataBean groups a totals-and-tax block, one order header, a list of line items and
 * a list of reason entries. Gson writes the private fields directly by reflection, so the setters
 * serve only app code that builds or edits a reply, and the getters hand back stored values and
 * references unchanged. No method computes, checks or converts anything, so every total, rate and
 * flag is exactly what the JSON held or what a setter last stored.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the reply; all three fields are reference types, so any key missing from the JSON leaves
 * its field null. No code here ties the error flag to the presence of Data, so a reply can carry
 * either, both or neither.
 */
public class StoreOrderDetailResponse {

    /**
     * Gson matches key strings exactly, case included, so a reply that used "data" instead of
     * "Data" would leave this field null.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * Boolean, unlike the Integer ErrorCode inside OrderHeaderBean, so the JSON value here must be
     * true, false, a string such as "true", or null; a numeric value such as 0 under this key
     * makes the whole parse fail.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    /**
     * Null when the key is missing or holds JSON null; no default text is put in its place.
     */
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the boxed flag, which is null when the key was absent; using it directly in an if
     * condition then unboxes null and throws NullPointerException, while
     * Boolean.TRUE.equals(getErrorCode()) treats null as false.
     */
    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stores the reference as given, with no copy and no check, so later changes made to that
     * DataBean show through getData().
     */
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
     * Static, so Gson can create it without an enclosing StoreOrderDetailResponse instance. Each
     * of its four members maps to its own JSON key and stays null when that key is absent. An
     * empty JSON array gives an empty list rather than null, so code walking the lists has to
     * handle both cases.
     */
    public static class DataBean {

        /**
         * Expects a single JSON object under this key; a JSON array here makes Gson's parse fail
         * for the whole reply.
         */
        @SerializedName("DeliveryandTaxRates")
        private DeliveryandTaxRatesBean deliveryandTaxRates;
        @SerializedName("OrderHeader")
        private OrderHeaderBean orderHeader;
        /**
         * Gson builds this as a list of OrderDetailsBean in the order of the JSON array, taking
         * the element type from the generic field signature; declaring it as a raw List would
         * yield maps instead of beans.
         */
        @SerializedName("OrderDetails")
        private List<OrderDetailsBean> orderDetails;
        /**
         * An element that is JSON null is kept as a null entry in the list, so iterating code
         * cannot assume every entry is non-null.
         */
        @SerializedName("ReasonsList")
        private List<ReasonsListBean> reasonsList;

        /**
         * Getters here return the stored references; nothing is built lazily, so a block missing
         * from the JSON stays null on every call.
         */
        public DeliveryandTaxRatesBean getDeliveryandTaxRates() {
            return deliveryandTaxRates;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing items through it changes this
         * DataBean.
         */
        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public OrderHeaderBean getOrderHeader() {
            return orderHeader;
        }

        /**
         * May be null or empty; entries keep JSON order, so a position taken from this list refers
         * to the same ReasonsListBean on every read.
         */
        public List<ReasonsListBean> getReasonsList() {
            return reasonsList;
        }

        public void setDeliveryandTaxRates(DeliveryandTaxRatesBean deliveryandTaxRates) {
            this.deliveryandTaxRates = deliveryandTaxRates;
        }

        /**
         * Keeps the caller's list object itself, so later edits the caller makes to that list show
         * up through getOrderDetails().
         */
        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setOrderHeader(OrderHeaderBean orderHeader) {
            this.orderHeader = orderHeader;
        }

        public void setReasonsList(List<ReasonsListBean> reasonsList) {
            this.reasonsList = reasonsList;
        }

        /**
         * Amounts and rates are primitive doubles, so a key missing from the JSON leaves 0.0 and
         * an absent value cannot be told apart from a real zero; the labels are Strings and stay
         * null when absent. The class does no arithmetic between its fields. For example, if
         * CartAmt is 200.0 and FinalAmt is absent, getFinalAmt() returns 0.0 rather than any
         * derived total.
         */
        public static class DeliveryandTaxRatesBean {

            /**
             * A JSON value of 120.5 is read as 120.5; a JSON null for a primitive double is
             * skipped by Gson, so the field keeps 0.0.
             */
            @SerializedName("CartAmt")
            private double cartAmt;
            /**
             * Kept as raw text rather than a Boolean, so any test against it must match the exact
             * string in the reply.
             */
            @SerializedName("ShippingTaxable")
            private String shippingTaxable;
            @SerializedName("ShippingTaxableLabel")
            private String shippingTaxableLabel;
            @SerializedName("DiscountAmt")
            private double discountAmt;
            @SerializedName("FinalAmt")
            private double finalAmt;
            @SerializedName("TaxableAmt")
            private double taxableAmt;
            /**
             * Country, state, county, city, combined and combined-district values each arrive as a
             * rate, an amount and a label under three separate keys. The three are independent
             * fields, so setting a rate does not update its amount or label.
             */
            @SerializedName("CountryRate")
            private double countryRate;
            @SerializedName("CountryRateAmt")
            private double countryRateAmt;
            @SerializedName("CountryRateLabel")
            private String countryRateLabel;
            @SerializedName("StateRate")
            private double stateRate;
            @SerializedName("StateRateAmt")
            private double stateRateAmt;
            @SerializedName("StateRateLabel")
            private String stateRateLabel;
            @SerializedName("CountyRate")
            private double countyRate;
            @SerializedName("CountyRateAmt")
            private double countyRateAmt;
            @SerializedName("CountyRateLabel")
            private String countyRateLabel;
            @SerializedName("CityRate")
            private double cityRate;
            @SerializedName("CityRateAmt")
            private double cityRateAmt;
            @SerializedName("CityRateLabel")
            private String cityRateLabel;
            @SerializedName("CombinedRate")
            private double combinedRate;
            @SerializedName("CombinedRateAmt")
            private double combinedRateAmt;
            @SerializedName("CombinedRateLabel")
            private String combinedRateLabel;
            @SerializedName("CombinedDistrictRate")
            private double combinedDistrictRate;
            @SerializedName("CombinedDistrictRateAmt")
            private double combinedDistrictRateAmt;
            @SerializedName("CombinedDistrictRateLabel")
            private String combinedDistrictRateLabel;
            /**
             * This is a double, while OrderHeaderBean's DeliveryCharge is an Integer read from a
             * different key; nothing keeps the two equal.
             */
            @SerializedName("DeliveryChargeAmt")
            private double deliveryChargeAmt;
            @SerializedName("DeliveryChargeTaxAmt")
            private double deliveryChargeTaxAmt;
            @SerializedName("DeliveryChargeTaxLabel")
            private String deliveryChargeTaxLabel;
            /**
             * The only boxed field in this bean, so unlike the doubles above it reads as null, not
             * 0, when CartTotalQty is missing; unboxing that null into an int throws
             * NullPointerException.
             */
            @SerializedName("CartTotalQty")
            private Integer cartTotalQty;

            /**
             * Getters in this bean return stored values with no rounding applied, so any display
             * formatting, such as two decimal places, is up to the caller.
             */
            public double getCartAmt() {
                return cartAmt;
            }

            public String getShippingTaxable() {
                return shippingTaxable;
            }

            public String getShippingTaxableLabel() {
                return shippingTaxableLabel;
            }

            public double getDiscountAmt() {
                return discountAmt;
            }

            public double getFinalAmt() {
                return finalAmt;
            }

            public double getTaxableAmt() {
                return taxableAmt;
            }

            public double getCountryRate() {
                return countryRate;
            }

            public double getCountryRateAmt() {
                return countryRateAmt;
            }

            public String getCountryRateLabel() {
                return countryRateLabel;
            }

            public double getStateRate() {
                return stateRate;
            }

            public double getStateRateAmt() {
                return stateRateAmt;
            }

            public String getStateRateLabel() {
                return stateRateLabel;
            }

            public double getCountyRate() {
                return countyRate;
            }

            public double getCountyRateAmt() {
                return countyRateAmt;
            }

            public String getCountyRateLabel() {
                return countyRateLabel;
            }

            public double getCityRate() {
                return cityRate;
            }

            public double getCityRateAmt() {
                return cityRateAmt;
            }

            public String getCityRateLabel() {
                return cityRateLabel;
            }

            public double getCombinedRate() {
                return combinedRate;
            }

            public double getCombinedRateAmt() {
                return combinedRateAmt;
            }

            public String getCombinedRateLabel() {
                return combinedRateLabel;
            }

            public double getCombinedDistrictRate() {
                return combinedDistrictRate;
            }

            public double getCombinedDistrictRateAmt() {
                return combinedDistrictRateAmt;
            }

            public String getCombinedDistrictRateLabel() {
                return combinedDistrictRateLabel;
            }

            public double getDeliveryChargeAmt() {
                return deliveryChargeAmt;
            }

            public double getDeliveryChargeTaxAmt() {
                return deliveryChargeTaxAmt;
            }

            public String getDeliveryChargeTaxLabel() {
                return deliveryChargeTaxLabel;
            }

            public Integer getCartTotalQty() {
                return cartTotalQty;
            }

            /**
             * Setters for the doubles take primitives, so once a value is set the "absent" state
             * cannot be stored again; passing 0 is the closest and reads the same as a missing
             * key.
             */
            public void setCartAmt(double cartAmt) {
                this.cartAmt = cartAmt;
            }

            public void setShippingTaxable(String shippingTaxable) {
                this.shippingTaxable = shippingTaxable;
            }

            public void setShippingTaxableLabel(String shippingTaxableLabel) {
                this.shippingTaxableLabel = shippingTaxableLabel;
            }

            public void setDiscountAmt(double discountAmt) {
                this.discountAmt = discountAmt;
            }

            public void setFinalAmt(double finalAmt) {
                this.finalAmt = finalAmt;
            }

            public void setTaxableAmt(double taxableAmt) {
                this.taxableAmt = taxableAmt;
            }

            public void setCountryRate(double countryRate) {
                this.countryRate = countryRate;
            }

            public void setCountryRateAmt(double countryRateAmt) {
                this.countryRateAmt = countryRateAmt;
            }

            public void setCountryRateLabel(String countryRateLabel) {
                this.countryRateLabel = countryRateLabel;
            }

            public void setStateRate(double stateRate) {
                this.stateRate = stateRate;
            }

            public void setStateRateAmt(double stateRateAmt) {
                this.stateRateAmt = stateRateAmt;
            }

            public void setStateRateLabel(String stateRateLabel) {
                this.stateRateLabel = stateRateLabel;
            }

            public void setCountyRate(double countyRate) {
                this.countyRate = countyRate;
            }

            public void setCountyRateAmt(double countyRateAmt) {
                this.countyRateAmt = countyRateAmt;
            }

            public void setCountyRateLabel(String countyRateLabel) {
                this.countyRateLabel = countyRateLabel;
            }

            public void setCityRate(double cityRate) {
                this.cityRate = cityRate;
            }

            public void setCityRateAmt(double cityRateAmt) {
                this.cityRateAmt = cityRateAmt;
            }

            public void setCityRateLabel(String cityRateLabel) {
                this.cityRateLabel = cityRateLabel;
            }

            public void setCombinedRate(double combinedRate) {
                this.combinedRate = combinedRate;
            }

            public void setCombinedRateAmt(double combinedRateAmt) {
                this.combinedRateAmt = combinedRateAmt;
            }

            public void setCombinedRateLabel(String combinedRateLabel) {
                this.combinedRateLabel = combinedRateLabel;
            }

            public void setCombinedDistrictRate(double combinedDistrictRate) {
                this.combinedDistrictRate = combinedDistrictRate;
            }

            public void setCombinedDistrictRateAmt(double combinedDistrictRateAmt) {
                this.combinedDistrictRateAmt = combinedDistrictRateAmt;
            }

            public void setCombinedDistrictRateLabel(String combinedDistrictRateLabel) {
                this.combinedDistrictRateLabel = combinedDistrictRateLabel;
            }

            public void setDeliveryChargeAmt(double deliveryChargeAmt) {
                this.deliveryChargeAmt = deliveryChargeAmt;
            }

            public void setDeliveryChargeTaxAmt(double deliveryChargeTaxAmt) {
                this.deliveryChargeTaxAmt = deliveryChargeTaxAmt;
            }

            public void setDeliveryChargeTaxLabel(String deliveryChargeTaxLabel) {
                this.deliveryChargeTaxLabel = deliveryChargeTaxLabel;
            }

            /**
             * Accepts null, which gives the same state as a reply that lacked CartTotalQty.
             */
            public void setCartTotalQty(Integer cartTotalQty) {
                this.cartTotalQty = cartTotalQty;
            }
        }

        /**
         * Maps the single OrderHeader object. Money and count fields here are Integer, so a
         * whole-valued JSON number such as 99 or 99.0 reads as 99, while 99.5 makes the parse fail
         * for the whole reply. Fields typed Object take whatever JSON shape arrives: a string
         * stays a String, a number becomes a Double, an object becomes a Map and an array becomes
         * a List.
         */
        public static class OrderHeaderBean {

            /**
             * Null when the key is absent; unboxing it into an int in that case throws
             * NullPointerException.
             */
            @SerializedName("OrderID")
            private Integer orderID;
            @SerializedName("OrderNumber")
            private String orderNumber;
            @SerializedName("ConsumerAddress")
            private String consumerAddress;
            @SerializedName("ConsumerName")
            private String consumerName;
            /**
             * Kept as the raw date string from the JSON; no parsing or time-zone handling happens
             * here, so the format is whatever the reply contained.
             */
            @SerializedName("OrderDate")
            private String orderDate;
            @SerializedName("DeliveryCharge")
            private Integer deliveryCharge;
            @SerializedName("OrderStatusID")
            private Integer orderStatusID;
            @SerializedName("OrderStatusName")
            private String orderStatusName;
            @SerializedName("OrderTotalValue")
            private Integer orderTotalValue;
            @SerializedName("Discount")
            private Integer discount;
            @SerializedName("Amount")
            private Integer amount;
            @SerializedName("TotalQuantity")
            private Integer totalQuantity;
            @SerializedName("OrderTotalAmount")
            private Integer orderTotalAmount;
            @SerializedName("SelectedOrderStatusID")
            private Integer selectedOrderStatusID;
            /**
             * Declared as Object, so for a JSON string Gson stores a String, for a number such as
             * 5 a Double 5.0, and for an object a Map; any cast must match the shape actually
             * sent.
             */
            @SerializedName("ReasonNote")
            private Object reasonNote;
            @SerializedName("ReasonID")
            private Integer reasonID;
            @SerializedName("ResponseNote")
            private Object responseNote;
            @SerializedName("AppSessionID")
            private Object appSessionID;
            @SerializedName("PageNumber")
            private Integer pageNumber;
            @SerializedName("PageSize")
            private Integer pageSize;
            @SerializedName("SearchText")
            private Object searchText;
            /**
             * Boxed, so there are three states: true, false, and null when the key is missing;
             * Boolean.TRUE.equals(getIsCancelVisible()) treats null as false without throwing, and
             * the same holds for the help flag below.
             */
            @SerializedName("IsCancelVisible")
            private Boolean isCancelVisible;
            @SerializedName("IsNeedHelpVisible")
            private Boolean isNeedHelpVisible;
            @SerializedName("TotalResultCount")
            private Integer totalResultCount;
            @SerializedName("SNo")
            private Integer sNo;
            @SerializedName("OrderTrackingID")
            private String orderTrackingID;
            @SerializedName("OrderTrackingLink")
            private String orderTrackingLink;
            /**
             * This nested ErrorCode is an Integer, separate from the root Boolean ErrorCode; each
             * is read from its own level of the JSON and neither affects the other.
             */
            @SerializedName("ErrorCode")
            private Integer errorCode;
            @SerializedName("ErrorMessage")
            private Object errorMessage;
            @SerializedName("LstOrderDisputeStatus")
            private Object lstOrderDisputeStatus;
            @SerializedName("LstStoreItems")
            private Object lstStoreItems;
            @SerializedName("LstOrderStatus")
            private Object lstOrderStatus;
            @SerializedName("ReportedOrderStatusID")
            private Integer reportedOrderStatusID;
            @SerializedName("ReportedOrderStatusLogID")
            private Integer reportedOrderStatusLogID;
            @SerializedName("ReportedOrderStatus")
            private Object reportedOrderStatus;
            @SerializedName("OrderDisputeDtls")
            private Object orderDisputeDtls;
            @SerializedName("PaymentStatus")
            private String paymentStatus;
            @SerializedName("Notiicationsdata")
            private Object notiicationsdata;
            @SerializedName("StartDate")
            private Object startDate;
            @SerializedName("EndDate")
            private Object endDate;
            /**
             * Stored as a String, so a code sent as the string "0427" keeps its leading zero and
             * all four characters, whereas an Integer field would read the same text as 427.
             */
            @SerializedName("OrderOTPCode")
            private String orderOTPCode;

            /**
             * Getters in this bean return fields unchanged; any boxed or Object return can be null
             * whenever the JSON omitted the key or sent null.
             */
            public Integer getOrderID() {
                return orderID;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getConsumerAddress() {
                return consumerAddress;
            }

            public String getConsumerName() {
                return consumerName;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public Integer getDeliveryCharge() {
                return deliveryCharge;
            }

            public Integer getOrderStatusID() {
                return orderStatusID;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public Integer getOrderTotalValue() {
                return orderTotalValue;
            }

            public Integer getDiscount() {
                return discount;
            }

            public Integer getAmount() {
                return amount;
            }

            public Integer getTotalQuantity() {
                return totalQuantity;
            }

            public Integer getOrderTotalAmount() {
                return orderTotalAmount;
            }

            public Integer getSelectedOrderStatusID() {
                return selectedOrderStatusID;
            }

            public Object getReasonNote() {
                return reasonNote;
            }

            public Integer getReasonID() {
                return reasonID;
            }

            public Object getResponseNote() {
                return responseNote;
            }

            public Object getAppSessionID() {
                return appSessionID;
            }

            public Integer getPageNumber() {
                return pageNumber;
            }

            public Integer getPageSize() {
                return pageSize;
            }

            public Object getSearchText() {
                return searchText;
            }

            public Boolean getIsCancelVisible() {
                return isCancelVisible;
            }

            public Boolean getIsNeedHelpVisible() {
                return isNeedHelpVisible;
            }

            public Integer getTotalResultCount() {
                return totalResultCount;
            }

            public Integer getSNo() {
                return sNo;
            }

            public String getOrderTrackingID() {
                return orderTrackingID;
            }

            public String getOrderTrackingLink() {
                return orderTrackingLink;
            }

            public Integer getErrorCode() {
                return errorCode;
            }

            public Object getErrorMessage() {
                return errorMessage;
            }

            public Object getLstOrderDisputeStatus() {
                return lstOrderDisputeStatus;
            }

            public Object getLstStoreItems() {
                return lstStoreItems;
            }

            public Object getLstOrderStatus() {
                return lstOrderStatus;
            }

            public Integer getReportedOrderStatusID() {
                return reportedOrderStatusID;
            }

            public Integer getReportedOrderStatusLogID() {
                return reportedOrderStatusLogID;
            }

            public Object getReportedOrderStatus() {
                return reportedOrderStatus;
            }

            public Object getOrderDisputeDtls() {
                return orderDisputeDtls;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public Object getNotiicationsdata() {
                return notiicationsdata;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getEndDate() {
                return endDate;
            }

            public String getOrderOTPCode() {
                return orderOTPCode;
            }

            /**
             * Setters store the value or reference without checks; Object-typed setters accept any
             * type, and Gson writes that runtime type back out if this object is serialized again.
             */
            public void setOrderID(Integer orderID) {
                this.orderID = orderID;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setConsumerAddress(String consumerAddress) {
                this.consumerAddress = consumerAddress;
            }

            public void setConsumerName(String consumerName) {
                this.consumerName = consumerName;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public void setDeliveryCharge(Integer deliveryCharge) {
                this.deliveryCharge = deliveryCharge;
            }

            public void setOrderStatusID(Integer orderStatusID) {
                this.orderStatusID = orderStatusID;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public void setOrderTotalValue(Integer orderTotalValue) {
                this.orderTotalValue = orderTotalValue;
            }

            public void setDiscount(Integer discount) {
                this.discount = discount;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }

            public void setTotalQuantity(Integer totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public void setOrderTotalAmount(Integer orderTotalAmount) {
                this.orderTotalAmount = orderTotalAmount;
            }

            public void setSelectedOrderStatusID(Integer selectedOrderStatusID) {
                this.selectedOrderStatusID = selectedOrderStatusID;
            }

            public void setReasonNote(Object reasonNote) {
                this.reasonNote = reasonNote;
            }

            public void setReasonID(Integer reasonID) {
                this.reasonID = reasonID;
            }

            public void setResponseNote(Object responseNote) {
                this.responseNote = responseNote;
            }

            public void setAppSessionID(Object appSessionID) {
                this.appSessionID = appSessionID;
            }

            public void setPageNumber(Integer pageNumber) {
                this.pageNumber = pageNumber;
            }

            public void setPageSize(Integer pageSize) {
                this.pageSize = pageSize;
            }

            public void setSearchText(Object searchText) {
                this.searchText = searchText;
            }

            public void setIsCancelVisible(Boolean isCancelVisible) {
                this.isCancelVisible = isCancelVisible;
            }

            public void setIsNeedHelpVisible(Boolean isNeedHelpVisible) {
                this.isNeedHelpVisible = isNeedHelpVisible;
            }

            public void setTotalResultCount(Integer totalResultCount) {
                this.totalResultCount = totalResultCount;
            }

            public void setSNo(Integer sNo) {
                this.sNo = sNo;
            }

            public void setOrderTrackingID(String orderTrackingID) {
                this.orderTrackingID = orderTrackingID;
            }

            public void setOrderTrackingLink(String orderTrackingLink) {
                this.orderTrackingLink = orderTrackingLink;
            }

            public void setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
            }

            public void setErrorMessage(Object errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setLstOrderDisputeStatus(Object lstOrderDisputeStatus) {
                this.lstOrderDisputeStatus = lstOrderDisputeStatus;
            }

            public void setLstStoreItems(Object lstStoreItems) {
                this.lstStoreItems = lstStoreItems;
            }

            public void setLstOrderStatus(Object lstOrderStatus) {
                this.lstOrderStatus = lstOrderStatus;
            }

            public void setReportedOrderStatusID(Integer reportedOrderStatusID) {
                this.reportedOrderStatusID = reportedOrderStatusID;
            }

            public void setReportedOrderStatusLogID(Integer reportedOrderStatusLogID) {
                this.reportedOrderStatusLogID = reportedOrderStatusLogID;
            }

            public void setReportedOrderStatus(Object reportedOrderStatus) {
                this.reportedOrderStatus = reportedOrderStatus;
            }

            public void setOrderDisputeDtls(Object orderDisputeDtls) {
                this.orderDisputeDtls = orderDisputeDtls;
            }

            public void setPaymentStatus(String paymentStatus) {
                this.paymentStatus = paymentStatus;
            }

            public void setNotiicationsdata(Object notiicationsdata) {
                this.notiicationsdata = notiicationsdata;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public void setOrderOTPCode(String orderOTPCode) {
                this.orderOTPCode = orderOTPCode;
            }
        }

        /**
         * One element of the OrderDetails array, one per line item, in JSON order. Prices are
         * Integer, so the same whole-number rule as in OrderHeaderBean applies: 250 and 250.0
         * parse, while 249.99 fails. Nothing links Qty, MRP, OfferPrice and TotalItemPrice. For
         * example, Qty 2 with OfferPrice 100 does not make TotalItemPrice 200 unless the JSON says
         * so.
         */
        public static class OrderDetailsBean {

            @SerializedName("OrderDetailsLogID")
            private Integer orderDetailsLogID;
            @SerializedName("StoreItemID")
            private Integer storeItemID;
            @SerializedName("StoreItemName")
            private String storeItemName;
            /**
             * Kept as the raw string from the JSON; nothing here resolves or checks it before use.
             */
            @SerializedName("StoreItemImage")
            private String storeItemImage;
            @SerializedName("Qty")
            private Integer qty;
            @SerializedName("TotalItemPrice")
            private Integer totalItemPrice;
            /**
             * Boxed flag that is null when missing, so a check that unboxes it directly throws
             * NullPointerException for any item whose JSON lacks the key.
             */
            @SerializedName("IsRxRequired")
            private Boolean isRxRequired;
            /**
             * Same key name as OrderHeaderBean's TotalQuantity but read from each line-item
             * object, so the two hold separate values.
             */
            @SerializedName("TotalQuantity")
            private Integer totalQuantity;
            @SerializedName("UnitOfMeasurementID")
            private Integer unitOfMeasurementID;
            @SerializedName("UnitOfMeasurement")
            private String unitOfMeasurement;
            @SerializedName("OptionsNames")
            private String optionsNames;
            /**
             * Gson reads this from the "MRP" key given in the annotation, so the capitalized field
             * name plays no part in parsing; the accessors are getMRP and setMRP.
             */
            @SerializedName("MRP")
            private Integer MRP;
            @SerializedName("OfferPrice")
            private Integer offerPrice;
            @SerializedName("OfferName")
            private String offerName;
            /**
             * Independent of OfferPrice and OfferName: a true value does not guarantee those are
             * set, and false does not clear them.
             */
            @SerializedName("IsOfferAvailable")
            private Boolean isOfferAvailable;

            public Integer getOrderDetailsLogID() {
                return orderDetailsLogID;
            }

            public Integer getStoreItemID() {
                return storeItemID;
            }

            public String getStoreItemName() {
                return storeItemName;
            }

            public String getStoreItemImage() {
                return storeItemImage;
            }

            public Integer getQty() {
                return qty;
            }

            public Integer getTotalItemPrice() {
                return totalItemPrice;
            }

            public Boolean getIsRxRequired() {
                return isRxRequired;
            }

            public Integer getTotalQuantity() {
                return totalQuantity;
            }

            public Integer getUnitOfMeasurementID() {
                return unitOfMeasurementID;
            }

            public String getUnitOfMeasurement() {
                return unitOfMeasurement;
            }

            public String getOptionsNames() {
                return optionsNames;
            }

            public Integer getMRP() {
                return MRP;
            }

            public Integer getOfferPrice() {
                return offerPrice;
            }

            public String getOfferName() {
                return offerName;
            }

            public Boolean getIsOfferAvailable() {
                return isOfferAvailable;
            }

            /**
             * Setters assign directly, so changing Qty here leaves TotalItemPrice and
             * TotalQuantity as they were.
             */
            public void setOrderDetailsLogID(Integer orderDetailsLogID) {
                this.orderDetailsLogID = orderDetailsLogID;
            }

            public void setStoreItemID(Integer storeItemID) {
                this.storeItemID = storeItemID;
            }

            public void setStoreItemName(String storeItemName) {
                this.storeItemName = storeItemName;
            }

            public void setStoreItemImage(String storeItemImage) {
                this.storeItemImage = storeItemImage;
            }

            public void setQty(Integer qty) {
                this.qty = qty;
            }

            public void setTotalItemPrice(Integer totalItemPrice) {
                this.totalItemPrice = totalItemPrice;
            }

            public void setIsRxRequired(Boolean isRxRequired) {
                this.isRxRequired = isRxRequired;
            }

            public void setTotalQuantity(Integer totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public void setUnitOfMeasurementID(Integer unitOfMeasurementID) {
                this.unitOfMeasurementID = unitOfMeasurementID;
            }

            public void setUnitOfMeasurement(String unitOfMeasurement) {
                this.unitOfMeasurement = unitOfMeasurement;
            }

            public void setOptionsNames(String optionsNames) {
                this.optionsNames = optionsNames;
            }

            public void setMRP(Integer MRP) {
                this.MRP = MRP;
            }

            public void setOfferPrice(Integer offerPrice) {
                this.offerPrice = offerPrice;
            }

            public void setOfferName(String offerName) {
                this.offerName = offerName;
            }

            public void setIsOfferAvailable(Boolean isOfferAvailable) {
                this.isOfferAvailable = isOfferAvailable;
            }
        }

        /**
         * One entry of the ReasonsList array, pairing an Integer ReasonID with a ReasonName
         * string. OrderHeaderBean also has a ReasonID; no code here links that value to an entry
         * in this list. Any lookup by ID is up to the caller and finds no match when the ID is
         * null.
         */
        public static class ReasonsListBean {

            @SerializedName("ReasonID")
            private Integer reasonID;
            @SerializedName("ReasonName")
            private String reasonName;

            /**
             * Null when the entry's JSON has no ReasonID. Comparing two Integer IDs with ==
             * compares references and is only reliable inside the cached range of -128 to 127, so
             * two boxed 200 values can compare unequal; use equals instead.
             */
            public Integer getReasonID() {
                return reasonID;
            }

            public String getReasonName() {
                return reasonName;
            }

            /**
             * Assign as given with no checks; duplicate IDs across entries are allowed, since the
             * list keeps every element it receives.
             */
            public void setReasonID(Integer reasonID) {
                this.reasonID = reasonID;
            }

            public void setReasonName(String reasonName) {
                this.reasonName = reasonName;
            }
        }
    }
}
