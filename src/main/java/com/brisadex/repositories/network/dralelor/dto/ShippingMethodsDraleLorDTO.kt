/*
 * Wraps the applicable_shipping_methods JSON array as a list of shipping method responses.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
class ShippingMethodsDraleLorDTO (
    @JsonFieldName("applicable_shipping_methods")
    var shippingMethods: List<ShippingMethodResponse>
)
