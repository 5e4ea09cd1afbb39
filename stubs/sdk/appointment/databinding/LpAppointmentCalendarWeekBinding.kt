// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evdedex.lpappointmentscheduler.R

/** View binding of layout/lpas_appointment_calendar_week: a row of seven date views. */
class LpAppointmentCalendarWeekBinding private constructor(val weekDaysLayout: LinearLayout) : ViewBinding {
    override fun getRoot(): View = weekDaysLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LpAppointmentCalendarWeekBinding =
            LpAppointmentCalendarWeekBinding(inflater.inflate(R.layout.lpas_appointment_calendar_week, null) as LinearLayout)
    }
}
