/*
 * Connects the app to Firebase Cloud Messaging. Enabling turns on auto-init and asks for the
 * current token. That answer and any later rotated token are set on the token LiveData shared
 * through the base class. Incoming messages go first to Braze. Any other message becomes a
 * notification that opens MainActivity with the message's campaign and deep link.
 */
package com.brisadex.brisadex.common.messaging

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.braze.push.BrazeFirebaseMessagingService
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.shop.productdetail.notification.NotificationHelper
import java.util.Objects
import org.koin.core.component.KoinComponent
import app.info.AppInfo

class FirebaseMessagingServiceWrapperImpl : FirebaseMessagingServiceWrapper(), KoinComponent {

    companion object {
        private val CLASS_NAME = FirebaseMessagingService::class.java.name

        /**
         * On failure the token is only logged. If a context was passed and notifications are not
         * allowed, the user is asked for that permission instead.
         */
        private fun onTokenComplete(context: Context?, instance: FirebaseMessagingServiceWrapperImpl, task: Task<String>) {
            if (task.isSuccessful) {
                val token = task.result
                postToken(instance, token)
            } else {
                Log.w(CLASS_NAME, "Fetching the messaging token failed", task.exception)
                if (context != null && !AppInfo(context).isNotificationAllowed()) {
                    AppInfo(context).requestNotificationPermission()
                }
            }
        }

        private fun postToken(instance: FirebaseMessagingServiceWrapperImpl, token: String) {
            instance.tokenLiveData.setValue(token)
        }
    }

    override fun enableMessaging(lifecycleOwner: LifecycleOwner, context: Context?) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // The completion listener runs on the main thread, which setValue in postToken needs.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> onTokenComplete(context, this, task) }
    }

    /**
     * Turns off automatic token generation, then deletes the existing token.
     */
    override fun disableMessaging() {
        FirebaseMessaging.getInstance().isAutoInitEnabled = false
        FirebaseMessaging.getInstance().deleteToken()
    }

    /**
     * Firebase calls this off the main thread, so the token is posted through a main-looper
     * Handler. Without the notification permission, messaging is switched off instead of the token
     * being published.
     */
    override fun onNewToken(token: String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            Handler(Looper.getMainLooper()).post { postToken(this, token) }
        } else {
            disableMessaging()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The value is computed but not used
        Objects.toString(remoteMessage.data["deepLink"])

        // True when Braze recognised the message as its own and handled it. Only other messages
        // get the local notification below.
        val isBrazeMessage: Boolean = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)

        if (!isBrazeMessage) {
            // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task. The campaign
            // falls back to an empty string, and a deep link, when present, becomes the intent's
            // data URI.
            val intent = Intent(applicationContext, MainActivity::class.java).apply {
                putExtra("campaign", remoteMessage.data["campaign"] ?: "")
                action = Intent.ACTION_MAIN
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                remoteMessage.data["deepLink"]?.let {
                    data = Uri.parse(it)
                }
            }
            val pendingIntent =
                PendingIntent.getActivity(applicationContext, 1, intent, PendingIntent.FLAG_IMMUTABLE)

            // A data-only message has no notification part, so its title and body become empty
            // strings.
            NotificationHelper.showNotification(
                context = applicationContext,
                title = remoteMessage.notification?.title.orEmpty(),
                message = remoteMessage.notification?.body.orEmpty(),
                pendingIntent = pendingIntent,
                channelId = "123456",
                channelName = "remotePush",
                channelDesc = "Dies ist ein Testchannel"
            )
        }
    }
}
