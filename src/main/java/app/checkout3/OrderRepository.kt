package app.checkout3

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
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
}
