/*
 * Open, mutable address model for basket data whose JSON keys come from JsonFieldName rather than
 * the Kotlin property names. Every field is nullable and starts as null, so a fresh instance has
 * nothing set.
 */
package com.brisadex.repositories.network.dralelor.dto

import serialization.SerializableAsNull
import androidx.annotation.Keep
import json.JsonFieldName

@Keep
open class BasketAddress {
    /**
     * Only this field also carries SerializableAsNull; every other field has JsonFieldName alone.
     */
    @JsonFieldName("salutation")
    @SerializableAsNull
    var salutation: String? = null

    @JsonFieldName("title")
    var title: String? = null

    @JsonFieldName("first_name")
    var firstname: String? = null

    @JsonFieldName("last_name")
    var lastname: String? = null

    /**
     * Property and key names diverge here: street is keyed address1, streetNumber is c_streetNo
     * and zipCode is postal_code, so search by JSON key when tracing a field.
     */
    @JsonFieldName("address1")
    var street: String? = null

    @JsonFieldName("c_streetNo")
    var streetNumber: String? = null

    @JsonFieldName("address2")
    var addressExtra: String? = null

    @JsonFieldName("city")
    var city: String? = null

    @JsonFieldName("postal_code")
    var zipCode: String? = null

    @JsonFieldName("state_code")
    var state: String? = null

    @JsonFieldName("country_code")
    var countryCode: String? = null

    @JsonFieldName("phone")
    var phone: String? = null

    @JsonFieldName("full_name")
    var fullName: String? = null

    @JsonFieldName("c_addressChecksum")
    var checkSum: String? = null

    @JsonFieldName("c_birthday")
    var birthday: String? = null

    @JsonFieldName("c_ocOrderType")
    var orderType: String? = null

    @JsonFieldName("c_storeID")
    var storeID: String? = null

    /**
     * Nullable Booleans keep "not set" distinct from false.
     */
    @JsonFieldName("c_shipToStoreExpressAppointment")
    var shipToStoreExpressAppointment: Boolean? = null

    @JsonFieldName("c_isChangedAddress")
    var isChangedAddress: Boolean? = null

    @JsonFieldName("c_address3")
    var addressExtra2: String? = null
}
