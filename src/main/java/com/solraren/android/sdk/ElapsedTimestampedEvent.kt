package com.solraren.android.sdk

/**
 * Event carrying a timestamp and an elapsed time, serialized as a timestamp event.
 * @param elapsedMillis Elapsed time sent along with the timestamp.
 */
internal class ElapsedTimestampedEvent(timestamp: Long, val elapsedMillis: Long) :
    BaseEvent() {

    init {
        // Stores the constructor timestamp in the base event so toProto can read it back through
        // getTimestamp.
        setTimestamp(timestamp)
    }

    override fun toProto(): ClientEventProto {
        val clientEventProto = ClientEventProto.newBuilder().apply {
            val timestampEvent = TimestampEventProto.newBuilder()
                .apply {
                    // Qualified this is needed because the builder's own timestamp and
                    // elapsedMillis properties shadow the event's members inside apply.
                    timestamp = this@ElapsedTimestampedEvent.getTimestamp()
                    elapsedMillis = this@ElapsedTimestampedEvent.elapsedMillis
                }
                .build()

            setTimestampEvent(timestampEvent)
        }.build()

        return clientEventProto
    }

    override fun toString(): String {
        return toProto().toString()
    }
}
