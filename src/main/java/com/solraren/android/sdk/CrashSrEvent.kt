/*
 * Holds one crash record and converts it to a client event proto whose crash part carries the
 * timestamp, crash id, relative time and error source.
 */
package com.solraren.android.sdk

data class CrashSrEvent(val currentTimestamp: Long, val crashId: Long, val relativeTime: Long, val errorSource: String) :
    BaseEvent() {

    /**
     * Copies the constructor value into the inherited timestamp field, which toProto reads.
     */
    init {
        timestamp = currentTimestamp
    }

    override fun toProto(): ClientEventProto {
        val builder = ClientEventProto.newBuilder()
        val crashBuilder = CrashProto.newBuilder()
        crashBuilder.setTimestamp(timestamp)
        crashBuilder.setCrashId(crashId)
        crashBuilder.setRelativeTime(relativeTime)
        crashBuilder.setErrorSource(errorSource)
        val crash = crashBuilder.build() as CrashProto
        builder.setCrash(crash)
        return builder.build() as ClientEventProto
    }
}
