// Stand-in for Adyen Checkout's Google Pay configuration (com.adyen.checkout:googlepay 5.x is not
// served): what the Google Pay sheet is asked for.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment

data class MerchantInfo(var merchantId: String? = null, var merchantName: String? = null)

data class ShippingAddressParameters(
    var allowedCountryCodes: List<String>? = null,
    var isPhoneNumberRequired: Boolean = false,
)

class GooglePayConfiguration private constructor(
    val environment: Environment,
    val clientKey: String,
    val amount: Amount?,
    val googlePayEnvironment: Int,
    val merchantAccount: String?,
    val allowedCardNetworks: List<String>?,
    val isShippingAddressRequired: Boolean,
    val shippingAddressParameters: ShippingAddressParameters?,
    val isEmailRequired: Boolean,
    val isBillingAddressRequired: Boolean,
    val merchantInfo: MerchantInfo?,
) {
    /**
     * Only the options below can be set, whereas the SDK's builder also offers others, such as
     * allowed auth methods, prepaid cards and billing address parameters, which this stub lacks.
     */
    class Builder(private val environment: Environment, private val clientKey: String) {
        private var amount: Amount? = null
        private var googlePayEnvironment = 3
        private var merchantAccount: String? = null
        private var allowedCardNetworks: List<String>? = null
        private var shippingAddressRequired = false
        private var shippingAddressParameters: ShippingAddressParameters? = null
        private var emailRequired = false
        private var billingAddressRequired = false
        private var merchantInfo: MerchantInfo? = null

        fun setAmount(amount: Amount) = apply { this.amount = amount }
        fun setGooglePayEnvironment(environment: Int) = apply { googlePayEnvironment = environment }
        fun setMerchantAccount(account: String) = apply { merchantAccount = account }
        fun setAllowedCardNetworks(networks: List<String>?) = apply { allowedCardNetworks = networks }
        fun setShippingAddressRequired(required: Boolean) = apply { shippingAddressRequired = required }
        fun setShippingAddressParameters(parameters: ShippingAddressParameters) = apply { shippingAddressParameters = parameters }
        fun setEmailRequired(required: Boolean) = apply { emailRequired = required }
        fun setBillingAddressRequired(required: Boolean) = apply { billingAddressRequired = required }
        fun setMerchantInfo(info: MerchantInfo) = apply { merchantInfo = info }

        fun build() = GooglePayConfiguration(environment, clientKey, amount, googlePayEnvironment, merchantAccount,
            allowedCardNetworks, shippingAddressRequired, shippingAddressParameters, emailRequired, billingAddressRequired, merchantInfo)
    }
}
