package app.crashreport

import java.lang.Runnable

/** Hooks that do nothing: tracing is off and every call passes through. */
object NoOpCrashReporter {
    @JvmStatic
    fun isEnabled() = false

    /**
     * Every lookup yields null because reporting is disabled.
     */
    @JvmStatic
    fun fetch(context: Any?, resourceUri: String?): Any? = null

    @JvmStatic
    fun lookup(resourceUri: String?): Any? = null

    @JvmStatic
    fun recordException(resource: Any?, th: Throwable) {
    }

    /**
     * Returns the runnable itself without wrapping; a null runnable stays null.
     */
    @JvmStatic
    fun wrapRunnable(runnable: Runnable?, name: String?) = runnable

    @JvmStatic
    fun release(resource: Any?) {
    }
}
