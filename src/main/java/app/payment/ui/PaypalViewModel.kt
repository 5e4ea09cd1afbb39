/*
 * Backs a PayPal checkout screen: its public fields hold session values that callers set and read,
 * and each method forwards to a repository reached through RepositoryLocator, returning LiveData
 * or a suspend result. The class itself enforces no order among these calls.
 */
package app.payment.ui

import android.app.Application
import androidx.lifecycle.LiveData
import app.analytics6.TrackingSetup
import app.config4.OmsProviderSource
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import de.renrifen.mad.core.resources.DataResource

class PaypalViewModel(application: Application) : BaseViewModel(application) {

    var clientToken: String = ""
    var environment: PaypalCountryConfiguration.Enviroment? = null
    var countryCode: String = ""
    var orderId: String? = null
    var basket: Basket? = null
    private var extra: String = ""

    fun loadPaypalBasket(basket: Basket): LiveData<DataResource<PaymentMethodsApiResponseExtended>> {
        return RepositoryLocator.paypalRepository.getPaymentMethods(basket, true)
    }

    /**
     * A new OmsProviderSource is built on every call, over the basket and config repositories.
     */
    fun loadSession(): LiveData<DataResource<List<ShippingMethod>>> {
        return OmsProviderSource(
            RepositoryLocator.basketRepository,
            RepositoryLocator.configRepository
        ).observeOmsProvider()
    }

    /**
     * Being a suspend function, it must run in a coroutine and returns what loadPaypalEnvironment
     * yields.
     */
    suspend fun fetchClientToken() = RepositoryLocator.configRepository.loadPaypalEnvironment()

    fun createPaypalOrder(paypalOrderResponse: PaypalOrderResponse): LiveData<DataResource<Basket>> {
        // Device info sent with the order is a tracking config built from the application context
        // at call time.
        return RepositoryLocator.basketRepository.updateBasketWithPaypalOrder(
            paypalOrderResponse,
            deviceInfo = TrackingSetup().createTrackingConfig(getApplication())
        )
    }
}
