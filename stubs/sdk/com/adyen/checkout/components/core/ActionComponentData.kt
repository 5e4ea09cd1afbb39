// Stand-in for Adyen Checkout's ActionComponentData (components-core 5.x is not served): the details a
// finished action (e.g. a redirect back into the app) hands over for the payment to be completed.
package com.adyen.checkout.components.core

import org.json.JSONObject

data class ActionComponentData(
    var paymentData: String? = null,
    var details: JSONObject? = null,
)
