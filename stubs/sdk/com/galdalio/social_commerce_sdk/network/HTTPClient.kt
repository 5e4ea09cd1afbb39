// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.network

/**
 * Posts a JSON body to a path of the organisation's server; true when the server took it.
 */
interface HTTPClient {
    suspend fun post(path: String, body: Map<String, Any>): Boolean
}
