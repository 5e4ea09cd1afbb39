package checkout

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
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

    /**
     * The customer's basket, from the local store unless forceFetch asks the backend.
     */
    fun getBasket(forceFetch: Boolean = false): LiveData<DataResource<Basket>>

    /**
     * Redeems a gift card on the basket (card number and PIN as one code).
     */
    fun addGiftCard(code: String): LiveData<DataResource<Basket>>

    /**
     * Takes a redeemed gift card (its payment instrument id) off the basket.
     */
    fun removeGiftCard(code: String): LiveData<DataResource<Basket>>

    /**
     * Sets the customer (e-mail and name) on the basket, as the login does for a logged-in customer.
     */
    fun addBasketCustomer(email: String, firstName: String, lastName: String, saveLocally: Boolean = false): LiveData<DataResource<Basket>>

    /**
     * Sets the basket's billing address.
     */
    fun addBasketBillingAddress(billingAddress: BasketAddress, saveLocally: Boolean = false): LiveData<DataResource<Basket>>

    /**
     * Sets the shipping address of the basket's shipment.
     */
    fun updateBasketShipmentAddress(shipmentAddress: BasketAddress, saveLocally: Boolean = false): LiveData<DataResource<Basket>>
}
