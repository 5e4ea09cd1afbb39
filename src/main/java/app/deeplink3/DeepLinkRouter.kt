/*
 * Dispatches a destination string to the first registered route whose key fits it. The checks run
 * in this order: exact key, key as a regex over the whole string, key as a prefix, key as a regex
 * found anywhere, and finally a key resolved from the parsed URI. Keys are scanned in the
 * TreeMap's sorted order, so when several keys fit, the alphabetically first one wins. If nothing
 * fits, the navigator receives the URI directly.
 */
package app.deeplink3

import android.net.Uri
import app.navigation3.ProductListingView
import app.navigation3.SettingsScreen
import androidx.core.net.toUri
import java.util.TreeMap

open class DeepLinkRouter(
    private val destinations: TreeMap<String, DeepLinkRoute>,
    private val navigator: ProductListingView,
    private val routerData: SettingsScreen,
) {

    private fun resolveKey(uri: Uri): String =
        uri.path?.takeIf { it.isNotBlank() }
            ?: uri.host?.takeIf { it.isNotBlank() }
            ?: uri.toString()

    private fun dispatch(
        matchedKey: String,
        uri: Uri,
    ) {
        // The route's action gets the parsed URI together with the navigator and routerData the
        // router was built with.
        destinations[matchedKey]?.action?.invoke(
            uri,
            navigator,
            routerData,
        )
    }

    fun route(
        destination: String,
    ) {

        val uri = destination.toUri()
        val key = resolveKey(uri)

        // 1) exact match
        if (destinations.containsKey(destination)) {
            dispatch(
                matchedKey = destination,
                uri = uri,
            )
            return
        }

        // 2) regex match (full patterns)
        val regexMatch = destinations.keys.firstOrNull { pattern ->
            destination.matches(pattern.toRegex())
        }

        if (regexMatch != null) {
            dispatch(
                matchedKey = regexMatch,
                uri = uri,
            )
            return
        }

        // 3) startsWith (prefix matching)
        val startsWithMatch = destinations.keys.firstOrNull { key ->
            destination.startsWith(key)
        }

        if (startsWithMatch != null) {
            dispatch(
                matchedKey = startsWithMatch,
                uri = uri,
            )
            return
        }

        // 4) regex found anywhere in the destination
        val containsMatch = destinations.keys.firstOrNull { key ->
            key.toRegex().find(destination) != null
        }

        if (containsMatch != null) {
            dispatch(
                matchedKey = containsMatch,
                uri = uri,
            )
            return
        }

        // 5) resolved key fallback
        val keyMatch = destinations.keys.firstOrNull { pattern ->
            key.contains(pattern.toRegex()) ||
                    key.matches(pattern.toRegex())
        }

        if (keyMatch != null) {
            dispatch(
                matchedKey = keyMatch,
                uri = uri,
            )
            return
        }

        // 6) fallback navigation
        navigator.onUriReceived(uri)
    }
}
