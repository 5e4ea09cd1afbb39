package com.brisadex.repositories.repository.order.paypal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.api.DraleLorApi
import app.network.api.PaypalApi
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.toPaymentMethodsResponseFromJson
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * PayPal over PayPal's REST API ([paypalApi]) and the shop API ([api], with the customer's
 * [accessToken]): nothing is paid here; the payer approves an order on PayPal's page and the order
 * repository captures it.
 */
class PaypalRepositoryImpl(
    private val paypalApi: PaypalApi,
    private val api: DraleLorApi,
    private val accessToken: () -> String?,
) : PaypalRepository {

    /** Makes the call at once (also when nobody observes the answer) and posts its mapped answer. */
    private fun <R, T> load(call: suspend () -> ApiResponse<R>, map: (R) -> T?): LiveData<DataResource<T>> {
        val result = MutableLiveData<DataResource<T>>(DataResource.loading())
        GlobalScope.launch(Dispatchers.IO) {
            val response = call()
            val body = response.body
            result.postValue(if (response.isSuccessful && body != null) DataResource.success(map(body)) else DataResource.error(response.error ?: "networkTransactionError"))
        }
        return result
    }

    override fun getPaymentMethods(basket: Basket, express: Boolean): LiveData<DataResource<PaymentMethodsApiResponseExtended>> =
        load({ api.getPaymentMethods(accessToken().orEmpty(), basket.basketId, if (express) null else basket.orderType, null) }) {
            it.toPaymentMethodsResponseFromJson()
        }

    override fun getPaypalOrder(orderId: String, metaId: String): LiveData<DataResource<PaypalOrderResponse>> =
        load({ paypalApi.getOrder(orderId, metaId) }) { it }

    override fun refundPaypalCapture(captureId: String): LiveData<DataResource<Unit>> =
        load({ paypalApi.refundCapture(captureId) }) { }
}
