package app.deeplinks

import app.deeplink3.DeepLinkRouteBuilder
import app.deeplink3.DeepLinkRouteRegistry
import app.deeplink3.DeepLinkRoutes

/**
 * Web pages for deep links
 */
object WebDestinations {
    /**
     * Built once, on object initialisation, from buildDestinationGroup.
     */
    private val destinations = DeepLinkRoutes.buildRouteMap(this::buildDestinationGroup)

    /**
     * Returns the same map on every access.
     */
    val allDestinations
        get() = destinations

    //region Destination configuration
    /**
     * Configure default destinations.
     * @param destinationGroup Default group.
     */
    private fun buildDestinationGroup(destinationGroup: DeepLinkRouteRegistry) {
        //region Set new password
        destinationGroup.addRoutes(this::addSetNewPassword3)
        //endregion

        //region Home
        destinationGroup.addRoutes(this::addHome3)
        //endregion

        //region Imprint
        destinationGroup.addRoutes(this::addImprint3)
        //endregion

        //region HBEU product
        destinationGroup.addRoutes(this::addHbeuProduct3)
        //endregion

        //region Category
        destinationGroup.addRoutes(this::addCategory3)
        //endregion

        //region Terms and conditions
        destinationGroup.addRoutes(this::addTermsAndConditions3)
        //endregion
    }

    //region Set new password
    private fun addSetNewPassword3(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("/on/dralelor.store/.*/.*/MyAccount-SetNewPassword")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            uri.getQueryParameter("Token")?.let {
                // Runs only when a Token query parameter is present; otherwise the link does
                // nothing.
                navigator.openPasswordReset(it)
            }
        }
        //endregion
    }
    //endregion

    //region Home
    private fun addHome3(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("/home")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            navigator.openHome()
        }
        //endregion
    }
    //endregion

    //region Imprint
    private fun addImprint3(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("/.*/imprint/.*.html")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openImprint()
        }
        //endregion
    }
    //endregion

    //region HBEU product
    private fun addHbeuProduct3(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("/(hbeu\\d+_\\d+)\\.html")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            val url = uri.toString()
            // The action gets the URI rather than the origin match. The same pattern is therefore
            // matched again against the full URI string to pull out the id, and it must stay
            // identical to the origin pattern. For example, ".../hbeu12_345.html" yields
            // "hbeu12_345".
            url.let { newUrl ->
                val regex = "/(hbeu\\d+_\\d+)\\.html".toRegex()
                regex.find(newUrl)?.let { match ->
                    val value = match.groups[1]?.value
                    if (value != null) {
                        // Only the captured id is passed on; the rest of the URL is dropped.
                        navigator.openProductFromLink(value)
                    }
                }

            }
        }
        //endregion
    }
    //endregion

    //region Category
    private fun addCategory3(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("/category/(.*)/.*")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            val url = uri.toString()
            // Group 1 is greedy and runs to the last "/" in the whole string, query included. So
            // "/category/men/shoes/all" gives "men/shoes", and "/category/men/all?r=a/b" gives
            // "men/all?r=a".
            url.let { newUrl ->
                val regex = "/category/(.*)/.*".toRegex()
                // As above, the pattern must match the origin pattern. If nothing is found, the
                // link does nothing.
                regex.find(newUrl)?.let { match ->
                    val categoryId = match.groups[1]?.value
                    if (categoryId != null) {
                        navigator.openCategory(uri, categoryId, null)
                    }
                }

            }
        }
        //endregion
    }
    //endregion

    //region Terms and conditions
    private fun addTermsAndConditions3(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("TermsAndConditions-Start")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            navigator.openUri(uri)
        }
        //endregion
    }
    //endregion

    //endregion
}
