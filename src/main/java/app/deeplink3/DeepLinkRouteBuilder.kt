/*
 * Collects origin strings and one shared action, then turns each origin into a route that carries
 * that action. Until it is assigned, the action is a handler that does nothing.
 */
package app.deeplink3

import android.net.Uri
import app.navigation3.ProductListingView
import app.navigation3.SettingsScreen

class DeepLinkRouteBuilder{
    private val originUris = mutableListOf<String>()

    fun addOrigin(originURI: String) {
        originUris.add(originURI)
    }
    var action: (Uri, ProductListingView, SettingsScreen) -> Unit =
        {uri:Uri,navigator:ProductListingView,routerData:SettingsScreen -> noOp(uri, navigator, routerData) }

    private fun noOp(
        uri: Uri,
        navigator: ProductListingView,
        routerData: SettingsScreen
    ) {
        // No operation
    }

    /**
     * Reads action at build time, so an assignment made after the addOrigin calls still applies to
     * every route.
     */
    fun build() = originUris.map {
        DeepLinkRoute(it, action)
    }
}
