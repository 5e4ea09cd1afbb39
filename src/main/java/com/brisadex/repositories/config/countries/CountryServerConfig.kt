/*
 * Holds one market's server endpoints and keys, and derives base URLs by appending path segments
 * to dralelorUri or dralelorRestUri and ending them with a slash.
 */
package com.brisadex.repositories.config.countries

import android.net.Uri
import androidx.annotation.Keep
import com.brisadex.repositories.config.ServerEnvironment

/**
 * Only environment has a default, PRODUCTION; every other value must be passed in.
 */
@Keep
class CountryServerConfig(
    val title: String,
    val environment: ServerEnvironment = ServerEnvironment.PRODUCTION,
    val dralelorUri: Uri,
    val dralelorRestUri: Uri,
    val imageServerUri: Uri,
    val baseUri: Uri,
    val sendBasketBaseUri: Uri,
    val bffUri: Uri,
    val bffUriApiKey: String,
    val bffHost: String,
    val paypalUri: Uri,
    val giftCardUri: Uri,
    val storedValueUri: Uri,
    val dyApiKey: String,
    val globalEFallbackUrl: String
) {
    /**
     * For country "de" the result is dralelorUri followed by /s/de/; appendPath encodes the
     * segment, and the final slash is added to the built string.
     */
    fun apiUriFor(country: String): String = dralelorUri
        .buildUpon()
        .appendPath("s")
        .appendPath(country)
        .build()
        .toString() + "/"

    /**
     * Builds the same /s/<country>/ path, but on dralelorRestUri.
     */
    fun restApiUriFor(country: String): String = dralelorRestUri
        .buildUpon()
        .appendPath("s")
        .appendPath(country)
        .build()
        .toString() + "/"

    /**
     * Takes no country and gives dralelorUri followed by /on/.
     */
    fun storeApiUriFor(): String = dralelorUri
            .buildUpon()
            .appendPath("on")
            .build()
            .toString() + "/"
}
