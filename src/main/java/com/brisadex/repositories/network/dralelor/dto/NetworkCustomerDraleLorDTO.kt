/*
 * Holds a customer profile, with its login tokens and their expiry values, as a mutable data class
 * whose property names differ from the keys in the @JsonFieldName annotations. Every property
 * except two has a null default, so the no-argument constructor yields an all-null object.
 * pushNotificationID and customerGroups instead default to empty arrays, so readers get an empty
 * array rather than null for these two.
 */
package com.brisadex.repositories.network.dralelor.dto

import app.login.AuthorityProvider
import androidx.annotation.Keep
import json.JsonFieldName
import java.util.Date

@Keep
data class NetworkCustomerDraleLorDTO(
    var login: String? = null,
    var salutation: String? = null,
    @JsonFieldName("first_name")
    var firstName: String? = null,
    @JsonFieldName("last_name")
    var lastName: String? = null,
    var gender: Int? = null,
    var email: String? = null,
    var birthday: String? = null,
    @JsonFieldName("phone_home")
    var phoneHome: String? = null,
    @JsonFieldName("customer_id")
    var technicalCustomerId: String? = null,
    @JsonFieldName("customer_no")
    var salesforceCustomerNo: String? = null,
    @JsonFieldName("c_externalCustomerNo")
    var crmCustomerNo: String? = null,
    var enabled: Boolean? = null,
    @JsonFieldName("last_login_time")
    var lastLoginTime: Date? = null,
    @JsonFieldName("last_visit_time")
    var lastVisitTime: Date? = null,
    @JsonFieldName("previous_login_time")
    var previousLoginTime: Date? = null,
    @JsonFieldName("previous_visit_time")
    var previousVisitTime: Date? = null,
    @JsonFieldName("c_isExperienced")
    var isExperienced: Boolean? = null,
    @JsonFieldName("auth_type")
    var authType: String? = null,
    @JsonFieldName("visit_id")
    var visitId: String? = null,
    @JsonFieldName("hashed_login")
    var hashedLogin: String? = null,
    var addresses: Array<NetworkCustomerAddress>? = null,
    @JsonFieldName("c_experiencePackageAddress")
    var experiencePackageAddress: String? = null,
    @JsonFieldName("c_pushNotificationID")
    var pushNotificationID: Array<String> = emptyArray(),
    @JsonFieldName("c_communicationSettings")
    var communicationSettings: CommunicationSettingsResponse? = null,
    @JsonFieldName("c_customerGroups")
    var customerGroups: Array<String> = emptyArray(),
    @JsonFieldName("auth_token")
    var authToken: String? = null,
    @JsonFieldName("auth_token_expires_in")
    var authTokenExpiresIn: Long? = null,
    @JsonFieldName("refresh_token")
    var refreshToken: String? = null,
    @JsonFieldName("refresh_token_expires_in")
    var refreshTokenExpiresIn: Long? = null,
    @JsonFieldName("authority_provider")
    var authorityProvider: AuthorityProvider? = null
)
