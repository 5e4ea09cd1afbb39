package app.deeplinks

import app.deeplink3.DeepLinkRouteBuilder
import app.deeplink3.DeepLinkRouteRegistry
import app.deeplink3.DeepLinkRoutes
import app.deeplink3.lastSegmentOrHost
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.product.ProductBrand

/**
 * Deep link destinations handled inside the app.
 */
object AppDestinations {
    /**
     * Built once, when the object is first initialised. buildDestinationGroup runs at that point
     * and registers every route below.
     */
    private val destinations = DeepLinkRoutes.buildRouteMap(this::buildDestinationGroup)

    //region Public properties
    /**
     * Gets the registered destinations.
     */
    val allDestinations
        get() = destinations
    //endregion

    //region Destination configuration
    /**
     * Configure default destinations.
     * @param destinationGroup Default group.
     */
    private fun buildDestinationGroup(destinationGroup: DeepLinkRouteRegistry) {
        // 1. start page
        destinationGroup.addRoutes(this::addStartPage)
        // 2. dashboard
        destinationGroup.addRoutes(this::addDashboard)
        // 3. product
        destinationGroup.addRoutes(this::addProduct)
        // 4. OneTrust
        destinationGroup.addRoutes(this::addLegalOneTrust)
        // 5. Shopping cart
        destinationGroup.addRoutes(this::addBasket)
        // 6. Wishlist
        destinationGroup.addRoutes(this::addWishlist)
        // 7. Store finder
        destinationGroup.addRoutes(this::addStoreFinder)
        // 8. Find store
        destinationGroup.addRoutes(this::addFindStore)
        // 9. Apply voucher
        destinationGroup.addRoutes(this::addApplyVoucher)
        // 10. Help
        destinationGroup.addRoutes(this::addHelp)
        // 11. Instagram
        destinationGroup.addRoutes(this::addInstagram)
        // 12. Story
        destinationGroup.addRoutes(this::addStory)
        // 13. My Account
        destinationGroup.addRoutes(this::addLogin)
    }

    //region Start page
    /**
     * Add deep link to start page.
     * @param builder Route builder to configure.
     */
    private fun addStartPage(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.startpage")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openStartPage()
        }
        //endregion
    }
    //endregion

    //region Basket
    /**
     * Add deep link to Shopping cart.
     * @param builder Route builder to configure.
     */
    private fun addBasket(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.basket")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openBasket()
        }
        //endregion
    }
    //endregion

    //region Wishlist
    /**
     * Add deep link to Wishlist.
     * @param builder Route builder to configure.
     */
    private fun addWishlist(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.wishlist")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openWishlist()
        }
        //endregion
    }
    //endregion

    //region Store finder
    /**
     * Add deep link to Store finder.
     * @param builder Route builder to configure.
     */
    private fun addStoreFinder(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.storefinder")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openStoreFinder()
        }
        //endregion
    }
    //endregion

    //region Find store
    /**
     * Add deep link to Find store.
     * @param builder Route builder to configure.
     */
    private fun addFindStore(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("shopapp://app.loyalty3/findStore")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openStoreLocator()
        }
        //endregion
    }
    //endregion

    //region Apply voucher
    /**
     * Add deep link to Apply voucher.
     * @param builder Route builder to configure.
     */
    private fun addApplyVoucher(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("shopapp://app.loyalty3/applyVoucher\\?voucherCode=.*")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            navigator.applyVoucher(uri.getQueryParameter("voucherCode") ?: "")
        }
        //endregion
    }
    //endregion

    //region Help
    /**
     * Add deep link to Help.
     * @param builder Route builder to configure.
     */
    private fun addHelp(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.myhb.help")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openHelpChat()
        }
        //endregion
    }
    //endregion

    //region Instagram
    /**
     * Add deep link to Instagram.
     * @param builder Route builder to configure.
     */
    private fun addInstagram(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.content.instagram")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            val path = uri.getQueryParameter("id")
            // When the link has no brand parameter, fromName receives null. The brand is parsed even
            // if the link has no id.
            val brand = ProductBrand.fromName(uri.getQueryParameter("brand"))
            // A link without an id still matches this route but does nothing.
            if (path != null) {
                navigator.openInstagramFeed(path, brand)
            }
        }
        //endregion
    }
    //endregion

    //region Story
    /**
     * Add deep link to Story.
     * @param builder Route builder to configure.
     */
    private fun addStory(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.content.story")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            val path = uri.getQueryParameter("id")
            // Same rules as the Instagram route: fromName may receive null here.
            val brand = ProductBrand.fromName(uri.getQueryParameter("brand"))
            // The route only navigates when an id is given.
            if (path != null) {
                navigator.openStory(path, brand)
            }
        }
        //endregion
    }
    //endregion

    //region My Account
    /**
     * Add deep link for my account screen.
     * @param builder Route builder to configure.
     */
    private fun addLogin(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("login")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openLogin()
        }
        //endregion
    }
    //endregion

    //region Dashboard
    /**
     * Add deep link to dashboard.
     * @param builder Route builder to configure.
     */
    private fun addDashboard(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("dashboard")
        // All four origins share the action below. Brand.byId receives uri.lastSegmentOrHost(), so
        // the origin that matched can decide the brand that is applied.
        builder.addOrigin("hugo")
        builder.addOrigin("boss")
        builder.addOrigin("allbrands")
        //endregion

        //region Open action
        builder.action = { uri, navigator, settings ->
            settings.applySettings(Brand.byId(uri.lastSegmentOrHost()))
            // applySettings runs first, so the brand change is already in place when openStartPage
            // runs.
            navigator.openStartPage()
        }
        //endregion
    }
    //endregion

    //region Product
    /**
     * Add deep link to product.
     * @param builder Route builder to configure.
     */
    private fun addProduct(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.product")
        //endregion

        //region Open action
        builder.action = { uri, navigator, _ ->
            val productID = uri.getQueryParameter("id")
            // Unlike the content routes, the brand goes to the navigator as raw text, and as an
            // empty string when absent. It is not passed through ProductBrand.fromName.
            val brand = uri.getQueryParameter("brand") ?: ""
            // A missing id turns the link into a no-op, whatever the brand.
            if (productID != null) {
                navigator.openProduct(productID, brand)
            }
        }
        //endregion
    }
    //endregion

    //region OneTrust
    /**
     * Add deep link to OneTrust settings.
     * @param builder Route builder to configure.
     */
    private fun addLegalOneTrust(builder: DeepLinkRouteBuilder) {
        //region Create new destination
        builder.addOrigin("app.legal.onetrust")
        //endregion

        //region Open action
        builder.action = { _, navigator, _ ->
            navigator.openLegalConsent()
        }
        //endregion
    }
    //endregion
    //endregion
}
