/*
 * Looks up which connector id this brand should use for authenticated conversations and saves it
 * in the key-value store. execute copies the session's step-up flag into stepUpEnabled. It skips
 * the request when step-up is off and no issuer display name is configured; otherwise it fetches
 * the connector list with AccdnConnectorsRequest. On success the JSON array goes to
 * findAuthConnectorId, which picks a connector by display name or by auth type, while parse
 * failures and request errors go through reportError to onTaskFailed. Each path ends with a single
 * callback call, either finished or failed.
 */
package app.conversation.tasks

import app.accounts.AccountsController
import app.evdedex.connectors.AccdnConnectorsRequest
import app.core.ErrorType
import app.core.TaskErrorSource
import com.evdedex.infra.f_2
import consumer.KeyValueStore
import data.error.ErrorCode
import log.SdkLog
import org.json.JSONArray

class AccDnConnectorsTask (
    private val accountsController: AccountsController
): Task2() {

    override val logTag = "ACCDNConnectorsTask"
    /**
     * JSON keys read from each connector object and its nested configuration object;
     * connectorNameKey points at the issuerDisplayName that is matched against the auth config's
     * name.
     */
    private val configKey = "configuration"
    private val idKey = "id"
    private val jsMethodNameKey = "jsMethodName"
    private val jsContextKey = "jsContext"
    private val typeKey = "type"
    private val connectorNameKey = "issuerDisplayName"
    /**
     * Copied from the session in execute and read later by findAuthConnectorId, so it is only
     * meaningful after execute has run; null means getSession gave no session for the brand.
     */
    private var stepUpEnabled: Boolean? = false
    override fun execute() {
        // Null when getSession returns null; null does not take the early exit below, so the
        // request still runs.
        var stepUp = accountsController.getSession(brandId)?.isStepUpEnabled()
        stepUpEnabled = stepUp

        // Only an explicit false together with no display name skips the lookup; the task then
        // finishes as a success with nothing stored.
        if(stepUp == false && getConnectorName() == null) {
            callback.onTaskFinished()
            return
        }

        val accountConfigInfo = accountsController.getConfigList(brandId)
        val acdnDomain = accountsController.getServiceDomain(brandId, "acCdnDomain")
        SdkLog.info(logTag,"Starting ACCDNConnectors Task....")
        // The request is given the brand's "acCdnDomain" service domain and its config list; the
        // anonymous listener below receives the raw response body.
        AccdnConnectorsRequest(
            acdnDomain,
            brandId,
            accountConfigInfo,
            object :
                f_2<String> {
                override fun onSuccess(result: String) {
                    SdkLog.info(
                        logTag,
                        "Successfully got connector information: $result"
                    )

                    // A null or empty body finishes the task without storing anything; only a
                    // non-empty body is parsed.
                    if (!result.isNullOrEmpty()) {
                        try {
                            val jsonArray = JSONArray(result)
                            // JSONArray parsing, getJSONObject, getString and getInt throw on
                            // malformed or missing entries, and any such exception lands in the
                            // catch, so the task fails instead of finishing.
                            findAuthConnectorId(jsonArray)

                        } catch (exception: Exception) {
                            reportError(exception)
                            // Returning here keeps a failed task from also calling onTaskFinished.
                            return
                        }
                    }
                    callback.onTaskFinished()
                }

                override fun onError(error: Throwable?) {
                    // Request errors are reported as task failures with the error passed along as
                    // the exception.
                    reportError(error as Exception?)
                }
            }).execute()
    }

    /**
     * Stores the first matching connector under KEY_AUTH_CONNECTOR_ID for this brandId and returns
     * at once. With a name and step-up on, only a name match is tried; with a name and step-up not
     * true, also only the name; with no name and step-up on, only the auth type. When nothing is
     * stored, control falls through to the warning at the end, which also covers no name with
     * step-up off or null.
     */
    private fun findAuthConnectorId(jsonArray: JSONArray) {
        val connectorName = getConnectorName()
        when {
            connectorName != null && stepUpEnabled == true -> {
                // Find the connector ID based on connectorName
                for (i in 0 until jsonArray.length()) {
                    val connector = jsonArray.getJSONObject(i)
                    // Entries lacking either an id or a configuration object are skipped rather
                    // than failing the task.
                    if (connector.has(idKey) && connector.has(configKey)) {
                        val config = connector.getJSONObject(configKey)
                        // The comparison ignores case, so a configured name "Bank" matches "bank".
                        if (config.has(connectorNameKey) && connectorName.equals(
                                config.getString(
                                    connectorNameKey
                                ), true
                            )
                        ) {
                                // The id is read with get and turned to text, so a numeric id such
                                // as 42 is stored as "42".
                                val connectorId = connector.get(idKey).toString()
                                SdkLog.info(logTag, "Found valid connector id of $connectorName: $connectorId")
                                KeyValueStore.getInstance()
                                    .putString("KEY_AUTH_CONNECTOR_ID", brandId, connectorId)
                                return
                            }
                        }
                    }
                }

            // Reached only when the first branch did not apply, so here either a name exists with
            // step-up not true, or there is no name and step-up is true.
            connectorName != null || (stepUpEnabled == true) -> {
                // Loop through each connector
                for (i in 0 until jsonArray.length()) {
                    val connector = jsonArray.getJSONObject(i)
                    // Recomputed for each connector from the auth config: 2 for an auth code, 1
                    // for an auth token, -1 if neither.
                    val authMode = getConnectorType()

                    if (connector.has(idKey) && connector.has(configKey)) {
                        val config = connector.getJSONObject(configKey)

                        if (connectorName != null && config.has(connectorNameKey) && connectorName.equals(
                                config.getString(
                                    connectorNameKey
                                ), true
                            )
                        ) {
                            val connectorId = connector.get(idKey).toString()
                            SdkLog.info(
                                logTag,
                                "Found valid connector id of $connectorName: $connectorId"
                            )
                            KeyValueStore.getInstance().putString("KEY_AUTH_CONNECTOR_ID", brandId, connectorId)
                            return
                        } else if (stepUpEnabled == true) {
                            // Otherwise accept a non-unauth connector of the configured auth type
                                if (!config.has(jsMethodNameKey) || config.getString(jsMethodNameKey) != "lpTag.taglets.unAuthMessaging.lpUnauthFunction") {
                                    // A connector qualifies by type only if its configuration
                                    // lacks the unauthenticated messaging method name (checked
                                    // above) and context, or holds different values for them.
                                    if (!config.has(jsContextKey) || config.getString(
                                            jsContextKey
                                        ) != "lpTag.taglets.unAuthMessaging"
                                    ) {
                                        // getInt throws when the type is missing or not numeric,
                                        // which onSuccess turns into a task failure; with authMode
                                        // -1 only a connector of type -1 would match.
                                        if (connector.getInt(typeKey) == authMode) {
                                            val connectorId = connector.get(idKey).toString()
                                            SdkLog.info(logTag, "Found valid connector id: $connectorId")
                                            KeyValueStore.getInstance().putString("KEY_AUTH_CONNECTOR_ID", brandId, connectorId)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Logged whenever no connector id was stored, including the case where neither branch
            // applied.
            SdkLog.warn(logTag, "Valid auth connector id not found.")
        }

    /**
     * Blank and missing display names both count as absent, so callers see either a non-blank name
     * or null.
     */
    private fun getConnectorName(): String? {
        val connectorName = accountsController.getAuthConfig(brandId)?.getIssuerDisplayName()
        if (connectorName.isNullOrBlank()) {
            return null
        }
        return connectorName
    }

    /**
     * An auth code wins over a token: with code "x" and token "y" the result is 2; with only a
     * token it is 1.
     */
    private fun getConnectorType(): Int {
        val workflow = accountsController.getAuthConfig(brandId)
        return if (!workflow?.getAuthCode().isNullOrEmpty()) {
            2
        } else if (!workflow?.getAuthToken().isNullOrEmpty()) {
            1
        } else {
            -1
        }
    }

    /**
     * Logs with ERR_00000164 and fails the task with source ACCDN_CONNECTORS and type UNKNOWN; it
     * never calls onTaskFinished.
     */
    private fun reportError(exception: Exception?) {
        SdkLog.error(logTag, ErrorCode.ERR_00000164,
            "Failed to get connector information: $exception"
        )
        callback.onTaskFailed(
            TaskErrorSource.ACCDN_CONNECTORS,
            ErrorType.UNKNOWN,
            exception
        )
    }
}
