/*
 * Holds a reply whose Data is a single object giving checkout figures: the cart amount and
 * quantity, and tax for city, county, country, state, combined and combined-district levels. It
 * also gives the delivery charge and its tax, the discount, and the taxable and final amounts.
 * Every value comes from the server as sent. No method relates one field to another, so finalAmt
 * is whatever the server put there and is never summed from the parts. Gson fills the private
 * fields directly through the SerializedName keys, and callers read them through the getters.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

public class GetDeliveryChargeResponse {


    /**
     * A single object, so a JSON array under Data would fail parsing. The field is null when Data
     * is absent.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * Boolean, matching the list replies here that also use a Boolean ErrorCode.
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
         * Amounts and rates are primitive double, so a missing key leaves 0.0 and an absent figure
         * looks the same as a real zero.
         */
        @SerializedName("CartAmt")
        private double cartAmt;
        /**
         * The only boxed number in Data, so it is null if the key is missing, and unboxing that
         * into an int throws NullPointerException.
         */
        @SerializedName("CartTotalQty")
        private Integer cartTotalQty;
        /**
         * Each level uses the same triple of a rate, an amount and a display label. The three are
         * separate fields, and nothing here ties the amount to the rate.
         */
        @SerializedName("CityRate")
        private double   cityRate;
        @SerializedName("CityRateAmt")
        private double cityRateAmt;
        @SerializedName("CityRateLabel")
        private String cityRateLabel;
        /**
         * CombinedDistrict and Combined are distinct keys with their own triples, and neither is
         * derived from the other here.
         */
        @SerializedName("CombinedDistrictRate")
        private double combinedDistrictRate;
        @SerializedName("CombinedDistrictRateAmt")
        private double combinedDistrictRateAmt;
        @SerializedName("CombinedDistrictRateLabel")
        private String combinedDistrictRateLabel;
        @SerializedName("CombinedRate")
        private double combinedRate;
        @SerializedName("CombinedRateAmt")
        private double combinedRateAmt;
        @SerializedName("CombinedRateLabel")
        private String combinedRateLabel;
        /**
         * Country and County are different keys one letter apart, so mixing up their getters
         * silently reads the wrong figure without any error.
         */
        @SerializedName("CountryRate")
        private double countryRate;
        @SerializedName("CountryRateAmt")
        private double countryRateAmt;
        @SerializedName("CountryRateLabel")
        private String countryRateLabel;
        @SerializedName("CountyRate")
        private double countyRate;
        @SerializedName("CountyRateAmt")
        private double countyRateAmt;
        @SerializedName("CountyRateLabel")
        private String countyRateLabel;
        /**
         * The delivery charge and its tax arrive as two amounts plus a label, with no rate field
         * for the delivery tax.
         */
        @SerializedName("DeliveryChargeAmt")
        private double deliveryChargeAmt;
        @SerializedName("DeliveryChargeTaxAmt")
        private double deliveryChargeTaxAmt;
        @SerializedName("DeliveryChargeTaxLabel")
        private String deliveryChargeTaxLabel;
        @SerializedName("DiscountAmt")
        private double discountAmt;
        @SerializedName("FinalAmt")
        private double finalAmt;
        /**
         * A String rather than a boolean, so whatever the server sends passes through as text and
         * any yes-or-no test is left to the caller.
         */
        @SerializedName("ShippingTaxable")
        private String shippingTaxable;
        @SerializedName("ShippingTaxableLabel")
        private String shippingTaxableLabel;
        @SerializedName("StateRate")
        private double stateRate;
        @SerializedName("StateRateAmt")
        private double stateRateAmt;
        @SerializedName("StateRateLabel")
        private String stateRateLabel;
        /**
         * taxableAmt, discountAmt and finalAmt are stored exactly as sent, and no method
         * recomputes one from the others.
         */
        @SerializedName("TaxableAmt")
        private double taxableAmt;

        /**
         * Getters return stored values untouched. The double getters can never return null, while
         * the quantity and label getters can when their key was absent.
         */
        public double getCartAmt() {
            return cartAmt;
        }

        public Integer getCartTotalQty() {
            return cartTotalQty;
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

        public double getCombinedDistrictRate() {
            return combinedDistrictRate;
        }

        public double getCombinedDistrictRateAmt() {
            return combinedDistrictRateAmt;
        }

        public String getCombinedDistrictRateLabel() {
            return combinedDistrictRateLabel;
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

        public double getCountryRate() {
            return countryRate;
        }

        public double getCountryRateAmt() {
            return countryRateAmt;
        }

        public String getCountryRateLabel() {
            return countryRateLabel;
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

        public double getDeliveryChargeAmt() {
            return deliveryChargeAmt;
        }

        public double getDeliveryChargeTaxAmt() {
            return deliveryChargeTaxAmt;
        }

        public String getDeliveryChargeTaxLabel() {
            return deliveryChargeTaxLabel;
        }

        public double getDiscountAmt() {
            return discountAmt;
        }

        public double getFinalAmt() {
            return finalAmt;
        }

        public String getShippingTaxable() {
            return shippingTaxable;
        }

        public String getShippingTaxableLabel() {
            return shippingTaxableLabel;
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

        public double getTaxableAmt() {
            return taxableAmt;
        }

        /**
         * Setters store values without range checks, so negative or NaN amounts are kept as given.
         * Gson does not call them while parsing.
         */
        public void setCartAmt(double cartAmt) {
            this.cartAmt = cartAmt;
        }

        public void setCartTotalQty(Integer cartTotalQty) {
            this.cartTotalQty = cartTotalQty;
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

        public void setCombinedDistrictRate(double combinedDistrictRate) {
            this.combinedDistrictRate = combinedDistrictRate;
        }

        public void setCombinedDistrictRateAmt(double combinedDistrictRateAmt) {
            this.combinedDistrictRateAmt = combinedDistrictRateAmt;
        }

        public void setCombinedDistrictRateLabel(String combinedDistrictRateLabel) {
            this.combinedDistrictRateLabel = combinedDistrictRateLabel;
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

        public void setCountryRate(double countryRate) {
            this.countryRate = countryRate;
        }

        public void setCountryRateAmt(double countryRateAmt) {
            this.countryRateAmt = countryRateAmt;
        }

        public void setCountryRateLabel(String countryRateLabel) {
            this.countryRateLabel = countryRateLabel;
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

        public void setDeliveryChargeAmt(double deliveryChargeAmt) {
            this.deliveryChargeAmt = deliveryChargeAmt;
        }

        public void setDeliveryChargeTaxAmt(double deliveryChargeTaxAmt) {
            this.deliveryChargeTaxAmt = deliveryChargeTaxAmt;
        }

        public void setDeliveryChargeTaxLabel(String deliveryChargeTaxLabel) {
            this.deliveryChargeTaxLabel = deliveryChargeTaxLabel;
        }

        public void setDiscountAmt(double discountAmt) {
            this.discountAmt = discountAmt;
        }

        public void setFinalAmt(double finalAmt) {
            this.finalAmt = finalAmt;
        }

        public void setShippingTaxable(String shippingTaxable) {
            this.shippingTaxable = shippingTaxable;
        }

        public void setShippingTaxableLabel(String shippingTaxableLabel) {
            this.shippingTaxableLabel = shippingTaxableLabel;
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

        public void setTaxableAmt(double taxableAmt) {
            this.taxableAmt = taxableAmt;
        }
    }
}
