/*
 * Holds one customer record as mutable, nullable fields, each defaulting to null except the
 * push-notification ID array, which defaults to empty, so an instance can be built from any subset
 * of values.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep
import java.util.Date

@Keep
data class NetworkCustomer(
    var login: String? = null,
    var salutation: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var gender: Int? = null,
    var email: String? = null,
    var birthday: String? = null,
    var phone_home: String? = null,
    var customer_id: String? = null,
    var customer_no: String? = null,
    var enabled: Boolean? = null,
    var last_login_time: Date? = null,
    var last_visit_time: Date? = null,
    var previous_login_time: Date? = null,
    var previous_visit_time: Date? = null,
    var c_isExperienced: Boolean? = null,
    var auth_type: String? = null,
    var visit_id: String? = null,
    var hashed_login: String? = null,
    var addresses: Array<NetworkCustomerAddress>? = null,
    var c_experiencePackageAddress: String? = null,
    var c_pushNotificationID: Array<String> = arrayOf()
)
