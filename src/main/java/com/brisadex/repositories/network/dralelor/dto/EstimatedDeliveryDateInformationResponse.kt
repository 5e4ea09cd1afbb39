/*
 * Holds delivery-date estimate fields as plain strings and numbers, each nullable and null by
 * default.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class EstimatedDeliveryDateInformationResponse(
    @field:JsonFieldName("send_date")
    var sendDate: String? = null,
    var min: Double? = null,
    var max: Double? = null,
    var earliest: String? = null,
    var latest: String? = null,
    var earliestLocale: String? = null,
    var latestLocale: String? = null,
    val cutoff: Double? = null,
    val cutoffLocale: String? = null
)
