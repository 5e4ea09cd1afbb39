/*
 * Scrollable strip of weeks. initialize inflates a ViewPager the first time it runs and installs a
 * fresh DatePagerAdapter over the AppointmentInfo, passing this view as the WeekSelectionListener.
 * Scrolling reports the week of the current page to the AppointmentViewModel, and a date callback
 * reports the chosen day in three formats. initialize must run before any scroll or date callback,
 * because both read lateinit fields that it sets.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.R
import app.logging.Logger2 as Logger
import appointment.DateTimeFormatter as DateTimeFormatter2
import appointment.model.AppointmentInfo
import appointment.model.Day
import appointment.ui.AppointmentViewModel
import appointment.ui.DatePagerAdapter
import appointment.ui.WeekSelectionListener

class LPAppointmentWeekView : LinearLayout, WeekSelectionListener {
    private val tag = "LPAppointmentWeekView"
    private lateinit var appointmentWeekViewAdapter: DatePagerAdapter
    private lateinit var weekDaysViewPager: ViewPager
    private val isRightToLeft = resources.getBoolean(R.bool.lpas_appointment_is_rtl)
    /**
     * If the first initialize call passes null, this stays uninitialised and building the adapter
     * throws; on later calls, null keeps the previously stored info.
     */
    private lateinit var lpAppointmentInfo: AppointmentInfo
    private lateinit var viewModel: AppointmentViewModel

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun initialize(context: Context, viewModel: AppointmentViewModel, lpAppointmentInfo: AppointmentInfo?) {
        lpAppointmentInfo?.let {
            this.lpAppointmentInfo = it
        }
        this.viewModel = viewModel
        // Whether the pager is initialised marks whether the layout has been inflated, so repeated
        // calls reuse the same ViewPager.
        val firstCall = !::weekDaysViewPager.isInitialized
        if (firstCall) {
            LayoutInflater.from(context).inflate(R.layout.lpas_appointment_week_view, this, true)
            weekDaysViewPager = findViewById<ViewPager>(R.id.lpas_week_days_pager)!!
        }
        weekDaysViewPager.apply {
            if (isRightToLeft) {
                // Mirrors the pager for right-to-left layouts; nothing here sets rotationY back.
                rotationY = 180F
            }
        }
        // A new adapter is built and attached on every call, replacing the previous one.
        appointmentWeekViewAdapter = DatePagerAdapter(
            context,
            this.lpAppointmentInfo,
            this
        )
        weekDaysViewPager.adapter = appointmentWeekViewAdapter
        // Registered after the adapter is attached, only on the first call.
        if (firstCall) {
            // A single listener is kept, so repeated initialize calls do not stack duplicate page
            // callbacks.
            registerPageListener()
        }
    }

    private fun registerPageListener() {
        weekDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // position indexes visibleWeeks directly. The week's first day, in the week
                // display format, goes to the view model on every scroll frame, so the same value
                // can be set many times during one drag.
                val week = lpAppointmentInfo.visibleWeeks[position]
                viewModel.setSelectedWeek(
                    DateTimeFormatter2.formatDate(
                        week.days[0].calendar,
                        context.resources.getString(R.string.lpas_appointment_week_display_format),
                        context
                    )
                )
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {
        // The same day is formatted three times, as date, week display and week tag, with formats
        // from string resources, and all three go to the view model together.
        val selectedDate = DateTimeFormatter2.formatDate(
            day.calendar, context.resources.getString(R.string.lpas_appointment_date_format), context
        )

        val selectedWeekDisplayDate = DateTimeFormatter2.formatDate(day.calendar, context.resources.getString(R.string.lpas_appointment_week_display_format), context)

        val selectedWeekTag = DateTimeFormatter2.formatDate(day.calendar,
            context.resources.getString(R.string.lpas_appointment_week_tag_format),
            context)

        viewModel.setSelectedDate(
            selectedDate,
            selectedWeekDisplayDate,
            selectedWeekTag
        )

        Logger.info(tag, "onDateSelected: $selectedDate")
    }
}
