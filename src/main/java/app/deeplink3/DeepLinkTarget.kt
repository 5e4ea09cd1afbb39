package app.deeplink3

import android.net.Uri

/**
 * Receives a link that no deep link route matched.
 */
interface DeepLinkTarget {
    fun onUriReceived(uri: Uri)
}
