/*
 * Holds the payment screen's state and callback hooks as mutable, nullable properties that callers
 * set, and reports purchases. Dependencies come from Koin. The Logger is tagged with this class's
 * simple name and resolved lazily. The RequestExecutor is resolved when the ViewModel is
 * constructed. Purchase tracking runs in viewModelScope, so it stops when the ViewModel is
 * cleared, and its failures are logged instead of thrown.
 */
package app.payment.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentsDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import kotlinx.coroutines.launch
import logging.Logger
import app.order.Order
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.analytics4.PageType
import app.service.RequestExecutor

class PaymentViewModel: ViewModel(), KoinComponent {
    // UI state
    var onRedirect: ((String) -> Unit)? = null
    var paymentMethodType: PaymentMethodType? = null
    var order: OrderEntity? = null
    var paymentInstruments: PaymentInstrumentsDraleLorDTO? = null
    var basket: Basket? = null
    var adyenConfig: AdyenConfig? = null
    var paypalEnvironment: PaypalCountryConfiguration.Enviroment? = null
    var paypalOrder: PaypalOrderResponse? = null
    var paymentMethodsResponse: PaymentMethodsApiResponse? = null
    var paymentMethodId: String? = null

    // Callbacks
    var onOrderCreated: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onPaymentResult: ((Intent?) -> Unit)? = null
    var onBasketUpdated: ((Intent?) -> Unit)? = null

    /**
     * The logger is resolved only on first use, which here is the first failed tracking call.
     */
    private val logger by inject<Logger> { parametersOf(PaymentViewModel::class.java.simpleName) }
    /**
     * get() runs at construction, so creating this ViewModel fails if Koin has no RequestExecutor
     * registered.
     */
    private val tracker: RequestExecutor = get()
    var isProcessing = false

    /**
     * Ids are matched exactly and case-sensitively, so "googlePay" is supported but "googlepay" is
     * not.
     */
    private val supportedMethods = listOf(
        "adyen",
        "paypal",
        "paypal_express",
        "googlePay",
        "adyenRedirect",
        "giftcard"
    )

    /**
     * Returns false when paymentMethodId is null. Otherwise it returns true only for an exact
     * entry in supportedMethods: "paypal_express" gives true, "applePay" gives false.
     */
    fun isPaymentMethodSupported(): Boolean {
        val id = paymentMethodId
        return id != null && id in supportedMethods
    }

    fun trackPurchase(pageCategory: PageType, order: Order) {
        viewModelScope.launch {
            try {
                tracker.execute(pageCategory, order)
            } catch (e: Exception) {
                logger.error { "Failed to track purchase: $e" }
            }
        }
    }
}
