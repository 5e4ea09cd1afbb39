// Stand-in for Adyen Checkout's payment method model (com.adyen.checkout:components-core 5.x is not
// served): the payment methods and stored cards of a /paymentMethods answer, read from its JSON.
package com.adyen.checkout.components.core

import org.json.JSONArray
import org.json.JSONObject

data class PaymentMethodsApiResponse(
    var storedPaymentMethods: List<StoredPaymentMethod>? = null,
    var paymentMethods: List<PaymentMethod>? = null,
) {
    /**
     * The SDK declares this interface as ModelObject.Serializer in checkout-core and bounds it to
     * model objects, while this stub nests it here and accepts any type.
     */
    interface Serializer<T> {
        fun serialize(modelObject: T): JSONObject
        fun deserialize(jsonObject: JSONObject): T
    }

    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<PaymentMethodsApiResponse> {
            override fun serialize(modelObject: PaymentMethodsApiResponse) = JSONObject().apply {
                modelObject.storedPaymentMethods?.let { l -> put("storedPaymentMethods", JSONArray(l.map { StoredPaymentMethod.SERIALIZER.serialize(it) })) }
                modelObject.paymentMethods?.let { l -> put("paymentMethods", JSONArray(l.map { PaymentMethod.SERIALIZER.serialize(it) })) }
            }

            override fun deserialize(jsonObject: JSONObject) = PaymentMethodsApiResponse(
                jsonObject.optJSONArray("storedPaymentMethods")?.objects()?.map { StoredPaymentMethod.SERIALIZER.deserialize(it) },
                jsonObject.optJSONArray("paymentMethods")?.objects()?.map { PaymentMethod.SERIALIZER.deserialize(it) },
            )
        }
    }
}

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }

internal fun JSONArray.strings(): List<String> = (0 until length()).map { optString(it) }

internal fun JSONObject.str(name: String): String? = if (has(name) && !isNull(name)) optString(name) else null
