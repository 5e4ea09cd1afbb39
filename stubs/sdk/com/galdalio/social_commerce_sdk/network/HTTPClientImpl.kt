// Stand-in for the Galdalio organisation server's collector, which can't be had here: each posted
// body is turned into JSON as it would be sent, kept in `received` on this device and logged.
package com.galdalio.social_commerce_sdk.network

import com.galdalio.social_commerce_sdk.helpers.JsonConverter
import com.galdalio.social_commerce_sdk.helpers.Logger

class HTTPClientImpl(private val jsonConverter: JsonConverter, private val logger: Logger) : HTTPClient {
    override suspend fun post(path: String, body: Map<String, Any>): Boolean {
        val json = jsonConverter.toJson(body)
        synchronized(received) { received.add(path to json) }
        logger.debug("POST $path $json")
        return true
    }

    companion object {
        val received = mutableListOf<Pair<String, String>>()
    }
}
