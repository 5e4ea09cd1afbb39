package app.render

import app.deeplink3.DeepLinkRouter
import app.deeplinks.AppDeepLinks
import app.deeplinks.AppDestinations
import app.deeplinks.TabDeepLinks
import app.deeplinks.WebDestinations
import app.navigation3.ProductListingView
import java.util.TreeMap

class RouterFactoryImpl : RendererFactory() {
    override fun createRenderer(navigator: ProductListingView, routerData: StoreSettingsPresenter): DeepLinkRouter {
        // Later putAll calls overwrite earlier entries with equal keys, so tab routes win over all
        // others. TreeMap keeps keys sorted.
        val routes = TreeMap<String, Any>()
        routes.putAll(AppDestinations.getDestinations())
        routes.putAll(WebDestinations.getDestinations())
        routes.putAll(AppDeepLinks.getRoutes())
        routes.putAll(TabDeepLinks.getRoutes())
        return DeepLinkRouter(routes = routes, navigator = navigator, routerData = routerData)
    }
}
