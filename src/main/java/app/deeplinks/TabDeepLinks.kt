package app.deeplinks

import app.deeplink3.DeepLinkRouteBuilder
import app.deeplink3.DeepLinkRouteRegistry
import app.deeplink3.DeepLinkRoutes

/**
 * Deep link routes for tab destinations.
 */
val tabDeepLinkRoutes = DeepLinkRoutes.buildRouteMap {
    buildTabGroup(this)
}

/**
 * Build tab-specific deep links.
 */
private fun buildTabGroup(registry: DeepLinkRouteRegistry) {
    registry.addRoutes { addTabDestination() }
}

// region Tab Destination

/**
 * Matches "/tab"; "id" must be a number and "clear" counts as true when missing.
 */
private fun DeepLinkRouteBuilder.addTabDestination() {
    addOrigin("/tab")

    action = { uri, navigator, data ->
        val id = uri.getQueryParameter("id")?.toIntOrNull()
        val clear = uri.getQueryParameter("clear")

        // "clear=TRUE" gives true, "clear=1" gives false, and no "clear" gives true.
        val isFavorite = clear?.toBoolean() ?: true

        if (id != null) {
            navigator.openTab(id, isFavorite)
        }
    }
}

// endregion
