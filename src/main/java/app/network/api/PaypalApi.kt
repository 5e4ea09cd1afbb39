package app.network.api

import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.google.gson.JsonObject
import de.renrifen.mad.core.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * PayPal's orders API (v2/checkout/orders): the PayPal order a basket is paid with.
 */
interface PaypalApi {

    @POST("v2/checkout/orders")
    suspend fun createOrder(@Body body: JsonObject): ApiResponse<PaypalOrderResponse>

    /** The order as the payer left it (status APPROVED once approved); [metadataId] is the app's client metadata id. */
    @GET("v2/checkout/orders/{id}")
    suspend fun getOrder(@Path("id") id: String, @Header("PayPal-Client-Metadata-Id") metadataId: String?): ApiResponse<PaypalOrderResponse>

    /** Captures an approved order's payment (status COMPLETED with the capture in its purchase units). */
    @POST("v2/checkout/orders/{id}/capture")
    suspend fun captureOrder(@Path("id") id: String, @Header("PayPal-Client-Metadata-Id") metadataId: String?, @Body body: JsonObject = JsonObject()): ApiResponse<PaypalOrderResponse>

    /** Gives a captured payment back to the payer. */
    @POST("v2/payments/captures/{captureId}/refund")
    suspend fun refundCapture(@Path("captureId") captureId: String, @Body body: JsonObject = JsonObject()): ApiResponse<JsonObject>
}
