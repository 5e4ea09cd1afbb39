/*
 * Holds a delivery-date estimate that Gson fills from JSON. Each property is nullable and stays
 * null when its key is missing.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
@Suppress("PropertyName")
class NetworkEstimatedDeliveryDatePredictionDTO {
    var earliest: Date? = null
    var latest: Date? = null
    var earliestLocale: String? = null
    var latestLocale: String? = null
    var rawEarliest: String? = null
    var rawLatest: String? = null
    /**
     * The JSON key is send_date, so this name overrides the default key sendDate.
     */
    @SerializedName("send_date")
    var sendDate: Date? = null
    /**
     * Reads the JSON key rawSend_date rather than rawSendDate.
     */
    @SerializedName("rawSend_date")
    var rawSendDate: String? = null
    var min: Double? = null
    var max: Double? = null
    var cutoff: Double? = null
    var cutoffLocale: String? = null
}
