/*
 * Builds the terms-and-conditions PDF address for a token by appending one path segment, made from
 * the token symbol, the upper-case country and the lower-case language, to a fixed base.
 */
package app.rewards

import android.net.Uri
import com.brisadex.repositories.config.Mandator
import java.util.Locale

private const val TERMS_BASE_URL_PREFIX =
    "https://images.fashion.example/is/content/csprod/assets/legaldocuments/approved/terms-and-conditions-xp-token/"
private const val TERMS_BASE_URL_TOKEN_PREFIX = "TC_XP_"
private const val TERMS_BASE_URL_SUFFIX = ".pdf"

class TermsUrlBuilder {

    fun termsUrl(tokenSymbol: String, mandator: Mandator): Uri {
        // Locale.ROOT keeps the casing the same on every device locale.
        val country = mandator.country.uppercase(Locale.ROOT)
        val language = mandator.language.lowercase(Locale.ROOT)
        // Example: symbol ABC, country de and language EN give the segment TC_XP_ABC_DE_en.pdf.
        // appendPath encodes it as a single segment.
        return Uri.parse(TERMS_BASE_URL_PREFIX).buildUpon()
            .appendPath("$TERMS_BASE_URL_TOKEN_PREFIX${tokenSymbol}_${country}_$language$TERMS_BASE_URL_SUFFIX")
            .build()
    }
}
