/*
 * Lets the user pick a delivery date for shipping to a store, then check availability or set the
 * basket's shipping method. Setting storeId loads that store's delivery dates, and the caller
 * writes the chosen date into storeDate. Both actions read the current storeId and storeDate at
 * call time. They return an error LiveData when the values they need are absent.
 */
package app.model3

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.checkout3.OrderRepository
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.order.CCStore
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.order.StoreDate
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import app.errors.toResourceError

class ShipToStoreViewModel(application: Application) : BaseViewModel(application) {

    val inProgress = ObservableBoolean(false)

    // IN
    val storeDate = MutableLiveData<StoreDate?>()
    val storeId = MutableLiveData<String?>()

    // OUT
    val storeDates: LiveData<DataResource<List<StoreDate>>> = storeId
        .switchMap {
            orderRepository.getStoreDelivery(it!!)
        }

    /**
     * These are getters, so the storeDates initializer above can use them.
     */
    private val orderRepository: OrderRepository
        get() = RepositoryLocator.getOrderRepository()
    private val basketRepository: BasketRepository
        get() = RepositoryLocator.getBasketRepository()

    fun checkAvailability(): LiveData<DataResource<CCStore>> {
        // Needs a store id and the selected date's customObject. A selected date without
        // customObject also gives the error.
        return safeLet(storeId.value, storeDate.value?.customObject) { storeId, storeDate ->
            orderRepository.getStoreAvailability(storeId, storeDate)
        } ?: DataResource.toResourceError<CCStore>(ApiError("No shipping method selected")).asLiveData()
    }

    fun getTryOnShipping(): LiveData<DataResource<Basket>> {
        storeDate.value?.let {
            // Only express == true picks the express sku; false and null both choose standard.
            val skuId = if (it.express == true) {
                "ShipToStore_tryOn_express"
            } else {
                "ShipToStore_tryOn_standard"
            }
            basketRepository.updateShippingMethod(skuId).let { product ->
                return product
            }
        }
        // Reached when no date is selected.
        return DataResource.toResourceError<Basket>(ApiError("No shipping method selected")).asLiveData()
    }

}
