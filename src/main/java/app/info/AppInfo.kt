package app.info

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.permission.PermissionReceiver

/**
 * What the app and its device are: the user agent and device names sent with device profiles, and
 * whether notifications may be shown.
 */
class AppInfo(private val context: Context) {

    val userAgent: String
        get() = System.getProperty("http.agent") ?: "Android ${Build.VERSION.RELEASE}"

    val deviceBrand: String
        get() = Build.BRAND

    val deviceModel: String
        get() = Build.MODEL

    fun isNotificationAllowed(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun requestNotificationPermission() {
        PermissionReceiver().requestPermission(context, Manifest.permission.POST_NOTIFICATIONS, {}, {})
    }
}
