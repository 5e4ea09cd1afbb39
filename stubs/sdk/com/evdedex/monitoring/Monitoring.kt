// Stand-in for the evdedex messaging SDK's monitoring API (no registry serves the SDK): asks the account's
// monitoring service (found by Messaging.initialize) for an engagement for the consumer and page.
package com.evdedex.monitoring

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.infra.ICallback
import com.evdedex.messaging.Messaging
import http.HttpHandler
import http.body.JsonBody
import http.request.HttpPostRequest
import org.json.JSONArray
import org.json.JSONObject

object Monitoring {
    fun getEngagement(context: Context?, identities: List<Identity>, params: MonitoringParams?, callback: EngagementCallback) {
        val main = Handler(Looper.getMainLooper())
        val properties = Messaging.properties
        val domain = properties?.let { Messaging.accountsController.getServiceDomain(it.brandId, "monitoring") }
        val appInstallId = properties?.monitoringInitParams?.appInstallId
        if (context == null || properties == null || domain == null || appInstallId == null) {
            main.post { callback.onError(ErrorType.INVALID_INITIALIZATION, null) }
            return
        }
        val body = JSONObject()
            .put("identities", JSONArray(identities.map { JSONObject().put("consumerId", it.consumerId).put("issuer", it.issuer) }))
            .put("entryPoints", params?.entryPoints)
            .put("engagementAttributes", params?.engagementAttributes)
        // CSDS hands out host names; the SDK speaks https to them (HttpHandler maps the backend stand-in's host to its own scheme).
        val request = HttpPostRequest("https://$domain/api/account/${properties.brandId}/app/$appInstallId/session")
        request.setBody(JsonBody(body))
        request.setCallback(object : ICallback<String, Exception> {
            override fun onSuccess(value: String) {
                val json = JSONObject(value)
                val details = json.optJSONArray("engagementDetails")?.let { list ->
                    (0 until list.length()).map { list.getJSONObject(it) }.map {
                        EngagementDetails(it.getString("campaignId"), it.optString("contextId"), it.getString("engagementId"), it.getString("skillId"))
                    }
                }
                val response = EngagementResponse(json.getString("brandId"), json.getString("appSessionId"), details)
                main.post { callback.onSuccess(response) }
            }

            override fun onError(error: Exception) {
                main.post { callback.onError(ErrorType.NETWORK, error) }
            }
        })
        HttpHandler.send(request)
    }
}

/** The consumer the engagement is asked for; both null for an anonymous consumer. */
class Identity(val consumerId: String?, val issuer: String?)

/** Where the consumer is (entry points) and what the engagement should know (attributes). */
class MonitoringParams(val pageId: String?, val entryPoints: JSONArray?, val engagementAttributes: JSONArray?)

class EngagementResponse(val brandId: String, val appSessionId: String, val engagementDetails: List<EngagementDetails>?)

class EngagementDetails(val campaignId: String, val contextId: String?, val engagementId: String, val skillId: String)

enum class ErrorType { NETWORK, INVALID_INITIALIZATION }

interface EngagementCallback {
    fun onSuccess(response: EngagementResponse)

    fun onError(errorType: ErrorType, e: Exception?)

    fun onFailure(errorType: ErrorType, t: Throwable?)
}
