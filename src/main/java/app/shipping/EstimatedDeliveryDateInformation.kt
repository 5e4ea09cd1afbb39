/*
 * Holds a delivery estimate in which every field may be null, and the cutoff fields are read-only.
 */
package app.shipping

data class EstimatedDeliveryDateInformation(
    var sendDate: String?,
    var min: Double?,
    var max: Double?,
    var earliest: String?,
    var latest: String?,
    var earliestLocale: String?,
    var latestLocale: String?,
    val cutoff: Double?,
    val cutoffLocale: String?
)
