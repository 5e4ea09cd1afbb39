/*
 * Wraps the Braze SDK in one lazily created instance whose state, the application and a config
 * builder, sits in companion fields. initialize disables and wipes the SDK, picks an API key and
 * stores both fields. login then passes them to configure, re-enables the SDK, switches to the
 * customer and sets push opt-in from the notification permission. Until initialize has run,
 * application is null, so the methods that read it skip their SDK calls.
 */
package braze

import app.locator2.RepositoryLocator
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.enums.NotificationSubscriptionType
import com.braze.support.BrazeLogger
import com.brisadex.brisadex.BuildConfig
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import de.renrifen.mad.core.common.safeLet

class BrazeManager private constructor() {
    companion object {
        private var instance: BrazeManager? = null

        @JvmStatic
        fun getInstance(): BrazeManager {
            if (instance == null) {
                instance = BrazeManager()
            }
            return instance!!
        }
        private var application: Application? = null
        private var configBuilder: BrazeConfig.Builder? = null
        /**
         * True for the debug or staging build types in any letter case; it selects the debug API
         * keys and the debug sender key, and turns on verbose SDK logging.
         */
        private val isDebugOrStaging: Boolean =
            BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true) || BuildConfig.BUILD_TYPE.equals("staging", ignoreCase = true)

        private fun configure(config: BrazeConfig.Builder, context: Application): Int {
            Braze.configure(context, config.build())
            if (isDebugOrStaging) {
                BrazeLogger.logLevel = Log.VERBOSE
            }
            return Log.d("Braze", "Braze initialized with config $configBuilder")
        }
    }

    /**
     * Wipes locally stored SDK data as well as stopping the SDK.
     */
    fun disable() {
        application?.let {
            Braze.disableSdk(it)
            Braze.wipeData(it)
        }
    }

    fun login(customerNumber: String) {
        // Braze.configure runs at each login with the builder stored by initialize, before the SDK
        // is re-enabled below.
        safeLet(configBuilder, application, ::configure)

        application?.let {
            Braze.enableSdk(it)
            Braze.getInstance(it).changeUser(customerNumber)
            // A granted POST_NOTIFICATIONS permission maps to OPTED_IN; anything else maps to
            // UNSUBSCRIBED.
            setPushOptIn(
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
    }

    fun setPushToken(token: String?) {
        application?.let {
            Braze.getInstance(it).registeredPushToken = token
        }
    }

    fun setPushOptIn(pushNotificationsEnabled: Boolean) {
        val type = if (pushNotificationsEnabled)
            NotificationSubscriptionType.OPTED_IN
        else NotificationSubscriptionType.UNSUBSCRIBED
        application?.let {
            // If there is no current user, no subscription type is set.
            Braze.getInstance(it).currentUser?.setPushNotificationSubscriptionType(type)
        }
    }

    fun initialize(app: Application) {
        // Clears any earlier setup first; on the first call application is still null, so this
        // does nothing.
        disable()

        val appLocator = RepositoryLocator

        // STG_TEST_REALM takes the staging test key. Other environments take debug keys in debug
        // or staging builds and release keys otherwise. In each branch the US mandator country
        // gets the US key and every other country the EU key. Example: a release build in a
        // non-test environment with a non-US mandator gets the release EU key.
        val apiKey =
            when (appLocator.settingsRepository.getServerEnvironment()) {
                ServerEnvironment.STG_TEST_REALM ->
                 if (appLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                     "BRAZE_API_KEY_STG_TEST_US"
                 } else {
                     "BRAZE_API_KEY_STG_TEST_EU"
                 }

                else -> when (isDebugOrStaging) {
                    true -> if (appLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                            "BRAZE_API_KEY_DEBUG_US"
                        } else {
                            "BRAZE_API_KEY_DEBUG_EU"
                        }
                    false -> if (appLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                            "BRAZE_API_KEY_RELEASE_US"
                        } else {
                            "BRAZE_API_KEY_RELEASE_EU"
                        }
                }
            }
        application = app

        // The builder is only stored here; login applies it. Firebase registration by the SDK is
        // off, so the push token has to be supplied through setPushToken.
        configBuilder = BrazeConfig.Builder()
            .setApiKey(apiKey)
            .setCustomEndpoint("sdk.fra-02.braze.eu")
            .setSessionTimeout(60)
            .setHandlePushDeepLinksAutomatically(true)
            .setGreatNetworkDataFlushInterval(10)
            .setIsFirebaseCloudMessagingRegistrationEnabled(false)
            .setFirebaseCloudMessagingSenderIdKey(
                if (isDebugOrStaging) {
                    "FCM_SENDER_ID_DEBUG"
                } else {
                    "FCM_SENDER_ID_RELEASE"
                }
            )
            .setSmallNotificationIcon(app.resources.getResourceEntryName(R.drawable.braze_notification_icon))
            .setDefaultNotificationAccentColor(ContextCompat.getColor(app, R.color.notificationAccent))

        configBuilder.toString()
    }



}
