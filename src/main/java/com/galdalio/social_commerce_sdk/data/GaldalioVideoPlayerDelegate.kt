package com.galdalio.social_commerce_sdk.data

/**
 * Both callbacks receive playerId, so one delegate can serve several players and tell their events
 * and errors apart.
 */
interface GaldalioVideoPlayerDelegate {
    /**
     * This callback function is invoked when an event is emitted from the SDK.
     *
     * @param event GaldalioEventPayload - the event that was received
     * */
    fun onNewEventReceived(
        playerId: String, event: GaldalioEventPayload, viewAction: ViewActions
    )

    /**
     * The error callback, if any error occurs.
     * The returned error is a Kotlin Exception containing information on what went wrong.
     * @param error Exception - description of the error
     * */
    fun onErrorOccurred(playerId: String, error: Exception)
}
