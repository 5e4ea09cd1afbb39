/*
 * Carries a delivery estimate as nullable dates, numeric bounds and cutoff, plus their locale
 * strings.
 */
package com.brisadex.repositories.repository.basket.shipping

import androidx.annotation.Keep
import json.JsonFieldName
import java.util.Date

/**
 * sendDate maps to the JSON name send_date through JsonFieldName, and cutoff and cutoffLocale are
 * val, so they cannot be reassigned.
 */
@Keep
data class EstimatedDeliveryDateInformation(
    @field:JsonFieldName("send_date")
    var sendDate: Date? = null,
    var min: Double? = null,
    var max: Double? = null,
    var earliest: Date? = null,
    var latest: Date? = null,
    var earliestLocale: String? = null,
    var latestLocale: String? = null,
    val cutoff: Double? = null,
    val cutoffLocale: String? = null,
)
