package checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util5.CityZone
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import de.renrifen.mad.core.resources.DataResource

/**
 * The customer's basket, as RepositoryLocator hands it out; BasketRepositoryImpl implements it.
 * Members come in with the basket screens that call them; their names and defaults are those of
 * its compiled form, BasketService.java.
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
     * The estimated delivery dates of the given methods for the destination (ShippingOptionsProvider, GiftMessageStore).
     */
    fun addLineItem(countryCode: String, language: String, shippingMethods: List<ShippingMethod>, postalCode: String?, city: String?): LiveData<DataResource<List<EstimatedDeliveryDateInformation>>>

    /**
     * The customer's basket, from the local store unless forceFetch asks the backend.
     */
    fun getBasket(forceFetch: Boolean = false): LiveData<DataResource<Basket>>

    /**
     * The basket as getBasket() loads it, for observers that take a missing resource too (the checkout steps).
     */
    @Suppress("UNCHECKED_CAST")
    fun observeBasket(): LiveData<DataResource<Basket>?> = getBasket() as LiveData<DataResource<Basket>?>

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


    /** Adds a product variant (quantity, the screen it was added from, tracking data). */
    fun addProductToBasket(productId: String, quantity: Int, source: String?, trackingInfo: TrackingInfo?): LiveData<DataResource<Basket>>

    fun updateBasketItemQuantity(itemId: String, quantity: Int): LiveData<DataResource<Basket>>

    fun removeBasketItem(itemId: String): LiveData<DataResource<Basket>>

    fun addCouponCode(code: String): LiveData<DataResource<Basket>>

    fun removeCouponCode(code: String): LiveData<DataResource<Basket>>

    fun updateShippingMethod(shippingMethodId: String): LiveData<DataResource<Basket>>

    fun updateGiftMessage(giftMessage: GiftMessage, greetingCardProductId: String): LiveData<DataResource<Basket>>

    fun updateBasketPaymentMethod(paymentMethod: PaymentMethod, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>>

    fun addBasketPaymentInstrument(cardNumber: String, pin: String, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>>

    /** Writes the checkout form (customer, addresses, shipping, payment) to the basket in one go. */
    fun updateBasket(checkoutParams: CheckoutParams, function: (() -> Unit)? = null, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>>

    /** Fills the basket from the PayPal order the customer approved (express checkout). */
    fun updateBasketWithPaypalOrder(paypalOrder: PaypalOrderResponse, function: (() -> Unit)? = null, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>>

    /** Fills the basket from the Google Pay sheet's answer. */
    fun updateBasketWithGooglePayResult(googlePayResult: GooglePayResult, function: (() -> Unit)? = null, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>>

    fun createBasket(): LiveData<DataResource<Basket>>

    fun deleteBasket(): LiveData<DataResource<Basket>>

    fun refreshBasket(): LiveData<DataResource<Basket>>

    /** Sets home delivery on the basket and asks the shop for its Global-E cart token (geCartToken). */
    fun reloadBasket(): LiveData<DataResource<Basket>>

    fun getBasketById(basketId: String): LiveData<DataResource<Basket>>

    /** The last basket any operation returned (null until one did), shared by all observers. */
    fun getBasketLiveData(): MutableLiveData<Basket?>

    /** Marks the stored basket as stale, so the next getBasket asks the backend. */
    fun setBasketOutdated(outdated: Boolean)

    /** The flag setBasketOutdated last set (false until then); the order summary then shows the gift wrap failure. */
    fun isBasketEmpty(): Boolean

    fun hasBasket(): Boolean

    /** The click & collect appointment's contact phone and the customer's notes (null -> empty) on the basket. */
    fun updateAppointmentDetails(phone: String?, details1: String?, details2: String?, details3: String?): LiveData<DataResource<Basket>>

    /** Asks the backend to e-mail the return label of an order to the customer (order answer carries the label status). */
    fun getOrderReturnLabel(orderId: String): LiveData<DataResource<OrderEntity>>

    /** The basket shipment's shipping methods for the order management system the market's site preferences name. */
    fun updateOmsProvider(omsProvider: CityZone): LiveData<DataResource<List<ShippingMethod>>>
}
