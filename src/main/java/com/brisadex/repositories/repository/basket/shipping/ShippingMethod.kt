/*
 * Describes one shipping method where only id is required, with optional price, gift-wrap,
 * greeting-card and delivery-estimate details.
 */
package com.brisadex.repositories.repository.basket.shipping

import androidx.annotation.Keep
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction

/**
 * isGiftWrap defaults to false and applicableGreetingCards to an empty list, though both can still
 * be set to null; the raw configuration JSON and the parsed configuration are separate fields that
 * nothing here keeps in step.
 */
@Keep
class ShippingMethod(
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var price: Double? = null,
    var backendCode: String? = null,
    var info: String? = null,
    var thumbnail: String? = null,
    var giftWrapID: String? = null,
    var isGiftWrap: Boolean? = false,
    var applicableGreetingCards: List<ApplicableGreetingCard>? = emptyList(),
    var estimatedDeliveryDateInformation: EstimatedDeliveryDatePrediction? = null,
    var additionaMethodConfigurationJson: String? = null,
    var additionaMethodConfiguration: AdditionalMethodConfiguration? = null
)
