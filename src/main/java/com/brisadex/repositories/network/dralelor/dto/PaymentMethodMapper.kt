/*
 * Converts the backend's applicable payment methods into Adyen SDK responses and domain
 * PaymentMethod objects. toPaymentMethodsResponseExtended builds a fixed credit-card-only Adyen
 * response whose brands come from the ADYEN_CREDIT entry. toPaymentMethodsResponseFromJson writes
 * one Adyen entry per backend method directly as JSON. toPaymentMethods builds the domain list.
 * Both response builders attach the saved card ids found on the CREDIT_CARD entry.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethod
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import de.renrifen.mad.core.network.gson.gsonInstance
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

internal fun PaymentMethodDraleLorDTO.toPaymentMethodsResponseExtended(): PaymentMethodsApiResponseExtended {

    // Uses the first method with processor "ADYEN_CREDIT" and credit card type. Each card name
    // goes through AdyenCardType.fromKey, the set merges duplicates, UNKNOWN is dropped and the
    // names are lowercased. For example, two cards mapping to the same constant give one brand.
    // Locale.ENGLISH keeps the lowercasing independent of the device locale. With no matching
    // entry the brand list is empty.
    val creditCardPaymentSubMethods = this.applicable_payment_methods?.firstOrNull {
        it.payment_processor_id == "ADYEN_CREDIT" && PaymentMethodType.toPaymentMethodType(it.id) == PaymentMethodType.CREDIT_CARD
    }?.cards?.map { AdyenCardType.fromKey(it.name) }?.toSet()?.filterNot { it.name == "UNKNOWN" }
        ?.map { it.name.lowercase(Locale.ENGLISH) } ?: emptyList()

    // The group and the scheme method share the same brand list. The detail keys list the card
    // form fields.
    val adyenPaymentMethodsResponse = AdyenPaymentMethodsApiResponse(
        groups = listOf(
            AdyenPaymentGroup(
                name = "Credit Card",
                types = creditCardPaymentSubMethods,
            ),
        ),
        paymentMethods = listOf(
            AdyenPaymentMethod(
                type = "scheme",
                name = "Credit Card",
                brands = creditCardPaymentSubMethods,
                details = listOf(
                    AdyenPaymentMethod.Detail(
                        key = "number",
                        type = "text",
                    ),
                    AdyenPaymentMethod.Detail(
                        key = "expiryMonth",
                        type = "text",
                    ),
                    AdyenPaymentMethod.Detail(
                        key = "expiryYear",
                        type = "text",
                    ),
                    AdyenPaymentMethod.Detail(
                        key = "cvc",
                        type = "text",
                    ),
                    AdyenPaymentMethod.Detail(
                        key = "holderName",
                        type = "text",
                    ),
                ),
            ),
        ),
    )

    // The same Gson-to-JSON round trip is used as for stored instruments.
    val response =
        PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(gsonInstance.toJson(adyenPaymentMethodsResponse)))

    // Saved ids come from the first method whose id is "CREDIT_CARD". If there is no such method,
    // the value stays null rather than becoming an empty list.
    val validSavedPaymentInstruments = this.applicable_payment_methods?.find {
        it.id == DraleLorPaymentMethodId.CREDIT_CARD.id
    }?.c_validSavedPaymentInstruments

    return PaymentMethodsApiResponseExtended(
        paymentMethodsApiResponse = response,
        validSavedCreditCardIds = validSavedPaymentInstruments?.toMutableList(),
    )
}

internal fun PaymentMethodDraleLorDTO.toPaymentMethodsResponseFromJson(): PaymentMethodsApiResponseExtended {

    val json = JSONObject()
    val paymentMethods = JSONArray()
    this.applicable_payment_methods?.forEach {
        val jo = JSONObject()
        // The Adyen name is the backend id. The type falls back from c_paymentOption to
        // payment_processor_id to name.
        jo.put("name", it.id)
        jo.put("type", it.c_paymentOption ?: it.payment_processor_id ?: it.name)
        // Only methods with a non-empty payment option get a details array, holding one optional
        // entry named after the method's name.
        if (it.c_paymentOption?.isNotEmpty() == true) {
            val details = JSONArray()
            details.put(JSONObject().put("name", it.name).put("optional", true))
            jo.put("details", details)
        }
        paymentMethods.put(jo)
    }
    json.put("paymentMethods", paymentMethods)
    // The JSON built here goes to the Adyen serializer directly, with no Gson step.
    val response = PaymentMethodsApiResponse.SERIALIZER.deserialize(json)

    val validSavedPaymentInstruments = this.applicable_payment_methods?.find {
        it.id == DraleLorPaymentMethodId.CREDIT_CARD.id
    }?.c_validSavedPaymentInstruments

    return PaymentMethodsApiResponseExtended(
        paymentMethodsApiResponse = response,
        validSavedCreditCardIds = validSavedPaymentInstruments?.toMutableList(),
    )
}

/**
 * A null applicable_payment_methods gives an empty list. The surviving methods keep their backend
 * order.
 */
internal fun PaymentMethodDraleLorDTO.toPaymentMethods(): List<PaymentMethod> {
    return this.applicable_payment_methods?.mapNotNull {
        // Methods with a null name or an UNKNOWN type are dropped. The name becomes description and
        // the description becomes name.
        val name = it.name ?: return@mapNotNull null
        val type = PaymentMethodType.toPaymentMethodType(paymentMethodId = it.id)
        if (type == PaymentMethodType.UNKNOWN) {
            return@mapNotNull null
        }

        return@mapNotNull PaymentMethod(
            type = type,
            name = it.description,
            description = name,
        )
    } ?: emptyList()
}
