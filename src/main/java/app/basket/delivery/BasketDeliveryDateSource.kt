/*
 * Exposes the estimated delivery date that a validated basket already carries, with no further
 * request. Each basket resource from validateBasket is switched to a fresh one-value LiveData, so
 * observers see only the state of the latest validation.
 */
package app.basket.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Factory.error
import de.renrifen.mad.core.resources.DataResource.Factory.loading
import de.renrifen.mad.core.resources.DataResource.Factory.success
import de.renrifen.mad.core.resources.asLiveData

class BasketDeliveryDateSource(
    private val basketRepository: BasketRepository
) : LiveDataProvider() {

    override fun getLiveData(): LiveData<*> {
        return basketRepository.validateBasket().switchMap {
            toDeliveryDateLiveData(it)
        }
    }

    private fun toDeliveryDateLiveData(basketResource: DataResource<Basket>) = basketResource.let {
        // No else branch is present, so LOADING, ERROR and SUCCESS must cover every status for
        // this when expression to compile.
        when (it.status) {
            DataResource.Status.LOADING -> loading<EstimatedDeliveryDatePrediction?>().asLiveData()
            DataResource.Status.ERROR -> error<EstimatedDeliveryDatePrediction?>(it.error).asLiveData()
            // A success without basket data still yields a success, with a null date.
            DataResource.Status.SUCCESS -> success(it.data?.estimatedDeliveryDate).asLiveData()
        }
    }
}
