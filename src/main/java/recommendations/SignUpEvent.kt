/*
 * Builds the sign-up event item. The name and type come from WeldeVexEventType.SIGN_UP, with the
 * supplied user id and the session id read from Recommendations whenever createItem is called.
 */
package recommendations

import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventType

class SignUpEvent(
    private val recommendations: Recommendations,
    private val userId: String
) : RecommendationEvent() {
    override fun createItem() = WeldeVexEventRequestBody.WeldeVexEventItem(
        eventName = WeldeVexEventType.SIGN_UP.eventName,
        properties = WeldeVexEventRequestBody.WeldeVexEventItem.Properties(
            type = WeldeVexEventType.SIGN_UP.type,
            userId = userId,
            sessionId = recommendations.sessionId()
        )
    )

}
