package checkout

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import de.renrifen.mad.core.resources.DataResource

/**
 * The customer's basket, as RepositoryLocator hands it out; BasketRepositoryImpl implements it.
 * Members come in with the basket screens that call them.
 */
interface BasketRepository {
    /**
     * The basket as validated by the backend (BasketDeliveryDateSource, ShippingMethodDeliveryDateSource).
     */
    fun validateBasket(): LiveData<DataResource<Basket>>

    /**
     * Estimated delivery date for one shipping method and destination (EstimatedDeliveryDateUseCase).
     */
    fun addPaymentDetails(countryCode: String, language: String, shippingMethodId: String, postalCode: String?, city: String?, forceRefresh: Boolean): LiveData<DataResource<EstimatedDeliveryDateInformation>>

    /**
     * The basket with its shipping options for the given methods and destination (ShippingOptionsProvider).
     */
    fun addLineItem(countryCode: String, language: String, shippingMethods: List<ShippingMethod>, postalCode: String?, city: String?): LiveData<DataResource<Basket>>
}
