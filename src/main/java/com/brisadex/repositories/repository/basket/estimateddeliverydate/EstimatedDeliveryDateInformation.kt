/*
 * Immutable value holder that pairs a required shipping method id with optional delivery details,
 * including a nested prediction, all defaulting to null.
 */
package com.brisadex.repositories.repository.basket.estimateddeliverydate

import androidx.annotation.Keep

@Keep
class EstimatedDeliveryDateInformation(
    val shippingMethodId: String,
    val id: String? = null,
    val warehouse: String? = null,
    val courier: String? = null,
    val courierName: String? = null,
    val courierServiceLevel: List<String>? = null,
    val prediction: EstimatedDeliveryDatePrediction? = null
)
