/*
 * Maps a repository customer to a CustomerIdentifier profile.
 */
package app.checkout2

import customer.CustomerIdentifier
import com.brisadex.repositories.repository.customer.Customer

/**
 * The arguments are positional, so their order must follow the CustomerIdentifier constructor's
 * parameter order; reordering could swap fields of the same type.
 */
fun Customer.toCustomerProfile(): CustomerIdentifier = CustomerIdentifier(customerId, authToken, authTokenExpiryData, birthday, email, salesforceCustomerNumber, customerNumber, enabled, firstName, lastName, gender, lastLoginDate,
        lastVisitDate, previousLoginDate, previousVisitDate, login, salutation, phone, isExperienced, visitId, customerGroups)
