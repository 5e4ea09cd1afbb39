/*
 * Declares the Retrofit interface for the mobile backend's loyalty endpoints. These cover
 * redeeming and listing tokens, sending a wallet address, and listing and recording store visits.
 * Every call is a suspend function that takes the Authorization header value from the caller and
 * wraps its result in ApiResponse. The POST calls send a request body and return
 * ApiResponse<Unit>.
 */
package api.loyalty

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import com.brisadex.repositories.repository.loyalty3.requests.RedeemTokenRequest
import com.brisadex.repositories.repository.loyalty3.requests.StoreVisitRequest
import com.brisadex.repositories.repository.loyalty3.requests.WalletAddressRequest
import com.brisadex.repositories.repository.loyalty3.responses.StoreVisitPageResponse
import com.brisadex.repositories.repository.loyalty3.responses.TokensResponse

import de.renrifen.mad.core.network.ApiResponse

interface LoyaltyApi {
    @POST("mobile-app/bff/loyalty/v1/tokens/redeem")
    suspend fun redeemToken(
        @Header("Authorization") authorization: String,
        @Body body: RedeemTokenRequest
    ): ApiResponse<Unit>
    /**
     * skip and take are nullable, and Retrofit leaves a query parameter out of the URL when its
     * value is null.
     */
    @GET("mobile-app/bff/loyalty/v1/tokens")
    suspend fun getTokens(
        @Header("Authorization") authorization: String,
        @Query("host") host: String,
        @Query("site") site: String,
        @Query("skip") skip: Int?,
        @Query("take") take: Int?
    ): ApiResponse<TokensResponse>
    @POST("mobile-app/bff/loyalty/v1/wallet-address")
    suspend fun postWalletAddress(
        @Header("Authorization") authorization: String,
        @Body body: WalletAddressRequest
    ): ApiResponse<Unit>
    /**
     * Store visits are paged by page and pageSize rather than skip and take, and a null
     * storeBrandType leaves that filter out of the URL.
     */
    @GET("mobile-app/bff/loyalty/v1/store-visits")
    suspend fun getStoreVisits(
        @Header("Authorization") authorization: String,
        @Query("host") host: String,
        @Query("site") site: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("storeBrandType") storeBrandType: String?
    ): ApiResponse<StoreVisitPageResponse>
    @POST("mobile-app/bff/loyalty/v1/store-visit")
    suspend fun postStoreVisit(
        @Header("Authorization") authorization: String,
        @Body body: StoreVisitRequest
    ): ApiResponse<Unit>
}
