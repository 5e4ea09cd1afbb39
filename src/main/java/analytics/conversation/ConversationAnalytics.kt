/*
 * Turns conversation-screen happenings into analytics events. Each public method wraps its
 * arguments in an AnalyticsEvent with one fixed ConversationAction command and a list of named
 * parameters, then hands it to the injected AnalyticsService in a single track call. The methods
 * keep no state and can be called in any order. Nullable arguments such as the auth type,
 * transaction id or error are put into the event as they are. The class is abstract but declares
 * no abstract members, so a subclass only has to supply the service.
 */
package analytics.conversation

import chat.auth.AuthType
import chat.sdk.AnalyticsEvent
import chat.sdk.AnalyticsParam
import chat.sdk.AnalyticsService
import chat.sdk.ConversationAction

internal abstract class ConversationAnalytics(private val analyticsService: AnalyticsService) {

    /**
     * Parameter keys mix snake_case and camelCase, such as auth_type beside richContent. They are
     * passed verbatim, so renaming one changes what the service receives.
     */
    fun trackStructuredContentClick(authType: AuthType?, language: String, richContent: Boolean, action: String) {
        analyticsService.track(
            AnalyticsEvent(
                command = ConversationAction.CLICK_STRUCTURED_CONTENT,
                AnalyticsParam("auth_type", authType),
                AnalyticsParam("language", language),
                AnalyticsParam("richContent", richContent),
                AnalyticsParam("action", action)
            )
        )
    }

    /**
     * The image url is sent in full, together with the optional error text.
     */
    fun trackLoadScImageFailed(authType: AuthType?, language: String, url: String, error: String?) {
        analyticsService.track(
            AnalyticsEvent(
                command = ConversationAction.LOAD_SC_IMAGE_FAILED,
                AnalyticsParam("auth_type", authType),
                AnalyticsParam("language", language),
                AnalyticsParam("url", url),
                AnalyticsParam("error", error)
            )
        )
    }

    fun trackRequestConversation(
        authType: AuthType?,
        language: String,
        isOutBoundCampaignConversation: Boolean,
        richContent: Boolean,
        transactionId: String?
    ) {
        analyticsService.track(
            AnalyticsEvent(
                command = ConversationAction.REQUEST_CONVERSATION,
                AnalyticsParam("auth_type", authType),
                AnalyticsParam("language", language),
                AnalyticsParam("isOutBoundCampaignConversation", isOutBoundCampaignConversation),
                AnalyticsParam("richContent", richContent),
                AnalyticsParam("transaction_id", transactionId)
            )
        )
    }

    fun trackProactiveMessageShown(authType: AuthType?, language: String, richContent: Boolean, transactionId: String?) {
        analyticsService.track(
            AnalyticsEvent(
                command = ConversationAction.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                AnalyticsParam("auth_type", authType),
                AnalyticsParam("language", language),
                AnalyticsParam("richContent", richContent),
                AnalyticsParam("transaction_id", transactionId)
            )
        )
    }

    /**
     * Two arguments go out under different keys: successRequest becomes isSuccessRequest and error
     * becomes error_message. Unlike the transaction id, conversationId must be non-null.
     */
    fun trackStartNewConversation(
        authType: AuthType?,
        language: String,
        successRequest: Boolean,
        conversationId: String,
        transactionId: String?,
        error: String?
    ) {
        analyticsService.track(
            AnalyticsEvent(
                command = ConversationAction.START_NEW_CONVERSATION,
                AnalyticsParam("auth_type", authType),
                AnalyticsParam("language", language),
                AnalyticsParam("isSuccessRequest", successRequest),
                AnalyticsParam("conversation_id", conversationId),
                AnalyticsParam("transaction_id", transactionId),
                AnalyticsParam("error_message", error)
            )
        )
    }
}
