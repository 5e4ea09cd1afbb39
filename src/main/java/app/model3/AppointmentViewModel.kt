/*
 * Drives appointment booking for a store. Setting storeId and appointmentId loads that store's
 * available date and its time slots from the order repository. availableTimes chains these with
 * the currently selected time into a list made of one date row followed by time rows. The
 * selection is held in the repository's selectedTime, not in this view model, so tapping a row
 * rebuilds the list with the new highlight. bookAppointment then submits the store, the selected
 * time's id and the date's express flag.
 */
package app.model3

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.checkout3.OrderRepository
import app.errors.toResourceError
import app.locator2.RepositoryLocator
import app.pickup.schedule.SlotAdapter.DateViewModel
import app.pickup.schedule.SlotAdapter.TimeViewModel
import app.ui.util.BaseViewModel
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.order.StoreDate
import com.brisadex.repositories.repository.order.StoreTime
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData

class AppointmentViewModel(application: Application) : BaseViewModel(application) {

    val inProgress = ObservableBoolean(false)

    // IN
    val storeId = MutableLiveData<String?>()
    /**
     * Reloads the store's times whenever storeId changes. storeId must not be set to null while
     * this is observed, because the lambda forces the value non-null.
     */
    private val storeTimes = storeId.switchMap {
        fetchStoreTimes(it!!)
    }
    val appointmentId = MutableLiveData<String?>()
    /**
     * Emits real data only after both storeId and appointmentId have values; until then
     * loadAppointmentAvailability yields a loading resource.
     */
    private val storeDates = storeId.switchMap {
        loadAppointments(it)
    }

    // OUT
    val selectedTime: MutableLiveData<StoreTime?> get() = orderRepository.selectedTime
    /**
     * Three nested switchMaps: a new store date, a new store-times resource or a new selected time
     * each produce a fresh item list.
     */
    val availableTimes = storeDates.switchMap { storeDateResource ->
        loadTimesForDate(storeDateResource)
    }

    /**
     * Resolved through the locator on every access and has no backing field, so initializers
     * declared above it can reach it.
     */
    private val orderRepository: OrderRepository
        get() = RepositoryLocator.getOrderRepository()

    /**
     * Needs the store id, the selected time's id and the loaded date's express flag. When safeLet
     * yields null, the repository is not called and an error LiveData with "No appointment
     * selected" is returned.
     */
    fun bookAppointment(): LiveData<DataResource<AppointmentResult>> {
        return safeLet(
            storeId.value,
            selectedTime.value?.id,
            storeDates.value?.data?.express
        ) { storeId, appointment, express ->
            orderRepository.bookAppointment(storeId, appointment, express)
        } ?: DataResource.toResourceError<AppointmentResult>(ApiError("No appointment selected")).asLiveData()
    }

    private fun loadTimesForDate(
        it: DataResource<StoreDate?>
    ): LiveData<DataResource<List<Any>?>> =
        storeTimes.switchMap { storeTimesResource ->
            combineTimes(it, storeTimesResource)
        }

    private fun combineTimes(
        it: DataResource<StoreDate?>,
        storeTimes: DataResource<List<StoreTime>?>
    ): LiveData<DataResource<List<Any>?>> =
        selectedTime.map { time ->
            buildTimeItems(it, storeTimes, time)
        }

    /**
     * Error states in either input are not forwarded: whenever the date data or the times data is
     * null, the result is loading. Otherwise the list starts with one DateViewModel, then one
     * TimeViewModel per time in repository order, with segment set only where the id matches the
     * selection. For times A, B, C with B selected, that gives [date, A false, B true, C false].
     */
    private fun buildTimeItems(
        it: DataResource<StoreDate?>,
        storeTimes: DataResource<List<StoreTime>?>,
        time: StoreTime?
    ): DataResource<List<Any>?> = it.data?.let { date ->
        storeTimes.data?.let { times ->
            val items = ArrayList<Any>().apply {
                add(
                    DateViewModel(
                        appointmentDate = date
                    )
                )
                addAll(
                    times.map { innerTime ->
                        TimeViewModel(
                            ti = innerTime,
                            segment = time?.id == innerTime.id,
                            listener = { selectTime(it) }
                        )
                    }
                )
            }
            DataResource.success(items.toList())
        }
    } ?: DataResource.loading()

    /**
     * Setting the repository value re-runs the map in combineTimes, so the highlight moves.
     * inProgress is raised here, and nothing in this class lowers it.
     */
    private fun selectTime(storeTime: StoreTime) {
        selectedTime.value = storeTime
        inProgress.set(true)
    }

    private fun loadAppointments(storeCode: String?): LiveData<DataResource<StoreDate>> =
        appointmentId.switchMap { appId ->
            loadAppointmentAvailability(storeCode, appId)
        }

    /**
     * Asks the repository only when both codes are present. Otherwise a loading placeholder keeps
     * storeDates pending instead of failing.
     */
    private fun loadAppointmentAvailability(
        storeCode: String?,
        appId: String?
    ) = safeLet(storeCode, appId) { storeId, appointmentId ->
        orderRepository.getAppointment(storeId, appointmentId)
    } ?: DataResource.loading<StoreDate>().asLiveData()

    private fun fetchStoreTimes(storeCode: String) =
        orderRepository.getStoreTimes(storeCode)

}
