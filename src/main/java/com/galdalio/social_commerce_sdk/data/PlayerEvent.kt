/*
 * Wraps an outcome as either an error string or an event payload.
 */
package com.galdalio.social_commerce_sdk.data

sealed class PlayerEvent {
    data class Error(val error: String) : PlayerEvent()
    data class Event(val payload: GaldalioEventPayload) : PlayerEvent()
}
