/*
 * Holds one customer address as a mutable data class; every property is nullable and starts as
 * null, except preferred, which starts as false.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
data class NetworkCustomerAddress(
    var salutation: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var full_name: String? = null,
    var address1: String? = null,
    var c_streetNo: String? = null,
    var address2: String? = null,
    var postal_code: String? = null,
    var city: String? = null,
    var country_code: String? = null,
    var phone: String? = null,
    var c_birthday: String? = null,
    var c_ocOrderType: String? = null,
    var c_isChangedAddress: Boolean? = null,
    var preferred: Boolean? = false,
)
