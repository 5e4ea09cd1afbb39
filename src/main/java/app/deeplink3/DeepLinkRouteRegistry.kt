/*
 * Stores the routes from builder blocks in a sorted map keyed by origin, so a repeated origin
 * keeps the later route.
 */
package app.deeplink3

import java.util.TreeMap

class DeepLinkRouteRegistry {
    val routes = TreeMap<String, DeepLinkRoute>()
    fun addRoutes(builder: DeepLinkRouteBuilder.() -> Unit) {
        DeepLinkRouteBuilder().apply(builder).build().forEach {
            routes.put(it.uri, it)
        }
    }
}
