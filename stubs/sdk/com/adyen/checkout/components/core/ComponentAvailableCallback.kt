// Stand-in for Adyen Checkout's ComponentAvailableCallback (components-core 5.x is not served).
package com.adyen.checkout.components.core

interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
