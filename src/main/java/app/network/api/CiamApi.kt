package app.network.api

import Rq.a_2
import Rq.f_2
import Rq.i_2
import Rq.o_2
import Rq.s_2
import Rq.t_2
import com.google.gson.j_2
import com.brisadex.repositories.network.dralelor.dto.CIAMNetworkResponse
import com.brisadex.repositories.network.dralelor.dto.CIAMRegistrationCustomer
import com.brisadex.repositories.network.dralelor.dto.EmailRegistrationStatusDralelorDTO
import com.brisadex.repositories.network.dralelor.dto.NetworkNavigationResponse
import com.brisadex.repositories.network.dralelor.dto.TranslatedOrderNumberResponse
import de.renrifen.mad.core.network.ApiResponse
import java.util.HashMap
import kotlinx.coroutines.Deferred

/**
 * Country fills both the site segment and the locale segment, e.g. country "US" and language "en"
 * give Sites-US-Site/en_US.
 */
interface CiamApi {

    /**
     * Most calls here return Deferred, so callers must await them. resetPassword is the exception
     * and suspends.
     */
    @f_2("dralelor.store/Sites-{country}-Site/{language}_{country}/REST-Navigation")
    fun getNavigation(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @t_2("clientIdentifier") clientIdentifier: String,
        @t_2("customerGroups") customerGroups: String
    ): Deferred<ApiResponse<NetworkNavigationResponse>>

    @o_2("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-EmailValidate")
    fun validateEmail(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @a_2 body: j_2
    ): Deferred<ApiResponse<EmailRegistrationStatusDralelorDTO>>

    /**
     * The body map's keys are chosen by the caller. The result is Unit, so only the status is
     * used.
     */
    @o_2("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-PasswordReset")
    suspend fun resetPassword(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @t_2("clientIdentifier") clientIdentifier: String,
        @t_2("locale") locale: String,
        @a_2 body: HashMap<String, String>
    ): ApiResponse<Unit>

    /**
     * authorization defaults to null, so it may be left out. refreshCiamSession uses the same
     * parameters.
     */
    @o_2("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-Login")
    fun loginCiam(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @t_2("clientIdentifier") clientIdentifier: String,
        @t_2("locale") locale: String,
        @a_2 body: HashMap<String, String>,
        @i_2("Authorization") authorization: String? = null
    ): Deferred<ApiResponse<CIAMNetworkResponse>>

    @o_2("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-Refresh")
    fun refreshCiamSession(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @t_2("clientIdentifier") clientIdentifier: String,
        @t_2("locale") locale: String,
        @a_2 body: HashMap<String, String>,
        @i_2("Authorization") authorization: String? = null
    ): Deferred<ApiResponse<CIAMNetworkResponse>>

    /**
     * Returns Any, so callers interpret the body themselves.
     */
    @o_2("dralelor.store/Sites-{country}-Site/{language}_{country}/CIAM-Register")
    fun registerCiamCustomer(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @a_2 body: CIAMRegistrationCustomer
    ): Deferred<ApiResponse<Any>>

    /**
     * The order number is passed as orderNo.
     */
    @f_2("dralelor.store/Sites-{country}-Site/{language}_{country}/REST-TranslateOrderNo")
    fun translateOrderNumber(
        @s_2("country") country: String,
        @s_2("language") language: String,
        @t_2("orderNo") orderNumber: String
    ): Deferred<ApiResponse<TranslatedOrderNumberResponse>>

}
