package com.galdalio.social_commerce_sdk.network

/**
 * Posts a JSON body to a path of the organisation's server; true when the server took it.
 */
interface HTTPClient {
    suspend fun post(path: String, body: Map<String, Any>): Boolean
}
