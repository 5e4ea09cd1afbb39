// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evdedex.lpappointmentscheduler.R

/** View binding of layout/lpas_appointment_list_item: one slot row. */
class AppointmentListItemBinding private constructor(private val root: ConstraintLayout) : ViewBinding {
    val appointmentImage: ImageView = root.findViewById<ImageView>(R.id.lpas_appointment_image)!!
    val appointmentTitle: TextView = root.findViewById<TextView>(R.id.lpas_appointment_title)!!
    val appointmentDescription: TextView = root.findViewById<TextView>(R.id.lpas_appointment_description)!!
    val appointmentTime: TextView = root.findViewById<TextView>(R.id.lpas_appointment_time)!!

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AppointmentListItemBinding =
            AppointmentListItemBinding(inflater.inflate(R.layout.lpas_appointment_list_item, parent, attachToParent) as ConstraintLayout)
    }
}
