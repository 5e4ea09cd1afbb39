package app.deeplink3

import android.net.Uri

class DeepLinkRouteBuilder{
    private val originUris = mutableListOf<String>()

    fun addOrigin(originURI: String) {
        originUris.add(originURI)
    }
    /**
     * The default action does nothing. Set it before build, because all origins share the action
     * in place at that moment.
     */
    var action: (Uri, Navigator, RouterData) -> Unit =
        {uri:Uri,navigator:Navigator,routerData:RouterData -> noOp(uri, navigator, routerData) }

    private fun noOp(
        uri: Uri,
        navigator: Navigator,
        routerData: RouterData
    ) {
        // No operation
    }

    /**
     * One route per origin, in insertion order.
     */
    fun build() = originUris.map {
        DeepLinkRoute(it, action)
    }
}
