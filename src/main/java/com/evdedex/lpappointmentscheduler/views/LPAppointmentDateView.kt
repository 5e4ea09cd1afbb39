/*
 * Calendar cell for one day. It inflates a single text view that shows the day-of-month of the Day
 * passed to setDate. It can show or clear a selected-day background, forward clicks to a caller's
 * listener, and switch to the disabled text colour. Equality and hashing read the stored Day's
 * calendar, so cells compare by date rather than by identity.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import androidx.core.content.ContextCompat
import appointment.DateTimeFormatter
import appointment.databinding.DayLayoutBinding
import appointment.model.Day
import java.util.Calendar

class LPAppointmentDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val dayText: AppCompatTextView
    /**
     * Set only by setDate; calling equals or hashCode before setDate throws because this lateinit
     * field is unread until then.
     */
    private lateinit var currentDay: Day

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = DayLayoutBinding.inflate(inflater, this, true)
        dayText = view.dayOfMonthText
    }

    fun setDate(day: Day) {
        currentDay = day
        // A calendar on the 7th of any month shows "7".
        dayText.text = day.calendar.get(Calendar.DAY_OF_MONTH).toString()
    }

    fun setActive(isActive: Boolean) {
        dayText.background = when (isActive) {
            true -> context.getDrawable(R.drawable.lpas_appointment_selected_day)

            false -> null
        }
    }

    fun setClickListener(listener: View.OnClickListener) {
        dayText.setOnClickListener(listener)
    }

    fun applyTextColor() {
        dayText.setTextColor(ContextCompat.getColor(context, R.color.lpas_appointment_disabled_day))
    }

    override fun equals(other: Any?): Boolean {
        // A null or differently typed argument yields false here, and && then skips the cast
        // below.
        return (other?.let { it::class == LPAppointmentDateView::class } ?: false)
                &&
                (DateTimeFormatter.isSameDay(
                    currentDay.calendar,
                    (other as LPAppointmentDateView).currentDay.calendar
                ))
    }

    override fun hashCode(): Int {
        // For year 2024 and day-of-year 100 this gives 2024 * 31 + 100 = 62844.
        return currentDay.calendar.get(Calendar.YEAR) * 31 + currentDay.calendar.get(Calendar.DAY_OF_YEAR)
    }
}
