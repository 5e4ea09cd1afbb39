/*
 * Header row of week-day titles. Each constructor inflates the titles layout into this view. It
 * then fills the first seven children of the inner lpas_week_day_titles layout with names from
 * DateTimeFormatter2.getWeekDayNames. The names are rotated so the row begins at
 * getFirstDayOfWeek. A child that is not an AppCompatTextView is logged as an error and left
 * unchanged.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import app.logging.Logger2 as Logger
import appointment.DateTimeFormatter as DateTimeFormatter2

class LPAppointmentWeekDayView : LinearLayout {
    constructor(context: Context) : super(context) {
        setupWeekDayTitles(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupWeekDayTitles(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupWeekDayTitles(context, attrs)
    }

    private val isRightToLeft = resources.getBoolean(R.bool.lpas_appointment_is_rtl)

    private fun setupWeekDayTitles(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.lpas_appointment_week_day_titles, this, true)
        val linearLayout = view as LinearLayout
        // Throws if the inflated layout has no child with this id.
        val layout = linearLayout.findViewById<LinearLayout>(R.id.lpas_week_day_titles)!!
        val dayNames = DateTimeFormatter2.getWeekDayNames(context)

        Logger.debug("LPAppointmentWeekDayView", "Setting week day titles (S, M, T....")
        // getChildAt returns null past the last child, so a layout with fewer than seven children
        // logs an error for each missing slot.
        for (i in 0..6) {
            val view = layout.getChildAt(i)
            if (view !is AppCompatTextView) {
                Logger.error("LPAppointmentWeekDayView",
                    "Failed to set week day title.Child element is not of type AppCompatTextView")
            } else {
                // With a first-day value of 1, positions 0 to 6 read name indices 1, 2, 3, 4, 5, 6
                // and then 0, because of the modulo 7.
                val dayIndex = (DateTimeFormatter2.getFirstDayOfWeek() + i) % 7
                val weekDayText = dayNames[dayIndex]
                view.text = weekDayText
            }
        }
    }
}
