/*
 * Builds and posts a product-availability notification on one fixed channel. Before Android 13 it
 * is gated by the app's settings flag, and from Android 13 on by the POST_NOTIFICATIONS runtime
 * permission. showAvailabilityNotification resolves the localized strings and passes them to
 * showNotification. showNotification creates the channel, builds the notification, then posts it
 * either directly or through the permission callback into postNotification. All members sit in the
 * companion object, so callers need no instance.
 */
package com.brisadex.brisadex.shop.productdetail.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R
import app.locator2.RepositoryLocator
import app.permission.PermissionReceiver
import kotlin.random.Random

abstract class NotificationHelper {

    companion object {

        /**
         * Checks the permission again at the moment of posting, and silently posts nothing if it
         * is not granted. A random ID means a new notification does not replace an earlier one
         * unless the IDs happen to collide.
         */
        private fun postNotification(context: Context, builder: NotificationCompat.Builder) {
            val notificationManager = NotificationManagerCompat.from(context)

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(Random.nextInt(), builder.build())
            }
        }

        /**
         * Target of the denied-permission callback: the built notification is simply dropped.
         */
        @Suppress("EmptyFunctionBlock")
        private fun noOp() {
            // no-op
        }

        fun showAvailabilityNotification(
            context: Context,
            productTitle: String,
            productSize: String,
            pendingIntent: PendingIntent
        ) {
            val channelName = context.getString(R.string.product_variant_alert_notification_channel_name)
            val channelDesc = context.getString(R.string.product_variant_alert_notification_channel_desc)
            val title = context.getString(R.string.product_variant_alert_notification_title)
            // The format string takes the product title and the size as its two arguments, in that
            // order.
            val text = context.getString(R.string.product_variant_alert_notification_text, productTitle, productSize)
            // A fixed ID keeps every availability alert on one channel, and each call passes the
            // same ID again.
            val channelId = "1010"

            showNotification(context, title, text, pendingIntent, channelId, channelName, channelDesc)
        }

        fun showNotification(context: Context, title: String, message: String, pendingIntent: PendingIntent?, channelId: String, channelName: String, channelDesc: String) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDesc

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists adds no duplicate; Android keeps the
            // existing channel and may update its name and description.
            notificationManager.createNotificationChannel(channel)

            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_bell_24)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // Android below 13 has no runtime permission for notifications, so the app's own
            // settings flag decides. From Android 13 on, the permission request decides and the
            // settings flag is not read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (RepositoryLocator.settingsRepository.isNotificationsEnabled()) {
                    val notificationManager = NotificationManagerCompat.from(context)
                    notificationManager.notify(Random.nextInt(), builder.build())
                }
            } else {
                val permissionReceiver = PermissionReceiver()
                permissionReceiver.requestPermission(
                    context = context,
                    permission = Manifest.permission.POST_NOTIFICATIONS,
                    onPermissionsGranted = {
                        postNotification(context, builder)
                    },
                    onPermissionsDenied = {
                        noOp()
                    }
                )
            }
        }
    }

}
