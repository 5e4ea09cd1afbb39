package app.model3

/**
 * A booked pickup appointment: the store, the chosen time slot and whether it is an express pickup.
 */
data class AppointmentResult(
    val storeId: String,
    val timeId: String,
    val express: Boolean,
)
