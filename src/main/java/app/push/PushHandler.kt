package app.push

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Switches push messaging on for the app (fetching the token) and off again.
 */
interface PushHandler {
    fun register(lifecycleOwner: LifecycleOwner, context: Context?)

    fun unregister()
}
