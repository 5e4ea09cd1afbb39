// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The week shown in the scheduler's pager and the day the user picked. */
class AppointmentViewModel : ViewModel() {
    private val selectedWeek = MutableLiveData<String>()
    private val selectedDate = MutableLiveData<String>()
    private val selectedWeekTag = MutableLiveData<String>()

    val week: LiveData<String> get() = selectedWeek
    val date: LiveData<String> get() = selectedDate
    val weekTag: LiveData<String> get() = selectedWeekTag

    fun setSelectedWeek(weekDisplayDate: String) {
        selectedWeek.value = weekDisplayDate
    }

    /** The picked day, the week it falls in as shown, and that week's tag. */
    fun setSelectedDate(date: String, weekDisplayDate: String, weekTag: String) {
        selectedDate.value = date
        selectedWeek.value = weekDisplayDate
        selectedWeekTag.value = weekTag
    }
}
