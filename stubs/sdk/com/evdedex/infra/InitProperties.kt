// Stand-in for the evdedex messaging SDK's initialisation properties (no registry serves the SDK).
package com.evdedex.infra

class InitProperties(
    val brandId: String,
    val appId: String,
    val monitoringInitParams: MonitoringInitParams?,
    val initCallback: InitCallback?
)

/** The outcome of Messaging.initialize. */
interface InitCallback {
    fun onInitSucceed()

    fun onInitFailed(e: Exception?)
}
