package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The id this device is known by to the fraud-prevention profile: the Android id, which stays the
 * same for this app on this device until a factory reset.
 */
object DeviceIds {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
