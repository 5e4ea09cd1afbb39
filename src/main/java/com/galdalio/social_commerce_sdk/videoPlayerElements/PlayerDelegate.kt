/*
 * Receives a player's id, event name and status map on each change.
 */
package com.galdalio.social_commerce_sdk.videoPlayerElements

interface PlayerDelegate {
    fun playbackStatusChanged(
        playerId: String,
        event: String,
        state: Map<String, Any>
    )
}
