/*
 * Wraps a timestamp as an event that serializes into a TimestampProto, which also supplies its
 * string form.
 */
package com.solraren.android.sdk

internal class TimestampMessage(timestamp: Long) : TimestampEvent() {

    init {
        // Sets the inherited property that toProto later reads.
        this.timestamp = timestamp
    }

    override fun toProto(): TimestampProto = TimestampProto.newBuilder().apply {
        // The inner message carries only the raw timestamp.
        setEvent(
            EventPayload.newBuilder().setTimeStamp(timestamp).build()
        )
    }.build()

    override fun toString(): String = this.toProto().toString()

}
