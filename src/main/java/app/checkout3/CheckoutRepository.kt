package app.checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import com.brisadex.repositories.repository.customer.CreditCard
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.map

/**
 * What the checkout steps share while one checkout runs (RepositoryLocator.checkoutRepository): the order type
 * (home delivery, pick-up, try-on), the click & collect store chosen on the map, the saved card picked for
 * payment, and the lookups the steps make for them.
 */
class CheckoutRepository {
    val orderType = MutableLiveData<OrderType?>(null)

    /** The id of the click & collect store chosen on the map (BaseCheckoutActivity opens its method/date/time steps with it). */
    val selectedCardId = MutableLiveData<Any?>(null)

    /** The id of the customer's saved card chosen for this checkout. */
    val savedCardId = MutableLiveData<String?>(null)

    fun selectCreditCard(card: CreditCard?) {
        savedCardId.value = card?.id?.toString()
    }

    fun getSavedCard(id: String): LiveData<DataResource<Any>> =
        RepositoryLocator.customerRepository.getCustomerPaymentMethods().map { resource ->
            resource.map { instruments -> instruments?.paymentInstruments?.firstOrNull { it.paymentInstrumentId == id } } as DataResource<Any>
        }

    fun findStores(latitude: Double, longitude: Double): LiveData<DataResource<Any>> =
        RepositoryLocator.orderRepository.findStores(latitude, longitude) as LiveData<DataResource<Any>>

    fun getBasketPayments(basket: Basket, refresh: Boolean, orderType: OrderType?): LiveData<DataResource<PaymentMethodsApiResponseExtended>> =
        RepositoryLocator.orderRepository.loadPaymentMethods(basket, refresh)
}
