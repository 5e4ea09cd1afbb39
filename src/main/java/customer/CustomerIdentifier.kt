package customer

import java.util.Date

/**
 * The logged-in customer's profile as the loyalty sources take it (built by
 * Customer.toCustomerProfile in CustomerMapper; StoreVisitsProvider, TokenRepository).
 * The fields are positional in that order.
 */
data class CustomerIdentifier(
    val customerId: String,
    val authToken: String,
    val authTokenExpiryData: Date,
    val birthday: String?,
    val email: String?,
    val salesforceCustomerNumber: String?,
    val customerNumber: String?,
    val enabled: Boolean?,
    val firstName: String?,
    val lastName: String?,
    val gender: Int?,
    val lastLoginDate: Date?,
    val lastVisitDate: Date?,
    val previousLoginDate: Date?,
    val previousVisitDate: Date?,
    val login: String?,
    val salutation: String?,
    val phone: String?,
    val isExperienced: Boolean?,
    val visitId: String?,
    val customerGroups: List<String>,
) {
    val id: String get() = customerId
}
