// Stand-in for the evdedex messaging SDK's log facade (no registry serves the SDK).
package log

import android.util.Log

object SdkLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
