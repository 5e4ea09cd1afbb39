/*
 * Declares the Retrofit endpoints of a recommendations service. One POST returns recommendations
 * for a request body, and three POSTs send page views, events and engagement and return no data.
 * Every call is a suspend function that wraps its response in ApiResponse, so it must be called
 * from a coroutine.
 */
package weldevex

import retrofit2.http.Body
import retrofit2.http.POST

import com.brisadex.repositories.repository.recommendations.models.WeldeVexEngagementRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexPageViewRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexRecommendationsRequestBody
import com.brisadex.repositories.repository.recommendations.models.Recommendations

import de.renrifen.mad.core.network.ApiResponse

internal interface WeldeVexApi {

    /**
     * These relative paths resolve against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @POST("v2/serve/user/choose")
    suspend fun chooseRecommendations(
        @Body body: WeldeVexRecommendationsRequestBody,
    ): ApiResponse<Recommendations>

    @POST("v2/collect/user/pageview")
    suspend fun postPageView(
        @Body body: WeldeVexPageViewRequestBody
    ): ApiResponse<Unit>

    @POST("v2/collect/user/event")
    suspend fun postEvent(
        @Body body: WeldeVexEventRequestBody
    ): ApiResponse<Unit>

    @POST("v2/collect/user/engagement")
    suspend fun postEngagement(
        @Body body: WeldeVexEngagementRequestBody
    ): ApiResponse<Unit>
}
