/*
 * Holds a delivery-date estimate with the dates as Date values beside their raw string forms;
 * every field is nullable and defaults to null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName
import java.util.Date

@Keep
data class EstimatedDeliveryDateResponse(
    var min: Double? = null,
    var max: Double? = null,
    @field:JsonFieldName("send_date")
    var sendDate: Date? = null,
    var earliest: Date? = null,
    var latest: Date? = null,
    // the JSON key mixes camel case with an underscore
    @field:JsonFieldName("rawSend_date")
    val rawSendDate: String? = null,
    val rawEarliest: String? = null,
    val rawLatest: String? = null,
    var earliestLocale: String? = null,
    var latestLocale: String? = null,
    val cutoff: Double? = null,
    val cutoffLocale: String? = null
)
