/*
 * Creates one TaggedLogger per tag. Every logger method funnels into write, which filters by
 * level, runs the message producer only when the line will be written, and prints through
 * Log.println with the throwable's stack trace appended.
 */
package app.logging.impl

import android.util.Log
import logging.LogLevel
import logging.Logger
import logging.LoggerFactory

/**
 * Makes loggers that write to android.util.Log what is at least minLevel; with logDebug, debug
 * lines are written too.
 */
class DefaultLoggerFactory(private val minLevel: LogLevel, private val logDebug: Boolean) : LoggerFactory {

    /**
     * The tag is the class's simple name, which is empty for an anonymous class.
     */
    override fun getLogger(owner: Class<*>): Logger = getLogger(owner.simpleName)

    override fun getLogger(tag: String): Logger = TaggedLogger(tag)

    private inner class TaggedLogger(private val ownTag: String) : Logger {

        private fun write(level: LogLevel, tag: String?, th: Throwable?, message: () -> Any?) {
            // A level whose priority is below minLevel's returns here before the producer runs.
            // The one exception is DEBUG, which passes when logDebug is true.
            if (level.priority < minLevel.priority && !(logDebug && level == LogLevel.DEBUG)) return
            val text = message().toString()
            // A null tag falls back to the logger's own tag, and a throwable's stack trace follows
            // the text on a new line.
            Log.println(level.priority, tag ?: ownTag, if (th == null) text else text + '\n' + Log.getStackTraceString(th))
        }

        override fun debug(message: String) = write(LogLevel.DEBUG, null, null) { message }
        override fun i(producer: () -> String) = write(LogLevel.INFO, null, null, producer)
        override fun debug(tag: String?, message: String?) = write(LogLevel.DEBUG, tag, null) { message }
        override fun debug(tag: String?, producer: Function0<*>) = write(LogLevel.DEBUG, tag, null, producer)
        override fun info(tag: String?, producer: Function0<*>) = write(LogLevel.INFO, tag, null, producer)
        override fun warn(tag: String?, producer: Function0<*>) = write(LogLevel.WARN, tag, null, producer)
        override fun error(tag: String?, th: Throwable?, producer: Function0<*>) = write(LogLevel.ERROR, tag, th, producer)
        override fun wtf(tag: String?, message: String?) = write(LogLevel.WTF, tag, null) { message }
    }
}
