/*
 * Declares Retrofit endpoints for store navigation, email validation, password reset, login,
 * session refresh, customer registration and order number translation. Every path embeds a site
 * segment built from country and language. The country placeholder appears twice, and both slots
 * are filled from the same argument. All calls except resetPassword return a Deferred that the
 * caller must await; resetPassword is a suspend function that returns its response directly.
 */
package app.network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.CIAMNetworkResponse
import com.brisadex.repositories.network.dralelor.dto.CIAMRegistrationCustomer
import com.brisadex.repositories.network.dralelor.dto.EmailRegistrationStatusDralelorDTO
import com.brisadex.repositories.network.dralelor.dto.NetworkNavigationResponse
import com.brisadex.repositories.network.dralelor.dto.TranslatedOrderNumberResponse
import de.renrifen.mad.core.network.ApiResponse
import java.util.HashMap
import kotlinx.coroutines.Deferred

interface CiamApi {

    /**
     * Both query values go on every call; country DE and language de give the site segment
     * Sites-DE-Site/de_DE.
     */
    @GET("dralelor.store/Sites-{country}-Site/{language}_{country}/REST-Navigation")
    fun getNavigation(
        @Path("country") country: String,
        @Path("language") language: String,
        @Query("clientIdentifier") clientIdentifier: String,
        @Query("customerGroups") customerGroups: String
    ): Deferred<ApiResponse<NetworkNavigationResponse>>

    /**
     * The JSON body is sent as given, with no clientIdentifier or locale query values, unlike
     * login and refresh.
     */
    @POST("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-EmailValidate")
    fun validateEmail(
        @Path("country") country: String,
        @Path("language") language: String,
        @Body body: JsonObject
    ): Deferred<ApiResponse<EmailRegistrationStatusDralelorDTO>>

    @POST("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-PasswordReset")
    suspend fun resetPassword(
        @Path("country") country: String,
        @Path("language") language: String,
        @Query("clientIdentifier") clientIdentifier: String,
        @Query("locale") locale: String,
        @Body body: HashMap<String, String>
    ): ApiResponse<Unit>

    /**
     * When authorization stays at its null default, Retrofit leaves the Authorization header out,
     * so the request carries only the map body and query values.
     */
    @POST("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-Login")
    fun loginCiam(
        @Path("country") country: String,
        @Path("language") language: String,
        @Query("clientIdentifier") clientIdentifier: String,
        @Query("locale") locale: String,
        @Body body: HashMap<String, String>,
        @Header("Authorization") authorization: String? = null
    ): Deferred<ApiResponse<CIAMNetworkResponse>>

    /**
     * Takes the same arguments as loginCiam, returns the same response type and also drops the
     * header when authorization is null.
     */
    @POST("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-Refresh")
    fun refreshCiamSession(
        @Path("country") country: String,
        @Path("language") language: String,
        @Query("clientIdentifier") clientIdentifier: String,
        @Query("locale") locale: String,
        @Body body: HashMap<String, String>,
        @Header("Authorization") authorization: String? = null
    ): Deferred<ApiResponse<CIAMNetworkResponse>>

    /**
     * The response is typed as Any, so callers get no typed fields from it.
     */
    @POST("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-Register")
    fun registerCiamCustomer(
        @Path("country") country: String,
        @Path("language") language: String,
        @Body body: CIAMRegistrationCustomer
    ): Deferred<ApiResponse<Any>>

    @GET("dralelor.store/Sites-{country}-Site/{language}_{country}/REST-TranslateOrderNo")
    fun translateOrderNumber(
        @Path("country") country: String,
        @Path("language") language: String,
        @Query("orderNo") orderNumber: String
    ): Deferred<ApiResponse<TranslatedOrderNumberResponse>>

}
