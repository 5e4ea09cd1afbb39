/*
 * Holds one payment instrument as read from or sent to the network: card data, card number and
 * expiry fields, gift card details, authorization status and other custom values. Each property is
 * immutable and tied by its annotation to a JSON key, and PaymentInstrumentsDraleLorDTO wraps a
 * list of these.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Only paymentMethodId is non-null without a default, so every instance must be built with it, and
 * every other parameter defaults to null. Some property names differ from their keys, such as
 * giftCardPin for c_giftCardPIN or returnDeepLink for c_returnLink, so search by the annotation
 * strings. amount has no annotation, so its key follows the serializer's default for unannotated
 * properties.
 */
@Keep
class PaymentInstrumentDraleLorDTO(
    @JsonFieldName("payment_card") val paymentCard: PaymentCard? = null,
    @JsonFieldName("payment_method_id") val paymentMethodId: String,
    @JsonFieldName("payment_instrument_id") val paymentInstrumentId: String? = null,
    @JsonFieldName("c_encryptedCreditCardNumber") val cEncryptedCreditCardNumber: String? = null,
    @JsonFieldName("c_encryptedCreditCardExpirationMonth") val cEncryptedCreditCardExpirationMonth: String? = null,
    @JsonFieldName("c_encryptedCreditCardExpirationYear") val cEncryptedCreditCardExpirationYear: String? = null,
    @JsonFieldName("c_adyenCardBrand") val cAdyenCardBrand: String? = null,
    @JsonFieldName("c_encryptedCreditCardSecurityCode") val cEncryptedCreditCardSecurityCode: String? = null,
    @JsonFieldName("c_adyenResultCode") val adyenResultCode: String? = null,
    @JsonFieldName("authorization_status") val authorizationStatus: AuthorizationStatus? = null,
    @JsonFieldName("c_adyenPaymentData") val adyenPaymentData: String? = null,
    @JsonFieldName("c_preferredPaymentMethod") val cPreferredPaymentMethod: Boolean? = null,
    @JsonFieldName("c_paymentOption") val cPaymentOption: String? = null,
    @JsonFieldName("c_giftCardNumber") val giftCardNumber: String? = null,
    @JsonFieldName("c_giftCardPIN") val giftCardPin: String? = null,
    @JsonFieldName("masked_gift_certificate_code") val maskedGiftCardNumber: String? = null,
    @JsonFieldName("c_balanceLeft") val giftCardBalanceLeft: Double? = null,
    @JsonFieldName("c_initialAmount") val giftCardInitialAmount: Double? = null,
    @JsonFieldName("c_gcMerchant") val giftCardMerchant: String? = null,
    @JsonFieldName("c_isValidGiftCard") val isGiftCardValid: Boolean? = null,
    @JsonFieldName("c_gcNumber") val gcNumber: String? = null,
    @JsonFieldName("c_returnLink") val returnDeepLink: String? = null,
    val amount: Double? = null,
    @JsonFieldName("c_forterConnectionInformation") val forterConnectionInformation: String? = null
)
