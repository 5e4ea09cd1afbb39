/*
 * Holds one shipment of a basket as immutable data. Only shipmentId and basketId are required; the
 * totals, taxes, status, method and address default to null when omitted.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

import com.brisadex.repositories.repository.basket.shipping.ShippingMethod

/**
 * As a data class, equality, hashCode and copy cover every constructor field.
 */
@Keep
data class BasketShipment (
    val shipmentId: String,
    val basketId: String,
    val shippingStatus: String? = null,
    val gift: Boolean? = null,
    val shippingTotal: Double? = null,
    val productTotal: Double? = null,
    val productSubTotal: Double? = null,
    val shipmentTotal: Double? = null,
    val adjustedMerchandizeTotalTax: Double? = null,
    val adjustedShippingTotalTax: Double? = null,
    val taxTotal: Double? = null,
    val merchandizeTotalTax: Double? = null,
    val shippingTotalTax: Double? = null,
    val shippingMethod: ShippingMethod? = null,
    val shippingAddress: BasketAddress? = null
)
