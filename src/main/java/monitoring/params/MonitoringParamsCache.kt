/*
 * Holds per-brand monitoring values in memory and mirrors them into KeyValueStore, with every
 * stored key scoped by brandId. The init block loads each value from the store once. After that,
 * the identity, flag and timestamp properties write through to the store on every assignment. The
 * four domain properties change only through updateCsdsDomains, which stores them as well and
 * reports whether an already known domain changed.
 */
package monitoring.params

import app.engagement.ConsumerIdentity
import com.evdedex.lp_monitoring_sdk.R
import consumer.KeyValueStore
import data.error.ErrorCode
import logging.Logger
import monitoring.context.AppContextProvider

internal open class MonitoringParamsCache(
    val brandId: String
) {
    /**
     * Each setter assigns the field first and then persists the new value, null included, under
     * its key for this brand.
     */
    var sessionId: String? = null
        set(value) {
            field = value
            KeyValueStore.getInstance().setStringValue(SESSION_ID_KEY, brandId, value)
        }
    var visitorId: String? = null
        set(value) {
            field = value
            KeyValueStore.getInstance().setStringValue(VISITOR_ID_KEY, brandId, value)
        }
    var connectorId: String? = null
        set(value) {
            field = value
            KeyValueStore.getInstance().setStringValue(CONNECTOR_ID_KEY, brandId, value)
        }
    var appInstallId: String? = null
        set(value) {
            field = value
            KeyValueStore.getInstance().setStringValue(APP_INSTALL_ID_KEY, brandId, value)
        }
    var isSdkInfoSend: Boolean = false
        set(value) {
            field = value
            KeyValueStore.getInstance().setBooleanValue(SDK_INFO_SEND_KEY, brandId, value)
        }
    /**
     * Identities are stored as a set of "consumerId : issuer" strings, so duplicate pairs collapse
     * into one entry. Assigning an empty list changes memory only and leaves the stored set as it
     * was.
     */
    var monitoringIdentities = ArrayList<ConsumerIdentity>()
        set(value) {
            field = value
            if (value.isNotEmpty())
                KeyValueStore.getInstance()
                    .setStringSetValue(MONITORING_IDENTITIES_KEY, brandId, value.map {
                        "${it.consumerId} : ${it.issuer}"
                    }.toSet())
        }
    /**
     * These domains can be written only in init and in updateDomain.
     */
    var smtDomain: String? = null
        private set
    var loggosDomain: String? = null
        private set
    var idpDomain: String? = null
        private set
    var acCdnDomain: String? = null
        private set
    var lastCsdsUpdateTimestamp: Long = 0L
        set(value) {
            field = value
            KeyValueStore.getInstance().setLongValue(LAST_CSDS_UPDATE_TIMESTAMP_KEY, brandId, value)
        }

    /**
     * This is evaluated once at construction from brandId, and it is null when no context is
     * available at that moment.
     */
    val displayName: String? = when {
        brandId.contains("qa") || brandId.contains("le") -> {
            AppContextProvider.holder.contextOrNull?.resources?.getString(R.string.a)
        }
        else -> {
            AppContextProvider.holder.contextOrNull?.resources?.getString(R.string.b)
        }
    }

    init {
        val store = KeyValueStore.getInstance()
        smtDomain = store.getStringValue(SMT_KEY, brandId, null)
        loggosDomain = store.getStringValue(LOGGOS_KEY, brandId, null)
        idpDomain = store.getStringValue(IDP_KEY, brandId, null)
        acCdnDomain = store.getStringValue(AC_CDN_DOMAIN_KEY, brandId, null)
        // From here on, the assignments go through the setters, so each loaded value is written
        // straight back to the store under the same key.
        lastCsdsUpdateTimestamp = store.getLongValue(LAST_CSDS_UPDATE_TIMESTAMP_KEY, brandId, 0L)
        sessionId = store.getStringValue(SESSION_ID_KEY, brandId, null)
        visitorId = store.getStringValue(VISITOR_ID_KEY, brandId, null)
        connectorId = store.getStringValue(CONNECTOR_ID_KEY, brandId, null)
        appInstallId = store.getStringValue(APP_INSTALL_ID_KEY, brandId, null)
        isSdkInfoSend = store.getBooleanValue(SDK_INFO_SEND_KEY, brandId, false)
        // Each entry is split at its first colon and both parts are trimmed, so "abc : x1" gives
        // consumerId abc and issuer x1. An entry with no colon yields the whole string for both
        // parts.
        monitoringIdentities = ArrayList(store.getStringSetValue(MONITORING_IDENTITIES_KEY, brandId, linkedSetOf())
            .map { identity ->
                // Stored as "consumerId : issuer"
                ConsumerIdentity(identity.substringBefore(":").trim(), identity.substringAfter(":").trim())
            }
        )
    }

    /**
     * This call does not use brandId, so every instance reads the same stored value.
     */
    fun getSdkVersion(): String = KeyValueStore
        .getInstance()
        .getStringValue("SDK_VERSION", "", "")

    open fun updateCsdsDomains(csdsDomains: HashMap<String, String>): Boolean {
        var changed = false
        if (csdsDomains.isNotEmpty()) {
            // The non-short-circuit or runs every updateDomain call even after one reports a
            // change, so all present domains get stored.
            changed = changed or updateDomain(csdsDomains, SMT_KEY, smtDomain)
            changed = changed or updateDomain(csdsDomains, LOGGOS_KEY, loggosDomain)
            changed = changed or updateDomain(csdsDomains, IDP_KEY, idpDomain)
            changed = changed or updateDomain(csdsDomains, AC_CDN_DOMAIN_KEY, acCdnDomain)
            // The timestamp is refreshed for any non-empty map, even one that holds none of the
            // four keys.
            lastCsdsUpdateTimestamp = System.currentTimeMillis()
        } else {
            Logger.d(TAG, ErrorCode.ERR_00000001, "updateCsdsDomains: no domains received")
        }
        return changed
    }

    private fun updateDomain(domains: HashMap<String, String>, key: String, prev: String?): Boolean {
        return domains[key]?.let { new ->
            KeyValueStore.getInstance().setStringValue(key, brandId, new)
            when (key) {
                SMT_KEY -> smtDomain = new
                LOGGOS_KEY -> loggosDomain = new
                IDP_KEY -> idpDomain = new
                AC_CDN_DOMAIN_KEY -> acCdnDomain = new
            }

            // Only a change from a known value counts: prev "a" with new "b" returns true. A first
            // value (prev null) or an equal value is stored but returns false. A missing key
            // stores nothing and returns false.
            prev != null && new != prev
        } ?: false
    }

    companion object {
        private const val TAG = "MonitoringParamsCache"

        const val SESSION_ID_KEY = "sessionIdKey"
        const val VISITOR_ID_KEY = "visitorIdKey"
        const val CONNECTOR_ID_KEY = "connectorIdKey"
        const val SDK_INFO_SEND_KEY = "sdkInfoSendKey"
        const val MONITORING_IDENTITIES_KEY = "monitoringIdentitiesKey"
        const val SMT_KEY = "smt"
        const val LOGGOS_KEY = "loggos"
        const val IDP_KEY = "idp"
        const val AC_CDN_DOMAIN_KEY = "acCdnDomain"
        const val APP_INSTALL_ID_KEY = "appInstallIdKey"
        const val LAST_CSDS_UPDATE_TIMESTAMP_KEY = "lastCsdsUpdateTimestampKey"
    }

}
