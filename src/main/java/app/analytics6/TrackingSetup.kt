/*
 * Builds device details and starts analytics only when the current mandator's country is in
 * allowedMandators, which holds just the US country. Each of the three methods reads the mandator
 * from RepositoryLocator.settingsRepository on every call. createTrackingConfig returns a
 * DeviceInfoDto or null, setMerchantAccountId sets a property on the AnalyticsManager singleton,
 * and initTracking starts that same singleton's session.
 */
package app.analytics6

import android.app.Application
import app.locator2.RepositoryLocator
import app.telemetry.AnalyticsManager
import app.device.DeviceIds
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import app.telemetry.types.AnalyticsEvent
import app.telemetry.types.AnalyticsKey
import app.info.AppInfo

class TrackingSetup {

    /**
     * Returns null when the country is not allowed.
     */
    fun createTrackingConfig(app: Application): DeviceInfoDto? {
        return if (allowedMandators.contains(RepositoryLocator.settingsRepository.getMandator().country)) {
            val appInfo = AppInfo(app.applicationContext)

            // The same DeviceIds.getId value fills both identifier fields, and the OS type is
            // fixed to Android.
            DeviceInfoDto(
                userAgent = appInfo.userAgent,
                merchantDeviceIdentifier = DeviceIds.getId(app),
                forterMobileUid = DeviceIds.getId(app),
                mobileAppVersion = "4.40.0",
                mobileOsType = "Android",
                mobileDeviceBrand = appInfo.deviceBrand,
                mobileDeviceModel = appInfo.deviceModel)
        } else {
            null
        }
    }

    fun setMerchantAccountId(merchantAccountId: String?) {
        if (allowedMandators.contains(RepositoryLocator.settingsRepository.getMandator().country)) {
            // A null id is passed as an empty string rather than being skipped.
            AnalyticsManager.getInstance().setProperty(AnalyticsKey.MERCHANT_ACCOUNT_ID, merchantAccountId ?: "")
        }
    }

    fun initTracking(app: Application) {
        if (allowedMandators.contains(RepositoryLocator.settingsRepository.getMandator().country)) {
            val id = DeviceIds.getId(app)
            AnalyticsManager.getInstance().let { analyticsSession ->
                analyticsSession.start(
                    app,
                    // debug and staging builds use the test site id
                    when {
                        "release".equals("debug", true) || "release".equals("staging", true) -> "<test-site-id>"
                        else -> "<prod-site-id>"
                    },
                    id)
                // Callbacks are registered after start, so the session has been started before
                // activity events reach it.
                app.registerActivityLifecycleCallbacks(analyticsSession.getLifecycleCallbacks())
                // APP_ACTIVE is tracked once for each initTracking call.
                analyticsSession.track(AnalyticsEvent.APP_ACTIVE)
            }
        }
    }

    companion object {
        /**
         * Compared against getMandator().country, so adding a country here enables all three
         * methods for it.
         */
        private val allowedMandators = listOf(
            Mandator.US.country
        )
    }
}
