/*
 * Derives a delivery date request from the shipping method of a validated basket. Each basket
 * resource from validateBasket is switched to a new LiveData. Loading and error become one-value
 * MutableLiveData. Success reads the first shipment's method id, reduces it to "standard" or
 * "express", and asks the date use case for a date with that method and no postal code.
 */
package app.basket.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Factory.error
import de.renrifen.mad.core.resources.DataResource.Factory.loading

class ShippingMethodDeliveryDateSource(
    private val basketRepository: BasketRepository,
    private val getEDDInfoUseCase: EstimatedDeliveryDateUseCase
) : LiveDataProvider() {

    override fun getLiveData(): LiveData<*> {
        return basketRepository.validateBasket().switchMap {
            toShippingMethodLiveData(it)
        }
    }

    private fun toShippingMethodLiveData(basketResource: DataResource<Basket>) = basketResource.let {
        when (it.status) {
            DataResource.Status.LOADING -> loading<EstimatedDeliveryDatePrediction?>().let { MutableLiveData(it) }
            DataResource.Status.ERROR -> error<EstimatedDeliveryDatePrediction?>(it.error).let { MutableLiveData(it) }
            // Only the first shipment counts. If the basket, shipments, method or id is missing,
            // the chain yields null and the default call runs, which also uses "standard".
            DataResource.Status.SUCCESS -> {
                it.data?.shipments
                    ?.firstOrNull()
                    ?.shippingMethod
                    ?.id
                    ?.let { method ->
                        // Anything that is not an express method is treated as standard delivery
                        when {
                            // Prefix match, e.g. "express_evening" gives "express" and "pickup"
                            // gives "standard". Because "standard" is checked first, an id
                            // starting with it is never mapped to express.
                            method.startsWith("standard") -> "standard"
                            method.startsWith("express") -> "express"
                            else -> "standard"
                        }
                    }
                    ?.let { getEDDInfoUseCase.loadEstimatedDeliveryDate(it) }
                    ?: getEDDInfoUseCase.loadEstimatedDeliveryDate()
            }
        }
    }
}
