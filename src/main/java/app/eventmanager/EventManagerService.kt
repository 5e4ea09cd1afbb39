/*
 * Stores event records as JSON strings per brand in EventLogPreferences and uploads them to a
 * remote event manager through EventManagerSendTask. logEvent builds and stores one record, and
 * for conversation events it flushes the cache once a token is known. The auth listener from
 * observeConsumerManager supplies that token and the pending events and also flushes, and
 * setDomain flushes when the domain changes. Every flush goes through sendCachedLogs, which parses
 * the cached strings, and then sendLogsToEventManager, which resolves the domain and clears the
 * brand's cache only on a reported success.
 */
package app.eventmanager

import android.content.Context
import app.evdedex.connectors.EventManagerSendTask
import app.messages.AuthSession
import app.preferences.EventLogPreferences
import auth.AuthStateListener
import com.evdedex.infra.ICallback
import consumer.ConsumerManager
import consumer.PreferenceManager
import data.error.ErrorCode
import logging.Logger2
import org.json.JSONObject

open class EventManagerService {

    /**
     * Set only by initialize; setDomain flushes only when both this and token are non-empty.
     */
    private var brandId = ""
    private var appId = ""
    /**
     * Empty until an authenticated session arrives; while empty, no upload is attempted.
     */
    private var token = ""
    private var conversationId: String? = ""
    /**
     * Null or empty means the domain is looked up from stored site settings at send time.
     */
    private var domain : String? = ""
    private var initialized : Boolean = false;
    private lateinit var logCache: EventLogPreferences
    /**
     * Events from the latest authenticated session's auth params, passed along with every upload.
     */
    private var pendingEvents: List<JSONObject>? = null;


    init{
        logCache= EventLogPreferences()
    }

    /**
     * Failures, including exceptions while building or starting the task, are logged with
     * ERR_0000015B and not rethrown, and the cache stays intact unless the task reports success.
     */
    private fun sendLogsToEventManager(brandId: String, token: String?, logs: List<JSONObject>?, pendingEvents: List<JSONObject>?) {
        try {
            if (this.token.isNotEmpty()) {
                // A domain found in preferences is kept in the field, so later sends skip the
                // lookup.
                if (domain == null || domain!!.isEmpty()) {
                    domain = PreferenceManager.getInstance().getStringValue(
                        "site_settings_event_manager_domain_preference_key",
                        "appLevelPreferences",
                        null
                    )
                    if (domain == null || domain!!.isEmpty()) {
                        Logger2.instance.logError(
                            "EventManagerService",
                            ErrorCode.ERR_0000015B,
                            "sendLogsToEventManager: Failed to send logs to Event Manager. Missing domain"
                        )
                        return
                    }
                }
                Logger2.instance.logDebug(
                    "EventManagerService",
                    "sendLogsToEventManager: Sending logs to event manager...."
                )
                EventManagerSendTask(domain, brandId, token, logs, pendingEvents, object : ICallback<String, Exception> {
                    override fun onSuccess(info: String?) {
                        Logger2.instance.logInfo(
                            "EventManagerService",
                            "sendLogsToEventManager: Successfully $info events by event manager. Clear events from cache"
                        )
                        // Clearing happens only here, so a failed send leaves the events to go out
                        // on the next flush.
                        this@EventManagerService.logCache.clearEvents(brandId)
                    }

                    override fun onError(exception: Exception?) {
                        Logger2.instance.logError(
                            "EventManagerService",
                            ErrorCode.ERR_0000015B,
                            "sendLogsToEventManager: Failed to send logs to event manager. {$exception}"
                        )
                    }
                }).execute()
            } else {
                Logger2.instance.logError(
                    "EventManagerService",
                    ErrorCode.ERR_0000015B,
                    "sendLogsToEventManager: Failed to send logs to Event Manager. Missing Token"
                )
            }
        } catch (exception: Exception) {
            Logger2.instance.logError(
                "EventManagerService",
                ErrorCode.ERR_0000015B,
                "sendLogsToEventManager: Failed to send logs to event manager. {$exception}"
            )
        }
    }

    fun initialize(context: Context,brandId:String, appId: String) {
        this.brandId = brandId
        this.appId = appId

       logCache.initialize2(context);

        initialized = true
    }


    open fun logEvent(
        brandId: String,
        transactionId: String?,
        value: Boolean,
        event: EventType,
        errorCode: String?,
        errorMessage: String?,
        context: Context
    ) {
        try {
            // initialized is set only by initialize, so without it the cache is set up again on
            // every call.
            if (!initialized) {
                logCache.initialize2(context)
            }

            // Events without a transactionId are dropped, not cached.
            if (transactionId != null && transactionId.isNotEmpty()) {
                val eventData = JSONObject()
                eventData.put("eventType", event.getCode())
                eventData.put("timestamp", System.currentTimeMillis())
                eventData.put("accountId", brandId)
                eventData.put("transactionId", transactionId)
                eventData.put("channel", "inapp")
                eventData.put("v", "1.0")
                eventData.put("reporter", "mobile_sdk_android")
                eventData.put("value", value)

                // outboundNumber is added only on this lookup path; a non-empty fetched appId is
                // kept in the field, so later calls skip the lookup, while an empty one repeats
                // it.
                if (appId.isEmpty() && brandId.isNotEmpty()) {
                    Logger2.instance.logDebug(
                        "EventManagerService",
                        "logEvent: Missing appId, trying to get it from shared preference."
                    )
                    appId = PreferenceManager.getInstance().getStringValue("APP_ID_PREFERENCE_KEY", brandId, "")
                    eventData.put("outboundNumber", appId)
                }

                // The conversation id is attached only to CONVERSATION events.
                if (event == EventType.CONVERSATION && conversationId != null && conversationId!!.isNotEmpty()) {
                    eventData.put("conversationId", conversationId)
                }

                if (errorCode != null && errorCode.isNotEmpty()) {
                    eventData.put("errCode", errorCode)
                }

                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    eventData.put("errMsg", errorMessage)
                }

                Logger2.instance.logDebug(
                    "EventManagerService",
                    "Logging event '" + event.getCode() + "' with transactionId: " + transactionId
                )

                val eventString = eventData.toString()
                logCache.logEvent(eventString, brandId)
                // Only conversation events trigger an immediate flush; other events wait for an
                // authentication or a domain change.
                if (event == EventType.CONVERSATION && token.isNotEmpty()) {
                    sendCachedLogs(brandId, token, pendingEvents)
                }
            } else {
                Logger2.instance.logDebug("EventManagerService", "No transactionId found. Ignore event")
            }
        } catch (ex: Exception) {
            // Any failure while building or storing loses this event.
            Logger2.instance.logError(
                "EventManagerService",
                ErrorCode.ERR_0000015A,
                "Failed to log Event Manager event to log preferences"
            )
        }

    }

    fun sendCachedLogs(brandId: String, token: String, pendingEvents: List<JSONObject>?) {
        val cachedEventStrings = logCache.getEvents(brandId)
        // A null or empty cache means nothing is sent and the send task is never created.
        if (cachedEventStrings == null || cachedEventStrings.isEmpty()) {
            Logger2.instance.logInfo("EventManagerService", "sendLogsToEventManager: No logs found in cache.")
            return
        }

        val cachedEvents : MutableList<JSONObject> = mutableListOf<JSONObject> ();

        for (jsonString in cachedEventStrings) {
            // A malformed cached string makes the JSONObject constructor throw, and this method
            // has no catch of its own, so the exception reaches the caller.
            val eventJson = JSONObject(jsonString)
            cachedEvents.add(eventJson)
        }
        sendLogsToEventManager(brandId, token, cachedEvents, pendingEvents)
    }

    /**
     * Returns this so the id can be set in a chain before logEvent.
     */
    fun withConversationId(conversationId: String?): EventManagerService {
        this.conversationId = conversationId
        return this
    }

    fun setDomain(domain: String?) {
        // Repeating the same non-empty domain is a no-op: setDomain("a") twice flushes at most
        // once, while null or an empty value always passes this check.
        if (this.domain != null && !this.domain!!.isEmpty() && this.domain == domain) {
            return
        }
        this.domain = domain
        if (brandId.isNotEmpty() && token.isNotEmpty()) {
            sendCachedLogs(brandId, token,pendingEvents)
        }
    }

    fun observeConsumerManager(consumerManager:ConsumerManager) {
        consumerManager.addStateListener(object : AuthStateListener {
            override fun onAuthStateChanged(
                oldAuthState: ConsumerManager.AuthState,
                newAuthState: ConsumerManager.AuthState,
                oldAuthSession: AuthSession?,
                newAuthSession: AuthSession?
            ) {
                // Only transitions into AUTHENTICATED act; the token is kept for later sends,
                // while the session's brandId is used for this flush only and the brandId field is
                // unchanged.
                if (newAuthState == ConsumerManager.AuthState.AUTHENTICATED) {
                    val brandId: String? = newAuthSession?.brandId;
                    val token: String? = newAuthSession?.token;

                    if (brandId != null && token != null) {
                        this@EventManagerService.token = token
                        this@EventManagerService.pendingEvents=newAuthSession?.authParams?.events
                        sendCachedLogs(brandId, this@EventManagerService.token, pendingEvents)
                    }
                }
            }
        })
    }

}
