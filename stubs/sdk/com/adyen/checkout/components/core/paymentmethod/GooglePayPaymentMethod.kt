// Stand-in for Adyen Checkout's GooglePayPaymentMethod (components-core 5.x is not served): the payment
// details a Google Pay sheet returns.
package com.adyen.checkout.components.core.paymentmethod

data class GooglePayPaymentMethod(
    var type: String? = null,
    var googlePayToken: String? = null,
    var googlePayCardNetwork: String? = null,
)
