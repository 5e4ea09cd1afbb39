// Stand-in for Adyen Checkout's StoredPaymentMethod (components-core 5.x is not served): a saved card.
package com.adyen.checkout.components.core

import org.json.JSONArray
import org.json.JSONObject

data class StoredPaymentMethod(
    var type: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var holderName: String? = null,
    var id: String? = null,
    var lastFour: String? = null,
    var shopperEmail: String? = null,
    var supportedShopperInteractions: List<String>? = null,
) {
    companion object {
        /**
         * Only these fields and supportedShopperInteractions are kept, so keys the SDK's
         * StoredPaymentMethod also reads, such as a bank account number, are dropped.
         */
        private val FIELDS = listOf("type", "name", "brand", "expiryMonth", "expiryYear", "holderName", "id", "lastFour", "shopperEmail")

        @JvmField
        val SERIALIZER = object : PaymentMethodsApiResponse.Serializer<StoredPaymentMethod> {
            override fun serialize(modelObject: StoredPaymentMethod) = JSONObject().apply {
                with(modelObject) {
                    listOf(type, name, brand, expiryMonth, expiryYear, holderName, id, lastFour, shopperEmail)
                        .forEachIndexed { i, v -> put(FIELDS[i], v) }
                    supportedShopperInteractions?.let { put("supportedShopperInteractions", JSONArray(it)) }
                }
            }

            override fun deserialize(jsonObject: JSONObject): StoredPaymentMethod {
                val v = FIELDS.map { jsonObject.str(it) }
                return StoredPaymentMethod(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8],
                    jsonObject.optJSONArray("supportedShopperInteractions")?.strings())
            }
        }
    }
}
