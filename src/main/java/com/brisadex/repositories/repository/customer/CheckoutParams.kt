/*
 * Bundles the data for a checkout step: a required uid plus an optional customer, billing and
 * shipping addresses, shipping method and payment method. Each optional part defaults to null, so
 * callers set only the parts they have.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod

@Keep
data class CheckoutParams constructor(
    val uid: String,
    val customer: BasketCustomerDraleLorDTO? = null,
    val billingAddress: BasketAddress? = null,
    val shippingAddress: BasketAddress? = null,
    val shippingMethod: ShippingMethod? = null,
    val paymentMethod: PaymentMethod? = null
)
