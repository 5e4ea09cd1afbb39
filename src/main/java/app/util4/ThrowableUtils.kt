/*
 * Renders a throwable's full printed stack trace as a string that starts with a newline.
 */
package app.util4

import java.io.PrintWriter
import java.io.StringWriter

object ThrowableUtils {
    fun getStackTraceString(exception: Throwable): String {
        val traceWriter = StringWriter()
        traceWriter.write("\n")
        exception.printStackTrace(PrintWriter(traceWriter))
        return traceWriter.toString()
    }
}
