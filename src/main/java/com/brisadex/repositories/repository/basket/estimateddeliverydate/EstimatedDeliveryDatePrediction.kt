/*
 * Immutable holder for an estimate's numeric min, max and cutoff values, its Date bounds and
 * parallel string fields; every field is optional and defaults to null.
 */
package com.brisadex.repositories.repository.basket.estimateddeliverydate

import androidx.annotation.Keep

import java.util.Date

@Keep
class EstimatedDeliveryDatePrediction(
    val min: Double? = null,
    val max: Double? = null,
    val sendDate: Date? = null,
    val earliest: Date? = null,
    val latest: Date? = null,
    val omsSendDate: String? = null,
    val omsEarliest: String? = null,
    val omsLatest: String? = null,
    val earliestLocale: String? = null,
    val latestLocale: String? = null,
    val cutoff: Double? = null,
    val cutoffLocale: String? = null
)
