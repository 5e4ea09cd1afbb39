// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.model

/** One bookable slot; times are epoch milliseconds, an endTime of 0 means open-ended. */
data class AppointmentItem(
    val id: String,
    val title: String?,
    val description: String?,
    val startTime: Long,
    val endTime: Long,
    val imageUrl: String?
)
