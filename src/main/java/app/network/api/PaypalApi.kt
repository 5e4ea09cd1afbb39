package app.network.api

import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.google.gson.JsonObject
import de.renrifen.mad.core.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * PayPal's orders API (v2/checkout/orders): the PayPal order a basket is paid with.
 */
interface PaypalApi {

    @POST("v2/checkout/orders")
    suspend fun createOrder(@Body body: JsonObject): ApiResponse<PaypalOrderResponse>
}
