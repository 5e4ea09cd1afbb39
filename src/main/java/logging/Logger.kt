package logging

import app.logging.TagLog

/**
 * A logger for one tag, made by LoggerFactory and injected with the owning class or tag as its
 * parameter. The companion logs under an explicit tag, for code that calls it statically.
 */
interface Logger : Logger2 {
    fun debug(message: String)
    fun i(producer: () -> String)

    companion object : TagLog() {
        @JvmField
        val instance: TagLog = this
    }
}
