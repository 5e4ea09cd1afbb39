// Stand-in for Adyen Checkout's GooglePayComponent (com.adyen.checkout:googlepay 5.x is not served) and the
// Google Pay wallet behind it: a ready wallet of one payer. A submit answers the sheet at once with what the
// configuration asks for (e-mail, shipping address in an allowed country, billing address) and a fresh payment
// token; the payment host's answer on that token leaves the order unpaid.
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
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.json.JSONObject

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

class GooglePayComponent private constructor(
    private val paymentMethod: PaymentMethod,
    private val configuration: GooglePayConfiguration,
    private val callback: ComponentCallback<GooglePayComponentState>,
) : ViewableComponent, Component {
    override val viewFlow: Flow<ComponentViewType> = emptyFlow()

    /** The payer confirms the sheet with the wallet's card. */
    fun submit() {
        val network = configuration.allowedCardNetworks?.firstOrNull() ?: "VISA"
        val token = UUID.randomUUID().toString()
        val address = JSONObject().put("name", "Erika Mustermann").put("address1", "Heidestrasse 17").put("locality", "Berlin")
            .put("postalCode", "10557").put("countryCode", configuration.shippingAddressParameters?.allowedCountryCodes?.firstOrNull() ?: "DE")
        val info = JSONObject().put("cardNetwork", network).put("cardDetails", "1111")
        if (configuration.isBillingAddressRequired) info.put("billingAddress", address)
        val json = JSONObject().put("apiVersion", 2)
            .put("paymentMethodData", JSONObject().put("type", "CARD").put("info", info)
                .put("tokenizationData", JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token)))
        if (configuration.isEmailRequired) json.put("email", "erika.mustermann@wallet.example")
        if (configuration.isShippingAddressRequired) json.put("shippingAddress", address)
        val method = GooglePayPaymentMethod(type = paymentMethod.type, googlePayToken = token, googlePayCardNetwork = network)
        callback.onSubmit(GooglePayComponentState(GooglePayComponentData(method), isInputValid = true, isReady = true, PaymentData.fromJson(json.toString())))
    }

    class Provider {
        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentAvailableCallback,
        ) = callback.onAvailabilityResult(true, paymentMethod)

        fun get(
            activity: ComponentActivity,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentCallback<GooglePayComponentState>,
        ) = GooglePayComponent(paymentMethod, configuration, callback)
    }

    companion object {
        @JvmField val PROVIDER = Provider()
    }
}
