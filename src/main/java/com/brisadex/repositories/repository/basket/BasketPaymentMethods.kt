package com.brisadex.repositories.repository.basket

import com.brisadex.repositories.network.dralelor.dto.Basket

/**
 * The payment method a basket is paid with: the method of its first payment instrument (the shop's
 * payment_method_id), UNKNOWN while the basket has none.
 */
object BasketPaymentMethods {
    fun getPaymentMethod(basket: Basket): PaymentMethod {
        val type = PaymentMethodType.fromId(basket.paymentInstruments.firstOrNull()?.paymentMethodId)
        return PaymentMethod.values().firstOrNull { it.type == type } ?: PaymentMethod.UNKNOWN
    }

    fun fromBasket(basket: Basket): PaymentMethod = getPaymentMethod(basket)

    fun resolve(basket: Basket): PaymentMethod = getPaymentMethod(basket)
}

fun getPaymentMethod(basket: Basket): PaymentMethod = BasketPaymentMethods.getPaymentMethod(basket)

/** The order summary's call form (OrderSummaryFragment). */
fun getBasketPaymentMethods(basket: Basket): PaymentMethod = BasketPaymentMethods.getPaymentMethod(basket)

fun Basket.primaryMethod(): PaymentMethod = BasketPaymentMethods.getPaymentMethod(this)
