/*
 * Holds a response's headers, body and status code, and derives a consent-SDK location from the
 * geo header.
 */
package app.http.client

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

data class HttpResponse(
    val headers: Map<String, String> = emptyMap(),
    val body: String = "",
    val statusCode: Int = 0,
) {
    fun getGeoLocation(): UsercentricsLocation {
        val geoHeader = headers["x-client-geo-location"] ?: ""
        // For example, "DE,BY" gives country "DE" and region "BY", and "DE" alone gives an empty
        // region. A missing header gives an empty country and an empty region.
        val parts = geoHeader.split(",")

        if (parts.isEmpty()) return UsercentricsLocation()

        val countryCode = parts.get(0)
        val regionCode = if (1 <= parts.lastIndex) {
            parts.get(1)
        } else ""
        return UsercentricsLocation(
            countryCode,
            regionCode
        )
    }
}
