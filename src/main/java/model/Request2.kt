package model

/**
 * What the return-label check needs from an order: its creation date as text and the site's
 * return-label printing period in days, as text.
 */
data class Request2(
    val orderCreationDate: String?,
    val returnPeriod: String?,
)
