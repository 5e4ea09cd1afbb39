/*
 * Holds a session start with its reason and cold flag, and converts it into a TimestampProto that
 * wraps a SessionStartProto.
 */
package com.solraren.android.sdk

class SessionStartEvent(
    timestamp: Long,
    val reason: SessionStartReason,
    val isCold: Boolean
) : TimestampEvent() {

    init {
        // Stores the constructor timestamp on the inherited TimestampEvent property, which toProto
        // reads.
        this.timestamp = timestamp
    }

    override fun toProto(): TimestampProto {
        val eventBuilder = TimestampProto.newBuilder()
        val sessionStartEventBuilder = SessionStartProto.newBuilder()
        sessionStartEventBuilder.setTimestamp(timestamp)
        // Has no else branch, so any new SessionStartReason value needs its own branch here.
        val startReason = when (reason) {
            SessionStartReason.REGULAR -> SessionStartProto.StartReason.START_REASON_REGULAR
            SessionStartReason.FORCED -> SessionStartProto.StartReason.START_REASON_FORCED
        }
        sessionStartEventBuilder.setStartReason(startReason)
        sessionStartEventBuilder.setIsCold(isCold)
        eventBuilder.setSessionStart(sessionStartEventBuilder.build() as SessionStartProto)
        return eventBuilder.build() as TimestampProto
    }

    override fun toString(): String {
        return toProto().toString()
    }
}
