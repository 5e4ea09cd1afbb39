package com.brisadex.repositories.repository.basket

import androidx.annotation.Keep

/**
 * A payment method the customer can choose: [method] is the payment provider's method name (for
 * cards the card brand), [type] the shop's payment method it belongs to.
 */
@Keep
enum class PaymentMethod(val method: String, val type: PaymentMethodType) {
    CREDIT_CARD("scheme", PaymentMethodType.CREDIT_CARD),
    Visa("visa", PaymentMethodType.CREDIT_CARD),
    MASTERCARD("mc", PaymentMethodType.CREDIT_CARD),
    MAESTRO("maestro", PaymentMethodType.CREDIT_CARD),
    DISCOVER("discover", PaymentMethodType.CREDIT_CARD),
    EFTPOS("eftpos_australia", PaymentMethodType.CREDIT_CARD),
    PAYPAL("paypal", PaymentMethodType.PAYPAL),
    PAYPAL_EXPRESS("paypal_express", PaymentMethodType.PAYPAL_EXPRESS),
    GOOGLE_PAY("googlepay", PaymentMethodType.GOOGLE_PAY),
    GIFT_CARD("giftcard", PaymentMethodType.GIFT_CARD),
    AFTERPAY("afterpaytouch", PaymentMethodType.AFTERPAY),
    KLARNA_PAYNOW("klarna_paynow", PaymentMethodType.KLARNA_PAYNOW),
    KLARNA_PAYLATER("klarna", PaymentMethodType.KLARNA_PAYLATER),
    KLARNA_SLICEIT("klarna_account", PaymentMethodType.KLARNA_SLICEIT),
    KLARNA_SLICEIT_US("klarna_account_us", PaymentMethodType.KLARNA_SLICEIT_US),
    UNKNOWN("", PaymentMethodType.UNKNOWN);

    companion object {
        /** Exact match on [method]; anything else is UNKNOWN. */
        fun fromMethod(method: String?): PaymentMethod = values().firstOrNull { it.method == method } ?: UNKNOWN

        fun fromValue(value: String?): PaymentMethod = fromMethod(value)
    }
}
