/*
 * Wraps a required, non-null list of ShippingMethod entries, which may be empty.
 */
package com.brisadex.repositories.repository.basket.shipping

import androidx.annotation.Keep

@Keep
class ShippingMethods(
    var shippingMethods: List<ShippingMethod>
)
