/*
 * Wraps an event payload builder with a position and serializes it to bytes on demand.
 */
package com.solraren.android.sdk

//собирает данные
internal class PayloadEvent(payload: EventPayload.Builder, timeStamp: Long, position: EventPayload.Position) :
    BaseEvent() {

    constructor(position: EventPayload.Position) : this(EventPayload.newBuilder(), System.currentTimeMillis(), position)

    var count = 0

    val payload: EventPayload.Builder = payload

    init {
        // The builder is cleared first, so fields already set on a passed-in builder are dropped
        // and only the position remains.
        payload.clear()

        payload.setPosition(position)
    }

    // генерация байтового массива
    fun toBytes(): ByteArray =
        payload.build().toByteArray()

}
