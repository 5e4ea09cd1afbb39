/*
 * Wraps a Material date picker that starts on today, accepts only today or earlier, and passes the
 * chosen UTC-millisecond selection to the callback as a Date. The picker is built once in init, so
 * show reuses it and returns early while it is still added, which keeps it from being shown twice.
 */
package app.alerts

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.brisadex.brisadex.R
import java.util.Date

class DatePickerHelper(private val onSelection: (date: Date) -> Unit) {

    private var datePicker: MaterialDatePicker<Long>? = null

    init {
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointBackward.now())
        datePicker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.MaterialCalendarTheme)
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        datePicker?.addOnPositiveButtonClickListener { onSelection(Date(it)) }
    }

    fun show(manager: FragmentManager, tag: String?) {
        if (datePicker?.isAdded == true) return
        datePicker?.show(manager, tag)
    }
}
