package appointment.ui

import appointment.model.Day
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView

/** Told when the user picks a day in the week pager. */
interface WeekSelectionListener {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
