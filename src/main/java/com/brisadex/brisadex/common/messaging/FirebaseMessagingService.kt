/*
 * Turns incoming push messages into local notifications that open MainActivity, and sends
 * refreshed push tokens to the backend. onMessageReceived reads the deepLink and campaign entries
 * from the message data and the title and body from its notification part. It wraps a launch
 * intent in a PendingIntent and hands everything to NotificationHelper. onNewToken works on its
 * own and sends the token only while AppState reports a logged-in user.
 */
package com.brisadex.brisadex.common.messaging

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import com.brisadex.brisadex.AppState
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.shop.productdetail.notification.NotificationHelper
import de.renrifen.mad.core.request.execution.RequestExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        private val TAG: String = com.google.firebase.messaging.FirebaseMessagingService::class.java.name
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val receivedMessage = "Message Received: ${remoteMessage.data["deepLink"]}"

        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            // A missing campaign entry becomes an empty string, so the extra is always present on
            // the intent.
            val campaign = remoteMessage.data["campaign"] as String?
            this.putExtra("campaign", campaign ?: "")
            action = Intent.ACTION_MAIN
            // CLEAR_TASK combined with NEW_TASK starts MainActivity in a fresh task and discards
            // any activities already in that task.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without a deepLink entry the intent data stays null; otherwise the string is parsed
            // as a Uri.
            this.data =  remoteMessage.data["deepLink"]?.let {
                Uri.parse(it as String)
            }
        }
        // The fixed request code 1, together with the intent's action and data, is what the system
        // matches against existing PendingIntents.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 1, intent, 0)

        // Title and body fall back to empty strings when the message carries data only and no
        // notification payload.
        NotificationHelper.addNotification(
            context = applicationContext,
            title = remoteMessage.notification?.title ?: "",
            text = remoteMessage.notification?.body ?: "",
            intent = pendingIntent,
            channelId = "123456",
            channelName = "remotePush",
            channelDescription = "Dies ist ein Testchannel"
        )
    }

    override fun onNewToken(token: String) {
        val newTokenMessage = "New token: $token"
        // Runs in GlobalScope on the main dispatcher, so the work is not tied to the service's
        // lifetime; the login check happens when the coroutine runs.
        GlobalScope.launch(Dispatchers.Main) {
            AppState.instance.apply {
                if (isLoggedIn()) {
                    // Logged-out users get no token update; RequestExecutor runs the request built
                    // by user.updatePushToken.
                    RequestExecutor.execute(user.updatePushToken(token))
                }
            }
        }
    }
}
