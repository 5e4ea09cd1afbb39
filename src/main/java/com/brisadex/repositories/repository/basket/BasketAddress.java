package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import f.b.c.y.c_2;

/**
 * Every field is optional and starts null; nothing here fills in defaults or checks values.
 */
@Keep
public class BasketAddress {
    /**
     * The c_2 keys differ from the field names: street is "address1", addressExtra is "address2"
     * and zipCode is "postal_code". Renaming a field leaves its key unchanged, so the two must be
     * edited separately.
     */
    @c_2("address2")
    private String addressExtra;
    @c_2("c_birthday")
    private String birthday;
    @c_2("c_addressChecksum")
    private String checkSum;
    @c_2("city")
    private String city;
    @c_2("country_code")
    private String countryCode;
    @c_2("first_name")
    private String firstname;
    @c_2("full_name")
    private String fullName;
    /**
     * Boxed Boolean, so null, true and false are three distinct states; unboxing a null value into
     * a boolean throws NullPointerException.
     */
    @c_2("c_isChangedAddress")
    private Boolean isChangedAddress;
    @c_2("last_name")
    private String lastname;
    @c_2("c_ocOrderType")
    private String orderType;
    @c_2("phone")
    private String phone;
    @c_2("salutation")
    private String salutation;
    @c_2("address1")
    private String street;
    @c_2("c_streetNo")
    private String streetNumber;
    @c_2("title")
    private String title;
    @c_2("postal_code")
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
     * The getter keeps the field name isChangedAddress while the setter drops the "is"
     * (setChangedAddress); keep the two paired when renaming.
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
