package app.aem

import Rq.f_2
import Rq.s_2

import com.brisadex.repositories.network.aem.dto.AEMLegalResponse
import com.brisadex.repositories.network.aem.dto.AEMPageResponse
import com.brisadex.repositories.network.aem.dto.AemTokenCollectionsResponse
import com.brisadex.repositories.network.aem.dto.BenefitsResponse
import com.brisadex.repositories.network.aem.dto.FaqResponse
import com.brisadex.repositories.network.aem.dto.OnboardingDataResponse
import com.brisadex.repositories.network.aem.dto.PropertiesAEMResponse
import com.brisadex.repositories.network.aem.dto.UnlockResponse

import de.renrifen.mad.core.network.ApiResponse

/**
 * Each call suspends and yields an ApiResponse around its DTO; every {name} in a path is filled
 * from the parameter with that same name.
 */
interface AemContentApi {
    @f_2("app/delivery.legal.endpoint/{slotId}/{language}.json")
    suspend fun getLegalContent(
        @s_2("slotId") slotId: String,
        @s_2("language") language: String
    ): ApiResponse<AEMLegalResponse>

    /**
     * Only the language varies here; the "Loyalty" segment is fixed, as in the onboarding, unlock,
     * benefits and token calls.
     */
    @f_2("app/delivery.faq.endpoint/Loyalty/{language}.json")
    suspend fun getFaq(
        @s_2("language") language: String
    ): ApiResponse<FaqResponse>

    @f_2("app/delivery.onboarding.endpoint/Loyalty/{language}.json")
    suspend fun getOnboardingData(
        @s_2("language") language: String
    ): ApiResponse<OnboardingDataResponse>

    @f_2("app/delivery.unlocklevel.endpoint/Loyalty/{language}.json")
    suspend fun getUnlockLevels(
        @s_2("language") language: String
    ): ApiResponse<UnlockResponse>

    @f_2("app/delivery.benefits.endpoint/Loyalty/{language}.json")
    suspend fun getBenefits(
        @s_2("language") language: String
    ): ApiResponse<BenefitsResponse>

    @f_2("app/delivery.tokens.endpoint/Loyalty/{language}.json")
    suspend fun getTokenCollections(
        @s_2("language") language: String
    ): ApiResponse<AemTokenCollectionsResponse>

    @f_2("app/delivery.i18n.endpoint/translations/{language}.json")
    suspend fun getTranslations(
        @s_2("language") language: String
    ): ApiResponse<PropertiesAEMResponse>

    @f_2("app/delivery.endpoint/{slotId}/{language}/{brand}.json")
    suspend fun getPage(
        @s_2("slotId") slotId: String,
        @s_2("language") language: String,
        @s_2("brand") brand: String
    ): ApiResponse<AEMPageResponse>

    /**
     * Same parameters and response type as getPage; only the path segment differs, so the two stay
     * interchangeable for callers.
     */
    @f_2("app/delivery.preview.endpoint/{slotId}/{language}/{brand}.json")
    suspend fun getPreviewPage(
        @s_2("slotId") slotId: String,
        @s_2("language") language: String,
        @s_2("brand") brand: String
    ): ApiResponse<AEMPageResponse>
}
