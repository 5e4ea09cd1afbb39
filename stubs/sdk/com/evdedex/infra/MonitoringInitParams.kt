// Stand-in for the evdedex messaging SDK's monitoring set-up (no registry serves the SDK).
package com.evdedex.infra

class MonitoringInitParams(val appInstallId: String)
