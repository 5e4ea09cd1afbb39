/*
 * Builds a deep-link router over one key-sorted map merged from four route tables.
 */
package app.render

import app.deeplink3.DeepLinkRoute
import app.deeplink3.DeepLinkRouter
import app.deeplinks.appDeepLinkRoutes
import app.deeplinks.AppDestinations
import app.deeplinks.tabDeepLinkRoutes
import app.deeplinks.WebDestinations
import app.navigation3.ProductListingView
import java.util.TreeMap

class RouterFactoryImpl : RendererFactory() {
    override fun createRenderer(navigator: ProductListingView, routerData: StoreSettingsPresenter): DeepLinkRouter {
        val routes = TreeMap<String, DeepLinkRoute>()
        // The order of the putAll calls matters: a later table replaces earlier entries with the
        // same key, so tab routes win over app routes and both win over destinations.
        routes.putAll(AppDestinations.allDestinations)
        routes.putAll(WebDestinations.allDestinations)
        routes.putAll(appDeepLinkRoutes)
        routes.putAll(tabDeepLinkRoutes)
        return DeepLinkRouter(destinations = routes, navigator = navigator, routerData = routerData)
    }
}
