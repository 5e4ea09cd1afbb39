/*
 * Converts stored payment instruments. copyPaymentInstrument duplicates an instrument DTO without
 * its instrument id. toPaymentMethodsApiResponse turns a list of instruments into Adyen stored
 * card methods. It builds StoredPaymentMethod objects, wraps them in
 * AdyenPaymentMethodsApiResponse, writes that to JSON with Gson and parses it back through the
 * Adyen serializer.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod
import de.renrifen.mad.core.network.gson.gsonInstance
import org.json.JSONObject

/**
 * Every field is carried over except paymentInstrumentId, which becomes null. Field values are
 * passed by reference, so nested objects such as paymentCard are shared with the source.
 */
internal fun PaymentInstrumentDraleLorDTO.copyPaymentInstrument(): PaymentInstrumentDraleLorDTO =
    PaymentInstrumentDraleLorDTO(
        paymentCard = this.paymentCard,
        paymentMethodId = this.paymentMethodId,
        paymentInstrumentId = null,
        cEncryptedCreditCardNumber = this.cEncryptedCreditCardNumber,
        cEncryptedCreditCardExpirationMonth = this.cEncryptedCreditCardExpirationMonth,
        cEncryptedCreditCardExpirationYear = this.cEncryptedCreditCardExpirationYear,
        cAdyenCardBrand = this.cAdyenCardBrand,
        cEncryptedCreditCardSecurityCode = this.cEncryptedCreditCardSecurityCode,
        adyenResultCode = this.adyenResultCode,
        authorizationStatus = this.authorizationStatus,
        adyenPaymentData = this.adyenPaymentData,
        cPreferredPaymentMethod = this.cPreferredPaymentMethod,
        cPaymentOption = this.cPaymentOption,
        giftCardNumber = this.giftCardNumber,
        giftCardPin = this.giftCardPin,
        maskedGiftCardNumber = this.maskedGiftCardNumber,
        giftCardBalanceLeft = this.giftCardBalanceLeft,
        giftCardInitialAmount = this.giftCardInitialAmount,
        giftCardMerchant = this.giftCardMerchant,
        isGiftCardValid = this.isGiftCardValid,
        gcNumber = this.gcNumber,
        returnDeepLink = this.returnDeepLink,
        amount = this.amount,
        forterConnectionInformation = this.forterConnectionInformation,
    )

internal fun List<PaymentInstrumentDraleLorDTO>.toPaymentMethodsApiResponse(): PaymentMethodsApiResponse {
    val storedPaymentMethods = this.map { instrument ->
        StoredPaymentMethod().apply {
            // The id may be null, for example for an instrument produced by copyPaymentInstrument.
            id = instrument.paymentInstrumentId
            // A missing card or expiry leaves the expiry fields and lastFour null. holderName,
            // name and brand fall back to empty strings instead.
            expiryMonth = instrument.paymentCard?.expirationMonth?.toString()
            expiryYear = instrument.paymentCard?.expirationYear?.toString()
            holderName = instrument.paymentCard?.holder ?: ""
            lastFour = instrument.paymentCard?.numberLastDigits
            name = instrument.paymentCard?.cardType ?: ""
            // cardType fills both name and brand.
            brand = instrument.paymentCard?.cardType ?: ""
            // Every entry is typed "scheme" and gets the same two shopper interactions.
            type = "scheme"
            supportedShopperInteractions =
                listOf("Ecommerce", "ContAuth")
        }
    }
    val response = AdyenPaymentMethodsApiResponse(storedPaymentMethods = storedPaymentMethods)
    // The round trip through Gson and the Adyen serializer works only while the JSON keys Gson
    // writes for AdyenPaymentMethodsApiResponse match the keys Adyen's deserializer reads.
    return PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(gsonInstance.toJson(response)))
}
