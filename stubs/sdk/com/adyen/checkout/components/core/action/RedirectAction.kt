// Stand-in for Adyen Checkout's RedirectAction (components-core 5.x is not served): a "redirect" action
// of a payment answer, read from its JSON.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import org.json.JSONObject

data class RedirectAction(
    var type: String? = null,
    var paymentData: String? = null,
    var paymentMethodType: String? = null,
    var method: String? = null,
    var url: String? = null,
) {
    companion object {
        @JvmField
        val SERIALIZER = object : PaymentMethodsApiResponse.Serializer<RedirectAction> {
            override fun serialize(modelObject: RedirectAction) = JSONObject().apply {
                put("type", modelObject.type); put("paymentData", modelObject.paymentData)
                put("paymentMethodType", modelObject.paymentMethodType); put("method", modelObject.method); put("url", modelObject.url)
            }

            // A key set to JSON null comes back here as the text "null" through optString, whereas
            // the SDK's serializer gives null.
            override fun deserialize(jsonObject: JSONObject) = RedirectAction(
                jsonObject.optString("type").ifEmpty { null }, jsonObject.optString("paymentData").ifEmpty { null },
                jsonObject.optString("paymentMethodType").ifEmpty { null }, jsonObject.optString("method").ifEmpty { null },
                jsonObject.optString("url").ifEmpty { null },
            )
        }
    }
}
