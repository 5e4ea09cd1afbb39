package weldevex

import http.BodyParam
import http.HttpPost

import com.brisadex.repositories.repository.recommendations.models.WeldeVexEngagementRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexPageViewRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexRecommendationsRequestBody
import com.brisadex.repositories.repository.recommendations.models.Recommendations

import de.renrifen.mad.core.network.ApiResponse

internal interface WeldeVexApi {

    /**
     * The only serve call here; its response body is parsed as Recommendations.
     */
    @HttpPost("v2/serve/user/choose")
    suspend fun chooseRecommendations(
        @BodyParam body: WeldeVexRecommendationsRequestBody,
    ): ApiResponse<Recommendations>

    /**
     * The collect calls return ApiResponse<Unit>, so callers learn only whether the post went
     * through, with no body to read.
     */
    @HttpPost("v2/collect/user/pageview")
    suspend fun postPageView(
        @BodyParam body: WeldeVexPageViewRequestBody
    ): ApiResponse<Unit>

    @HttpPost("v2/collect/user/event")
    suspend fun postEvent(
        @BodyParam body: WeldeVexEventRequestBody
    ): ApiResponse<Unit>

    @HttpPost("v2/collect/user/engagement")
    suspend fun postEngagement(
        @BodyParam body: WeldeVexEngagementRequestBody
    ): ApiResponse<Unit>
}
