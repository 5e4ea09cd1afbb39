package core.instance

import instance.SharedInstance
import platform.PlatformEntry

/**
 * Ignores the receiver and always returns the same shared instance.
 */
fun PlatformEntry.toCoreInstance(): SharedInstance = SharedInstance.getInstance()
