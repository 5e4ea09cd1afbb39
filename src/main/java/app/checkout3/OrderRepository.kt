package app.checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model3.AppointmentResult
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
     * Places the current order with the payment and the delivery estimate shown to the customer.
     */
    fun submitOrder(paymentDetails: PaymentDetails?, prediction: EstimatedDeliveryDatePrediction?): LiveData<DataResource<OrderEntity>>

    /**
     * Creates the PayPal order for the basket (the order number it is placed under, the PayPal
     * account e-mail if known).
     */
    fun createPayPalOrder(basket: Basket, orderId: String, providerEmail: String): LiveData<DataResource<PaypalOrderResponse>>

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
}
