/*
 * Carries one payment as a method type plus optional card, PayPal, Adyen, redirect or Google Pay
 * details. Each secondary constructor sets one detail object, fixes id at 0 and leaves the rest
 * null.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep
import com.brisadex.repositories.repository.basket.PaymentMethodType

@Keep
data class PaymentDetails(
    val id: Int,
    val paymentType: PaymentMethodType,
    val creditCardDetails: PaymentCreditCardDetails? = null,
    val payPalDetails: PaymentPayPalDetails? = null,
    val adyenDetails: PaymentAdyenDetails? = null,
    val redirectDetails: PaymentRedirectDetails? = null,
    val googlePayDetails: GooglePayDetails? = null
) {

    constructor(creditCardDetails: PaymentCreditCardDetails) : this(
        creditCardDetails = creditCardDetails,
        paymentType = PaymentMethodType.CREDIT_CARD,
        id=0

    )

    constructor(payPalDetails: PaymentPayPalDetails) : this(
        payPalDetails = payPalDetails,
        paymentType=PaymentMethodType.PAYPAL,
        id=0
    )

    /**
     * Adyen details are given the type CREDIT_CARD, so paymentType alone cannot tell them apart
     * from plain card details.
     */
    constructor(adyenDetails: PaymentAdyenDetails) : this(
        adyenDetails = adyenDetails,
        paymentType= PaymentMethodType.CREDIT_CARD,
        id=0
    )

    /**
     * Only this constructor takes the payment type from the caller.
     */
    constructor(paymentType: PaymentMethodType, redirectDetails: PaymentRedirectDetails) : this(
        paymentType= paymentType,
        redirectDetails=redirectDetails,
        id=0
    )

    constructor(googlePayDetails: GooglePayDetails) : this(
        paymentType=PaymentMethodType.GOOGLE_PAY,
        googlePayDetails= googlePayDetails,
        id=0
    )
}
