package com.brisadex.repositories.repository.order.paypal

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import de.renrifen.mad.core.resources.DataResource

/** PayPal payments of the basket (RepositoryLocator.paypalRepository), in the forms the PayPal screens call. */
interface PaypalRepository {

    /** The payment methods the shop offers for [basket] (PayPal Express among them when [express] checkout may use it). */
    fun getPaymentMethods(basket: Basket, express: Boolean): LiveData<DataResource<PaymentMethodsApiResponseExtended>>

    /** The PayPal order [orderId] as the payer left it ([metaId]: the app's PayPal client metadata id). */
    fun getPaypalOrder(orderId: String, metaId: String): LiveData<DataResource<PaypalOrderResponse>>

    /** Gives the captured payment [captureId] back to the payer (the order was not placed). */
    fun refundPaypalCapture(captureId: String): LiveData<DataResource<Unit>>
}
