/*
 * Drives a core tracking SDK registered under one key. configure picks a container name, an
 * environment label and a mode from the build type, the server environment and the mandator
 * country, then initializes the SDK with the Application that init stored. configure does nothing
 * until init has run. EventTracker builds a shared base parameter set (platform, login status,
 * customer id, country, language, gender, currency, brand) and merges caller parameters over it
 * before sending an event or a screen; each send returns quietly when the SDK has no instance. The
 * page and cart objects build on this: views and item actions are paired with basketAttribution
 * and/or wishlistAttribution events carrying current totals.
 */
package analytics2

import android.app.Application
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import com.brisadex.brisadex.BuildConfig
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.repository.basket.order.OrderTrackingObject
import sdk.TrackerFactory
import sdk.CoreSdk
import sdk.Environment
import sdk.SdkConfig
import sdk.SdkDependencies
import sdk.SdkMode
import sdk.SdkModule
import sdk.SdkTrackerModule
import sdk.SdkTrackerOptions
import sdk.CoreModuleFactory
import sdk.NetworkModuleFactory
import sdk.TrackEvent
import sdk.TrackScreen
import java.util.Locale
import analytics.tagmanager.TagManagerProvider
import app.tracking.experience.ExperienceTracker
import org.koin.java.KoinJavaComponent
import tracking.TrackerSource

/**
 * The constructor is private, so instances come only from getAnalytics, which creates one on first
 * call and returns that same instance afterwards.
 */
class Analytics private constructor() {

    fun startTracker() {
        CoreSdk.start(CORE_SDK)
    }

    fun configure() {
        // Staging builds count as debug too, so they get QA containers, QA environment and QA mode
        // just like debug builds.
        val debug =
            BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true) ||
            BuildConfig.BUILD_TYPE.equals("staging", ignoreCase = true)
        val repository = RepositoryLocator.instance
        val isUS = repository.settingsRepository.getMandator().country == Mandator.US.country

        // The test realm takes precedence over build type. For example, a US mandator on a release
        // build against production gives "US_PROD_DATA_SOURCE", while the same device on
        // STG_TEST_REALM gives "US_TEST_DATA_SOURCE" whatever the build type.
        val containerHash = if (repository.settingsRepository.getServerEnvironment() == ServerEnvironment.STG_TEST_REALM) {
            if (isUS) "US_TEST_DATA_SOURCE" else "ROW_TEST_DATA_SOURCE"
        } else {
            if (debug) {
                if (isUS) "US_QA_DATA_SOURCE" else "ROW_QA_DATA_SOURCE"
            } else {
                if (isUS) "US_PROD_DATA_SOURCE" else "ROW_PROD_DATA_SOURCE"
            }
        }

        // The label follows the same precedence as the container: a non-US mandator on a staging
        // build with a non-test server yields "row-q".
        val environment = when {
            repository.settingsRepository.getServerEnvironment() == ServerEnvironment.STG_TEST_REALM -> "${if (isUS) "us" else "row"}-t"
            debug -> "${if (isUS) "us" else "row"}-q"
            else -> "${if (isUS) "us" else "row"}-p"
        }
        // Unlike the label above, this ignores the test realm, so a release build on
        // STG_TEST_REALM gets the "-t" label but Environment.PROD.
        val env = if (debug) Environment.QA else Environment.PROD

        // When init has not stored an Application yet, the SDK is left uninitialized and later
        // tracking calls return early.
        application?.also { app ->
            val coreDependencies = SdkDependencies
            val modules = setOf<SdkModule>(
                coreDependencies.let { CoreModuleFactory.create(it) },
                coreDependencies.let { NetworkModuleFactory.create(it) }
            )

            val options = setOf<SdkTrackerModule>(
                TrackerFactory.create(SdkTrackerOptions)
            )
            val sdkConfig = SdkConfig(
                app,
                WORKSPACE_NAME,
                environment,
                env,
                containerHash,
                modules = modules,
                options = options
            )

            // The mode is set on the config before CoreSdk.init receives it.
            sdkConfig.mode = if (debug) SdkMode.QA else SdkMode.PROD
            CoreSdk.init(
                CORE_SDK,
                sdkConfig
            )
        }
    }

    /**
     * The SDK is started under CORE_SDK first, then the Application is stored for a later
     * configure call.
     */
    fun init(app: Application) {
        startTracker()
        application = app
    }

    object EventTracker {
        /**
         * Splits on "/", drops the first element (the empty piece before a leading slash) and
         * brackets every remaining segment. "/DEU/shop" becomes "/[DEU]/[shop]", and an empty path
         * becomes "/". Without a leading slash the first real segment is the one dropped.
         */
        private fun buildPagePath(path: String): String {
            val removedEmpty = path.split("/").toMutableList().also { it.removeAt(0) }
            return "/" + removedEmpty.map { "[$it]" }.joinToString("/")
        }

        // Replaces two-letter country segments of the path with their ISO3 codes
        private fun localizePath(path: String): String {
            // Matching is case-insensitive because each segment is uppercased before lookup.
            // "/us/home" becomes "/USA/home", while "shop" is left unchanged. As in buildPagePath,
            // the first split element is dropped.
            val isoCountries = Locale.getISOCountries()
            val removedEmpty = path.split("/").toMutableList().also { it.removeAt(0) }
            return "/" + removedEmpty.map {
                val key = if (it.uppercase(Locale.ROOT) in isoCountries) {
                    Locale("", it.uppercase(Locale.ROOT)).isO3Country
                } else it
                key
            }.joinToString("/")
        }

        /**
         * Does nothing when the SDK has no instance yet.
         */
        fun setTraceId(traceId: String) {
            getTracker()?.traceId = traceId
        }
        /**
         * Base values are filled first and customParams are put over them, so a caller key wins. A
         * custom "coupon", for example, replaces the default "". user_id is "" when there is no
         * customer id.
         */
        fun trackEvent(eventTitle: String, customParams: Map<String, Any>?) {
            val tracker = getTracker() ?: return
            val repository = RepositoryLocator.instance
            val mandator: Mandator = repository.settingsRepository.getMandator()
            val country: String = mandator.country.uppercase(Locale.ROOT)
            val language: String = mandator.language.lowercase(Locale.ROOT)
            val brand: String = repository.settingsRepository.getBrand().name

            val params: MutableMap<String, Any> = mutableMapOf(
                "platform" to "android",
                "cd_loginStatus" to computeLoginStatus(),
                "user_id" to (repository.customerRepository.getCustomerId()?: ""),
                "cd_pageCountry" to country,
                "cd_pageLanguage" to language,
                "cd_pageGender" to (repository.settingsRepository.getGender().trackingValue ?: ""),
                "coupon" to "",
                "currency" to mandator.currency,
                "cd_pageBrand" to brand,
            )
            customParams?.let { params.putAll(it) }

            tracker.track(
                TrackEvent(eventTitle, params)
            )
        }

        fun trackScreen(
            screenTitle: String,
            fragment: BaseToolbarFragment,
            pageCategory: PageType,
            customParams: Map<String, Any>?) {
            // page_path comes from the fragment's screen name, first with country segments
            // localized and then bracketed: "/de/shop" turns into "/[DEU]/[shop]".
            val tracker = getTracker() ?: return
            val repository = RepositoryLocator.instance
            val mandator: Mandator = repository.settingsRepository.getMandator()
            val country: String = mandator.country.uppercase(Locale.ROOT)
            val language: String = mandator.language.lowercase(Locale.ROOT)
            val brand: String = repository.settingsRepository.getBrand().name

            val params: MutableMap<String, Any> = mutableMapOf(
                "platform" to "android",
                "cd_pageBrand" to brand,
                "cd_pageCategory" to pageCategory.value,
                "content_group" to pageCategory.value,
                "page_path" to buildPagePath(localizePath(fragment.getScreenName())),
                "cd_loginStatus" to computeLoginStatus(),
                "user_id" to (repository.customerRepository.getCustomerId()?: ""),
                "cd_pageCountry" to country,
                "cd_pageLanguage" to language,
                "cd_pageGender" to (repository.settingsRepository.getGender().trackingValue ?: ""),
                "currency" to mandator.currency,
            )
            // These two keys are added only when the fragment value is non-null, and customParams
            // can still overwrite them.
            fragment.backTitle?.also {
                params["cd_pageCategoryID"] = it
            }
            fragment.hint?.also {
                params["cd_pageCategoryName"] = it.lowercase(Locale.ROOT)
            }
            customParams?.let { params.putAll(it) }
            tracker.track(
                TrackScreen(screenTitle, params)
            )
        }

        /**
         * May be null before the SDK is initialized; every caller above returns or skips in that
         * case.
         */
        private fun getTracker() = CoreSdk.get(CORE_SDK)
    }

    companion object AnalyticsHelper {

        /**
         * The same key is used for start, init and get, so all three refer to one SDK instance.
         */
        private const val CORE_SDK = "main"
        private const val WORKSPACE_NAME = "acmestore"

        private var instance: Analytics? = null
        /**
         * Written by init and read by configure; null until init runs.
         */
        private var application: Application? = null

        /**
         * The tag manager tracker that the consent managers switch on and off.
         */
        val tracker: TrackerSource
            get() = KoinJavaComponent.get(TagManagerProvider::class.java)

        /**
         * The experience (Solraren) tracker that the consent managers switch with the Solraren
         * consent; null while the analytics module is not loaded.
         */
        val experienceTracker: TrackerSource?
            get() = KoinJavaComponent.getOrNull(ExperienceTracker::class.java)

        fun getAnalytics(): Analytics {
            return instance ?: Analytics().also { instance = it }
        }

        /**
         * Reads the login flag at call time, so each event reflects the current state.
         */
        private fun computeLoginStatus() =
            if (RepositoryLocator.instance.customerRepository.isLoggedIn) "logged in" else "logged out"

        /**
         * The quantity and price lists are paired by position after non-Int and non-Double
         * elements are filtered out, and zip stops at the shorter list. Quantities [2, 1] with
         * prices [9.99, 5.0] give 24.98. If either key is missing or not a list, the result is
         * 0.0.
         */
        private fun sumItemPrices(customParams: Map<String, Any>): Double {
            val values = (customParams["item_price"] as? List<*>)
                ?.filterIsInstance<Double>() ?: listOf()

            val quantities = (customParams["item_quantity"] as? List<*>)
                ?.filterIsInstance<Int>() ?: listOf()

            return quantities.zip(values).sumOf { (q, p) -> q * p }
        }

        // Empty list values become a list with one empty string; prices and quantities stay as they are
        private fun sanitizeMap(customParams: Map<String, Any>): Map<String, Any> {
            // The item_quantity and item_price branch is checked first, so an empty list under
            // those keys stays empty. Only other empty lists, such as cd_shipment or coupon, turn
            // into [""].
            return customParams.mapValues {
                when {
                    (it.key == "item_quantity" || it.key == "item_price")-> it.value
                    it.value is List<*> -> {
                        (it.value as List<*>).ifEmpty { listOf("") }
                    }
                    else -> it.value
                }
            }
        }
    }

    object PdpTracking {
        fun trackPdp(
            fragment: BaseToolbarFragment,
            pageCategory: PageType,
            productId: String?,
            value: Double,
            wishlistValue: Double,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            skus: List<Any>,
            pdpData: Map<String, Any>,
            basketData: Map<String, Any>,
            wishlistData: Map<String, Any>) {
            // Here the basket and wishlist attribution events go out before the screen event. The
            // product id is sent as a one-element item_variant list, replacing any item_variant in
            // pdpData.
            CartTracking.sendBasketAttribution(value, shippingMethodIds, couponCodes, basketData)
            WishlistTracking.trackWishlistAttribution(wishlistValue, wishlistData)

            EventTracker.trackScreen(
                "PDP",
                fragment,
                pageCategory,
                pdpData.plus(
                    "item_variant" to listOf(productId),
                )
            )
        }
    }

    object HomeTracking {
        fun trackHome(
            fragment: BaseToolbarFragment,
            pageCategory: PageType,
            value: Double,
            wishlistValue: Double,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            skus: List<Any>,
            customParams: Map<String, Any>?,
            basketData: Map<String, Any>,
            wishlistData: Map<String, Any>) {
            // The screen event goes first, then basket and wishlist attribution with the given
            // totals.
            EventTracker.trackScreen(
                "Home",
                fragment,
                pageCategory,
                customParams,
            )
            CartTracking.sendBasketAttribution(value, shippingMethodIds, couponCodes, basketData)
            WishlistTracking.trackWishlistAttribution(wishlistValue, wishlistData)
        }
    }

    object PlpTracking {
        fun trackPlp(
            fragment: BaseToolbarFragment,
            pageCategory: PageType,
            value: Double,
            wishlistValue: Double,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            skus: List<Any>,
            customParams: Map<String, Any>?,
            basketData: Map<String, Any>,
            wishlistData: Map<String, Any>) {
            EventTracker.trackScreen(
                "PLP",
                fragment,
                pageCategory,
                customParams,
            )
            // Same order as the home page: screen event, then basket and wishlist attribution.
            CartTracking.sendBasketAttribution(value, shippingMethodIds, couponCodes, basketData)
            WishlistTracking.trackWishlistAttribution(wishlistValue, wishlistData)
        }
    }

    object CartTracking {

        fun addToCart(
            value: Double,
            sku: String,
            productId: String,
            variantId: String,
            size: String,
            itemQuantity: Int,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            addedItems: Map<String, Any>,
            cartItems: Map<String, Any>
        ) {
            // Each item field is sent as a one-element list. The puts follow putAll, so they
            // replace same-named keys from addedItems.
            EventTracker.trackEvent("add_to_cart", mutableMapOf<String, Any>().apply {
                putAll(addedItems)
                put("value", listOf(value))
                put("item_cd_sku", listOf(sku))
                put("item_id", listOf(productId))
                put("item_variant", listOf(variantId))
                put("item_cd_size", listOf(size))
                put("item_quantity", listOf(itemQuantity))
            })
            // The attribution total is recomputed from the cart's item lists rather than taken
            // from the added item's value.
            sendBasketAttribution(
                value = sumItemPrices(cartItems),
                shippingMethodIds = shippingMethodIds,
                couponCodes = couponCodes,
                customParams = cartItems
            )
        }

        fun removeFromCart(
            value: Double,
            sku: String,
            productId: String,
            variantId: String,
            size: String,
            itemQuantity: Int,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            removedItem: Map<String, Any>,
            cartItems: Map<String, Any>
        ) {
            EventTracker.trackEvent("remove_from_cart", mutableMapOf<String, Any>().apply {
                putAll(removedItem)
                // The value is quantity times unit price, rounded to cents with Math.rint (ties go
                // to even). For 3 × 19.99 the product is about 5996.99 after multiplying by 100;
                // rint gives 5997, so 59.97 is sent.
                put("value", listOf(Math.rint(itemQuantity * value * 100.0) / 100.0))
                put("item_cd_sku", listOf(sku))
                put("item_id", listOf(productId))
                put("item_variant", listOf(variantId))
                put("item_cd_size", listOf(size))
                put("item_price", listOf(value))
                put("item_quantity", listOf(itemQuantity))
            })

            sendBasketAttribution(
                value = sumItemPrices(cartItems),
                shippingMethodIds = shippingMethodIds,
                couponCodes = couponCodes,
                customParams = cartItems
            )
        }

        fun trackCartView(
            fragment: BaseToolbarFragment,
            pageCategory: PageType,
            skus: List<Any>,
            value: Double,
            wishlistValue: Double,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            basketData: Map<String, Any>,
            wishlistData: Map<String, Any>
        ) {
            // "value" is placed first and basketData after it, so a "value" key inside basketData
            // wins. The merged map feeds both the screen and the attribution event.
            val sanitizedBasket = mapOf<String, Any>("value" to value).plus(basketData)
            EventTracker.trackScreen(
                "Cart",
                fragment,
                pageCategory,
                sanitizedBasket,
            )
            sendBasketAttribution(value, shippingMethodIds, couponCodes, sanitizedBasket)
            WishlistTracking.trackWishlistAttribution(wishlistValue, wishlistData)
        }

        fun sendBasketAttribution(
            value: Double?,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            customParams: Map<String, Any>?,
        ) {
            // customParams go in first, then value, cd_shipment and coupon overwrite them. A null
            // or non-positive value becomes ["empty"]; 42.5 becomes [42.5]. Empty shipment or
            // coupon lists then leave sanitizeMap as [""].
            val params = mutableMapOf<String, Any?>()
            customParams?.let { params.putAll(it) }
            params.putAll(mapOf(
                "value" to listOf(value?.takeIf { it > 0.0 } ?: "empty"),
                "cd_shipment" to shippingMethodIds,
                "coupon" to couponCodes,
            ))
            EventTracker.trackEvent("basketAttribution", sanitizeMap(params as Map<String, Any>))
        }
    }

    object CheckoutTracking {

        fun beginCheckout(
            value: Double,
            netValue: Double,
            coupon: String,
            paymentMethod: String,
            data: Map<String, Any>
        ) {
            // Unlike the cart events, these values are sent as plain scalars, not one-element
            // lists. They replace same-named keys from data.
            EventTracker.trackEvent("begin_checkout", mutableMapOf<String, Any>().apply {
                putAll(data)
                put("value", value)
                put("cd_netValue", netValue)
                put("coupon", coupon)
                put("cd_payment", paymentMethod)
            })
        }

        fun trackPurchase(
            orderTrackingObject: OrderTrackingObject?,
            data: Map<String, Any>
        ) {
            EventTracker.trackEvent("purchase", mutableMapOf<String, Any>().apply {
                putAll(data)
                put("value", orderTrackingObject?.orderTotal?: 0.0)
                // Net value is order total minus tax, rounded to cents: 119.0 − 19.0 gives 100.0.
                // A null order or a null field falls back to 0.0 for numbers and "" for strings.
                put("cd_netValue", Math.rint(((orderTrackingObject?.orderTotal?: 0.0) - (orderTrackingObject?.taxTotal?: 0.0)) * 100.0) / 100.0)
                put("coupon", orderTrackingObject?.couponCode?: "")
                put("cd_payment", orderTrackingObject?.paymentMethodId?: "")
                put("cd_shipment", orderTrackingObject?.shippingMethodId?: "")
                put("shipping", orderTrackingObject?.shippingTotal?: 0.0)
                put("transaction_id", orderTrackingObject?.hashedOrderNumber?: "")
            })
            // After a purchase a cleared basket is reported. Value 0.0 becomes ["empty"], and the
            // empty shipment and coupon lists become [""].
            CartTracking.sendBasketAttribution(
                shippingMethodIds = listOf(),
                couponCodes = listOf(),
                value = 0.0,
                customParams = mapOf()
            )
        }
    }

    object WishlistTracking {

        fun trackAddToWishlist(
            value: Double,
            sku: String,
            productId: String,
            variantId: String,
            size: String,
            quantityInt: Int,
            addedItems: Map<String, Any>,
            wishlistItems: Map<String, Any>
        ) {
            // Same list shape as add_to_cart, without an item_price key. The puts replace
            // same-named keys from addedItems.
            EventTracker.trackEvent("add_to_wishlist", mutableMapOf<String, Any>().apply {
                putAll(addedItems)
                put("value", listOf(value))
                put("item_cd_sku", listOf(sku))
                put("item_id", listOf(productId))
                put("item_variant", listOf(variantId))
                put("item_cd_size", listOf(size))
                put("item_quantity", listOf(quantityInt))
            })
            // The attribution total is the quantity-times-price sum over wishlistItems, not the
            // single item's value.
            trackWishlistAttribution(
                value = sumItemPrices(wishlistItems),
                wishlistItems = wishlistItems
            )
        }

        fun trackRemoveFromWishlist(
            value: Double,
            sku: String,
            productId: String,
            variantId: String,
            size: String,
            quantityInt: Int,
            removedItem: Map<String, Any>,
            wishlistItems: Map<String, Any>
        ) {
            EventTracker.trackEvent("remove_from_wishlist", mutableMapOf<String, Any>().apply {
                putAll(removedItem)
                put("value", listOf(value))
                put("item_cd_sku", listOf(sku))
                put("item_id", listOf(productId))
                put("item_variant", listOf(variantId))
                put("item_cd_size", listOf(size))
                put("item_quantity", listOf(quantityInt))
            })
            trackWishlistAttribution(
                value = sumItemPrices(wishlistItems),
                wishlistItems = wishlistItems
            )
        }

        fun trackWishlistAttribution(
            value: Double?,
            wishlistItems: Map<String, Any>
        ) {
            // The items are copied into a new mutable map, so the caller's map is left untouched
            // when value is overwritten below.
            val params: MutableMap<String, Any?> = wishlistItems.let { mutableMapOf<String, Any?>().apply {
                putAll(it)
                }
            }
            // A null or non-positive total is sent as ["empty"], matching basket attribution.
            // There are no shipment or coupon keys here.
            params.putAll(mapOf(
                "value" to listOf(value?.takeIf { it > 0.0 } ?: "empty")))
            EventTracker.trackEvent("wishlistAttribution", sanitizeMap(params as Map<String, Any>))
        }


        fun trackWishlistView(
            fragment: BaseToolbarFragment,
            pageCategory: PageType,
            skus: List<Any>,
            value: Double,
            wishlistValue: Double,
            shippingMethodIds: List<Any>,
            couponCodes: List<Any>,
            basketData: Map<String, Any>,
            wishlistData: Map<String, Any>
        ) {
            // wishlistData's own "value" overrides wishlistValue in the screen params. The
            // attribution call then replaces "value" again with [wishlistValue], or ["empty"] when
            // wishlistValue is not positive.
            val sanitizedWishlist = mapOf<String, Any>("value" to wishlistValue).plus(wishlistData)
            EventTracker.trackScreen(
                "Wishlist",
                fragment,
                pageCategory,
                sanitizedWishlist
            )
            trackWishlistAttribution(wishlistValue, sanitizedWishlist)
            // Basket attribution follows with the basket total and basketData, after the wishlist
            // events.
            CartTracking.sendBasketAttribution(value, shippingMethodIds, couponCodes, basketData)
        }
    }
}
