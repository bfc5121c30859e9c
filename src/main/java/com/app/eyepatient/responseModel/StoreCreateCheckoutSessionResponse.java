/*
 * Holds a reply whose Data is a large flat record of integer amounts, an integer expiry, plain
 * strings, boolean flags and a few small nested records. Unlike the envelope fields above it, no
 * field inside Data has @SerializedName, so under Gson's default naming each JSON key must match
 * the Java field name exactly, snake_case included. Many values are typed as Object or List<?> and
 * keep whatever JSON shape arrives, and three nested classes have no fields at all. The record is
 * only read and written through plain accessors; nothing here computes or checks a value.
 */
package com.app.eyepatient.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCreateCheckoutSessionResponse {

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

    /**
     * Because the field names are the JSON keys, renaming one, for example to camelCase, means
     * Gson no longer fills it and it stays null without any error.
     */
    public static class DataBean {

        /**
         * Object fields keep the raw JSON shape: with default Gson settings an object becomes a
         * map, an array a list, a number a Double, and JSON null leaves null.
         */
        private Object after_expiration;
        private Object allow_promotion_codes;
        /**
         * Integer amounts need whole numbers within 32 bits: 1500 is read as 1500, while 15.5 or
         * anything above 2147483647 makes Gson throw JsonSyntaxException and the whole reply fails
         * to parse.
         */
        private Integer amount_subtotal;
        private Integer amount_total;
        /**
         * Null when the key is absent; otherwise Gson builds it from the nested object's enabled
         * and status keys.
         */
        private AutomaticTaxBean automatic_tax;
        private Object billing_address_collection;
        private String cancel_url;
        private Object client_reference_id;
        private Object consent;
        private Object consent_collection;
        private String currency;
        private String customer;
        private Object customer_creation;
        private CustomerDetailsBean customer_details;
        private Object customer_email;
        /**
         * The same 32-bit limit applies: a number above 2147483647 fails the parse rather than
         * wrapping around.
         */
        private Integer expires_at;
        private String id;
        private Boolean livemode;
        private Object locale;
        private MetadataBean metadata;
        private String mode;
        /**
         * A field named object that holds a String; its getter getObject() returns that String,
         * not a java.lang.Object.
         */
        private String object;
        private String payment_intent;
        private Object payment_link;
        private PaymentMethodOptionsBean payment_method_options;
        /**
         * Gson builds a list of strings in JSON order; it is null when the key is missing.
         */
        private List<String> payment_method_types;
        private String payment_status;
        private PhoneNumberCollectionBean phone_number_collection;
        private Object recovered_from;
        private Object setup_intent;
        private Object shipping;
        private Object shipping_address_collection;
        /**
         * The wildcard leaves the element type open, so Gson reads each element as Object under
         * the same shape rules; a JSON object element becomes a map.
         */
        private List<?> shipping_options;
        private Object shipping_rate;
        private String status;
        private Object submit_type;
        private Object subscription;
        private String success_url;
        private TotalDetailsBean total_details;
        private String url;

        public Object getAfter_expiration() {
            return after_expiration;
        }

        public Object getAllow_promotion_codes() {
            return allow_promotion_codes;
        }

        public Integer getAmount_subtotal() {
            return amount_subtotal;
        }

        public Integer getAmount_total() {
            return amount_total;
        }

        public AutomaticTaxBean getAutomatic_tax() {
            return automatic_tax;
        }

        public Object getBilling_address_collection() {
            return billing_address_collection;
        }

        public String getCancel_url() {
            return cancel_url;
        }

        public Object getClient_reference_id() {
            return client_reference_id;
        }

        public Object getConsent() {
            return consent;
        }

        public Object getConsent_collection() {
            return consent_collection;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCustomer() {
            return customer;
        }

        public Object getCustomer_creation() {
            return customer_creation;
        }

        public CustomerDetailsBean getCustomer_details() {
            return customer_details;
        }

        public Object getCustomer_email() {
            return customer_email;
        }

        public Integer getExpires_at() {
            return expires_at;
        }

        public String getId() {
            return id;
        }

        public Boolean getLivemode() {
            return livemode;
        }

        public Object getLocale() {
            return locale;
        }

        public MetadataBean getMetadata() {
            return metadata;
        }

        public String getMode() {
            return mode;
        }

        public String getObject() {
            return object;
        }

        public String getPayment_intent() {
            return payment_intent;
        }

        public Object getPayment_link() {
            return payment_link;
        }

        public PaymentMethodOptionsBean getPayment_method_options() {
            return payment_method_options;
        }

        public List<String> getPayment_method_types() {
            return payment_method_types;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public PhoneNumberCollectionBean getPhone_number_collection() {
            return phone_number_collection;
        }

        public Object getRecovered_from() {
            return recovered_from;
        }

        public Object getSetup_intent() {
            return setup_intent;
        }

        public Object getShipping() {
            return shipping;
        }

        public Object getShipping_address_collection() {
            return shipping_address_collection;
        }

        public List<?> getShipping_options() {
            return shipping_options;
        }

        public Object getShipping_rate() {
            return shipping_rate;
        }

        public String getStatus() {
            return status;
        }

        public Object getSubmit_type() {
            return submit_type;
        }

        public Object getSubscription() {
            return subscription;
        }

        public String getSuccess_url() {
            return success_url;
        }

        public TotalDetailsBean getTotal_details() {
            return total_details;
        }

        public String getUrl() {
            return url;
        }

        public void setAfter_expiration(Object after_expiration) {
            this.after_expiration = after_expiration;
        }

        public void setAllow_promotion_codes(Object allow_promotion_codes) {
            this.allow_promotion_codes = allow_promotion_codes;
        }

        public void setAmount_subtotal(Integer amount_subtotal) {
            this.amount_subtotal = amount_subtotal;
        }

        public void setAmount_total(Integer amount_total) {
            this.amount_total = amount_total;
        }

        public void setAutomatic_tax(AutomaticTaxBean automatic_tax) {
            this.automatic_tax = automatic_tax;
        }

        public void setBilling_address_collection(Object billing_address_collection) {
            this.billing_address_collection = billing_address_collection;
        }

        public void setCancel_url(String cancel_url) {
            this.cancel_url = cancel_url;
        }

        public void setClient_reference_id(Object client_reference_id) {
            this.client_reference_id = client_reference_id;
        }

        public void setConsent(Object consent) {
            this.consent = consent;
        }

        public void setConsent_collection(Object consent_collection) {
            this.consent_collection = consent_collection;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public void setCustomer_creation(Object customer_creation) {
            this.customer_creation = customer_creation;
        }

        public void setCustomer_details(CustomerDetailsBean customer_details) {
            this.customer_details = customer_details;
        }

        public void setCustomer_email(Object customer_email) {
            this.customer_email = customer_email;
        }

        public void setExpires_at(Integer expires_at) {
            this.expires_at = expires_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLivemode(Boolean livemode) {
            this.livemode = livemode;
        }

        public void setLocale(Object locale) {
            this.locale = locale;
        }

        public void setMetadata(MetadataBean metadata) {
            this.metadata = metadata;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public void setPayment_intent(String payment_intent) {
            this.payment_intent = payment_intent;
        }

        public void setPayment_link(Object payment_link) {
            this.payment_link = payment_link;
        }

        public void setPayment_method_options(PaymentMethodOptionsBean payment_method_options) {
            this.payment_method_options = payment_method_options;
        }

        public void setPayment_method_types(List<String> payment_method_types) {
            this.payment_method_types = payment_method_types;
        }

        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }

        public void setPhone_number_collection(PhoneNumberCollectionBean phone_number_collection) {
            this.phone_number_collection = phone_number_collection;
        }

        public void setRecovered_from(Object recovered_from) {
            this.recovered_from = recovered_from;
        }

        public void setSetup_intent(Object setup_intent) {
            this.setup_intent = setup_intent;
        }

        public void setShipping(Object shipping) {
            this.shipping = shipping;
        }

        public void setShipping_address_collection(Object shipping_address_collection) {
            this.shipping_address_collection = shipping_address_collection;
        }

        public void setShipping_options(List<?> shipping_options) {
            this.shipping_options = shipping_options;
        }

        public void setShipping_rate(Object shipping_rate) {
            this.shipping_rate = shipping_rate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubmit_type(Object submit_type) {
            this.submit_type = submit_type;
        }

        public void setSubscription(Object subscription) {
            this.subscription = subscription;
        }

        public void setSuccess_url(String success_url) {
            this.success_url = success_url;
        }

        public void setTotal_details(TotalDetailsBean total_details) {
            this.total_details = total_details;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Only enabled is typed; status is Object and holds a string, map or null depending on
         * what arrives.
         */
        public static class AutomaticTaxBean {

            private Boolean enabled;
            private Object status;

            public Boolean getEnabled() {
                return enabled;
            }

            public Object getStatus() {
                return status;
            }

            public void setEnabled(Boolean enabled) {
                this.enabled = enabled;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }

        /**
         * Has no fields, so Gson skips every key inside the JSON object and only its presence
         * survives: an object yields an empty instance, while null or a missing key yields null.
         * MetadataBean and PaymentMethodOptionsBean behave the same way.
         */
        public static class CustomerDetailsBean {
        }

        public static class MetadataBean {
        }

        public static class PaymentMethodOptionsBean {
        }

        public static class PhoneNumberCollectionBean {

            private Boolean enabled;

            public Boolean getEnabled() {
                return enabled;
            }

            public void setEnabled(Boolean enabled) {
                this.enabled = enabled;
            }
        }

        /**
         * Three Integer amounts with the same whole-number and 32-bit limits as the top-level
         * amounts; nothing here adds them up or compares them with amount_subtotal or
         * amount_total.
         */
        public static class TotalDetailsBean {

            private Integer amount_discount;
            private Integer amount_shipping;
            private Integer amount_tax;

            public Integer getAmount_discount() {
                return amount_discount;
            }

            public Integer getAmount_shipping() {
                return amount_shipping;
            }

            public Integer getAmount_tax() {
                return amount_tax;
            }

            public void setAmount_discount(Integer amount_discount) {
                this.amount_discount = amount_discount;
            }

            public void setAmount_shipping(Integer amount_shipping) {
                this.amount_shipping = amount_shipping;
            }

            public void setAmount_tax(Integer amount_tax) {
                this.amount_tax = amount_tax;
            }
        }
    }
}
