package com.evdedex.lpappointmentscheduler.views

import android.app.Activity
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import appointment.AppointmentLoader
import appointment.ImageLoader
import appointment.model.AppointmentItem
import appointment.ui.AppointmentListAdapter
import appointment.ui.AppointmentViewModel
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** N4: the agent's scheduler opens on the first day with a slot; the user picks a slot of that day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppointmentSchedulerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val host = object : ImageLoader {
        override fun loadImage(imageView: ImageView, s: String?) {}
        override fun flush() {}
        override fun onAppointmentConfirmed(appointment: AppointmentItem) {}
    }

    private fun at(dayOffset: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, dayOffset); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }.timeInMillis / 1000

    private fun scheduler() = JSONObject().put("slots", JSONArray()
        .put(JSONObject().put("id", "s1").put("title", "Fitting").put("start", at(2, 10)).put("end", at(2, 11)))
        .put(JSONObject().put("id", "s2").put("title", "Fitting").put("start", at(2, 14)))
        .put(JSONObject().put("id", "s3").put("title", "Styling").put("start", at(9, 9)))
        .put(JSONObject().put("start", at(3, 9))))

    @Test
    fun theFirstDayWithASlotIsPickedAndAChosenSlotIsKept() {
        val info = AppointmentLoader.load(context, scheduler(), host)!!
        assertEquals(listOf("s1", "s2", "s3"), info.appointments!!.map { it.id })

        val viewModel = AppointmentViewModel()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val week = LPAppointmentWeekView(activity)
        week.initialize(activity, viewModel, info)
        activity.setContentView(week)
        ShadowLooper.idleMainLooper()

        val firstDay = Calendar.getInstance().apply { timeInMillis = at(2, 10) * 1000 }
        assertEquals(appointment.DateTimeFormatter.formatDate(firstDay, "yyyy-MM-dd", context), viewModel.date.value)

        val slots = info.getAppointments(firstDay)
        val adapter = AppointmentListAdapter(info)
        adapter.submitList(slots)
        ShadowLooper.idleMainLooper()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 1)
        assertNull(info.getSelectedItem())
        holder.itemView.performClick()
        assertEquals("s2", info.getSelectedItem()?.id)
    }
}
