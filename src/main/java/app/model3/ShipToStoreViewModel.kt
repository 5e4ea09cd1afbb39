package app.model3

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.checkout3.OrderRepository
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
    val shippingMethod: LiveData<DataResource<OrderContainer>> = storeId
        .switchMap {
            // Only non-null ids may be posted to storeId, because a null value fails at the !!.
            // Each new id replaces the previous delivery request.
            orderRepository.getStoreDelivery(it!!)
        }

    /**
     * These are getters, so the shippingMethod initializer above can use them.
     */
    private val orderRepository: OrderRepository
        get() = RepositoryLocator.getOrderRepository()
    private val productRepository: ProductRepository
        get() = RepositoryLocator.getProductRepository()

    fun checkAvailability(): LiveData<DataResource<Store>> {
        // Both the store id and the date's customObject must be present. Otherwise an error
        // resource is returned and no request is made.
        return safeLet(storeId.value, storeDate.value?.customObject) { storeId, storeDate ->
            orderRepository.getStoreAvailability(storeId, storeDate)
        } ?: DataResource.toResourceError(ApiError("No shipping method selected")).asLiveData()
    }

    fun getTryOnShipping(): LiveData<DataResource<Product>> {
        storeDate.value?.let {
            // A null express flag counts as standard.
            val skuId = if (it.express == true) {
                "ShipToStore_tryOn_express"
            } else {
                "ShipToStore_tryOn_standard"
            }
            // A null product falls through to the same error as having no date.
            productRepository.getTryOnShippingLive(skuId)?.let { product ->
                return product
            }
        }
        return DataResource.toResourceError(ApiError("No shipping method selected")).asLiveData()
    }

}
