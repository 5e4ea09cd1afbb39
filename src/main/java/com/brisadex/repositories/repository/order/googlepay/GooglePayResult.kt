/*
 * Bundles an optional email, an optional Adyen GooglePayPaymentMethod and a shipping
 * BasketAddress; only the address is non-null, so building one requires it.
 */
package com.brisadex.repositories.repository.order.googlepay

import androidx.annotation.Keep
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.brisadex.repositories.network.dralelor.dto.BasketAddress

@Keep
data class GooglePayResult(
    val email: String?,
    val paymentMethod: GooglePayPaymentMethod?,
    val shippingAddress: BasketAddress
)
