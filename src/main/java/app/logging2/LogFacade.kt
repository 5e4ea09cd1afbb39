/*
 * Forwards monitoring calls to Monitoring.SdkLogger through one shared instance, adapting
 * arguments on the way: auth params are reduced to their auth data, and durations pass through
 * TimeConverter.
 */
package app.logging2

import app.util4.TimeConverter
import chat.auth.AuthParams
import chat.sdk.ApiVersion
import chat.sdk.Monitoring

/**
 * Forwards log calls to the SDK logger.
 */
open class LogFacade private constructor() {

    open fun logEvent(apiVersion: ApiVersion, authParams: AuthParams?, isJwtExpired: Boolean, fromSSE: Boolean, source: String?) {
        // A null authParams is forwarded as null auth data.
        Monitoring.SdkLogger.logEvent(apiVersion, authParams?.getAuthData(), isJwtExpired, fromSSE, source)
    }

    open fun logMessage(logFeature: String?, msg: String?) {
        Monitoring.SdkLogger.logMessage(logFeature, msg)
    }

    open fun logTimed(apiVersion: ApiVersion, duration: Long, source: String?) {
        Monitoring.SdkLogger.logTimed(apiVersion, TimeConverter.convert(duration), source)
    }

    companion object {
        /**
         * Lazily reads the holder's single instance; the private constructor leaves this as the
         * only way to get one.
         */
        val instance: LogFacade by lazy {
            LogFacadeHolder.logger
        }
    }

    private object LogFacadeHolder { val logger = LogFacade() }
}
