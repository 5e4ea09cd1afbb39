/*
 * Connects the OneTrust headless SDK to the app's consent settings and tracking libraries.
 * obtain() hands out one lazily created manager. init() creates the SDK and the three broadcast
 * receivers while the SDK is not yet initialized, records the current activity and callback,
 * derives language, country, region and domain id, and then starts the SDK. Each receiver listens
 * for one category action ("C0002", "C0003" or "C0005"), turns the intent's status into a granted
 * flag, pushes it into the settings repository and the matching libraries, and then runs the
 * stored callback. OneTrustCallback writes the start result into the initialized flag and, when
 * preferences were requested, opens either the preference center or an error dialog. The activity
 * and callback are shared between init and the receivers, and they are cleared when that activity
 * is destroyed.
 */
package app.viewmodel

import app.consent.ConsentState
import analytics2.Analytics
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import braze.BrazeManager
import com.appsflyer.AppsFlyerLib
import com.solraren.android.Solraren
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.repository.settings.Brand
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import de.renrifen.mad.core.common.safeLet
import java.util.Date
import java.util.Locale

/**
 * The private constructor means instances come only from obtain(), so the receivers and fields
 * below exist once per process and are not duplicated per caller.
 */
class OneTrustConsentManager private constructor() {

    // A status of 1 means the category was accepted.
    private fun isEventGranted(intent: Intent) =
        intent.getIntExtra("OTT_EVENT_STATUS", -1) == 1

    /**
     * Replaced by a new SDK object on every init call made while initialized is false, so a failed
     * start is retried with a new instance.
     */
    private var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Set on each init from the server environment; while it or language is null, the SDK is not
     * started.
     */
    private var domainId: String? = null
    private var language: String? = null
    /**
     * Country and region are optional: buildSdkParams passes them only when they are non-null.
     */
    private var countryCode: String? = null
    private var regionCode: String? = null
    /**
     * Passed as the first argument of every startSDK call.
     */
    private val cdnDomain = "cdn.cookielaw.org"
    /**
     * Written only by OneTrustCallback: true on success, and false again on failure so that the
     * next init rebuilds the SDK and the receivers check.
     */
    private var initialized: Boolean = false
    /**
     * Read by the tracking receiver to start or stop AppsFlyer; while it is null (after the owning
     * activity is destroyed), those AppsFlyer calls are skipped.
     */
    private var activity: FragmentActivity? = null

    /**
     * Builds the SDK parameters from the stored country and region codes. For example, country
     * "DE" with a null region sets only the country code and leaves the region at the builder's
     * default.
     */
    private fun buildSdkParams(): OTSdkParams {
        val builder = OTSdkParams.SdkParamsBuilder.newInstance()
        countryCode?.let { builder.setOTCountryCode(it) }
        regionCode?.let { builder.setOTRegionCode(it) }
        return builder.build()
    }

    /**
     * Each receiver is kept so that a repeat registerReceivers call finds it non-null and does not
     * register a second copy for the same action.
     */
    private var serviceReceiver: BroadcastReceiver? = null
    private var trackingReceiver: BroadcastReceiver? = null
    private var consentReceiver: BroadcastReceiver? = null
    /**
     * Replaced on each init and run after a receiver has applied its consent.
     */
    private var callback: (() -> Unit)? = null

    /**
     * Registers on the application context, so delivery does not depend on the activity's
     * lifetime; RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
     */
    private fun registerReceivers(context: Context, activity: FragmentActivity) {
        if (consentReceiver == null) {
            consentReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // A missing status extra falls back to -1 and counts as not granted, the same
                    // as an explicit denial.
                    val finalConsent = isEventGranted(intent)
                    with(RepositoryLocator.instance) {
                        // The stored setting is written before the tracker is toggled, and the
                        // same flag then drives the Braze consent below.
                        settingsRepository.setTealiumAllowed(finalConsent)

                        if (finalConsent) {
                            Analytics.tracker.enable()
                        } else {
                            Analytics.tracker.disable()
                        }

                        settingsRepository.setBrazeConsent(finalConsent)

                        // This return leaves onReceive itself, because the with lambda is inline,
                        // so for a logged-out user Braze is disabled whatever the consent and the
                        // callback at the end is not run.
                        if (!customerRepository.isLoggedIn) {
                            BrazeManager.getInstance().disable()
                            return
                        }

                        if (finalConsent) {
                            // A logged-in user without a customer id gets neither a Braze login
                            // nor a disable.
                            customerRepository.getCustomerId()?.let {
                                BrazeManager.getInstance().login(it)
                            }
                        } else {
                            BrazeManager.getInstance().disable()
                        }
                    }
                    callback?.invoke()
                }
            }
            ContextCompat.registerReceiver(
                activity.applicationContext, consentReceiver, IntentFilter("C0002"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // One flag from this category sets six separate settings and toggles commerce tracking.
        if (serviceReceiver == null) {
            serviceReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val finalConsent = isEventGranted(intent)
                    with(RepositoryLocator.instance) {
                        settingsRepository.setAdsConsent(finalConsent)
                        settingsRepository.setSocialConsent(finalConsent)
                        settingsRepository.setDynamicYieldAllowed(finalConsent)
                        settingsRepository.setObberaAllowed(finalConsent)
                        settingsRepository.setCrossDeviceConsent(finalConsent)
                        settingsRepository.setLiveChatAnalyticsAllowed(finalConsent)

                        if (finalConsent) {
                            with(AnalyticsTracker) {
                                startCommerce()
                            }
                        } else {
                            with(AnalyticsTracker) {
                                stopCommerce()
                            }
                        }
                    }
                    callback?.invoke()
                }
            }
            ContextCompat.registerReceiver(
                activity.applicationContext, serviceReceiver, IntentFilter("C0003"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // This category controls the analytics tools, session tracking, tracking consent and
        // AppsFlyer attribution, all from the same flag.
        if (trackingReceiver == null) {
            trackingReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val finalConsent = isEventGranted(intent)
                    with(RepositoryLocator.instance) {
                        settingsRepository.setAppsFlyerAllowed(finalConsent)
                        settingsRepository.setFirebaseTrackingAllowed(finalConsent)
                        settingsRepository.setCrashlyticsTrackingAllowed(finalConsent)

                        if (finalConsent) {
                            with(AnalyticsTracker) {
                                startAnalytics()
                            }
                        } else {
                            with(AnalyticsTracker) {
                                stopAnalytics()
                            }
                        }

                        settingsRepository.setSolrarenTrackingAllowed(finalConsent)


                        // On grant, tracking resumes before the opt-in; on denial, opt-out happens
                        // before tracking stops.
                        if (finalConsent) {
                            Solraren.resumeTracking()
                            Solraren.optIn(context)
                            Analytics.experienceTracker?.enable()
                        } else {
                            Solraren.optOut(context)
                            Solraren.stopTracking()
                            Analytics.experienceTracker?.disable()
                        }

                        settingsRepository.setTrackingConsent(finalConsent)
                        // On denial the consent expiry is set to the largest Date value; on grant
                        // it is left unchanged.
                        if (!finalConsent) {
                            settingsRepository.setConsentExpiry(Date(Long.MAX_VALUE))
                        }

                        settingsRepository.setAttributionConsent(finalConsent)

                        // start() is followed by stop(false) when the SDK still reports itself
                        // stopped, so a previously stopped AppsFlyer is resumed as well as
                        // started.
                        if (finalConsent) {
                            this@OneTrustConsentManager.activity?.let {
                                AppsFlyerLib.getInstance().start(it)
                                if (AppsFlyerLib.getInstance().isStopped) {
                                    AppsFlyerLib.getInstance().stop(false, it)
                                }
                            }
                            with(AnalyticsTracker) {
                                updateConsent(ConsentState.GRANTED)
                            }
                        } else {
                            // stop(true) is called only when AppsFlyer is not already stopped.
                            // With no live activity nothing happens here, but the consent state is
                            // still updated below.
                            this@OneTrustConsentManager.activity?.let {
                                if (!AppsFlyerLib.getInstance().isStopped) {
                                    AppsFlyerLib.getInstance().stop(true, it)
                                }
                            }
                            with(AnalyticsTracker) {
                                updateConsent(ConsentState.DENIED)
                            }
                        }
                    }
                    callback?.invoke()
                }
            }
            ContextCompat.registerReceiver(
                activity.applicationContext, trackingReceiver, IntentFilter("C0005"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Wraps startSDK so that the result reaches a OneTrustCallback carrying this call's
     * showPreferences flag, context and activity.
     */
    private fun startSdk(
        params: OTSdkParams,
        showPreferences: Boolean,
        context: Context,
        activity: FragmentActivity,
        sdk: OTPublishersHeadlessSDK,
        id: String,
        lang: String
    ) {
        sdk.startSDK(
            cdnDomain,
            id,
            lang,
            params,
            OneTrustCallback(this, showPreferences, context, activity)
        )
    }

    /**
     * Holds the manager so the asynchronous result can update its initialized flag, plus the
     * inputs needed to show UI afterwards.
     */
    class OneTrustCallback(
        private val outer: OneTrustConsentManager,
        private val showPreferences: Boolean,
        private val context: Context,
        private val activity: FragmentActivity
    ) : OTCallback {
        override fun onFailure(otErrorResponse: OTResponse) {
            outer.initialized = false

            TAG
            otErrorResponse.toString()

            // The error dialog appears only when the user explicitly asked for the preference
            // screen; a background start fails silently.
            if (showPreferences) {
                ErrorDialogs.buildOkDialog(context).show()
            }
        }

        override fun onSuccess(otSuccessResponse: OTResponse) {
            outer.initialized = true
            TAG
            otSuccessResponse.toString()

            // The screen view path uses the mandator's country lowercased with Locale.ROOT, so
            // country "DE" gives "/de/info/cookieSetting".
            if (showPreferences) {
                AnalyticsTracker.EventTracker.trackScreenView(
                    Brand.ALL_BRANDS.trackingId, null,
                    "cookieSetting",
                    "/${
                        RepositoryLocator.instance.settingsRepository.getMandator().country.lowercase(
                            Locale.ROOT
                        )
                    }/info/cookieSetting",
                    PageType.CONTENT
                )

                // The preference center is opened through a new OTPublishersHeadlessSDK built from
                // the context, not through the stored sdk field.
                OTPublishersHeadlessSDK(context).showPreferenceCenterUI(activity)
            }
        }
    }

    /**
     * Can be called repeatedly. The SDK and receivers are only created while not initialized, but
     * the SDK is started again on every call.
     */
    fun init(
        context: Context,
        activity: FragmentActivity,
        showPreferences: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Skipped once a start has succeeded, so later calls reuse the existing SDK and receivers.
        if (!initialized) {
            sdk = OTPublishersHeadlessSDK(context)
            registerReceivers(context, activity)
        }

        this.activity = activity
        this.callback = callback
        // A new observer is added on each call, one per activity passed in.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check stops an older activity's destroy from clearing the activity
                // and callback registered by a newer init call.
                if (this@OneTrustConsentManager.activity === activity) {
                    this@OneTrustConsentManager.activity = null
                    this@OneTrustConsentManager.callback = null
                }
            }
        })

        RepositoryLocator.instance.settingsRepository.getMandator().let { mandator ->
            language = mandator.language.lowercase(Locale.getDefault())
            countryCode = mandator.country
            // The state of the last downloaded location takes precedence; the last consented
            // location's state is the fallback, and if neither exists the region stays null.
            regionCode = sdk?.lastDataDownloadedLocation?.state ?: sdk?.lastUserConsentedLocation?.state
            // Only PRODUCTION uses the plain id; every other environment gets the "-test" suffixed
            // id.
            domainId = when (RepositoryLocator.instance.settingsRepository.getServerEnvironment()) {
                ServerEnvironment.PRODUCTION -> "ONETRUST_APP_ID"
                else -> "ONETRUST_APP_ID-test"
            }
        }

        val params = buildSdkParams()
        safeLet(sdk, domainId, language) { nsdk, nid, nlang ->
            startSdk(params, showPreferences, context, activity, nsdk, nid, nlang)
        }
    }

    /**
     * obtain() creates the manager on its first call and returns that same object on every later
     * call.
     */
    companion object OneTrustInstanceHolder {
        /** The log tag of the consent callbacks. */
        private val TAG: String = OneTrustConsentManager::class.java.name

        private var instance: OneTrustConsentManager? = null

        fun obtain(): OneTrustConsentManager {
            return instance ?: OneTrustConsentManager().also { instance = it }
        }
    }
}
