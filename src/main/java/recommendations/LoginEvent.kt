/*
 * Builds the login event item. Its event name and type both come from WeldeVexEventType.LOGIN,
 * paired with the given user id and the session id that Recommendations returns each time
 * createItem runs.
 */
package recommendations

import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventType

class LoginEvent(
    private val recommendations: Recommendations,
    private val userId: String
) : RecommendationEvent() {
    override fun createItem() = WeldeVexEventRequestBody.WeldeVexEventItem(
        eventName = WeldeVexEventType.LOGIN.eventName,
        properties = WeldeVexEventRequestBody.WeldeVexEventItem.Properties(
            type = WeldeVexEventType.LOGIN.type,
            userId = userId,
            sessionId = recommendations.sessionId()
        )
    )

}
