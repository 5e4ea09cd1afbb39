package app.network.api

import Rq.a_2
import Rq.i_2
import Rq.k_2
import Rq.n_2
import Rq.o_2
import Rq.s_2
import Rq.t_2
import com.google.gson.j_2
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomerRegistrationRequest
import com.brisadex.repositories.network.dralelor.dto.NetworkCustomerDraleLorDTO
import com.brisadex.repositories.repository.customer.PatchCustomer
import de.renrifen.mad.core.network.ApiResponse

/**
 * Every call takes the Authorization value from the caller, and all paths are pinned to v22_10.
 */
interface DralelorCustomerApi {

    /**
     * Carries the integration action UpdateExperiencedCRMCustomer. registerExperiencedCrmCustomer
     * uses RegisterExperiencedCRMCustomer instead.
     */
    @n_2("dw/shop/v22_10/customers/{customerId}")
    @k_2("x-dw-crm-integration-action: UpdateExperiencedCRMCustomer")
    suspend fun updateCustomer(
        @i_2("Authorization") authorization: String,
        @s_2("customerId") customerId: String,
        @a_2 body: PatchCustomer
    ): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * The response body is discarded; only success or failure matters.
     */
    @o_2("dw/shop/v22_10/customers/{customerId}/addresses")
    suspend fun createAddress(
        @i_2("Authorization") authorization: String,
        @s_2("customerId") customerId: String,
        @a_2 body: j_2
    ): ApiResponse<Unit>

    @o_2("dw/shop/v22_10/customers")
    @k_2("x-dw-crm-integration-action: RegisterExperiencedCRMCustomer")
    suspend fun registerExperiencedCrmCustomer(
        @i_2("Authorization") authorization: String,
        @a_2 request: CustomerRegistrationRequest
    ): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * method=PUT is part of the path itself, so it is sent with every call.
     */
    @o_2("dw/shop/v22_10/baskets/{basketId}/billing_address?method=PUT")
    suspend fun updateBillingAddress(
        @i_2("Authorization") authorization: String,
        @s_2("basketId") basketId: String,
        @a_2 billingAdress: BasketAddress
    ): ApiResponse<BasketDraleLorDTO>

    /**
     * Shares the RiskCheck action string with updateShippingAddress.
     */
    @n_2("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}")
    @k_2("x-dw-risk-integration-action: RiskCheck")
    suspend fun checkBasketShipmentRisk(
        @i_2("Authorization") authorization: String,
        @s_2("basketId") basketId: String,
        @s_2("shippingId") shippingId: String,
        @a_2 shippingAddress: j_2
    ): ApiResponse<BasketDraleLorDTO>

    /**
     * The path already holds method=PUT and orderchannel=app; deliveryType is the only optional
     * value.
     */
    @o_2("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}/shipping_address?method=PUT&orderchannel=app")
    @k_2("x-dw-risk-integration-action: RiskCheck")
    suspend fun updateShippingAddress(
        @i_2("Authorization") authorization: String,
        @s_2("basketId") basketId: String,
        @s_2("shippingId") shippingId: String,
        @t_2("deliveryType") deliveryType: String?,
        @a_2 body: j_2
    ): ApiResponse<BasketDraleLorDTO>

}
