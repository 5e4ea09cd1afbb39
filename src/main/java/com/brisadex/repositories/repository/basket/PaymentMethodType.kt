package com.brisadex.repositories.repository.basket

import androidx.annotation.Keep

/**
 * The payment method kinds of the shop; the name is the shop's payment_method_id.
 */
@Keep
enum class PaymentMethodType {
    CREDIT_CARD,
    PAYPAL,
    PAYPAL_EXPRESS,
    GOOGLE_PAY,
    GIFT_CARD,
    AFTERPAY,
    KLARNA,
    KLARNA_PAYNOW,
    KLARNA_PAYLATER,
    KLARNA_SLICEIT,
    KLARNA_SLICEIT_US,
    GLOBALE,
    UNKNOWN;

    val id: String get() = name

    companion object {
        /** Case-insensitive match on the shop's payment_method_id; anything else is UNKNOWN. */
        fun fromId(id: String?): PaymentMethodType = values().firstOrNull { it.id.equals(id, ignoreCase = true) } ?: UNKNOWN

        fun fromValue(value: String?): PaymentMethodType = fromId(value)

        fun fromString(value: String?): PaymentMethodType = fromId(value)

        fun toPaymentMethodType(paymentMethodId: String?): PaymentMethodType = fromId(paymentMethodId)

        fun isSupported(type: PaymentMethodType?): Boolean = type != null && type != UNKNOWN && type != GLOBALE
    }
}
