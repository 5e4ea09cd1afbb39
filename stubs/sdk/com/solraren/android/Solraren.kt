// Stand-in for the Solraren session-replay SDK (no registry serves it): the members the app calls, kept on the device.
package com.solraren.android

import android.content.Context
import com.solraren.android.api.model.Transaction

/**
 * The entry point of the Solraren session-replay SDK as the app calls it. Opting out is kept in
 * the SDK's preferences; stopTracking/resumeTracking pause the session.
 * Screen views and transactions are taken only while the user is opted in and tracking runs; they
 * wait in the session's event list for the upload.
 */
object Solraren {
    private const val PREFS = "solraren_sdk"
    private const val KEY_OPT_OUT = "opt_out"

    private var optedOut = false
    private var tracking = true
    private val events = mutableListOf<Any>()

    @JvmStatic
    @Synchronized
    fun optIn(context: Context) {
        setOptOut(context, false)
    }

    @JvmStatic
    @Synchronized
    fun optOut(context: Context) {
        setOptOut(context, true)
        // Nothing recorded before the opt-out is uploaded.
        events.clear()
    }

    @JvmStatic
    @Synchronized
    fun stopTracking() {
        tracking = false
    }

    @JvmStatic
    @Synchronized
    fun resumeTracking() {
        tracking = true
    }

    /** Sends a screen view with the given screen name. */
    @JvmStatic
    fun send(screenName: String) = record(screenName)

    @JvmStatic
    fun send(transaction: Transaction) = record(transaction)

    @JvmStatic
    @Synchronized
    fun isOptedIn(): Boolean = !optedOut

    @JvmStatic
    @Synchronized
    fun isTracking(): Boolean = !optedOut && tracking

    /** The screen names and transactions taken in this session, oldest first. */
    @JvmStatic
    @Synchronized
    fun pendingEvents(): List<Any> = events.toList()

    @Synchronized
    private fun record(event: Any) {
        if (isTracking()) events.add(event)
    }

    private fun setOptOut(context: Context, value: Boolean) {
        optedOut = value
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPT_OUT, value).apply()
    }
}
