package app.deeplink3

import android.net.Uri

/**
 * The router uses uri as an exact key, a regex and a prefix.
 */
class DeepLinkRoute(val uri: String, val action: (Uri, Navigator, RouterData) -> Unit)
