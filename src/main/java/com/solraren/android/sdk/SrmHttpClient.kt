/*
 * Talks to a static resource endpoint over HTTP: sendStaticResources posts binary data to /put,
 * and requestResourceExistence posts a JSON payload of file hashes to /exist and decodes a JSON
 * list of strings from the reply. Both build their URL from an endpoint read lazily from the
 * project configuration. Both log a transport exception and report it, or a missing response body,
 * as failure through false or null.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.logging.Logger
import com.solraren.android.common.utils.http.HttpConnection
import com.solraren.android.internal.features.srm.SrmJson
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SrmHttpClient(
    private val httpConnection: HttpConnection,
    private val configuration: Configuration2,
) {

    private val logger: Logger = Logger("SrmHttpClient")

    constructor(configuration: Configuration2) : this(HttpConnection(), configuration)

    /**
     * Evaluated once on first use; when any link of the configuration chain is null the base is an
     * empty string, so the posts go to bare paths such as "/put".
     */
    private val baseUrl: String by lazy {
        configuration.projectConfig?.configs?.current?.staticResourceManager?.endpoint ?: ""
    }

    fun sendStaticResources(data: ByteArray): Boolean {
        // The data is posted as given; this method does no compression of its own.
        val headers = mapOf(
            "Content-Encoding" to "gzip",
            "Content-Type" to "application/octet-stream",
            "X-Proto-Schema-Version" to "1",
        )

        val response = httpConnection.performHttpPost("$baseUrl/put", data, headers)
        response.exception?.let {
            logger.e(it, "Failed to send static resources at: $baseUrl/put")
            return false
        }

        // A reply without a body counts as failure even when no exception was raised.
        val responseBody = response.stringResponse ?: return false
        logger.d("Static resources successfully sent. SRM response: $responseBody")

        return true
    }

    fun requestResourceExistence(schemaVersion: Int, filesHashes: ArrayList<String>): List<String>? {
        val json = Json.Default
        val payload = SrmJson.Payload(schemaVersion, filesHashes)
        val encodedPayload = json.encodeToString(SrmJson.Payload.serializer(), payload).toByteArray()
        val headers = mapOf(
            "Content-Type" to "application/json",
        )

        val response = httpConnection.performHttpPost("$baseUrl/exist", encodedPayload, headers)
        response.exception?.let {
            logger.e(it, "Failed to request resources existence at: $baseUrl/exist")
            return null
        }

        val responseBody = response.stringResponse ?: return null

        // Malformed JSON or a body of the wrong shape is logged and turned into null, which
        // callers cannot tell apart from a network failure.
        return try {
            // The nullable serializer lets a literal JSON null decode to null instead of throwing.
            json.decodeFromString(ListSerializer(String.serializer()).nullable, responseBody)
        } catch (e: IllegalArgumentException) {
            logger.e(e, "Failed to parse exist JSON response")
            null
        } catch (e: SerializationException) {
            logger.e(e, "Failed to parse exist JSON response")
            null
        }
    }
}
