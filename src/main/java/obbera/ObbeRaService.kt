package obbera

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.google.gson.JsonObject
import com.brisadex.repositories.repository.obbera.responses.SizeRecommendationResponse
import com.brisadex.repositories.repository.obbera.responses.TokenResponse

import de.renrifen.mad.core.network.ApiResponse

import kotlinx.coroutines.Deferred

/**
 * generateToken carries an absolute URL, so Retrofit ignores the base URL for it, and country
 * fills both placeholders in its path. The other two calls resolve against the base URL. Their
 * Authorization header must be "Bearer " followed by the token from generateToken.
 * fetchRecommendations declares a JSON:API content type for its JSON body. Every call returns a
 * Deferred that the caller must await to get the ApiResponse.
 */
internal interface ObbeRaService {

    /**
     * Generates a token valid for use with fetching the product data for a sid
     * @param[country] the country of the product
     * @param[language] the language of the product
     * @return an [Deferred] object wrapping an [ApiResponse]. See [TokenResponse]
     */
    @GET("/on/dralelor.store/Sites-{country}-Site/{language}_{country}/ObbeRa-GenerateToken")
    fun generateToken(
            @Path("country") country: String,
            @Path("language") language: String
    ): Deferred<ApiResponse<TokenResponse>>

    /**
     * Fetches size recommendations
     * @param[productId] id of the product
     * @param[sessionId] session id for request
     * @param[authorization] token in the format "Bearer <token>"
     * @param[body] manufactured sizes and if the make is "Immediate"
     * @return an [Deferred] object wrapping an [ApiResponse]. See [SizeRecommendationResponse]. A filtered list of essential size recommendation data is generated from this with the [toSizeRecommendations] extension function.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("api/v1/products/{productId}/recommendations")
    fun fetchRecommendations(
        @Path("productId") productId: String,
        @Query("sid") sessionId: String,
        @Header("Authorization") authorization: String,
        @Body() body: JsonObject
    ): Deferred<ApiResponse<SizeRecommendationResponse>>

    /**
     * Fetches a product
     * @param[productId] id of the product
     * @param[country] country of the product
     * @param[language] language of the product
     * @param[authorization] token in the format "Bearer <token>"
     * @return an [Deferred] object wrapping an [ApiResponse]. See [Any].
     */
    @GET("api/v1/products/{productId}")
    fun fetchProduct(
            @Path("productId") productId: String,
            @Query("filter[shopLanguage]") language: String,
            @Query("filter[shopCountry]") country: String,
            @Header("Authorization") authorization: String
    ): Deferred<ApiResponse<Any>>

}
