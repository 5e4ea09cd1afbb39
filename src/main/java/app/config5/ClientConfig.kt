/*
 * Abstract holder for client identity values fixed at construction, with open getters that
 * subclasses may override to return other values.
 */
package app.config5

abstract class ClientConfig (
    private val sdkVersion: String,
    private val clientUserAgent: String,
    private val requestPlatform: String,
    private val clientId: String,
    private val environment: String
) {


    open fun getClientId(): String {
        return clientId
    }

    open fun getClientUserAgent() : String {
        return clientUserAgent
    }

    open fun getRequestPlatform(): String {
        return requestPlatform
    }

    open fun getSdkVersion(): String {
        return sdkVersion
    }


}
