/*
 * Reports SDK lifecycle events through the injected AnalyticsService, sending one AnalyticsEvent
 * per call with an EvdeDexCommand and named parameters. An ApiVersion is sent as its value rather
 * than as the object.
 */
package analytics.conversation

import chat.auth.AuthType
import chat.sdk.AnalyticsEvent
import chat.sdk.AnalyticsParam
import chat.sdk.AnalyticsService
import chat.sdk.ApiVersion
import chat.sdk.EvdeDexCommand

internal abstract class SdkEventTracker(private val analyticsService: AnalyticsService) {

    fun trackShowConversation(apiVersion: ApiVersion, authType: AuthType?, hasCampaignInfo: Boolean, isHostControl: Boolean, errorMessage: String?) {
        // The host-control flag chooses between two commands; the other arguments are sent the
        // same way in both cases.
        val cmd = if (isHostControl) {
            EvdeDexCommand.SHOW_CONVERSATION_HOST_CONTROL
        } else {
            EvdeDexCommand.SHOW_CONVERSATION_LP_CONTROL
        }

        analyticsService.track(
            AnalyticsEvent(
                command = cmd,
                AnalyticsParam("api_version", apiVersion.value),
                AnalyticsParam("auth_type", authType),
                AnalyticsParam("has_campaign_info", hasCampaignInfo),
                AnalyticsParam("error", errorMessage)
            )
        )
    }

    /**
     * Order matters here: the current version is set on the service before the event is tracked.
     * The event itself carries only the previous version, under lp_sdk_version.
     */
    open fun trackSdkVersion(currentSdkVersion: String?, previousSdkVersion: String?) {
        analyticsService.setSdkVersion(currentSdkVersion)
        analyticsService.track(
            AnalyticsEvent(
                command = EvdeDexCommand.GET_SDK_VERSION,
                AnalyticsParam("lp_sdk_version", previousSdkVersion)
            )
        )
    }

    fun trackInitialize(apiVersion: ApiVersion, startTimeMillis: Long, error: String?) {
        analyticsService.track(
            AnalyticsEvent(
                command = EvdeDexCommand.INITIALIZE,
                AnalyticsParam("api_version", apiVersion.value),
                AnalyticsParam("startup_time", startTimeMillis),
                AnalyticsParam("error", error)
            )
        )
    }
}
