package app.network.dralelor

import com.brisadex.repositories.network.dralelor.dto.CustomerRegistrationRequest
import com.brisadex.repositories.network.dralelor.dto.NetworkCustomerDraleLorDTO
import com.brisadex.repositories.repository.customer.PatchCustomer
import com.google.gson.JsonObject
import de.renrifen.mad.core.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The shop's customer calls whose answers may come without a body (the body is then null), on the same
 * base URL as DraleLorApi.
 */
interface DraleLorNullableApi {

    @PATCH("dw/shop/v22_10/customers/{customerId}")
    suspend fun patchCustomer(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Body body: PatchCustomer
    ): ApiResponse<NetworkCustomerDraleLorDTO>

    /** Adds an address to the customer's address book (the checkout stores the billing address of a customer who has none). */
    @POST("dw/shop/v22_10/customers/{customerId}/addresses")
    suspend fun createAddress(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Body body: JsonObject
    ): ApiResponse<Any>

    @PATCH("dw/shop/v22_10/customers/{customerId}")
    suspend fun updateCustomerData(
        @Header("Authorization") authorization: String,
        @Path("customerId") customerId: String,
        @Body body: JsonObject
    ): ApiResponse<Any>

    @POST("dw/shop/v22_10/customers")
    suspend fun registerCustomer(
        @Header("Authorization") authorization: String,
        @Body request: CustomerRegistrationRequest
    ): ApiResponse<NetworkCustomerDraleLorDTO>
}
