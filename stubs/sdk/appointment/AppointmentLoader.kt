// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment

import android.content.Context
import appointment.model.AppointmentInfo
import appointment.model.AppointmentItem
import logging2.LogLevel
import logging2.LogListener
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Reads the scheduler an agent sends: {"slots": [{"id", "start", "end", "title", "description",
 * "imageUrl"}], "titleHidden", "imageHidden"}, times in epoch seconds as in the reply the user sends.
 */
object AppointmentLoader {
    private val listeners = CopyOnWriteArraySet<LogListener>()

    @JvmStatic
    fun registerLogListener(listener: LogListener) {
        listeners += listener
    }

    @JvmStatic
    fun unregisterLogListener(listener: LogListener) {
        listeners -= listener
    }

    private fun log(level: LogLevel, message: String) = listeners.forEach { it.onLog(level, message) }

    /** Null when the data holds no slot list; slots without an id or start are skipped. */
    @JvmStatic
    fun load(context: Context, data: JSONObject, imageLoader: ImageLoader): AppointmentInfo? {
        val slots = data.optJSONArray("slots") ?: return null.also { log(LogLevel.ERROR, "No slots in scheduler data") }
        val items = (0 until slots.length()).mapNotNull { i ->
            val slot = slots.optJSONObject(i)
            if (slot == null || !slot.has("id") || !slot.has("start")) {
                log(LogLevel.WARNING, "Skipping slot $i without id or start")
                return@mapNotNull null
            }
            AppointmentItem(
                slot.getString("id"), slot.optString("title").ifEmpty { null }, slot.optString("description").ifEmpty { null },
                slot.getLong("start") * 1000, slot.optLong("end", 0) * 1000, slot.optString("imageUrl").ifEmpty { null }
            )
        }
        log(LogLevel.DEBUG, "Loaded ${items.size} appointment slots")
        return AppointmentInfo(items, data.optBoolean("titleHidden"), data.optBoolean("imageHidden"), imageLoader)
    }
}
