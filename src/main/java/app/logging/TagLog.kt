package app.logging

import android.util.Log
import data.error.ErrorCode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Logging under an explicit tag, written to android.util.Log; errors and warnings may carry an
 * ErrorCode, which leads the message.
 */
open class TagLog {
    fun log(tag: String, message: String?) = debug(tag, message)
    fun d(tag: String, code: ErrorCode, message: String?) = debug(tag, "$code: $message")

    fun debug(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    fun verbose(tag: String, message: String?) {
        Log.v(tag, message.orEmpty())
    }

    fun info(tag: String, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmOverloads
    fun warn(tag: String, message: String?, e: Throwable? = null) {
        Log.w(tag, message.orEmpty(), e)
    }

    @JvmOverloads
    fun warn(tag: String, code: ErrorCode, message: String?, e: Throwable? = null) = warn(tag, "$code: $message", e)

    @JvmOverloads
    fun error(tag: String, code: ErrorCode, message: String?, e: Throwable? = null) {
        Log.e(tag, "$code: $message", e)
    }

    fun errorWithCode(tag: String, code: ErrorCode, message: String?) = error(tag, code, message)

    fun errorWithException(tag: String, code: ErrorCode, message: String?, e: Throwable?) = error(tag, code, message, e)

    fun warnWithException(tag: String, message: String?, e: Throwable?) = warn(tag, message, e)

    fun e(tag: String, code: ErrorCode, message: String?, e: Throwable?) = error(tag, code, message, e)

    @JvmOverloads
    fun error(tag: String, message: String?, e: Throwable? = null) {
        Log.e(tag, message.orEmpty(), e)
    }

    fun warning(tag: String, message: String?) = warn(tag, message)

    fun logError(tag: String, e: Throwable?, format: String, vararg args: Any?) {
        Log.e(tag, String.format(format, *args), e)
    }

    /** JSON text indented for reading; any other text as it is. */
    fun prettify(value: String?): String = value?.let {
        runCatching { JSONObject(it).toString(2) }.recoverCatching { _ -> JSONArray(it).toString(2) }.getOrDefault(it)
    }.orEmpty()

    /** A value as it may appear in a log line. */
    fun describe(value: Any?): String = value.toString()

    /** A value that may hold personal data: only its length is logged. */
    fun mask(value: Any?): String = value?.let { "*".repeat(it.toString().length) } ?: "null"
}
