// Stand-in for the evdedex messaging SDK's accounts controller (no registry serves the SDK): per brand,
// the service domains found by CSDS discovery and the consumer's access token.
package app.accounts

import app.messages.AuthSession
import consumer.KeyValueStore
import java.util.concurrent.ConcurrentHashMap

class AccountsController {
    private val tokens = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, AuthSession>()

    /** Keeps the CSDS map (service name to domain) of a brand. */
    fun setServiceDomains(brandId: String, domains: Map<String, String>) {
        domains.forEach { (service, domain) -> KeyValueStore.getInstance().setStringValue(service, brandId, domain) }
    }

    fun getServiceDomain(brandId: String, service: String): String? =
        KeyValueStore.getInstance().getStringValue(service, brandId, null)

    /** A brand setting; the CSDS service domains ("pusher", "idp", ...) are among them. */
    fun getSetting(brandId: String, key: String): String? = getServiceDomain(brandId, key)

    fun setAccessToken(brandId: String, token: String?) {
        if (token == null) tokens.remove(brandId) else tokens[brandId] = token
    }

    fun getAccessToken(brandId: String): String? = tokens[brandId]

    /** The consumer's session with a brand, once authenticated. */
    fun setSession(session: AuthSession) {
        sessions[session.brandId] = session
    }

    fun getSession(brandId: String): AuthSession? = sessions[brandId]

    /** The accounts linked to the consumer's session with a brand. */
    fun getLinkedAccounts(brandId: String): List<String>? = sessions[brandId]?.authParams?.linkedAccounts

    /** The brand's messaging socket address (its asyncMessagingEnt domain), null before discovery. */
    fun getConnectionUrl(brandId: String): String? =
        getServiceDomain(brandId, "asyncMessagingEnt")?.let { "$it/ws_api/account/$brandId/messaging/consumer?v=3" }
}
