// Stand-in for Adyen Checkout's PaymentMethod (components-core 5.x is not served).
package com.adyen.checkout.components.core

import org.json.JSONArray
import org.json.JSONObject

data class PaymentMethod(
    var type: String? = null,
    var name: String? = null,
    var brands: List<String>? = null,
    var brand: String? = null,
) {
    companion object {
        @JvmField
        val SERIALIZER = object : PaymentMethodsApiResponse.Serializer<PaymentMethod> {
            // Only type, name, brand and brands are written and read, so fields the SDK's
            // PaymentMethod also keeps, such as issuers, are dropped.
            override fun serialize(modelObject: PaymentMethod) = JSONObject().apply {
                put("type", modelObject.type); put("name", modelObject.name); put("brand", modelObject.brand)
                modelObject.brands?.let { put("brands", JSONArray(it)) }
            }

            override fun deserialize(jsonObject: JSONObject) = PaymentMethod(
                jsonObject.str("type"), jsonObject.str("name"),
                jsonObject.optJSONArray("brands")?.strings(), jsonObject.str("brand"),
            )
        }
    }
}
