/*
 * Declares Retrofit calls to a content delivery service. Each suspend function fills its path
 * template from its arguments, issues a GET for a JSON file, and returns the parsed body wrapped
 * in ApiResponse. The calls share no state and need no order, and the Retrofit instance that
 * builds this interface supplies the base URL and converter.
 */
package app.aem

import retrofit2.http.GET
import retrofit2.http.Path

import com.brisadex.repositories.network.aem.dto.AEMLegalResponse
import com.brisadex.repositories.network.aem.dto.AEMPageResponse
import com.brisadex.repositories.network.aem.dto.AemTokenCollectionsResponse
import com.brisadex.repositories.network.aem.dto.BenefitsResponse
import com.brisadex.repositories.network.aem.dto.FaqResponse
import com.brisadex.repositories.network.aem.dto.OnboardingDataResponse
import com.brisadex.repositories.network.aem.dto.PropertiesAEMResponse
import com.brisadex.repositories.network.aem.dto.UnlockResponse

import de.renrifen.mad.core.network.ApiResponse

interface AemContentApi {
    /**
     * Both values become path segments and Retrofit URL-encodes them, so slotId "terms" with
     * language "en" requests app/delivery.legal.endpoint/terms/en.json, and a slash inside slotId
     * is sent as %2F.
     */
    @GET("app/delivery.legal.endpoint/{slotId}/{language}.json")
    suspend fun getLegalContent(
        @Path("slotId") slotId: String,
        @Path("language") language: String
    ): ApiResponse<AEMLegalResponse>

    /**
     * Only the language varies here, because the Loyalty folder is fixed, as it is for the
     * onboarding, unlock level, benefit and token calls below.
     */
    @GET("app/delivery.faq.endpoint/Loyalty/{language}.json")
    suspend fun getFaq(
        @Path("language") language: String
    ): ApiResponse<FaqResponse>

    @GET("app/delivery.onboarding.endpoint/Loyalty/{language}.json")
    suspend fun getOnboardingData(
        @Path("language") language: String
    ): ApiResponse<OnboardingDataResponse>

    @GET("app/delivery.unlocklevel.endpoint/Loyalty/{language}.json")
    suspend fun getUnlockLevels(
        @Path("language") language: String
    ): ApiResponse<UnlockResponse>

    @GET("app/delivery.benefits.endpoint/Loyalty/{language}.json")
    suspend fun getBenefits(
        @Path("language") language: String
    ): ApiResponse<BenefitsResponse>

    @GET("app/delivery.tokens.endpoint/Loyalty/{language}.json")
    suspend fun getTokenCollections(
        @Path("language") language: String
    ): ApiResponse<AemTokenCollectionsResponse>

    @GET("app/delivery.i18n.endpoint/translations/{language}.json")
    suspend fun getTranslations(
        @Path("language") language: String
    ): ApiResponse<PropertiesAEMResponse>

    @GET("app/delivery.endpoint/{slotId}/{language}/{brand}.json")
    suspend fun getPage(
        @Path("slotId") slotId: String,
        @Path("language") language: String,
        @Path("brand") brand: String
    ): ApiResponse<AEMPageResponse>

    /**
     * Takes the same three segments as getPage and returns the same response type, so a caller
     * picks published or preview content just by choosing the function.
     */
    @GET("app/delivery.preview.endpoint/{slotId}/{language}/{brand}.json")
    suspend fun getPreviewPage(
        @Path("slotId") slotId: String,
        @Path("language") language: String,
        @Path("brand") brand: String
    ): ApiResponse<AEMPageResponse>
}
