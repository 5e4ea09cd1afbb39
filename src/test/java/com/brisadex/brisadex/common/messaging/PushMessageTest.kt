/*
 * Delivers data-only RemoteMessages straight to FirebaseMessagingServiceWrapperImpl, built through
 * Robolectric, and inspects the shadow NotificationManager's notifications. receive() grants
 * POST_NOTIFICATIONS, passes the data map to onMessageReceived, and sends the permissions-granted
 * broadcast limited to the app's package. It then idles the main looper, so work queued by the
 * service is done before notifications() reads the list.
 */
package com.brisadex.brisadex.common.messaging

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brisadex.brisadex.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Q1: a push with a link becomes a notification that opens MainActivity with that link; Braze's own pushes are left to Braze. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun receive(vararg data: Pair<String, String>) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FirebaseMessagingServiceWrapperImpl::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(mapOf(*data)).build())
        // the permission screen answers with its broadcast
        app.sendBroadcast(Intent("GetPermissionsActivity.permissions_granted").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun pushWithALinkOpensMainActivityWithThatLink() {
        receive("deepLink" to "brisadex://app.basket", "campaign" to "spring")

        // The notification's content PendingIntent keeps the intent it wraps. It names
        // MainActivity with ACTION_MAIN, carries the deep link as its data and copies the
        // "campaign" entry as an extra.
        val intent = shadowOf(notifications().single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(Intent.ACTION_MAIN, intent.action)
        assertEquals(Uri.parse("brisadex://app.basket"), intent.data)
        assertEquals("spring", intent.getStringExtra("campaign"))
    }

    @Test
    fun brazePushIsLeftToBraze() {
        // The "_ab" key marks the message as Braze's, and this service posts no notification for
        // it.
        receive("_ab" to "true", "a" to "Hello")

        assertTrue(notifications().isEmpty())
    }
}
