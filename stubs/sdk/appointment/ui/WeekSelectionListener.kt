// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.ui

import appointment.model.Day
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView

/** Told when the user picks a day in the week pager. */
interface WeekSelectionListener {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
