/*
 * Mutable holder for one customer address, covering name, contact, store and shipping-preference
 * fields. Every field is nullable and starts unset, so any reader must handle null for each value.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, so code that looks
 * them up by name still finds them.
 */
@Keep
class CustomerAddress {
    var addressExtra: String? = null
    var addressExtra2: String? = null
    var birthday: String? = null
    var city: String? = null
    var countryCode: String? = null
    var customerId: String? = null
    var firstname: String? = null
    var fullName: String? = null
    var id: Int? = null
    var isChangedAddress: Boolean? = null
    var lastname: String? = null
    var orderType: String? = null
    var phone: String? = null
    var preferred: Boolean? = null
    var preferredShippingAddress: Boolean? = null
    var salutation: String? = null
    var shipToStoreExpressAppointment: Boolean? = null
    var state: String? = null
    var storeID: String? = null
    var street: String? = null
    var streetNumber: String? = null
    var zipCode: String? = null
}
