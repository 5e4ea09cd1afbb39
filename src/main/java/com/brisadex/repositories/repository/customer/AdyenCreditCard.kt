/*
 * Holds card details as nullable, mutable properties so they can be filled in step by step, and
 * turns them into a PaymentAdyenDetails. Being Serializable, the whole card can be passed as one
 * object.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails
import java.io.Serializable

@Keep
data class AdyenCreditCard constructor(
    var holderName: String? = null,
    var storedPaymentMethodId: String? = null,
    var encryptedCardNumber: String? = null,
    var encryptedExpiryMonth: String? = null,
    var encryptedExpiryYear: String? = null,
    var encryptedSecurityCode: String? = null,
    var cardType: String? = null,
    var amount: Long? = null,
    var adyenCardBrand: String? = null
) : Serializable {
    /**
     * Each missing value becomes 0L or an empty string, so none of these reach PaymentAdyenDetails
     * as null; only adyenCardBrand is passed on as it is and may be null. The arguments are
     * positional, so their order must match the PaymentAdyenDetails constructor.
     */
    fun toPaymentAdyenDetails(): PaymentAdyenDetails = PaymentAdyenDetails(
        this@AdyenCreditCard.amount ?: 0L,
        this@AdyenCreditCard.holderName ?: "",
        this@AdyenCreditCard.storedPaymentMethodId ?: "",
        this@AdyenCreditCard.cardType ?: "",
        this@AdyenCreditCard.encryptedCardNumber ?: "",
        this@AdyenCreditCard.encryptedExpiryMonth ?: "",
        this@AdyenCreditCard.encryptedExpiryYear ?: "",
        this@AdyenCreditCard.encryptedSecurityCode ?: "",
        this@AdyenCreditCard.adyenCardBrand
    )
}
