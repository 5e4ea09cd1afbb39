// Stand-in for the evdedex messaging SDK's consumer authentication request (no registry serves the SDK): signs the consumer up with the brand's identity service (CSDS "idp").
package app.evdedex.connectors

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.messages.AuthSession
import auth.AuthParams
import com.evdedex.infra.ICallback
import consumer.KeyValueStore
import errors.AuthError
import errortypes.AuthErrorType
import http.HttpHandler
import http.request.HttpPostRequest
import http.body.JsonBody
import listeners.ConsumerListener
import org.json.JSONObject

class ConsumerAuthRequest(
    private val appContext: Context,
    private val brandId: String,
    private val userId: String?,
    private val authParams: AuthParams?,
    private val accessToken: String?,
    private val scopes: List<String>?,
    private val idToken: String?,
    private val deviceId: String?,
    private val isSilent: Boolean,
    private val listener: ConsumerListener
) {
    @Volatile
    private var cancelled = false

    fun start() {
        val idp = KeyValueStore.getInstance().getStringValue("idp", brandId, null)
        val request = HttpPostRequest("https://$idp/api/account/$brandId/signup")
        request.body = JsonBody(JSONObject().put("userId", userId).put("deviceId", deviceId))
        authParams?.token?.let { request.addHeader("authorization", "jwt $it") }
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String) {
                val reply = JSONObject(value)
                val consumerId = reply.getString("consumerId")
                report { listener.onAuthSuccess(AuthSession(authParams, brandId, consumerId, consumerId, reply.getString("jwt"))) }
            }

            override fun onError(error: Exception) {
                report { listener.onAuthFailure(AuthError(AuthErrorType.SERVER_ERROR, error, 0)) }
            }
        }
        HttpHandler.send(request)
    }

    fun cancel() {
        cancelled = true
    }

    private fun report(outcome: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (!cancelled) outcome() }
    }
}
