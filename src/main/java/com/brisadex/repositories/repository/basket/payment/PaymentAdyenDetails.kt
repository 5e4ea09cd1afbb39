/*
 * Groups a Long amount, holder name, stored method id and encrypted card fields for one card
 * payment; adyenCardBrand may be left null.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

@Keep
data class PaymentAdyenDetails(
    val amount: Long,
    val holderName: String,
    val storedPaymentMethodId: String,
    val cardType: String,
    val encryptedCreditCardNumber: String,
    val encryptedCreditCardExpirationMonth: String,
    val encryptedCreditCardExpirationYear: String,
    val encryptedCreditCardSecurityCode: String,
    val adyenCardBrand: String? = null
)
