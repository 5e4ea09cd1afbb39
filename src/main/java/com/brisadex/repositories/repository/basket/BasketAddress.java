/*
 * BasketAddress is a mutable holder for one postal address and the contact details attached to it,
 * mapped field by field to JSON keys through Gson's SerializedName. Every field is nullable and
 * has a plain getter and setter with no checks, so a value missing from the JSON simply stays
 * null.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops the code shrinker from removing or renaming this class, which Gson needs because it
 * finds the fields by reflection.
 */
@Keep
public class BasketAddress {
    /**
     * The SerializedName keys differ from the field names: street is "address1", addressExtra is "address2"
     * and zipCode is "postal_code". Renaming a field leaves its key unchanged, so the two must be
     * edited separately.
     */
    @SerializedName("address2")
    private String addressExtra;
    /**
     * Keys starting with c_ (birthday, checksum, changed-address flag, order type, street number)
     * sit alongside the plain keys, so each key must be copied exactly as written, prefix
     * included.
     */
    @SerializedName("c_birthday")
    private String birthday;
    @SerializedName("c_addressChecksum")
    private String checkSum;
    @SerializedName("city")
    private String city;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("first_name")
    private String firstname;
    /**
     * fullName is stored on its own; nothing here builds it from firstname and lastname or keeps
     * the three in step.
     */
    @SerializedName("full_name")
    private String fullName;
    /**
     * A boxed Boolean rather than boolean, so the flag has three states: true, false, or null when
     * the key was absent.
     */
    @SerializedName("c_isChangedAddress")
    private Boolean isChangedAddress;
    @SerializedName("last_name")
    private String lastname;
    @SerializedName("c_ocOrderType")
    private String orderType;
    @SerializedName("phone")
    private String phone;
    @SerializedName("salutation")
    private String salutation;
    /**
     * The house number has its own key, c_streetNo, and is kept apart from street.
     */
    @SerializedName("address1")
    private String street;
    @SerializedName("c_streetNo")
    private String streetNumber;
    @SerializedName("title")
    private String title;
    @SerializedName("postal_code")
    private String zipCode;

    public final String getAddressExtra() {
        return this.addressExtra;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCheckSum() {
        return this.checkSum;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getFirstname() {
        return this.firstname;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getLastname() {
        return this.lastname;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSalutation() {
        return this.salutation;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * The getter drops the get prefix and the setter below is setChangedAddress, so both accessor
     * names differ from the field name.
     */
    public final Boolean isChangedAddress() {
        return this.isChangedAddress;
    }

    public final void setAddressExtra(String addressExtra) {
        this.addressExtra = addressExtra;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setChangedAddress(Boolean isChangedAddress) {
        this.isChangedAddress = isChangedAddress;
    }

    public final void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
