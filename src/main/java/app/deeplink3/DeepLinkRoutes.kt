/*
 * Runs a registry block and returns its sorted route map.
 */
package app.deeplink3

object DeepLinkRoutes {
    fun buildRouteMap(builder: DeepLinkRouteRegistry.() -> Unit) =
        DeepLinkRouteRegistry().apply(builder).routes
}
