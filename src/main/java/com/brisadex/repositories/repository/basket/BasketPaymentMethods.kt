package com.brisadex.repositories.repository.basket

import com.brisadex.repositories.network.dralelor.dto.Basket

/**
 * The payment method a basket is paid with: the method of its first payment instrument that is no gift card (the
 * shop's payment_method_id; it pays what the gift cards leave), else GIFT_CARD, UNKNOWN while the basket has none.
 */
object BasketPaymentMethods {
    fun getPaymentMethod(basket: Basket): PaymentMethod {
        val instrument = basket.paymentInstruments.firstOrNull { PaymentMethodType.fromId(it.paymentMethodId) != PaymentMethodType.GIFT_CARD } ?: basket.paymentInstruments.firstOrNull()
        val type = PaymentMethodType.fromId(instrument?.paymentMethodId)
        return PaymentMethod.values().firstOrNull { it.type == type } ?: PaymentMethod.UNKNOWN
    }

    fun fromBasket(basket: Basket): PaymentMethod = getPaymentMethod(basket)

    fun resolve(basket: Basket): PaymentMethod = getPaymentMethod(basket)
}

fun getPaymentMethod(basket: Basket): PaymentMethod = BasketPaymentMethods.getPaymentMethod(basket)

/** The order summary's call form (OrderSummaryFragment). */
fun getBasketPaymentMethods(basket: Basket): PaymentMethod = BasketPaymentMethods.getPaymentMethod(basket)

fun Basket.primaryMethod(): PaymentMethod = BasketPaymentMethods.getPaymentMethod(this)
