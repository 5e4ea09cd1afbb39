/*
 * Base customer record holding profile data, login and visit timestamps, customer numbers and
 * authentication state. Profile fields start as null. The auth token, expiry, auth type, push
 * tokens and groups start with non-null defaults: empty, now, GUEST and empty lists.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

import java.util.Date

@Keep
open class CustomerTable(val customerId: String) {
    var enabled: Boolean? = null
    var salutation: String? = null
    var translatedSalutation: String? = null
    var gender: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var login: String? = null
    var hashedLogin: String? = null
    var email: String? = null
    var phone: String? = null
    var birthday: String? = null
    var isExperienced: Boolean? = null

    var previousLoginDate: Date? = null
    var lastLoginDate: Date? = null

    var previousVisitDate: Date? = null
    var lastVisitDate: Date? = null
    var visitId: String? = null

    var customerNumber: String? = null
    var salesforceCustomerNumber: String? = null

    /**
     * An empty token makes JWTAuthToken.decodePayload return null, because splitting "" on '.'
     * gives [""] and there is no second part.
     */
    var authToken: String = ""
    /**
     * Defaults to the moment of construction, so a new record's expiry is never in the future.
     */
    var authTokenExpiryData: Date = Date()
    var authType: AuthType = AuthType.GUEST
    var pushToken: List<String> = listOf()

    var communicationSettings: CommunicationSettings? = null

    var customerGroups: List<String> = listOf()
}
