package appointment

import android.widget.ImageView
import appointment.model.AppointmentItem

/** What the scheduler needs from its host: images, the end of a session and the confirmed slot. */
interface ImageLoader {
    fun loadImage(imageView: ImageView, s: String?)

    fun flush()

    fun onAppointmentConfirmed(appointment: AppointmentItem)
}
