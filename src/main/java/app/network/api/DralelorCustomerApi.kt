/*
 * Declares Retrofit suspend endpoints for updating customers, creating addresses, registering
 * customers and changing basket addresses on the shop API. Every call takes the Authorization
 * value as a required argument, and customer, basket or shipment ids are substituted into the
 * path. Where @Headers names an integration-action header, Retrofit adds that fixed header on
 * every call alongside the Authorization value.
 */
package app.network.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomerRegistrationRequest
import com.brisadex.repositories.network.dralelor.dto.NetworkCustomerDraleLorDTO
import com.brisadex.repositories.repository.customer.PatchCustomer
import de.renrifen.mad.core.network.ApiResponse

interface DralelorCustomerApi {

    /**
     * Sends the PatchCustomer body as a PATCH and returns the customer from the response.
     */
    @PATCH("dw/shop/v22_10/customers/{customerId}")
    @Headers("x-dw-crm-integration-action: UpdateExperiencedCRMCustomer")
    suspend fun updateCustomer(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Body body: PatchCustomer
    ): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * Success yields no body; the JSON address is sent as given.
     */
    @POST("dw/shop/v22_10/customers/{customerId}/addresses")
    suspend fun createAddress(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Body body: JsonObject
    ): ApiResponse<Unit>

    @POST("dw/shop/v22_10/customers")
    @Headers("x-dw-crm-integration-action: RegisterExperiencedCRMCustomer")
    suspend fun registerExperiencedCrmCustomer(
        @Header("Authorization") authorization: String,
        @Body request: CustomerRegistrationRequest
    ): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * Sent as a POST, with method=PUT fixed in the query string of every request.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/billing_address?method=PUT")
    suspend fun updateBillingAddress(
        @Header("Authorization") authorization: String,
        @Path("basketId") basketId: String,
        @Body billingAdress: BasketAddress
    ): ApiResponse<BasketDraleLorDTO>

    @PATCH("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}")
    @Headers("x-dw-risk-integration-action: RiskCheck")
    suspend fun checkBasketShipmentRisk(
        @Header("Authorization") authorization: String,
        @Path("basketId") basketId: String,
        @Path("shippingId") shippingId: String,
        @Body shippingAddress: JsonObject
    ): ApiResponse<BasketDraleLorDTO>

    /**
     * The fixed query values go on every call; Retrofit appends deliveryType only when it is not
     * null, because it skips null query values.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}/shipping_address?method=PUT&orderchannel=app")
    @Headers("x-dw-risk-integration-action: RiskCheck")
    suspend fun updateShippingAddress(
        @Header("Authorization") authorization: String,
        @Path("basketId") basketId: String,
        @Path("shippingId") shippingId: String,
        @Query("deliveryType") deliveryType: String?,
        @Body body: JsonObject
    ): ApiResponse<BasketDraleLorDTO>

}
