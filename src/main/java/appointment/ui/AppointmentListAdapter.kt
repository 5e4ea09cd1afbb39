/*
 * Shows appointments in a RecyclerView list and lets the user pick one. Each row is inflated by
 * the holder's factory and filled by bind from the item and the shared AppointmentInfo, which
 * decides whether the title and image show and which item is selected. A click unselects the
 * holder remembered in selectedViewHolder, highlights the clicked row and reports the item back
 * through selectItem. Recycling a highlighted holder restores its normal colors.
 */
package appointment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.R
import appointment.DateTimeFormatter
import appointment.databinding.AppointmentListItemBinding
import appointment.model.AppointmentInfo
import appointment.model.AppointmentItem

internal class AppointmentListAdapter(private val lpAppointmentInfo: AppointmentInfo) :
    ListAdapter<AppointmentItem, AppointmentListAdapter.AppointmentViewHolder>(AppointmentDiffCallback()) {
    /**
     * Holder currently highlighted; it is lateinit because nothing may be selected yet, so the
     * click handler checks isInitialized before using it.
     */
    lateinit var selectedViewHolder: AppointmentViewHolder

    internal class AppointmentViewHolder private constructor(private val binding: AppointmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Tracks whether this holder shows the accent colors; bindItem and recycleHolder read it
         * through isSelected.
         */
        private var selected: Boolean = false

        fun bind(item: AppointmentItem, lpAppointmentInfo: AppointmentInfo) {
            val selectedItem = lpAppointmentInfo.getSelectedItem()
            if (lpAppointmentInfo.isTitleHidden()) {
                binding.appointmentTitle.visibility = View.GONE
                binding.appointmentDescription.visibility = View.GONE
            } else {
                binding.appointmentTitle.text = item.title.toString()
                val description = item.description
                if (description.isNullOrEmpty()) {
                    binding.appointmentDescription.visibility = View.GONE
                } else {
                    binding.appointmentDescription.visibility = View.VISIBLE
                    binding.appointmentDescription.text = description.toString()
                }
            }

            val timeFormat = itemView.context.getString(R.string.lpas_appointment_time_formatter)
            var appointmentTime = DateTimeFormatter.format(item.startTime, timeFormat, itemView.context)
            // An endTime of zero or less means there is no end, so the text stays just the start
            // time; otherwise it reads as "start - end".
            if (item.endTime > 0) {
                val endTime = DateTimeFormatter.format(item.endTime, timeFormat, itemView.context)
                appointmentTime += " - $endTime"
            }
            binding.appointmentTime.text = appointmentTime

            // With neither image nor title shown, center the time vertically
            if (lpAppointmentInfo.isImageHidden() && lpAppointmentInfo.isTitleHidden()) {
                // Cloning the root's current constraints keeps every other rule and changes only
                // the time view's bias before they are applied back.
                val constraints = ConstraintSet()
                constraints.clone(binding.root)
                constraints.setVerticalBias(binding.appointmentTime.id, 0.5f)
                constraints.applyTo(binding.root)
            }
            if (lpAppointmentInfo.isImageHidden()) {
                binding.appointmentImage.visibility = View.GONE
            } else {
                lpAppointmentInfo.getImageLoader().loadImage(binding.appointmentImage, item.imageUrl)
            }
            // The highlight is decided by equality with the item AppointmentInfo reports as
            // selected; a row that does not match is left as is here, and recycleHolder is what
            // resets its colors.
            if (selectedItem != null && selectedItem == item) {
                select()
                selected = true
            }
        }

        /**
         * Restores the normal primary background and the secondary and tertiary text colors, and
         * clears the flag.
         */
        fun unselect() {
            selected = false
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.lpas_appointment_primary))
            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.lpas_appointment_secondary)
            )
            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.lpas_appointment_secondary)
            )
            binding.appointmentTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.lpas_appointment_tertiary))
        }

        fun isSelected() = selected

        /**
         * Applies the accent variants of the same colors that unselect uses, so the two must stay
         * in step.
         */
        fun select() {
            selected = true
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.lpas_appointment_primary_accent))
            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.lpas_appointment_secondary_accent)
            )
            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.lpas_appointment_secondary_accent)
            )
            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.lpas_appointment_tertiary_accent)
            )
        }

        companion object Factory {
            fun create(parent: ViewGroup): AppointmentViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AppointmentListItemBinding.inflate(layoutInflater, parent, false)

                return AppointmentViewHolder(binding)
            }
        }
    }

    /**
     * Binds the row, then records it as selectedViewHolder if bind highlighted it, so that a later
     * click can unselect it.
     */
    private fun bindItem(holder: AppointmentViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, lpAppointmentInfo)
        if (holder.isSelected()) {
            selectedViewHolder = holder
        }
        // Unselecting the previous holder first keeps at most one visible row highlighted. The
        // item is captured at bind time, so the listener reports the item this holder was last
        // bound to.
        holder.itemView.setOnClickListener {
            if (::selectedViewHolder.isInitialized) {
                selectedViewHolder.unselect()
            }
            holder.select()
            lpAppointmentInfo.selectItem(item)
            selectedViewHolder = holder
        }
    }

    /**
     * Only a highlighted holder is reset, so a reused view starts with normal colors before its
     * next bind.
     */
    private fun recycleHolder(holder: AppointmentViewHolder) {
        if (holder.isSelected()) {
            holder.unselect()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppointmentViewHolder.create(parent)

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: AppointmentViewHolder) {
        recycleHolder(holder)
    }
}
