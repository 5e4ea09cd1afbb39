package app.checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model3.AppointmentResult
import app.paypal.model.UpdatePaypalOrderRequest
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.ThreeDSDetails
import com.brisadex.repositories.repository.order.CCStore
import com.brisadex.repositories.repository.order.StoreDate
import com.brisadex.repositories.repository.order.StoreTime
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import de.renrifen.mad.core.resources.DataResource

/**
 * The orders placed from the basket, as RepositoryLocator hands them out. Members come in with the
 * checkout screens that call them.
 */
interface OrderRepository {
    /**
     * One order of the customer, by its order number (return label, order detail).
     */
    fun getOrder(orderId: String): LiveData<DataResource<OrderEntity>>

    /**
     * The order with its QR return label, which the shop makes on this call (return label "Get").
     */
    fun getOrderReturnQrCode(orderId: String): LiveData<DataResource<OrderEntity>>

    /**
     * Places the current order with the payment and the delivery estimate shown to the customer.
     */
    fun submitOrder(paymentDetails: PaymentDetails?, prediction: EstimatedDeliveryDatePrediction?): LiveData<DataResource<OrderEntity>>

    /**
     * Creates the PayPal order for the basket (the order number it is placed under, the PayPal
     * account e-mail if known).
     */
    fun createPayPalOrder(basket: Basket, orderId: String, providerEmail: String): LiveData<DataResource<PaypalOrderResponse>>

    /**
     * Captures the PayPal order [paypalOrderId] the payer approved ([metaId]: the app's PayPal client
     * metadata id); the answer carries status COMPLETED and the capture, or the PayPal error.
     */
    fun updatePaypalOrder(paypalOrderId: String, metaId: String?): LiveData<DataResource<PaypalOrderResponse>>

    /**
     * The pickup time slot chosen in click & collect, shared by the time and details steps.
     */
    val selectedTime: MutableLiveData<StoreTime?>

    /**
     * The appointment date of a store for click & collect.
     */
    fun getAppointment(storeId: String, appointmentId: String): LiveData<DataResource<StoreDate>>

    /**
     * The pickup time slots of a store.
     */
    fun getStoreTimes(storeId: String): LiveData<DataResource<List<StoreTime>?>>

    /**
     * Books the chosen time slot at the store.
     */
    fun bookAppointment(storeId: String, timeId: String, express: Boolean): LiveData<DataResource<AppointmentResult>>

    /**
     * Completes the payment of a placed order with the details its 3-D Secure / redirect step
     * returned.
     */
    fun submitOrderWithDetails(order: OrderEntity, details: ThreeDSDetails, paymentMethodType: PaymentMethodType): LiveData<DataResource<OrderEntity>>

    /**
     * The click & collect stores whose name or address contains the query (the store picker's search).
     */
    fun findStores(query: String): LiveData<DataResource<List<CCStore>>>

    /**
     * The shop's (SFCC) order number for an order number shown to the customer (REST-TranslateOrderNo).
     */
    fun getSfccOrderNumber(orderNumber: String): LiveData<DataResource<String>>

    /** Places the order of the customer's basket (POST orders) and keeps it as the current order. */
    fun createOrder(): LiveData<DataResource<OrderEntity>>

    /** The current order; the basket's order is placed first when there is none. */
    fun loadOrder(): LiveData<DataResource<OrderEntity>>

    /** Cancels the current order (its payment failed or was left); the order's stock is given back. */
    fun cancelOrder(): LiveData<DataResource<OrderEntity>>

    /** Forgets the current order (it is paid). */
    fun clearOrder()

    /** Forgets the current order and the chosen pickup slot (the checkout is over); after a placed order, makes the customer's next basket. */
    fun clearSession()

    /** Notes the PayPal order that pays the order [updatePaypalOrderRequest] names on that order. */
    fun updateOrder(updatePaypalOrderRequest: UpdatePaypalOrderRequest): LiveData<DataResource<OrderEntity>>

    /** The payment methods the shop offers for [basket], each with its payment type. */
    fun loadPaymentMethods(basket: Basket, refresh: Boolean): LiveData<DataResource<PaymentMethodsApiResponseExtended>>

    /** The payment methods for [basket] in the form of Adyen's drop-in (card brands of the card method). */
    fun getAdyenPaymentMethods(basket: Basket): LiveData<DataResource<PaymentMethodsApiResponseExtended>>

    /** Creates the PayPal order for [basket] (express checkout; [clientMetadataId]: the app's PayPal client metadata id). */
    fun requestPaypalOrder(basket: Basket, clientMetadataId: String): LiveData<DataResource<PaypalOrderResponse>>

    /** The PayPal order [paypalOrderId] as the payer left it. */
    fun fetchPaypalOrder(paypalOrderId: String, clientMetadataId: String): LiveData<DataResource<PaypalOrderResponse>>

    /** The click & collect stores near a position (stores that take pickup orders, in the market's country). */
    fun findStores(latitude: Double, longitude: Double): LiveData<DataResource<List<CCStore>>>

    /** The click & collect store's details. */
    fun getStoreById(storeId: String): LiveData<DataResource<CCStore>>

    /** Ships the basket's shipment to the click & collect store [storeId] as [deliveryType] (try-on or pick-up). */
    fun getDeliveryStores(storeId: String, deliveryType: OrderType): LiveData<DataResource<Basket>>

    /** The try-on appointment days of the store (express days when the basket may be shipped express to it). */
    fun getStoreDelivery(storeId: String): LiveData<DataResource<List<StoreDate>>>

    /** The store with its time slots on the appointment day [appointmentDate] (whether the day is still free). */
    fun getStoreAvailability(storeId: String, appointmentDate: String): LiveData<DataResource<CCStore>>
}
