/*
 * Fetches the ACP JSON with a GET to a fixed path under the resolver's base URL, passing caller
 * headers through unchanged.
 */
package app.consent5

import app.http.client.HttpResponse
import app.http.client.RestClient
import app.network.NetworkResolver

class AcpConfigRepository(
    private val restClient: RestClient,
    private val networkResolver: NetworkResolver
) : AcpRepository {

    private fun buildAcpUrl() = "${networkResolver.baseUrl}/tcfac/acp.json"

    override fun fetchAcp(headers: Map<String, String>): HttpResponse =
        restClient.get(buildAcpUrl(), headers)
}
