/*
 * Builds one page per week for a ViewPager, each page a row of date views filled from
 * AppointmentInfo's weeks. Enabled days get a click handler that moves the active highlight and
 * reports the day to the WeekSelectionListener. The adapter remembers the current day, so a page
 * rebuilt later selects it again, and the first enabled day of the first page is selected once
 * automatically.
 */
package appointment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import appointment.databinding.LpAppointmentCalendarWeekBinding
import appointment.model.AppointmentInfo
import appointment.model.Day

class DatePagerAdapter(
    private val context: Context,
    private val appointmentInfo: AppointmentInfo?,
    private val lpAppointmentWeekInterface: WeekSelectionListener
) : PagerAdapter() {
    /**
     * When this resource flags right-to-left, the days row is mirrored with a 180 degree Y
     * rotation.
     */
    private val isRtl = context.resources.getBoolean(R.bool.lpas_appointment_is_rtl)
    /**
     * Set to false after the first automatic selection, so later rebuilds of page 0 do not
     * override the user's choice.
     */
    private var initialSelectionPending = true
    private var currentDateView: LPAppointmentDateView? = null
    private var currentDay: Day? = null

    /**
     * Deactivates the previously active view before activating the new one, keeping a single
     * active date across pages.
     */
    private fun selectDate(day: Day, view: LPAppointmentDateView) {
        currentDateView?.setActive(false)
        view.setActive(true)
        currentDateView = view
        currentDay = day
        lpAppointmentWeekInterface.onDateSelected(day, view)
    }

    override fun getCount(): Int {
        return appointmentInfo?.getWeeks()!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LpAppointmentCalendarWeekBinding.inflate(LayoutInflater.from(context))
        val daysLayout = binding.weekDaysLayout
        if (isRtl) {
            daysLayout.rotationY = 180f
        }
        val week = appointmentInfo?.getWeeks()?.get(position)
        week?.days?.forEachIndexed { i, day ->
            val view = daysLayout.getChildAt(i) as LPAppointmentDateView
            view.setDate(day)
            if (!day.isEnabled) {
                view.applyTextColor()
            } else {
                view.setClickListener {
                    selectDate(day, view)
                }
                if (position == 0 && initialSelectionPending) {
                    initialSelectionPending = false
                    selectDate(day, view)
                } else if (day == currentDay) {
                    selectDate(day, view)
                }
            }
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
