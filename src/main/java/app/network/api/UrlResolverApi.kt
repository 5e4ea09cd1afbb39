package app.network.api

import Rq.f_2
import Rq.t_2
import com.brisadex.repositories.network.dralelor.dto.NetworkEstimatedDeliveryDateDTO
import com.brisadex.repositories.network.dralelor.dto.UrlResolverResponse
import de.renrifen.mad.core.network.ApiResponse

/**
 * Calls under the rest/ prefix.
 */
interface UrlResolverApi {

    @f_2("rest/resolver")
    suspend fun resolveUrl(
        @t_2("country") country: String,
        @t_2("url") url: String
    ): ApiResponse<UrlResolverResponse>

    /**
     * The result is typed Any, so callers must read its shape themselves.
     */
    @f_2("rest/productflagconfiguration")
    suspend fun getProductFlagConfiguration(): ApiResponse<Any>

    /**
     * Only destination and zipCode may be null.
     */
    @f_2("rest/estimateddeliverydate")
    suspend fun getEstimatedDeliveryDate(
        @t_2("courierservicelevel") courierServiceLevel: String,
        @t_2("destination") destination: String?,
        @t_2("zipCode") zipCode: String?,
        @t_2("language") language: String
    ): ApiResponse<NetworkEstimatedDeliveryDateDTO>

}
