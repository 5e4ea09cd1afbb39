// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment

import android.widget.ImageView
import appointment.model.AppointmentItem

/** What the scheduler needs from its host: images, the end of a session and the confirmed slot. */
interface ImageLoader {
    fun loadImage(imageView: ImageView, s: String?)

    fun flush()

    fun onAppointmentConfirmed(appointment: AppointmentItem)
}
