/*
 * Turns a store visit's success, finish or failure engagement message into a CheckInOverlayState.
 * Each public function picks one message and hands it to the shared map.
 */
package app.loyalty.checkin

import app.content.CheckInOverlayState
import app.content.EngagementMessage
import app.content.StoreVisitEngagementMessages

/**
 * The check-in overlay of each outcome, from its engagement message (empty texts without one).
 */
object StoreVisitMessageMapper {
    fun mapSuccess(messages: StoreVisitEngagementMessages?): CheckInOverlayState = map(messages?.success)

    fun mapFinish(messages: StoreVisitEngagementMessages?): CheckInOverlayState = map(messages?.finish)

    fun mapFailure(messages: StoreVisitEngagementMessages?): CheckInOverlayState = map(messages?.failure)

    /**
     * Texts fall back to empty strings, while the logo and call-to-action fields stay null. A
     * missing message therefore yields an overlay with blank texts and no image or link.
     */
    private fun map(message: EngagementMessage?) = CheckInOverlayState(
        header = message?.title.orEmpty(),
        headerSubMessage = message?.subtitle.orEmpty(),
        logoAlt = message?.imageAlt,
        logoUrl = message?.imageUrl,
        bodyText = message?.description.orEmpty(),
        callToActionLink = message?.firstLinkItemUrl,
        callToActionText = message?.firstLinkText,
        callToActionAlt = message?.firstLinkAlt
    )
}
