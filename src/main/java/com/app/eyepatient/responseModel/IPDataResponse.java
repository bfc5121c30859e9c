/*
 * Holds geolocation details for one IP address as boxed or String fields with plain getters and
 * setters, and it validates and computes nothing. The snake_case field names would match keys of
 * the same spelling under a field-based JSON mapper with no annotations. Double, Integer and
 * Boolean are boxed, so an absent value stays null instead of 0 or false, and callers must
 * null-check before unboxing.
 */
package com.app.eyepatient.responseModel;

public class IPDataResponse {

    /**
     * Kept as text with no format check, so IPv4 and IPv6 forms both fit.
     */
    private String ip;
    private String city;
    private String region;
    private String region_code;
    private String country_name;
    private String country_code;
    private String continent_code;
    /**
     * Latitude and longitude are both nullable Double values. Unboxing a null into a double throws
     * NullPointerException, so check each one before any arithmetic.
     */
    private Double latitude;
    private Double longitude;
    private String asn;
    private String org;
    private String postal;
    private String country_calling_code;
    private String country_capital;
    private String country_tld;
    /**
     * This is an Integer, so the largest value it can hold is 2147483647. Population and area
     * above that limit cannot be stored in this field.
     */
    private Integer country_population;
    private Integer country_area;
    private String currency_name;
    /**
     * in_eu has three states: true, false, or null when unknown. A plain boolean check on null
     * throws NullPointerException.
     */
    private Boolean in_eu;
    /**
     * All languages come as one String, not a list. Any splitting into parts is up to the caller.
     */
    private String languages;
    private String currency;
    private String country;
    private String timezone;
    /**
     * The offset is text rather than a number. Time arithmetic needs it parsed first.
     */
    private String utc_offset;
    private String version;

    public String getAsn() {
        return asn;
    }

    public String getCity() {
        return city;
    }

    public String getContinent_code() {
        return continent_code;
    }

    public String getCountry() {
        return country;
    }

    public Integer getCountry_area() {
        return country_area;
    }

    public String getCountry_calling_code() {
        return country_calling_code;
    }

    public String getCountry_capital() {
        return country_capital;
    }

    public String getCountry_code() {
        return country_code;
    }

    /**
     * Reads country_code_iso3, which is declared at the bottom of the class. It stays null until
     * its setter runs.
     */
    public String getCountry_code_iso3() {
        return country_code_iso3;
    }

    public String getCountry_name() {
        return country_name;
    }

    public Integer getCountry_population() {
        return country_population;
    }

    public String getCountry_tld() {
        return country_tld;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public Boolean getIn_eu() {
        return in_eu;
    }

    public String getIp() {
        return ip;
    }

    public String getLanguages() {
        return languages;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNetwork() {
        return network;
    }

    public String getOrg() {
        return org;
    }

    public String getPostal() {
        return postal;
    }

    public String getRegion() {
        return region;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUtc_offset() {
        return utc_offset;
    }

    public String getVersion() {
        return version;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContinent_code(String continent_code) {
        this.continent_code = continent_code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_area(Integer country_area) {
        this.country_area = country_area;
    }

    public void setCountry_calling_code(String country_calling_code) {
        this.country_calling_code = country_calling_code;
    }

    public void setCountry_capital(String country_capital) {
        this.country_capital = country_capital;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_code_iso3(String country_code_iso3) {
        this.country_code_iso3 = country_code_iso3;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCountry_population(Integer country_population) {
        this.country_population = country_population;
    }

    public void setCountry_tld(String country_tld) {
        this.country_tld = country_tld;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public void setIn_eu(Boolean in_eu) {
        this.in_eu = in_eu;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUtc_offset(String utc_offset) {
        this.utc_offset = utc_offset;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Declared after its accessors getNetwork and setNetwork, which is legal in Java. It is null
     * until set.
     */
    private String network;

    private String country_code_iso3;
}
