// Stand-in for Adyen Checkout's card component (com.adyen.checkout:card 5.x is not served). Card
// numbers are encrypted for Adyen inside the SDK's own input view, which cannot be had here: the
// stand-in shows no card form and never reports a valid card, so no card payment can be submitted
// (the order stays unpaid).
package com.adyen.checkout.card

import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.internal.Component
import com.adyen.checkout.core.Environment
import com.adyen.checkout.ui.core.internal.ui.ComponentViewType
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class CardConfiguration private constructor(
    val environment: Environment,
    val clientKey: String,
    val isHolderNameRequired: Boolean,
    val isStorePaymentFieldVisible: Boolean,
    val isHideCvcStoredCard: Boolean,
) {
    class Builder(private val environment: Environment, private val clientKey: String) {
        private var holderNameRequired = false
        private var showStorePaymentField = true
        private var hideCvcStoredCard = false

        fun setHolderNameRequired(required: Boolean) = apply { holderNameRequired = required }
        fun setShowStorePaymentField(show: Boolean) = apply { showStorePaymentField = show }
        fun setHideCvcStoredCard(hide: Boolean) = apply { hideCvcStoredCard = hide }
        fun build() = CardConfiguration(environment, clientKey, holderNameRequired, showStorePaymentField, hideCvcStoredCard)
    }
}

/** The card brand the number was recognised as (Adyen's variant name, e.g. "visa"). */
data class CardBrand(val txVariant: String)

/** The encrypted card fields a valid card state carries. */
data class CardPaymentMethod(
    var holderName: String? = null,
    var storedPaymentMethodId: String? = null,
    var encryptedCardNumber: String? = null,
    var encryptedExpiryMonth: String? = null,
    var encryptedExpiryYear: String? = null,
    var encryptedSecurityCode: String? = null,
)

data class PaymentComponentData(
    var paymentMethod: CardPaymentMethod? = null,
    var storePaymentMethod: Boolean? = null,
)

data class CardComponentState(
    val data: PaymentComponentData,
    val isInputValid: Boolean,
    val isReady: Boolean,
    val cardBrand: CardBrand?,
) {
    val isValid: Boolean get() = isInputValid && isReady
}

data class BinLookupData(val brand: String?, val isReliable: Boolean)

class CardComponent private constructor() : ViewableComponent, Component {
    override val viewFlow: Flow<ComponentViewType> = emptyFlow()

    fun setOnBinLookupListener(listener: (List<BinLookupData>) -> Unit) = Unit

    class Provider {
        fun get(activity: FragmentActivity, paymentMethod: PaymentMethod, configuration: CardConfiguration,
                callback: ComponentCallback<CardComponentState>) = CardComponent()

        fun get(activity: FragmentActivity, storedPaymentMethod: StoredPaymentMethod, configuration: CardConfiguration,
                callback: ComponentCallback<CardComponentState>) = CardComponent()
    }

    companion object {
        @JvmField val PROVIDER = Provider()
    }
}
