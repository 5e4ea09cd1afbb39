// Stand-in for the evdedex structured-content SDK's log (no registry serves the SDK): lines go to the listener the host sets.
package app.structuredcontent.log

object StructuredLogs {
    enum class Level { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun interface Listener {
        fun onLog(level: Level, message: String)
    }

    @JvmStatic
    var listener: Listener? = null

    @JvmStatic
    fun getLogger(): StructuredLogs = this

    fun debug(tag: String, message: String) = log(StructuredContentLog(Level.DEBUG, "$tag: $message"))

    fun error(tag: String, message: String) = log(StructuredContentLog(Level.ERROR, "$tag: $message"))

    fun log(log: StructuredContentLog) {
        listener?.onLog(log.level, log.message)
    }
}

class StructuredContentLog(val level: StructuredLogs.Level, val message: String)
