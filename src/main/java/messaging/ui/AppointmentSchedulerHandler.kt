/*
 * Connects AppointmentLoader to the conversation view. It registers a log listener when
 * constructed and loads appointment data into the AnalyticsTracker given by
 * setConversationViewCallback. It supplies images for appointment items and turns a confirmed slot
 * into an outgoing message with JSON metadata. setConversationViewCallback must come before
 * loadAppointments, or loaded data is only logged and dropped. unsubscribeFromAppointmentLogs
 * removes the same logger instance that init registered.
 */
package messaging.ui

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import app.util4.LocaleManager
import app.util4.ImageLoader as PicassoProvider
import appointment.AppointmentLoader
import appointment.ImageLoader
import appointment.model.AppointmentInfo
import appointment.model.AppointmentItem
import quarara.AnalyticsTracker
import com.evdedex.api.response.model.h_2
import com.evdedex.infra.messaging_ui.R
import com.squareup.picasso.Callback
import data.error.ErrorCode
import imaging.AvatarTransform
import logging.Logger
import logging2.LogLevel
import logging2.LogListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkInstance
import java.lang.ref.WeakReference

class AppointmentSchedulerHandler(context: Context, private val brandId: String) : ImageLoader {
    private val logTag = "LPAppointmentSchedulerHandler"
    /**
     * A weak reference does not keep the context alive, so every entry point checks get() for
     * null, then logs and returns.
     */
    private val contextRef = WeakReference(context)
    private var conversationViewCallback: AnalyticsTracker? = null

    /**
     * Logger that routes any AppointmentLoader logs to SDK log listener
     */
    private val logger: LogListener = LogListener { level: LogLevel, message: String ->
        when (level) {
            LogLevel.VERBOSE -> Logger.verbose(logTag, message)
            LogLevel.DEBUG -> Logger.debug(logTag, message)
            LogLevel.WARNING -> Logger.warn(logTag, message)
            // Only ERROR carries an error code; any level not matched falls through to debug.
            LogLevel.ERROR -> Logger.error(logTag, ErrorCode.ERR_00000155, message)
            LogLevel.INFO -> Logger.info(logTag, message)
            else -> Logger.debug(logTag, message)
        }
    }

    /**
     * logger is declared above this block, so it is already initialised when registered.
     */
    init {
        registerLogger()
    }

    /**
     * Registers the log listener with the AppointmentLoader
     */
    private fun registerLogger() {
        AppointmentLoader.registerLogListener(logger)
    }

    /**
     * Handler for loading images in appointment responses
     */
    override fun loadImage(imageView: ImageView, s: String?) {
        val context = contextRef.get()
        if (context == null) {
            Logger.error(logTag, ErrorCode.ERR_00000155, "Context is not initialized")
            return
        }
        // A missing or empty URL takes the chain built on the drawable resource; a URL takes the
        // chain that attaches ImageLoadCallback.
        if (s == null || s.isEmpty()) {
            PicassoProvider.get(context)
                .j(R.drawable.b)
                .t(AvatarTransform())
                .e(R.drawable.b)
                .j(imageView)
        } else {
            PicassoProvider.get(context)
                .m(s)
                .t(AvatarTransform())
                .e(R.drawable.b)
                .k(imageView, ImageLoadCallback())
        }
    }

    fun loadAppointments(data: JSONObject) {
        val context = contextRef.get()
        if (context == null) {
            Logger.error(logTag, ErrorCode.ERR_00000155, "Context is not initialized")
            return
        }
        try {
            // This handler passes itself in as the ImageLoader for appointment images.
            val appointmentInfo: AppointmentInfo? = AppointmentLoader.load(context, data, this)

            // A null result or a null list shows toast g1, and an empty list shows f1. Otherwise
            // the data goes to the callback. Any exception also shows g1.
            if (appointmentInfo == null || appointmentInfo.appointments == null) {
                Toast.makeText(context, R.string.g1, Toast.LENGTH_SHORT).show()
                Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. LPAppointmentInfo is null")
            } else if (appointmentInfo.appointments.isEmpty()) {
                Toast.makeText(context, R.string.f1, Toast.LENGTH_SHORT).show()
                Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. No appointments available")
            } else {
                if (conversationViewCallback != null) {
                    conversationViewCallback!!.setListener(appointmentInfo)
                } else {
                    Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. conversationViewCallback is null")
                }
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.g1, Toast.LENGTH_SHORT).show()
            Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to initialize AppointmentScheduler. $e")
        }
    }

    fun setConversationViewCallback(interactiveMessageViewHolder: AnalyticsTracker?) {
        conversationViewCallback = interactiveMessageViewHolder
    }

    /**
     * Forwards only when a callback is set; otherwise it does nothing.
     */
    override fun flush() {
        if (conversationViewCallback != null) {
            conversationViewCallback!!.flush()
        }
    }

    override fun onAppointmentConfirmed(appointment: AppointmentItem) {
        val context = contextRef.get()
        if (context == null) {
            Logger.error(logTag, ErrorCode.ERR_00000155, "Context is not initialized")
            return
        }
        Logger.info(logTag, "User confirmed appointment: $appointment")

        val data = JSONObject()
        try {
            data.put("type", "scheduleSlot")
            data.put("id", appointment.id)
            // Integer division by 1000, so 90500 becomes 90.
            data.put("start", appointment.startTime / 1000)
            // "end" is written only for a positive endTime, the same test
            // formatAppointmentDateTime uses.
            if (appointment.endTime > 0) {
                data.put("end", appointment.endTime / 1000)
            }
            if (!appointment.title.isNullOrEmpty()) {
                data.put("title", appointment.title)
            }
            if (!appointment.description.isNullOrEmpty()) {
                data.put("description", appointment.description)
            }
            if (!appointment.imageUrl.isNullOrEmpty()) {
                data.put("imageUrl", appointment.imageUrl)
            }
        } catch (e: JSONException) {
            Logger.error(logTag, ErrorCode.ERR_00000156, "Failed to generate appointment response metadata. $e")
        }

        // Text is the title and description, each followed by a newline only when present, then
        // the date and time lines.
        val spanned = StringBuilder().apply {
            append(appointment.title.orEmpty())
            if (!TextUtils.isEmpty(appointment.title)) {
                append("\n")
            }
            append(appointment.description.orEmpty())
            if (!TextUtils.isEmpty(appointment.description)) {
                append("\n")
            }
            // R.string.P fills the date pattern and R.string.Q the time pattern, in that parameter
            // order.
            append(DateUtils2.formatAppointmentDateTime(appointment.startTime, appointment.endTime, context.getString(R.string.P), context.getString(R.string.Q), LocaleManager.getInstance().locale))
        }
        // The metadata object is sent as a one-element JSONArray.
        val customData = h_2(JSONArray().put(data))
        SdkInstance.instance.conversationController.sendMessage(brandId, brandId, spanned.toString(), customData)
    }

    fun unsubscribeFromAppointmentLogs() {
        Logger.info(logTag, "unSubscribeToAppointmentLogs")
        AppointmentLoader.unregisterLogListener(logger)
    }

    /**
     * Both callbacks do nothing; it is attached only when a URL is loaded.
     */
    class ImageLoadCallback : Callback {
        override fun onSuccess() {}
        override fun onError(e: Exception) {}
    }
}
