/*
 * Optional item, shipping, tax and discount parts of an amount; only tax_total can be reassigned.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
data class PaypalBreakdown(
    val item_total: PaypalMoney?,
    val shipping: PaypalMoney?,
    var tax_total: PaypalMoney?,
    val discount: PaypalMoney?
)
