/*
 * Prints UI log lines to standard output, filtered by the log level the logger is constructed
 * with.
 */
package app.logging

import app.logging.api.ErrorLogger
import app.options.LogLevel

class ConsoleUsercentricsLogger(
    private val level: LogLevel
) : ErrorLogger {

    override fun logError(message: String, cause: Throwable?) {
        // The threshold compares enum ordinals, so the outcome depends on LogLevel's declaration
        // order. A level declared at or after ERROR prints errors, the warning check works the
        // same way, and debug output needs an exact DEBUG match.
        if (level.ordinal >= LogLevel.ERROR.ordinal) {
            printLog(LogLevel.ERROR, message, cause)
        }
    }

    override fun logWarning(message: String, cause: Throwable?) {
        if (level.ordinal >= LogLevel.WARNING.ordinal) {
            printLog(LogLevel.WARNING, message, cause)
        }
    }

    override fun logDebug(message: String, cause: Throwable?) {
        if (level == LogLevel.DEBUG) {
            printLog(LogLevel.DEBUG, message, cause)
        }
    }

    private fun printLog(level: LogLevel, message: String, cause: Throwable?) {
        // Produces a line such as "[USERCENTRICS_UI][WARNING] message". When a cause is given, " |
        // cause: " and its full stack trace follow.
        val line = buildString {
            append("[USERCENTRICS_UI][")
            append(level.name)
            append("] ")
            append(message)
            append(formatCause(cause))
        }
        println(line)
    }

    private fun formatCause(cause: Throwable?): String {
        return cause?.let { " | cause: ${it.stackTraceToString()}" }.orEmpty()
    }

    companion object
}
