/*
 * Runs the Usercentrics consent flow, entirely through the companion object, since the class is
 * abstract with a private constructor. init() initializes the SDK with a settings id chosen by
 * build type and the mandator's language, and re-runs itself with a larger retry count when
 * readiness fails. checkAndShow() waits for readiness and then either shows the styled banner from
 * buildBannerLayout or, when no consent needs collecting, applies the stored consents straight
 * away. Both paths end in applyServiceConsents, which passes each service's template id and status
 * to applyConsentChange. There each known id switches one group of settings and tracking libraries
 * on or off, and the optional function runs once after the whole list.
 */
package app.viewmodel

import app.consent.ConsentState
import analytics2.Analytics
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import braze.BrazeManager
import com.appsflyer.AppsFlyerLib
import com.solraren.android.Solraren
import com.brisadex.brisadex.BuildConfig
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.settings.Brand
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.errors.UsercentricsError
import java.util.Date
import java.util.Locale
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsLayout
import com.usercentrics.sdk.BannerFont
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.ButtonLayout
import com.usercentrics.sdk.ButtonSettings
import com.usercentrics.sdk.ButtonType
import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.GeneralStyleSettings

/** Sets up the Usercentrics consent banner and applies the service consents. **/
abstract class UsercentricsConsentManager private constructor() {

    /**
     * Holds no mutable state; every call reads the settings repository and the SDK afresh.
     */
    companion object UsercentricsHelper {
        /** Usercentrics settings ID depending on the build type */
        private val usercentricsId
            get() = if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true) ||
                BuildConfig.BUILD_TYPE.equals("staging", ignoreCase = true)
            ) {
                "USERCENTRICS_SETTINGS_ID_DEBUG"
            } else {
                "USERCENTRICS_SETTINGS_ID"
            }

        /** Initializes the SDK and retries on errors. **/
        fun init(context: Context, retry: Int = 0) {
            // The settings id and the market language, lowercased with the default locale, are
            // passed to Usercentrics.initialize on every call, retries included.
            Usercentrics.initialize(
                context, UsercentricsOptions(
                    usercentricsId,
                    RepositoryLocator.instance.settingsRepository.getMandator().language.lowercase(
                        Locale.getDefault()
                    )
                )
            )

            // The success callback is empty; only the error path acts, by starting another
            // initialization.
            Usercentrics.isReady({ }, { error: UsercentricsError ->
                error.message

                // retry grows by 2 against a limit of 3. The first call (0) retries with 2, 2
                // retries with 4, and 4 stops, so at most three initialize calls are made in
                // total.
                if (retry < retryLimit) {
                    init(context, retry + 2)
                }
            })
        }

        /**
         * The function argument runs only after consents have been applied. On a readiness error,
         * or when the banner returns a null result, nothing is applied and the function is not
         * called.
         */
        fun checkAndShow(
            context: Context,
            showPreferences: Boolean = false,
            function: (() -> Unit)? = null
        ) {
            // The banner is built when status.shouldCollectConsent is true or the caller asks for preferences.
            // Otherwise the consents from status.consents are applied at once, with no UI.
            Usercentrics.isReady({ status: UsercentricsReadyStatus ->
                if (status.shouldCollectConsent || showPreferences) {
                    // The layout is rebuilt on each banner display, so a font or colour resource
                    // change takes effect without a restart.
                    val uiFacade = buildBannerLayout(context)
                    UsercentricsBanner(context, uiFacade).also { parentListener ->
                        with(RepositoryLocator.instance) {
                            // The screen view is recorded when the banner is about to be shown,
                            // before the user has chosen anything. Country "AT" gives
                            // "/at/info/cookieSetting".
                            AnalyticsTracker.EventTracker.trackScreenView(
                                Brand.ALL_BRANDS.trackingId, null,
                                "cookieSetting",
                                "/${
                                    settingsRepository.getMandator().country.lowercase(
                                        Locale.ROOT
                                    )
                                }/info/cookieSetting",
                                PageType.CONTENT
                            )
                        }


                        // Only the first layer is opened directly; the second layer is reached
                        // through the "more" button configured in buildBannerLayout.
                        parentListener.showFirstLayer { consentResult ->
                            consentResult?.let {
                                // The consents come from the user's result, not from the ready
                                // status read before the banner opened.
                                applyServiceConsents(
                                    context,
                                    it.consents,
                                    function
                                )
                            }
                        }
                    }
                } else {
                    // With no consent to collect and no explicit request, the stored consents are
                    // re-applied to the settings and libraries, and the function still runs.
                    applyServiceConsents(context, status.consents, function)
                }
            }, { error: UsercentricsError ->
                error.message
            })
        }

        /**
         * Builds the banner settings: the app font, the first layer with the
         * "accept all" and "more" buttons, and the second layer with the
         * "accept all"/"deny all" row and the "save" row.
         */
        private fun buildBannerLayout(context: Context): BannerSettings {
            // getFont can return null. In that case the general font is null and each button gets
            // a null fontFamily, which leaves the SDK's own font in place.
            val typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)

            // The third constructor argument is passed as null.
            return BannerSettings(
                GeneralStyleSettings(
                    fontFamily = typeface?.run { BannerFont(context, this, 16f) },
                ),
                FirstLayerStyleSettings(
                    theme = UsercentricsLayout.Sheet,
                    buttons = ButtonLayout.Column(
                        primaryButtons = listOf(
                            ButtonSettings(
                                type = ButtonType.ACCEPT_ALL,
                                fontFamily = typeface,
                                backgroundColor = ContextCompat.getColor(
                                    context,
                                    R.color.rl_button_accept_all_background
                                ),
                                textColor = ContextCompat.getColor(
                                    context,
                                    R.color.rl_button_accept_all_text
                                )
                            ),
                            ButtonSettings(
                                type = ButtonType.MORE,
                                fontFamily = typeface,
                                backgroundColor = ContextCompat.getColor(
                                    context,
                                    R.color.rl_button_accept_more_background
                                ),
                                textColor = ContextCompat.getColor(
                                    context,
                                    R.color.rl_button_accept_all_background
                                )

                            ),
                        )
                    )
                ),
                SecondLayerStyleSettings(
                    buttons = ButtonLayout.Grid(
                        navigationButtons = listOf(
                            listOf(
                                ButtonSettings(
                                    type = ButtonType.ACCEPT_ALL,
                                    fontFamily = typeface,
                                    backgroundColor = ContextCompat.getColor(
                                        context,
                                        R.color.rl_button_accept_all_background
                                    ),
                                    textColor = ContextCompat.getColor(
                                        context,
                                        R.color.rl_button_accept_all_text
                                    ),

                                    ),
                                ButtonSettings(
                                    type = ButtonType.DENY_ALL,
                                    fontFamily = typeface,
                                    backgroundColor = ContextCompat.getColor(
                                        context,
                                        R.color.rl_button_accept_more_background
                                    ),
                                    textColor = ContextCompat.getColor(
                                        context,
                                        R.color.rl_button_accept_all_background
                                    )
                                ),

                                ),
                            listOf(
                                ButtonSettings(
                                    type = ButtonType.SAVE,
                                    fontFamily = typeface,
                                    backgroundColor = ContextCompat.getColor(
                                        context,
                                        R.color.rl_button_accept_more_background
                                    ),
                                    textColor = ContextCompat.getColor(
                                        context,
                                        R.color.rl_button_accept_all_background
                                    )
                                )
                            )
                        ),
                    ),
                    dpsAlwaysActive = false
                ),
                null
            )
        }

        /**
         * Compared with the retry count, which increases by 2 on each retry.
         */
        private const val retryLimit = 3

        /*** Update the SDK configurations according to the user settings. */
        private fun applyConsentChange(context: Context, serviceName: String, consentGranted: Boolean) {
            // The keys are Usercentrics template ids. An id not listed here falls through to the
            // else branch and changes nothing.
            when (serviceName) {
                "IYX1POrZi" -> {
                    // On denial the consent expiry is also set to the largest Date value; on grant
                    // only the consent flag changes.
                    with(RepositoryLocator.instance) {
                        settingsRepository.setTrackingConsent(consentGranted)
                        if (!consentGranted) {
                            settingsRepository.setConsentExpiry(Date(Long.MAX_VALUE))
                        }
                    }
                }

                "_KoItX4HEc2fGK" -> {
                    // The stored setting is written first, then the tracker is toggled to match
                    // it.
                    RepositoryLocator.instance.settingsRepository.setTealiumAllowed(consentGranted)
                    if (consentGranted) {
                        Analytics.tracker.enable()
                    } else {
                        Analytics.tracker.disable()
                    }
                }

                "fTFI0l97QXXXri" -> {
                    with(RepositoryLocator.instance) {
                        settingsRepository.setBrazeConsent(consentGranted)

                        // This return exits applyConsentChange only. For a logged-out user Braze
                        // is disabled whatever the consent, and applyServiceConsents continues
                        // with the next service.
                        if (!customerRepository.isLoggedIn) {
                            BrazeManager.getInstance().disable()
                            return
                        }

                        if (consentGranted) {
                            // A logged-in user without a customer id gets neither a Braze login
                            // nor a disable.
                            customerRepository.getCustomerId()?.let {
                                BrazeManager.getInstance().login(it)
                            }
                        } else {
                            BrazeManager.getInstance().disable()
                        }
                    }
                }

                "K-1mVRiDT" -> {
                    // Both settings follow the same service status.
                    RepositoryLocator.instance.settingsRepository.setDynamicYieldAllowed(consentGranted)
                    RepositoryLocator.instance.settingsRepository.setObberaAllowed(consentGranted)
                }

                "lIYPFipZA" -> {
                    with(RepositoryLocator.instance) {
                        settingsRepository.setAdsConsent(consentGranted)
                    }
                }

                "YZCemIjJLH" -> {
                    RepositoryLocator.instance.settingsRepository.setSocialConsent(consentGranted)
                }

                "XIfVkQn-I" -> {
                    RepositoryLocator.instance.settingsRepository.setCrossDeviceConsent(consentGranted)
                }

                "MsuRYqOrN" -> {
                    // Live chat analytics and commerce tracking share this one service.
                    with(RepositoryLocator.instance) {
                        settingsRepository.setLiveChatAnalyticsAllowed(consentGranted)
                        if (consentGranted) {
                            AnalyticsTracker.startCommerce()
                        } else {
                            AnalyticsTracker.stopCommerce()
                        }
                    }
                }

                "WrRZqG_pQ" -> {
                    // The AppsFlyer setting and the analytics tracker toggle together, whereas the
                    // attribution service below starts or stops the AppsFlyer SDK itself. Firebase and
                    // Crashlytics at the next start (FirebaseConsentManager) follow this service too.
                    RepositoryLocator.instance.settingsRepository.run {
                        setAppsFlyerAllowed(consentGranted)
                        setFirebaseTrackingAllowed(consentGranted)
                        setCrashlyticsTrackingAllowed(consentGranted)

                        if (consentGranted) {
                            AnalyticsTracker.startAnalytics()
                        } else {
                            AnalyticsTracker.stopAnalytics()
                        }
                    }
                }

                "RwCsv42Y9" -> {
                    // On grant, tracking resumes before the opt-in; on denial, opt-out happens
                    // before tracking stops.
                    RepositoryLocator.instance.settingsRepository.setSolrarenTrackingAllowed(consentGranted)

                    if (consentGranted) {
                        Solraren.resumeTracking()
                        Solraren.optIn(context)
                        Analytics.experienceTracker?.enable()
                    } else {
                        Solraren.optOut(context)
                        Solraren.stopTracking()
                        Analytics.experienceTracker?.disable()
                    }
                }

                "_64oa92Vc" -> {
                    with(RepositoryLocator.instance) {
                        settingsRepository.setAttributionConsent(consentGranted)

                        // Called with the context passed to checkAndShow. stop(false) afterwards
                        // resumes an SDK that still reports itself stopped.
                        if (consentGranted) {
                            AppsFlyerLib.getInstance().start(context)
                            if (AppsFlyerLib.getInstance().isStopped) {
                                AppsFlyerLib.getInstance().stop(false, context)
                            }

                            with(AnalyticsTracker) {
                                updateConsent(ConsentState.GRANTED)
                            }
                        } else {
                            // stop(true) is called only when AppsFlyer is not already stopped, so
                            // repeated denials do not stop it twice.
                            if (!AppsFlyerLib.getInstance().isStopped) {
                                AppsFlyerLib.getInstance().stop(true, context)
                            }

                            with(AnalyticsTracker) {
                                updateConsent(ConsentState.DENIED)
                            }
                        }
                    }
                }

                else -> {
                    // No need to do anything.
                }
            }
        }

        /**
         * Iterates through each [UsercentricsServiceConsent] in the provided list,
         * passing its service id and consent status to [applyConsentChange],
         * then invokes [function].
         *
         * @param consents a list of consent objects to apply
         */
        private fun applyServiceConsents(
            context: Context,
            consents: List<UsercentricsServiceConsent>,
            function: (() -> Unit)?
        ) {
            // Services are handled in list order, so a service's side effects happen in the
            // sequence in which the SDK lists them.
            consents.forEach { consent ->
                applyConsentChange(context, consent.templateId, consent.status)
            }
            // Runs once per call, even when the consent list is empty.
            function?.invoke()
        }
    }
}
