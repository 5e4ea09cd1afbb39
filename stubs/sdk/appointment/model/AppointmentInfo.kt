// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.model

import appointment.ImageLoader
import appointment.DateTimeFormatter
import java.util.Calendar

/**
 * The slots of a scheduler message, the weeks that show them, the display flags and the slot the
 * user picked.
 */
class AppointmentInfo(
    val appointments: List<AppointmentItem>?,
    private val titleHidden: Boolean,
    private val imageHidden: Boolean,
    private val imageLoader: ImageLoader
) {
    private var selectedItem: AppointmentItem? = null

    /** Weeks from the one of the first slot to the one of the last, each day enabled when it has a slot. */
    val visibleWeeks: List<Week> by lazy {
        val slots = appointments.orEmpty()
        if (slots.isEmpty()) return@lazy emptyList<Week>()
        val first = Calendar.getInstance().apply { timeInMillis = slots.minOf { it.startTime } }
        val last = Calendar.getInstance().apply { timeInMillis = slots.maxOf { it.startTime } }
        val day = first.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0)
        while (day.get(Calendar.DAY_OF_WEEK) != day.firstDayOfWeek) day.add(Calendar.DAY_OF_MONTH, -1)
        val weeks = mutableListOf<Week>()
        while (!day.after(last)) {
            weeks += Week((0 until 7).map {
                val date = day.clone() as Calendar
                day.add(Calendar.DAY_OF_MONTH, 1)
                Day(date, getAppointments(date).isNotEmpty())
            })
        }
        weeks
    }

    fun getWeeks(): List<Week> = visibleWeeks

    /** The slots that start on the given day, in time order. */
    fun getAppointments(day: Calendar): List<AppointmentItem> = appointments.orEmpty()
        .filter { DateTimeFormatter.isSameDay(day, Calendar.getInstance().apply { timeInMillis = it.startTime }) }
        .sortedBy { it.startTime }

    fun isTitleHidden() = titleHidden

    fun isImageHidden() = imageHidden

    fun getImageLoader() = imageLoader

    fun getSelectedItem() = selectedItem

    fun selectItem(item: AppointmentItem?) {
        selectedItem = item
    }
}
