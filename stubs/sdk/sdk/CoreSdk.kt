// Stand-in for the Tealium tag-management SDK (core instance, its configuration and modules), which
// no registry serves. It keeps each named instance, its consent and the events it is given, and runs the
// custom tags added to it; it sends nothing anywhere.
package sdk

import android.app.Application
import tagging.TrackingTag

enum class Environment { DEV, QA, PROD }

enum class SdkMode { QA, PROD }

/** A collector or dispatcher module added to an instance, by name. */
class SdkModule(val name: String)

class SdkTrackerModule(val name: String)

object SdkDependencies

object SdkTrackerOptions

object CoreModuleFactory {
    fun create(dependencies: SdkDependencies): SdkModule = SdkModule("core")
}

object NetworkModuleFactory {
    fun create(dependencies: SdkDependencies): SdkModule = SdkModule("network")
}

object TrackerFactory {
    fun create(options: SdkTrackerOptions): SdkTrackerModule = SdkTrackerModule("tracker")
}

class SdkConfig(
    val application: Application,
    val accountId: String,
    val profileId: String,
    val environment: Environment,
    val dataSourceId: String? = null,
    val modules: Set<SdkModule> = emptySet(),
    val options: Set<SdkTrackerModule> = emptySet(),
) {
    var mode: SdkMode = SdkMode.PROD

    /** Set by privacy.PrivacyConfigurer; null means events are taken without asking for consent. */
    var privacyRegulation: String? = null
}

/** One event or screen view handed to an instance, with its data. */
open class Dispatch(val name: String, val data: Map<String, Any>)

class TrackEvent(name: String, data: Map<String, Any>) : Dispatch(name, data)

class TrackScreen(name: String, data: Map<String, Any>) : Dispatch(name, data)

class CoreSdk private constructor(val key: String, val config: SdkConfig?) {
    var traceId: String? = null

    /** Under a privacy regulation, events are taken only after consent is granted. */
    var consentGranted: Boolean = false

    private val taken = mutableListOf<Dispatch>()
    private val tags = mutableListOf<Pair<TrackingTag, (Dispatch) -> Map<String, Any?>?>>()

    /** A custom tag with its load rule: the tag runs with the data the rule maps a taken dispatch to (null: not loaded). */
    @Synchronized
    fun addTag(tag: TrackingTag, rule: (Dispatch) -> Map<String, Any?>?) {
        tags.add(tag to rule)
    }

    @Synchronized
    fun track(dispatch: Dispatch) {
        if (config?.privacyRegulation != null && !consentGranted) return
        val data = traceId?.let { dispatch.data + ("cp.trace_id" to it) } ?: dispatch.data
        taken.add(if (data === dispatch.data) dispatch else Dispatch(dispatch.name, data))
        tags.forEach { (tag, rule) -> rule(dispatch)?.let(tag::execute) }
    }

    /** The events taken so far, oldest first. */
    @Synchronized
    fun dispatched(): List<Dispatch> = taken.toList()

    companion object {
        private val instances = mutableMapOf<String, CoreSdk>()
        private val started = mutableSetOf<String>()

        @JvmStatic
        @Synchronized
        fun create(sdkInstanceKey: String, config: SdkConfig): CoreSdk =
            CoreSdk(sdkInstanceKey, config).also { instances[sdkInstanceKey] = it }

        @JvmStatic
        @Synchronized
        fun start(sdkInstanceKey: String) {
            started.add(sdkInstanceKey)
        }

        @JvmStatic
        @Synchronized
        fun init(sdkInstanceKey: String, config: SdkConfig) {
            create(sdkInstanceKey, config)
        }

        @JvmStatic
        @Synchronized
        fun isStarted(sdkInstanceKey: String): Boolean = sdkInstanceKey in started

        @JvmStatic
        @Synchronized
        fun get(sdkInstanceKey: String): CoreSdk? = instances[sdkInstanceKey]
    }
}
