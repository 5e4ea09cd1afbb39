package app.content

/**
 * The logged-in customer as the loyalty app sees it (RewardSource.getItem()); customerId tells
 * whether the customer changed since the loyalty settings were stored.
 */
data class RewardItem(
    val customerId: String?,
    val customerNumber: String?,
    val customerFirstName: String?,
    val customerLastName: String?,
    val customerEmail: String?,
)
