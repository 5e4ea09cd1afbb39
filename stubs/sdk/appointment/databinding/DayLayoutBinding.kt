// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.evdedex.lpappointmentscheduler.R

/** View binding of layout/lpas_appointment_day (merged into its parent). */
class DayLayoutBinding private constructor(private val root: ViewGroup, val dayOfMonthText: AppCompatTextView) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): DayLayoutBinding {
            inflater.inflate(R.layout.lpas_appointment_day, parent)
            return DayLayoutBinding(parent, parent.findViewById<AppCompatTextView>(R.id.lpas_day_of_month_text)!!)
        }
    }
}
