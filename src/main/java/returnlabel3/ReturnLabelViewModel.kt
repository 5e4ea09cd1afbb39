/*
 * Turns the repository's order LiveData for one order id into LiveData of its return label.
 * switchMap passes each order emission to mapReturnLabel, which wraps it in a new single-value
 * LiveData, so only the latest order state is forwarded. The repository is queried once, when the
 * view model is created.
 */
package returnlabel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.ReturnLabel
import de.renrifen.mad.core.resources.DataResource

class ReturnLabelViewModel(private val orderId: String) : ViewModel() {

    // Data
    private var orderSource: LiveData<DataResource<OrderEntity>> = RepositoryLocator.orderRepository.getOrderReturnQrCode(orderId)
    val returnLabelState = orderSource.switchMap { res ->
        mapReturnLabel(res)
    }

    private fun mapReturnLabel(orderRes: DataResource<OrderEntity>):  LiveData<DataResource<ReturnLabel>> {
        return when {
            (orderRes.status == DataResource.Status.LOADING) -> {
                MutableLiveData(DataResource.loading<ReturnLabel>())
            }
            (orderRes.status == DataResource.Status.ERROR) || (orderRes.status == DataResource.Status.SUCCESS && orderRes.data == null) -> {
                MutableLiveData(DataResource.error<ReturnLabel>())
            }
            else -> {
                val returnLabel = orderRes.data?.returnLabel
                MutableLiveData(DataResource.success(returnLabel))
            }
        }
    }

}
