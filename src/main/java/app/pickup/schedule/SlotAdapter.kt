/*
 * Builds a mixed list of date headers and selectable time slots on top of RecyclerViewAdapter,
 * choosing the layout by view type: 1 inflates a radio-button time row, 0 a header row, and any
 * other type throws. DateViewModel wraps a StoreDate, and TimeViewModel wraps a StoreTime with its
 * selected flag and click callback. Each model overrides hasSameContentsAs to decide which fields
 * count as the same content. The view holders cast the model they receive to their own type and
 * copy its fields into the bound views.
 */
package app.pickup.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ItemRadioButtonBinding
import app.ui.binding.ItemTextBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.order.StoreDate
import com.brisadex.repositories.repository.order.StoreTime
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class SlotAdapter : RecyclerViewAdapter() {
    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> = when (viewType) {
        1 -> TimeSlotViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_cc_appointment_time, parent, false))
        0 -> DateViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_cc_appointment_time_header, parent, false))
        else -> throw IllegalArgumentException("Unknown view type")
    }

    class DateViewModel(appointmentDate: StoreDate) : RecyclerViewViewModel("0", 0) {
        private val date: StoreDate

        init {
            this.date = appointmentDate
        }

        fun getDate(): StoreDate {
            return date
        }

        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            val otherModel = other as? DateViewModel
                    ?: return false
            // Two headers match only when the other model is a DateViewModel with equal
            // customObject and dayName; any other type returns false.
            return (date.customObject == otherModel.date.customObject
                    && date.dayName == otherModel.date.dayName)
        }
    }

    /**
     * Slots whose StoreTime has no id all fall back to the same id "1".
     */
    class TimeViewModel(ti: StoreTime, segment: Boolean, listener: ((StoreTime) -> Unit)) : RecyclerViewViewModel(ti.id ?: "1", 1) {
        private val time: StoreTime = ti

        private val selected = segment

        private val listener: (StoreTime) -> Unit = listener

        fun getTime(): StoreTime = time

        fun getListener(): ((StoreTime) -> Unit) = listener

        fun isSelected() = selected

        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            val otherModel = other as? TimeViewModel ?: return false

            // Only the selected flag is compared, so two slots with different display text but the
            // same selection count as equal content.
            return selected == otherModel.selected
        }
    }

    private class DateViewHolder(viewBinding: ItemTextBinding) : RecyclerViewViewHolder<ItemTextBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) {
            // Throws ClassCastException if this holder is handed anything other than a
            // DateViewModel.
            bindDate(model as DateViewModel)
        }

        fun bindDate(viewModel: DateViewModel) {
            // customObject is read as a two-digit day, two-digit month and four-digit year, then
            // shown in the default locale's medium date style; a null customObject gives empty
            // text.
            val date = viewModel.getDate().customObject?.let {
                val input = SimpleDateFormat("ddMMyyyy");
                var output: String? = null;
                val d: Date

                try {
                    d = input.parse(it)
                    output = DateFormat.getDateInstance(DateFormat.MEDIUM).format(d)
                } catch (e: ParseException) {
                    // an unparseable date is shown as empty text
                }

                output
            } ?: ""

            viewBinding.dateText.setText(date)
            viewBinding.dayText.setText(viewModel.getDate().dayName)
        }
    }

    private class TimeSlotViewHolder(radioButton: ItemRadioButtonBinding) : RecyclerViewViewHolder<ItemRadioButtonBinding, RecyclerViewViewModel>(radioButton) {
        override fun onBind(model: RecyclerViewViewModel) {
            // Throws ClassCastException if this holder is handed anything other than a
            // TimeViewModel.
            bindTime(model as TimeViewModel)
        }

        private fun invokeClick(viewModel: TimeViewModel, view: View?) {
            viewModel.getListener().invoke(viewModel.getTime())
        }

        fun bindTime(viewModel: TimeViewModel) {
            viewBinding.radioButton.setText(viewModel.getTime().display)

            // The checked state comes only from the model; the click just passes the StoreTime to
            // the model's listener.
            viewBinding.radioButton.isChecked = viewModel.isSelected()

            viewBinding.radioButton.setOnClickListener { v ->
                invokeClick(viewModel, v)
            }
        }
    }
}
