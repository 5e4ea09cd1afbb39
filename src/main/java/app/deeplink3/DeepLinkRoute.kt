/*
 * Pairs one origin string with the handler a router invokes for it.
 */
package app.deeplink3

import android.net.Uri
import app.navigation3.ProductListingView
import app.navigation3.SettingsScreen

class DeepLinkRoute(val uri: String, val action: (Uri, ProductListingView, SettingsScreen) -> Unit)
