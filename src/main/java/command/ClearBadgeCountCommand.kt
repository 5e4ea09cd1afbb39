package command

import android.text.TextUtils
import app.logging.Logger2 as SdkLogger
import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.NetworkUtils
import consumer.KeyValueStore
import conversation.ConversationController
import data.error.ErrorCode
import http.HttpHandler
import messaging.MyNetworkCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import http.body.JsonBody
import http.request.HttpRequest

class ClearBadgeCountCommand(
    private val messagingController: ConversationController,
    private val brandId: String,
    val callback: ICallback<List<String>, Exception>?
) : Command {

    companion object {
        private val TAG = "ClearUnreadMessagesCountCommand"

        /**
         * Shared by every instance and brand: while it is true, execute drops further requests
         * until an error or cleanRequestState resets it.
         */
        private var isRequestPending = false

        fun cleanRequestState() {
            SdkLogger.info(TAG, "cleanRequestState")
            isRequestPending = false
        }
    }

    override fun execute() {
        // Skips when a request is pending or KeyValueStore.getInstance().hasBrand(brandId) is false (nothing stored for the brand).
        if (isRequestPending || !KeyValueStore.getInstance().hasBrand(brandId)) {
            SdkLogger.info(TAG, "Unread count is already cleared. Ignore request.")
            return
        }
        // Set before dispatch so a second execute during the network wait is ignored.
        isRequestPending = true

        val pusherDomain = messagingController.accountsController.getSetting(brandId, "pusher")
        val url = "https://$pusherDomain/api/account/${brandId}/device/clear-badge-count"

        dispatchRequest(url)
    }

    private fun buildBody(): JSONObject {
        val body = JSONObject()
        try {
            val consumerId = messagingController.consumerInfo?.getConsumerId(brandId)
            body.put("consumerId", consumerId)
        } catch (e: Exception) {
            // After a failure here the body is still returned without consumerId and sent.
            isRequestPending = false

            SdkLogger.error(TAG, ErrorCode.ERR_0000016A, "getBody: ", e)
        }

        return body
    }

    private fun sendRequest(url: String) {
        val token = messagingController.accountsController?.getAccessToken(brandId)

        // This return leaves isRequestPending set; only cleanRequestState clears it afterwards.
        if (token == null || token.isEmpty()) {
            SdkLogger.warn(TAG, ErrorCode.ERR_00000169, "Authorization failed. Token is missing")
            callback?.onError(Exception("Authorization failed. Token is missing"))
            return
        }

        val requestBody: JSONObject = buildBody()

        val request = HttpRequest(url)
        request.body = JsonBody(requestBody)
        request.addHeader("authorization", "bearer $token")
        request.callback = object : ICallback<String, Exception> {
            override fun onError(e: Exception?) {
                // Cleared even when e is null; the callback fires only with a non-null exception.
                isRequestPending = false

                e?.let {
                    SdkLogger.warn(TAG, ErrorCode.ERR_00000168, "Failed to clear badge count for the consumer")

                    callback?.onError(e)
                }
            }

            override fun onSuccess(result: String?) {
                try {
                    // An empty body counts as success, but the callback is not invoked and the
                    // pending flag stays set.
                    if (TextUtils.isEmpty(result)) {
                        SdkLogger.info(TAG, "Received empty response from pusher for clear-badge-count request")
                        return
                    }
                    SdkLogger.debug(TAG, "onSuccess: $result")
                    // The response must be a JSON array of strings; any other shape falls into the
                    // catch below.
                    val uidArray = JSONArray(result!!)

                    callback?.onSuccess(parseStrings(uidArray))
                } catch (ex: Exception) {
                    isRequestPending = false

                    SdkLogger.error(TAG, ErrorCode.ERR_00000167, "Failed to parse clear-badge-count response: ", ex)

                    callback?.onError(ex)
                }
            }
        }

        SdkLogger.info(TAG, "Sending clear-badge-count to pusher")
        HttpHandler.send(request)
    }

    @Throws(JSONException::class)
    private fun parseStrings(uidArray: JSONArray): ArrayList<String> {
        val list = ArrayList<String>()
        (0 until uidArray.length()).forEach {
            list.add(uidArray.getString(it))
        }

        return list
    }

    private fun dispatchRequest(url: String) {
        // When no network is available, sending waits until MyNetworkCallback runs the runnable.
        if (NetworkUtils.isNetworkAvailable()) {
            sendRequest(url)
        } else {
            // Postpone fetch till network is established
            val runnable: Runnable = Runnable {
                sendRequest(url)
            }
            MyNetworkCallback(runnable).execute()
        }
    }
}
