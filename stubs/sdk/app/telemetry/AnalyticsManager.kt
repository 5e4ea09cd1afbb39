// Stand-in for the Forter fraud-prevention SDK's entry point (device profiling), which no registry
// serves; the app names it app.telemetry.AnalyticsManager. It keeps the site id, the device id, the
// properties and the events it is given, and the screens it sees through its lifecycle callbacks; it
// sends nothing off the device.
package app.telemetry

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.telemetry.types.AnalyticsEvent
import app.telemetry.types.AnalyticsKey

class AnalyticsManager private constructor() {
    var siteId: String? = null
        private set
    var deviceId: String? = null
        private set

    private val properties = mutableMapOf<AnalyticsKey, String>()
    private val events = mutableListOf<String>()

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = record("activity_created:${activity.javaClass.simpleName}")
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) = record("activity_resumed:${activity.javaClass.simpleName}")
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @Synchronized
    fun start(app: Application, siteId: String, deviceId: String) {
        this.siteId = siteId
        this.deviceId = deviceId
    }

    fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = lifecycleCallbacks

    /** Events before start() are dropped, as the SDK has no site to profile for. */
    fun track(event: AnalyticsEvent) = record(event.name)

    @Synchronized
    fun setProperty(key: AnalyticsKey, value: String) {
        properties[key] = value
    }

    @Synchronized
    fun getProperty(key: AnalyticsKey): String? = properties[key]

    @Synchronized
    fun trackedEvents(): List<String> = events.toList()

    @Synchronized
    private fun record(event: String) {
        if (siteId != null) events.add(event)
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
