/*
 * Holds the user fields sent with analytics, defaulting to a logged-out user with every other
 * field null.
 */
package analytics

data class AnalyticsUserData(
    val loginStatus: String = "logged_out",
    val hashedEmail: String? = null,
    val hashedCustomerNumber: String? = null,
    val country: String? = null,
    val language: String? = null,
    val gender: String? = null,
    val commerceCustomerId: String? = null,
    val accessToken: String? = null
)
