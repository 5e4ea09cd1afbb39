/*
 * Loads store details for a store id in two ways. It does so reactively through storeId and
 * storeDetails, or on demand through fetchStoreDetails and fetchDeliveryStores, which return a new
 * repository LiveData on each call.
 */
package app.model3

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.checkout3.OrderRepository
import app.checkout3.OrderType
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.order.CCStore

class StoreSelectionViewModel(application: Application) : BaseViewModel(application) {

    val inProgress = ObservableBoolean(false)

    // IN
    val storeId = MutableLiveData<String?>()

    fun fetchStoreDetails(storeId: String) =
        orderRepository.getStoreById(storeId)

    fun fetchDeliveryStores(storeId: String, deliveryType: OrderType) =
        orderRepository.getDeliveryStores(storeId, deliveryType)

    // OUT
    val selectedStore = MutableLiveData<OrderType?>()
    /**
     * storeId must not be set to null while storeDetails is observed, as the lambda forces the
     * value non-null.
     */
    val storeDetails = storeId.switchMap {
        loadStoreById(it!!)
    }

    /**
     * A getter rather than a field, so the storeDetails initializer declared above can use it; it
     * is looked up again on every access.
     */
    private val orderRepository: OrderRepository
        get() = RepositoryLocator.getOrderRepository()

    private fun loadStoreById(storeId: String) =
        orderRepository.getStoreById(storeId)

}
