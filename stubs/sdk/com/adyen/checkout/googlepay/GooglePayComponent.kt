// Stand-in for Adyen Checkout's GooglePayComponent (com.adyen.checkout:googlepay 5.x is not served).
// No Google Pay wallet is reachable without the SDK, so Google Pay is reported unavailable, the
// component shows no button and a submit produces no payment (the order stays unpaid).
package com.adyen.checkout.googlepay

import android.app.Application
import androidx.activity.ComponentActivity
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.Component
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.ui.core.internal.ui.ComponentViewType
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class GooglePayComponentData(var paymentMethod: GooglePayPaymentMethod? = null)

/** What the Google Pay sheet answered: the payment method and the sheet's PaymentData (e-mail, addresses). */
data class GooglePayComponentState(
    val data: GooglePayComponentData,
    val isInputValid: Boolean,
    val isReady: Boolean,
    val paymentData: PaymentData?,
) {
    val isValid: Boolean get() = isInputValid && isReady
}

class GooglePayComponent private constructor() : ViewableComponent, Component {
    override val viewFlow: Flow<ComponentViewType> = emptyFlow()

    fun submit() = Unit

    class Provider {
        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentAvailableCallback,
        ) = callback.onAvailabilityResult(false, paymentMethod)

        fun get(
            activity: ComponentActivity,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentCallback<GooglePayComponentState>,
        ) = GooglePayComponent()
    }

    companion object {
        @JvmField val PROVIDER = Provider()
    }
}
