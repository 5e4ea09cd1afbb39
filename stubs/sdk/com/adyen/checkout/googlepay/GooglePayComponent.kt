// Stand-in for Adyen Checkout's GooglePayComponent (com.adyen.checkout:googlepay 5.x is not served).
// No Google Pay wallet is reachable without the SDK, so Google Pay is reported unavailable and a
// submit produces no payment (the order stays unpaid).
package com.adyen.checkout.googlepay

import android.app.Application
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod

class GooglePayComponent private constructor() {

    fun submit() = Unit

    class Provider {
        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentAvailableCallback,
        ) = callback.onAvailabilityResult(false, paymentMethod)
    }

    companion object {
        @JvmField val PROVIDER = Provider()
    }
}
