/*
 * Tells DiffUtil that two appointments are the same row when their ids match, and that the row
 * needs no rebind only when the items are equal.
 */
package appointment.ui

import androidx.recyclerview.widget.DiffUtil
import appointment.model.AppointmentItem

class AppointmentDiffCallback :
    DiffUtil.ItemCallback<AppointmentItem>() {
        override fun areItemsTheSame(
            oldItem: AppointmentItem,
            newItem: AppointmentItem
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AppointmentItem, newItem: AppointmentItem) =
            oldItem == newItem
    }
