// Stand-in for Adyen Checkout's JSON helper (checkout-core 5.x is not served).
package com.adyen.checkout.core.internal.data.model

import org.json.JSONObject

/** The string value of [key], or null when it is absent or JSON null. */
fun JSONObject.getStringOrNull(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null
