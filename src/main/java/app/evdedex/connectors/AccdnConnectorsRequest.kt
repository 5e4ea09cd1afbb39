/*
 * Fetches connector configuration for a domain and brand from the account API and hands the raw
 * JSON text to the caller's callback. execute builds the URL, attaches the connector list and
 * registers an inner callback before sending the request through HttpHandler. That inner callback
 * logs the result, checks the body with isInvalidResponse, and then forwards either the body or an
 * Exception to mCallback. When the domain is null or empty, execute returns without sending
 * anything, so mCallback is never called.
 */
package app.evdedex.connectors

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import http.HttpHandler
import app.logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import http.request.HttpGetRequest

/**
 * Request to the evdedex server to get connector information
 */
class AccdnConnectorsRequest(
    private val mDomain: String?,
    private val mBrand: String?,
    private val mConnectors: List<*>?,
    val mCallback: ICallback<String, Exception>
) : Command {

    private val TAG = "ACCDNConnectorsRequest"
    /**
     * The first %s takes the domain and the second takes the brand. A null brand is formatted as
     * the text null by String.format.
     */
    private val URL_FORMAT = "https://%s/api/account/%s/configuration/le-connectors/all-connectors"

    /**
     * Returns true unless the given string is a non-empty JSON array; logs the error of an error response
     */
    private fun isInvalidResponse(jsonString: String): Boolean {
        try {
            val jsonArray = JSONArray(jsonString)
            if (jsonArray.length() > 0) {
                return false
            }
        } catch (e: JSONException) {
            // A body that is not an array may be an error object. Its error field is only logged,
            // and any parse failure here is swallowed, so the method still returns true.
            try {
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.has("error")) {
                    Logger2.instance.warn(TAG, "Got error response: ${jsonObject.get("error")}")
                }
            } catch (innerException: Exception) {
            }
        }
        return true
    }

    override fun execute() {

        // Early return if no domain is set
        if (mDomain == null || mDomain.isEmpty()) {
            return
        }

        Logger2.instance.info(TAG, "Sending ACCDN connectors request...")

        val getRequest = HttpGetRequest(String.format(URL_FORMAT, mDomain, mBrand))
        getRequest.setConnectors(mConnectors)
        getRequest.setCallback(object : ICallback<String, Exception> {
            override fun onError(failure: Exception) {
                Logger2.instance.warn(TAG, "Failed to get connector information: $failure")
                mCallback.onError(failure)
            }

            override fun onSuccess(jsonOutput: String?) {
                Logger2.instance.info(
                    TAG,
                    "Successfully got connector information: $jsonOutput"
                )
                if (jsonOutput == null || isInvalidResponse(jsonOutput)) {
                    // The exception message is the raw body, or null when there was no body.
                    mCallback.onError(Exception(jsonOutput))
                    return
                }

                mCallback.onSuccess(jsonOutput)
            }
        })

        HttpHandler.send(getRequest)
    }
}
