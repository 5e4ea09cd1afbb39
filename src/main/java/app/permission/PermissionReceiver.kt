/*
 * Asks for one runtime permission through PermissionsServiceActivity and reports the answer
 * through callbacks. requestPermission stores the callbacks and permission, registers this
 * receiver for the granted and denied broadcasts, then starts the activity. onReceive unregisters
 * on either answer, updates the push opt-in when the permission is for notifications, and runs the
 * matching callback.
 */
package app.permission

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import braze.BrazeManager
import com.brisadex.brisadex.common.permissions.PermissionsServiceActivity

class PermissionReceiver : BroadcastReceiver() {
    private var onGrantedCallback: (() -> Unit)? = null
    private var onDeniedCallback: (() -> Unit)? = null
    private var permission: String? = null

    fun requestPermission(
        context: Context,
        permission: String,
        onPermissionsGranted: () -> Unit,
        onPermissionsDenied: () -> Unit
    ) {
        onGrantedCallback = onPermissionsGranted
        onDeniedCallback = onPermissionsDenied
        this.permission = permission

        // The receiver is registered before the activity starts, so a result broadcast can't
        // arrive unheard; RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        context.registerReceiver(this,
            IntentFilter().also {
                it.addAction("GetPermissionsActivity.permissions_granted")
                it.addAction("GetPermissionsActivity.permissions_denied")
            }, Context.RECEIVER_NOT_EXPORTED)

        context.startActivity(
            Intent(context, PermissionsServiceActivity::class.java).apply {
                putExtra("permissions", permission)
                // NEW_TASK lets this start the activity from a Context that isn't an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action ?: return) {
            "GetPermissionsActivity.permissions_granted" -> {
                // Unregistering on either result means each registration handles one answer.
                context?.unregisterReceiver(this)
                // Only the notification permission changes the push opt-in, which then matches the
                // user's answer.
                if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                    BrazeManager.getInstance().setPushOptIn(true)
                }
                onGrantedCallback?.let { it() }
            }

            "GetPermissionsActivity.permissions_denied" -> {
                context?.unregisterReceiver(this)
                if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                    BrazeManager.getInstance().setPushOptIn(false)
                }
                onDeniedCallback?.let { it() }
            }
        }
    }
}
