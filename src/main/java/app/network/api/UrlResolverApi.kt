/*
 * Declares Retrofit suspend endpoints that resolve a URL for a country, fetch the product flag
 * configuration and estimate a delivery date.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query
import com.brisadex.repositories.network.dralelor.dto.NetworkEstimatedDeliveryDateDTO
import com.brisadex.repositories.network.dralelor.dto.UrlResolverResponse
import de.renrifen.mad.core.network.ApiResponse

interface UrlResolverApi {

    @GET("rest/resolver")
    suspend fun resolveUrl(
        @Query("country") country: String,
        @Query("url") url: String
    ): ApiResponse<UrlResolverResponse>

    @GET("rest/productflagconfiguration")
    suspend fun getProductFlagConfiguration(): ApiResponse<Any>

    /**
     * Retrofit leaves out destination or zipCode when null, while the service level and the
     * language are always sent.
     */
    @GET("rest/estimateddeliverydate")
    suspend fun getEstimatedDeliveryDate(
        @Query("courierservicelevel") courierServiceLevel: String,
        @Query("destination") destination: String?,
        @Query("zipCode") zipCode: String?,
        @Query("language") language: String
    ): ApiResponse<NetworkEstimatedDeliveryDateDTO>

}
