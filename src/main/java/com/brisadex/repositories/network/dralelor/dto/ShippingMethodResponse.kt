/*
 * Carries one shipping method as read from JSON, mapping each c_-prefixed key to a plainer
 * property name; toShippingMethod converts it to the domain ShippingMethod.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Only id lacks a default; the additional method configuration is a raw JSON string that
 * toShippingMethod parses separately.
 */
@Keep
class ShippingMethodResponse(
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var price: Double? = null,
    @JsonFieldName("c_backendCode")
    var backendCode: String? = null,
    @JsonFieldName("c_info")
    var info: String? = null,
    @JsonFieldName("c_thumbnail")
    var thumbnail: String? = null,
    @JsonFieldName("c_additionalMethodConfiguration")
    var additionaMethodConfiguration: String? = null,
    @JsonFieldName("c_giftWrapID")
    var giftWrapID: String? = null,
    @JsonFieldName("c_isGiftWrap")
    var isGiftWrap: Boolean? = false,
    @JsonFieldName("c_applicableGreetingCards")
    var applicableGreetingCards: List<ApplicableGreetingCardResponse>? = listOf(),
    @JsonFieldName("c_estimatedDeliveryDate")
    var estimatedDeliveryDateInformation: EstimatedDeliveryDateInformationResponse? = null
)
