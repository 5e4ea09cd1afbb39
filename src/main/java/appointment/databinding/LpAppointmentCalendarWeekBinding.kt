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
