/*
 * Resolves per-brand session values (access token, auth type, linked accounts, consumer ID, pusher
 * domain) from the conversation controller, falling back to a global source when the brand-level
 * value is missing. Four getters fall back to the consumer held by InfraHolder's consumer manager,
 * while the pusher domain falls back to KeyValueStore. Every getter recomputes on each read, so
 * nothing is cached here.
 */
package command

import auth.AuthParams
import com.evdedex.infra.InfraHolder
import consumer.KeyValueStore
import conversation.ConversationController
import app.messages.AuthSession

/**
 * Each instance is bound to one brandId, and every getter queries the controller with that ID.
 */
class BrandSettings internal constructor(private val brandId: String, private val messagingController: ConversationController) {

    companion object {
        /**
         * Resets static state held by three command classes; it touches no instance, so it can be
         * called without a BrandSettings.
         */
        fun clearCaches() {
            ReadAckCommand.clearAcknowledgedCache()
            UnreadCountCommand.clearUnreadCounts()
            ClearBadgeCountCommand.cleanRequestState()
        }
    }

    val accessToken: String?
        get() {
            var accessToken: String? = messagingController.accountsController.getAccessToken(brandId)
            // Null and empty both trigger the fallback; e.g. an empty brand token plus a consumer
            // holding a token returns the consumer's token, while with no consumer the empty value
            // is returned unchanged.
            if (accessToken == null || accessToken.isEmpty()) {
                if (InfraHolder.instance.getConsumerManager().hasConsumer()) {
                    val consumer: AuthSession? = InfraHolder.instance.getConsumerManager().consumer
                    accessToken = consumer?.token
                }
            }
            return accessToken
        }

    val authType: String?
        get() {
            var authType: String? = null
            var authParams: AuthParams? = null
            val consumerManager = InfraHolder.instance.getConsumerManager()
            val session = messagingController.accountsController?.getSession(brandId)
            // Unlike the other getters, only a null authParams triggers the consumer fallback; the
            // result is the name of the authType enum, or null when none is found.
            if (session != null) {
                authParams = session.authParams
            }
            if (authParams == null && consumerManager.hasConsumer()) {
                authParams = consumerManager.consumer?.authParams
            }
            if (authParams != null) {
                authType = authParams.authType?.name
            }
            return authType
        }

    val linkedAccounts: List<*>?
        get() {
            var accounts: List<*>? = messagingController.accountsController.getLinkedAccounts(brandId)
            if (accounts == null || accounts.isEmpty()) {
                if (InfraHolder.instance.getConsumerManager().hasConsumer()) {
                    val consumer: AuthSession? = InfraHolder.instance.getConsumerManager().consumer
                    accounts = consumer?.authParams?.linkedAccounts
                }
            }
            return accounts
        }

    val consumerId: String?
        get() {
            var consumerId: String? = messagingController.consumerInfo.getConsumerId(brandId)
            if (consumerId == null || consumerId.isEmpty()) {
                if (InfraHolder.instance.getConsumerManager().hasConsumer()) {
                    val consumer: AuthSession? = InfraHolder.instance.getConsumerManager().consumer
                    consumerId = consumer?.consumerId
                }
            }
            return consumerId
        }

    val pusherDomain: String?
        get() {
            var pusherDomain: String? = messagingController.accountsController.getSetting(brandId, "pusher")
            if (pusherDomain == null || pusherDomain.isEmpty()) {
                // Same "pusher" key, scoped by brandId, with a null default, so a missing entry
                // yields null.
                pusherDomain = KeyValueStore.instance.getStringValue("pusher", brandId, null)
            }
            return pusherDomain
        }
}
