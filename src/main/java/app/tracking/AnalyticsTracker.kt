/*
 * Reports app events to analytics, and for some events also to a recommendation repository and to
 * AppsFlyer, through one singleton split into themed nested objects. Nearly every public tracker
 * builds an event name and a Bundle and passes them to EventTracker.sendEvent. sendEvent adds
 * login, locale, page and gender fields and sets user properties before logging the event.
 * Recommendation and AppsFlyer calls are made only when the settings repository allows them.
 * LandingPageState holds two flags that stay set on the singleton until changed again.
 */
package app.tracking

import app.consent.ConsentState
import androidx.core.os.bundleOf
import app.analytics.FirebaseAnalyticsProvider
import app.analytics4.PageType
import analytics.AnalyticsUserData
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.settings2.BaseMandatorCheck
import de.renrifen.mad.core.network.gson.toJson
import crashreport.CrashReportTracker
import listener.TrackingStateListener
import di.koin.FactoryStrategyHolder
import logging.Logger2
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.OrderTrackingObject
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.tracking.TrackingContext
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import de.renrifen.mad.core.resources.livedata.loadInBackground
import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.net.URI
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * A Koin component, so its services are injected on first use rather than at construction. All
 * nested event objects share its providers and logger.
 */
object AnalyticsTracker : KoinComponent {

    /**
     * Backs the public isEnabled property. Trackers that check isEnabled return before sending
     * anything while it is true.
     */
    private var enabled = false

    /**
     * Lazily injected provider that receives every sendEvent call, all user properties, consent
     * and user data.
     */
    private val analyticsService: FirebaseAnalyticsProvider by inject()
    /**
     * Only used by startCommerce and stopCommerce, which toggle it.
     */
    private val commerceService: CrashReportTracker by inject()
    /**
     * Tagged with this object's simple class name so AppsFlyer callbacks and debug logs are
     * attributed here.
     */
    private val logger: Logger2 by inject { parametersOf(AnalyticsTracker::class.java.simpleName) }

    // Items with a zero price are reported with a minimal price instead
    private fun replaceZeroPrices(items: List<BasketProductItem>) {
        // Compared with exact equality, so only a price of exactly 0.0 is replaced. Negative or
        // tiny non-zero prices pass through unchanged. The items are mutated in place, so anyone
        // else holding the same list also sees 0.01 afterwards.
        val minimalPrice = 0.01
        items.forEach { item ->
            if (item.price == 0.0) {
                item.price = minimalPrice
                // The discounted price is overwritten together with the price, even when it held
                // its own value.
                item.priceAfterItemDiscount = minimalPrice
            }
        }
    }

    /**
     * Central dispatcher. Every themed object in this tracker ends in its sendEvent, apart from
     * the AppsFlyer calls and the ErrorEvents user properties.
     */
    object EventTracker {

        /**
         * Generic button event. A null info still creates the info key, holding a null value,
         * because bundleOf writes null values instead of skipping them.
         */
        fun trackButtonEvent(
            pageCategory: PageType,
            feature: String,
            label: String,
            info: String? = null
        ) {
            sendEvent(
                "button",
                pageCategory,
                bundleOf(
                    "feature" to feature,
                    "label" to label,
                    "info" to info
                )
            )
        }

        fun trackServiceSidebarInit(pageCategory: PageType, label: String) {
            // Returns without sending while isEnabled reports true.
            if (isEnabled) return

            sendEvent(
                "serviceSidebar",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "serviceSidebar - initalized",
                    "cd_eventLabel" to label
                )
            )
        }

        /**
         * Uses the same event name as trackServiceSidebarInit, but the action is the caller's
         * feature, and there is no label.
         */
        fun trackServiceSidebar(pageCategory: PageType, feature: String) {
            if (isEnabled) return

            sendEvent(
                "serviceSidebar",
                pageCategory,
                bundleOf("cd_eventAction" to feature)
            )
        }

        /**
         * Generic function-use event; the wishlist helpers route through it.
         */
        fun trackFunction(
            pageCategory: PageType,
            feature: String,
            name: String
        ) {
            sendEvent(
                "function",
                pageCategory,
                bundleOf(
                    "feature" to feature,
                    "name" to name
                )
            )
        }

        /**
         * Mutates the caller's bundle by adding context keys, so callers must not reuse a bundle
         * they expect to stay unchanged. The event is still logged when the repository locator is
         * not initialized, just without the added keys.
         */
        fun sendEvent(event: String, pageCategory: PageType, bundle: Bundle) {
            // Set on every call, before any initialization check, so this user property is present
            // even for events sent early in startup.
            analyticsService.setUserProperty("cd_trackingTypeUser", "post")

            // Guards every repository read below. Before initialization, only the tracking-type
            // property is set and the bundle goes out as the caller built it.
            if (RepositoryLocator.isInitialized) {
                val loginStatus = if (RepositoryLocator.customerRepository.isLoggedIn) "logged in" else "logged out"
                bundle.putString("cd_loginStatus", loginStatus)
                bundle.putString("cd_hashedEmail", RepositoryLocator.customerRepository.hashedLogin)
                // Set only when a customer id exists. A logged-out call leaves any previously set
                // cd_userId property in place.
                RepositoryLocator.customerRepository.getCustomerId()?.let { userId ->
                    analyticsService.setUserProperty("cd_userId", userId)
                }

                // When the mandator is NOT_SET, no country, language or cd_pageCategory keys are
                // added. This also means the page category passed to sendEvent is dropped for such
                // events.
                if (RepositoryLocator.settingsRepository.getMandator() != Mandator.NOT_SET) {
                    // Normalized with Locale.ROOT so device locale cannot alter the case mapping.
                    // For example, country "at" with language "DE" gives "AT", "de" and a
                    // cd_countryLanguage of "de-AT".
                    val country = RepositoryLocator.settingsRepository.getMandator().country.uppercase(Locale.ROOT)
                    val language = RepositoryLocator.settingsRepository.getMandator().language.lowercase(Locale.ROOT)
                    bundle.putString("cd_pageCountry", country)
                    bundle.putString("cd_pageLanguage", language)
                    bundle.putString("cd_pageCategory", pageCategory.value)

                    analyticsService.setUserProperty("cd_country", country)
                    analyticsService.setUserProperty("cd_countryLanguage", "$language-$country")
                }

                // Added only when the gender tracking value is non-null and non-empty.
                if (RepositoryLocator.settingsRepository.getGender().trackingValue?.isNotEmpty() == true) {
                    bundle.putString(
                        "cd_pageGender",
                        RepositoryLocator.settingsRepository.getGender().trackingValue
                    )
                }
            }

            // debugLazy takes lambdas, so the JSON conversion of the bundle runs only when that
            // log level is active.
            logger.debugLazy { formatGeneralLog(event) }
            logger.debugLazy { formatOldTracking(bundle) }
            analyticsService.logEvent(event, bundle)

        }

        private fun formatGeneralLog(event: String): String = "logEvent >>> General: $event"
        private fun formatOldTracking(bundle: Bundle): String = "OLD TRACKING ${bundle.toJson()}"

        /**
         * The customer number is attached only on success; a failed login sends just the feature
         * and info keys. Both outcomes are filed under PageType.MY_ACCOUNT.
         */
        fun trackLoginProcess(success: Boolean, customerNo: String?) {
            val bundle = if (success) {
                bundleOf(
                    "feature" to "login",
                    "info" to "success",
                    "customerNo" to customerNo
                )
            } else {
                bundleOf(
                    "feature" to "login",
                    "info" to "error"
                )
            }
            sendEvent(
                "login_process",
                PageType.MY_ACCOUNT,
                bundle
            )
        }

        fun trackFitFinder(
            pageCategory: PageType,
            source: String,
            styleId: String
        ) {
            // Maps the source to a label. "reco_cyl" becomes complete_your_look, an empty source
            // becomes pdp_main, and "reco_besteseller" becomes bestseller. Any other source is
            // passed through as is.
            val entryPointTemp = if (source == "reco_cyl") {
                "complete_your_look"
            } else if (source == ""){
                "pdp_main"
            } else {
                if (source == "reco_besteseller") "bestseller" else source
            }
            sendEvent(
                "fitfinder_button",
                pageCategory,
                bundleOf(
                    "feature" to "open_widget",
                    "label" to entryPointTemp,
                    "product" to styleId
                )
            )
        }

        /**
         * Copies every query parameter starting with utm_ into the bundle, with the prefix
         * removed. For example, ?utm_source=news&utm_medium=push&id=5 yields source=news and
         * medium=push, and id is ignored.
         */
        fun trackCampaign(deeplink: Uri, pageCategory: PageType): Boolean {
            val pairs = deeplink.queryParameterNames.asSequence()
                .mapNotNull {
                    when {
                        it.startsWith("utm_") -> it.removePrefix("utm_") to deeplink.getQueryParameter(it)
                        else -> null
                    }
                }
                .toList()

            // With no utm parameters nothing is sent, and false tells the caller that no campaign
            // was recorded.
            if (pairs.isEmpty()) return false

            val bundle = bundleOf()
            pairs.forEach {
                bundle.putString(it.first, it.second)
            }
            EventTracker.sendEvent("campaign_details", pageCategory, bundle)
            return true
        }

        /**
         * Writes only the login_status user property; no event is logged.
         */
        fun setLoginStatus(loggedIn: Boolean) {
            AnalyticsTracker.analyticsService.setUserProperty("login_status", loggedIn.toString())
        }

        /**
         * Explicit screenId, screenName and pageCategory take priority over the values read from
         * the fragment. A screen_view is sent only when a page type can be resolved from one of
         * them.
         */
        fun trackScreenView(
            brandTrackingId: String,
            fragment: BaseToolbarFragment?,
            screenId: String? = null,
            screenName: String? = null,
            pageCategory: PageType? = null,
            extended: Boolean = false
        ) {
            if (isEnabled) return


            // Kept separately because it is needed again after the event, as the key for screen
            // recommendations.
            val id = screenId ?: fragment?.getScreenId()

            val bundle = bundleOf(
                "screen_name" to id,
                "cd_pagePath" to (screenName ?: fragment?.getScreenName()),
                "content_group" to (pageCategory?.value ?: fragment?.getScreenModel()?.value),
                "cd_pageBrand" to brandTrackingId
            )

            // In extended mode, merchant and tracking-type keys are added, and cd_pageCategory is
            // left to sendEvent. Unlike sendEvent, this branch reads the settings repository
            // without checking isInitialized.
            if (extended) {
                val mandator = RepositoryLocator.settingsRepository.getMandator()
                val postTracking = RepositoryLocator.settingsRepository.isTrackingPostEnabled
                // The resolved check decides between the "merchant" and "hb" values.
                // cd_trackingTypeEvent is "post" only when post tracking is enabled; otherwise the
                // key holds null.
                val mandatorCheck = FactoryStrategyHolder.resolve(BaseMandatorCheck::class.java)
                bundle.putAll(
                    bundleOf(
                        "cd_pageCategoryID" to fragment?.backTitle,
                        "cd_pageCategoryName" to fragment?.hint,
                        "cd_pageMerchant" to (if (mandatorCheck.isEnabledForMandator()) "merchant" else "hb"),
                        "cd_trackingTypeEvent" to (if (postTracking) "post" else null)
                    )
                )
            } else {
                // Uses the same fallback as the page type passed to sendEvent, so sendEvent
                // overwrites this key with the same value when a mandator is set.
                val page = pageCategory?.value ?: fragment?.getScreenModel()?.value
                bundle.putAll(bundleOf(
                    "cd_pageCategory" to page)
                )
            }
            (pageCategory ?: fragment?.getScreenModel())?.let { sendEvent("screen_view", it, bundle) }

            // Recommendation screen views; the listed screens only report them when not extended
            id ?: return
            // Reached only with a non-null screen id. Requires an initialized locator and
            // permission for recommendations before a request is started in the background.
            if (RepositoryLocator.isInitialized && RepositoryLocator.settingsRepository.isDynamicYieldAllowed() &&
                ((id != "DashboardFragment" && id != "BasketOverviewFragment" && id != "CategoryListFragment" &&
                        id != "ProductListFragment" && id != "ProductDetailFragment") ||
                        !extended)
            ) {
                RepositoryLocator.recommendationRepository.screenRecommendations(id).loadInBackground()
            }
        }

    }
    /**
     * Promotion events, sent through the shared dispatcher.
     */
    object PromotionEvents {
        fun trackPromotionRegistration(pageCategory: PageType, label: String?) {
            EventTracker.sendEvent(
                "myPromotions",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "promotionRegistration",
                    "cd_eventLabel" to label
                )
            )
        }

        /**
         * Sends page_view_app, adding cd_promotionStatus only when activated. A null id still
         * produces "activated_null". The bundle is identical to the one trackPromotionPageView
         * builds.
         */
        fun trackActivatedPromotion(pageCategory: PageType, isActivated: Boolean, id: String?) {
            val bundle = bundleOf()
            if (isActivated) {
                bundle.putString("cd_promotionStatus", "activated_$id")
            }
            EventTracker.sendEvent(
                "page_view_app",
                pageCategory,
                bundle
            )
        }

        fun trackPromotionPageView(pageCategory: PageType, isActivated: Boolean, id: String?) {
            val bundle = bundleOf()
            if (isActivated) {
                bundle.putString("cd_promotionStatus", "activated_$id")
            }
            EventTracker.sendEvent(
                "page_view_app",
                pageCategory,
                bundle
            )
        }
    }

    /**
     * Fixes the feature to "ar" and otherwise forwards to the generic button event.
     */
    object ArEvents {
        fun trackArButton(pageCategory: PageType, label: String, info: String? = null) {
            EventTracker.trackButtonEvent(pageCategory, "ar", label, info)
        }
    }

    object WishlistEvents {
        fun trackWishlistButton(pageCategory: PageType, label: String, info: String? = null) {
            EventTracker.trackButtonEvent(pageCategory, "wishlist", label, info)
        }
        fun trackWishlistFunction(
            pageCategory: PageType,
            name: String
        ) {
            EventTracker.trackFunction(pageCategory, "wishlist", name)
        }
    }

    object GiftCardEvents {
        fun trackCheckBalance(pageCategory: PageType) {
            // The label is empty because this button has no variant to distinguish.
            EventTracker.trackButtonEvent(pageCategory, "giftcard_checkBalance", "")
        }

        fun trackGiftCard(pageCategory: PageType, label: String) {
            EventTracker.trackButtonEvent(pageCategory, "giftcard", label)
        }

        fun trackGiftCardPurchase(pageCategory: PageType) {
            EventTracker.trackButtonEvent(pageCategory, "giftcard_purchase", "")
        }
    }

    /**
     * Also acts as a TrackingStateListener, so mandator and user changes push user properties
     * directly to the analytics provider without logging an event.
     */
    object ErrorEvents : TrackingStateListener {
        override fun onMandatorChanged(mandator: Mandator) {
            // Uses the locale's display name for the country, which is rendered in the device's
            // default language. This differs from sendEvent's cd_country, which uses the uppercase
            // country code.
            analyticsService.setUserProperty("country", mandator.locale.displayCountry)
        }

        /**
         * A null userId is passed straight through to the provider.
         */
        override fun onUserChanged(loggedIn: Boolean, userId: String?, hashedEmail: String?, customerNo: String?) {
            analyticsService.setUserId(userId)
            analyticsService.setUserProperty("cd_hashedEmail", hashedEmail)
        }

        /**
         * Takes the page category as a raw string and converts it with PageType.fromValue. The
         * error details are encoded both in the event name and in the bundle.
         */
        fun trackError(
            pageCategory: String,
            type: String?,
            message: String?,
            code: Int?,
            context: TrackingContext
        ) {
            val typeVal = type ?: "unknown"
            val messageVal = message ?: "unknown"
            // A missing code is reported as "client" and missing type or message as "unknown". For
            // a context named basket with type null and code 404, the event becomes
            // basket_unknown_404_error.
            val codeVal = code?.toString() ?: "client"

            EventTracker.sendEvent(
                event = "${context.name}_${typeVal}_${codeVal}_error",
                pageCategory = PageType.fromValue(pageCategory),
                bundle = bundleOf(
                    "type" to typeVal,
                    "message" to messageVal,
                    "code" to codeVal,
                    "context" to context.name
                )
            )
        }
    }

    /**
     * Search and navigation events.
     */
    object SearchEvents {
        fun trackSearch(pageCategory: PageType, term: String) {
            EventTracker.sendEvent(
                "search",
                pageCategory,
                bundleOf("search_term" to term)
            )
            // The search term is recorded for recommendations only after the analytics event. This
            // requires an initialized locator and recommendation permission.
            if (RepositoryLocator.isInitialized && RepositoryLocator.settingsRepository.isDynamicYieldAllowed()) {
                RepositoryLocator.recommendationRepository.recordSearch(term).loadInBackground()
            }
        }

        /**
         * Reports the brand by its enum name in the event label.
         */
        fun trackBrandToggle(brand: Brand, pageCategory: PageType) {
            EventTracker.sendEvent(
                "navigation",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "brandToggleSelected",
                    "cd_eventLabel" to brand.name
                )
            )
        }

        fun trackSelectContent(
            pageCategory: PageType,
            contentType: String,
            itemID: String
        ) {
            EventTracker.sendEvent(
                "select_content",
                pageCategory,
                bundleOf(
                    "content_type" to contentType,
                    "item_id" to itemID
                )
            )
        }

        fun trackSelectHomepage(pageCategory: PageType, homePage: String, item: String) {
            EventTracker.sendEvent(
                "select_homepage",
                pageCategory,
                bundleOf(
                    "page" to homePage,
                    "item" to item
                )
            )
        }

        fun trackViewSearchResults(pageCategory: PageType, term: String) {
            EventTracker.sendEvent(
                "view_search_results",
                pageCategory,
                bundleOf(
                    "search_term" to term,
                )
            )
        }
    }


    /**
     * Product-list events, all filed under PageType.PLP.
     */
    object ListingEvents {

        fun trackFilter(
            selectedFilter: Set<ProductSearchRefinementValue>,
            categoryId: String
        ) {
            // Keeps one entry per selected value, so a type appears as many times as it has
            // values. Each repeat simply rewrites the same bundle key.
            val filters = selectedFilter.map { it.type }.toList()
            val parameterBundle = bundleOf(
                "category" to categoryId
            )
            filters.forEach { type ->
                val param = "filter_$type"
                // Type matching ignores case, but the key uses the type's own spelling. "Color"
                // and "color" would therefore produce two keys, each listing the values of both.
                val values = selectedFilter
                    .filter { it.type.equals(type, true) }
                    .map { it.value }

                // For example, color red and blue plus size M gives filter_color="red,blue" and
                // filter_size="M", next to category.
                parameterBundle.putString(
                    param,
                    values.joinToString(",") { it }
                )
            }
            EventTracker.sendEvent(
                "filter",
                PageType.PLP,
                parameterBundle
            )
        }

        fun trackQuickshopOpen(pageCategory: PageType, productId: String) {
            EventTracker.sendEvent(
                "quickshop",
                pageCategory,
                bundleOf("quickshop_open" to productId)
            )
        }

        fun trackBrandSwitchFilter(brand: Brand) {
            EventTracker.sendEvent(
                "navigation",
                PageType.PLP,
                bundleOf(
                    "cd_eventAction" to "brandSwitchFilter",
                    "cd_eventLabel" to brand.name
                )
            )
        }

        fun trackSort(sortName: String) {
            EventTracker.sendEvent(
                "sort",
                PageType.PLP,
                bundleOf("sort_name" to sortName)
            )
        }

        /**
         * The navigation label joins value and category id with an underscore, for example
         * women_123.
         */
        fun trackCategoryNavigation(context: Context, value: String, categoryId: String) {
            EventTracker.sendEvent(
                "navigation",
                PageType.PLP,
                bundleOf("category_navigation_fix" to "${value}_$categoryId")
            )
            // The AppsFlyer list view reuses the category id as the list. It is sent only when
            // AppsFlyer is allowed.
            if (RepositoryLocator.settingsRepository.isAppsFlyerAllowed()) {
                AppsFlyerEvents.trackViewProductList(context, categoryId)
            }
        }

        fun trackImageSwipe(itemId: String, screenName: String) {
            EventTracker.sendEvent(
                "product_image_swipe",
                PageType.PLP,
                bundleOf(
                    "item_id" to itemId,
                    "screen_name" to screenName
                )
            )
        }
    }

    /**
     * Product-detail events. Most of them have a fixed page type, except the availability
     * notification and the snackbar events, which take it from the caller.
     */
    object ProductEvents {
        fun trackFindInStoreSelect(itemId: String, categoryId: String) {
            EventTracker.sendEvent(
                "findInStore_select",
                PageType.PDP,
                bundleOf(
                    "item_id" to itemId,
                    "list_id" to categoryId
                )
            )
        }

        /**
         * Filed under STORE_LOCATOR rather than PDP, unlike the matching select event.
         */
        fun trackFindInStoreAvailable(itemId: String, categoryId: String) {
            EventTracker.sendEvent(
                "findInStore_available",
                PageType.STORE_LOCATOR,
                bundleOf(
                    "item_id" to itemId,
                    "list_id" to categoryId
                )
            )
        }

        fun trackAvailabilityNotification(pageCategory: PageType, itemId: String?, itemListId: String?) {
            EventTracker.sendEvent(
                "availability_notification",
                pageCategory,
                bundleOf(
                    "item_id" to itemId,
                    "item_list_id" to itemListId
                )
            )
        }

        fun trackProductShareSelect(itemId: String, categoryId: String) {
            EventTracker.sendEvent(
                "productShare_select",
                PageType.PDP,
                bundleOf(
                    "item_id" to itemId,
                    "list_id" to categoryId
                )
            )
        }

        fun trackProductShareSend(
            itemId: String,
            categoryId: String,
            shareAppName: String
        ) {
            EventTracker.sendEvent(
                "productShare_send",
                PageType.PDP,
                bundleOf(
                    "item_id" to itemId,
                    "list_id" to categoryId,
                    "medium" to shareAppName
                )
            )
        }

        /**
         * The three snackbar events share the pdpEvent name and differ only in cd_eventAction.
         */
        fun trackSnackbarClose(pageCategory: PageType, itemId: String?, itemListId: String?) {
            EventTracker.sendEvent(
                "pdpEvent",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "snackbarClose",
                    "item_id" to itemId,
                    "item_list_id" to itemListId
                )
            )
        }

        fun trackSnackbarContinueShopping(
            pageCategory: PageType,
            itemId: String?,
            itemListId: String?
        ) {
            EventTracker.sendEvent(
                "pdpEvent",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "snackbarContinueShopping",
                    "item_id" to itemId,
                    "item_list_id" to itemListId
                )
            )
        }

        fun trackSnackbarGoToBasket(pageCategory: PageType, itemId: String?, itemListId: String?) {
            EventTracker.sendEvent(
                "pdpEvent",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "snackbarGoToBasket",
                    "item_id" to itemId,
                    "item_list_id" to itemListId
                )
            )
        }

        fun trackTraceabilityLink(pageCategory: PageType) {
            EventTracker.sendEvent(
                "pdpEvent",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "traceabilityLink"
                )
            )
        }
    }

    object MembershipEvents {
        fun trackMembershipEntry(pageCategory: PageType) {
            EventTracker.sendEvent(
                "hbExp",
                pageCategory,
                bundleOf("cd_eventAction" to "myMembership_entry")
            )
        }

        fun trackQrIconEntry(pageCategory: PageType) {
            EventTracker.sendEvent(
                "hbExp",
                pageCategory,
                bundleOf("cd_eventAction" to "qrIcon_entry")
            )
        }

        /**
         * The store id is appended to the action rather than sent as its own key, so each store
         * gets a distinct action value.
         */
        fun trackCheckIn(storeId: String) {
            EventTracker.sendEvent(
                "hbExp",
                PageType.UNDEFINED,
                bundleOf("cd_eventAction" to "check_in_initiated_$storeId")
            )
        }
    }

    object PaymentEvents {
        /**
         * The page category appears twice, as the dispatcher's page type and as the event label.
         */
        fun trackExpressPayment(pageCategory: PageType, paymentMethod: String) {
            EventTracker.sendEvent(
                "expressPayment",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to paymentMethod,
                    "cd_eventLabel" to pageCategory.value
                )
            )
        }

        /**
         * Uses short ec, ea and el keys and a boolean noninteraction value, unlike the cd_ keys
         * used elsewhere.
         */
        fun trackMembersOnlyClick(pageCategory: PageType, source: String) {
            EventTracker.sendEvent(
                "gaTriggerEvent",
                pageCategory,
                bundleOf(
                    "ec" to "Buttons",
                    "ea" to "membersOnlyButtonClick",
                    "el" to source,
                    "noninteraction" to false
                )
            )
        }
    }

    object QuickShopEvents {

        /**
         * Events sent as oppcEvent. Parcel and reschedule clicks are always filed under
         * TRACK_AND_TRACE.
         */
        object ParcelTrackingEvents {
            fun trackParcelClick(cd_eventLabel: String?) {
                EventTracker.sendEvent(
                    "oppcEvent",
                    PageType.TRACK_AND_TRACE,
                    bundleOf(
                        "cd_eventAction" to "parcelTrackingClick",
                        "cd_eventLabel" to cd_eventLabel
                    )
                )
            }

            /**
             * Builds the same bundle as ReorderEvents.trackReorderButtonClick.
             */
            fun trackReorderClick(
                pageCategory: PageType,
                itemId: String?,
                cd_eventLabel: String?
            ) {
                EventTracker.sendEvent(
                    "oppcEvent",
                    pageCategory,
                    bundleOf(
                        "item_id" to itemId,
                        "cd_eventAction" to "reOrderButtonClick",
                        "cd_eventLabel" to cd_eventLabel
                    )
                )
            }

            fun trackRescheduleClick(cd_eventLabel: String?) {
                EventTracker.sendEvent(
                    "oppcEvent",
                    PageType.TRACK_AND_TRACE,
                    bundleOf(
                        "cd_eventAction" to "rescheduleDeliveryClick",
                        "cd_eventLabel" to cd_eventLabel
                    )
                )
            }

            fun trackSimilarProductsClick(
                pageCategory: PageType,
                itemId: String?,
                cd_eventLabel: String?
            ) {
                EventTracker.sendEvent(
                    "oppcEvent",
                    pageCategory,
                    bundleOf(
                        "item_id" to itemId,
                        "cd_eventAction" to "similarProductsButtonClick",
                        "cd_eventLabel" to cd_eventLabel
                    )
                )
            }
        }

        object ReorderEvents {
            fun trackReorderButtonClick(
                pageCategory: PageType,
                cd_item_id: String?,
                cd_eventLabel: String?
            ) {
                EventTracker.sendEvent(
                    "oppcEvent",
                    pageCategory,
                    bundleOf(
                        "item_id" to cd_item_id,
                        "cd_eventAction" to "reOrderButtonClick",
                        "cd_eventLabel" to cd_eventLabel
                    )
                )
            }
        }

        /**
         * The order number is the event label, and may be null.
         */
        fun trackReorderOpen(pageCategory: PageType, orderNumber: String?) {
            EventTracker.sendEvent(
                "quickShopEvent",
                pageCategory,
                bundleOf(
                    "cd_eventAction" to "quickShopOrderhistoryReorderOpen",
                    "cd_eventLabel" to orderNumber
                )
            )
        }

    }

    /**
     * Holds two flags on the singleton that persist until they are set again. The getters turn
     * them into the page names cart, cartLanding, wishlist and wishlistLanding.
     */
    object LandingPageState {

        private var cartLanding = false
        private var wishlistLanding = false

        fun setCartLanding(isLanding: Boolean) {
            cartLanding = isLanding
        }

        fun getCartPageName() = if (cartLanding) "cartLanding" else "cart"

        fun setWishlistLanding(isLanding: Boolean) {
            wishlistLanding = isLanding
        }

        fun getWishlistPageName() = if (wishlistLanding) "wishlistLanding" else "wishlist"
    }

    object ECommerceEvents {
        /**
         * Zero prices are replaced before the order goes to the recommendation repository. Because
         * replacement mutates the order's items, the AppsFlyer call afterwards sees the adjusted
         * items too.
         */
        fun trackPurchase(context: Context, orderTrackingObject: OrderTrackingObject?) {
            if (RepositoryLocator.settingsRepository.isDynamicYieldAllowed() && orderTrackingObject != null) {
                orderTrackingObject.productItems?.let { replaceZeroPrices(it) }
                RepositoryLocator.recommendationRepository.updateOrder(orderTrackingObject)
            }
            // Runs even when the order object is null; AppsFlyerEvents.trackPurchase then logs a
            // purchase without values.
            if (RepositoryLocator.settingsRepository.isAppsFlyerAllowed())
                AppsFlyerEvents.trackPurchase(context, orderTrackingObject)
        }

        /**
         * The analytics value is the price argument as given, not multiplied by quantity.
         */
        fun trackRemoveFromCart(
            pageCategory: PageType,
            productId: String,
            price: Double,
            quantity: Int,
            basketItems: List<BasketProductItem>?,
            currency: String,
            items: List<*>
        ) {
            EventTracker.sendEvent(
                "remove_from_cart",
                pageCategory,
                bundleOf(
                    "currency" to currency,
                    "value" to price,
                    "items" to items
                )
            )
            if (RepositoryLocator.settingsRepository.isDynamicYieldAllowed()) {
                // Runs only when recommendations are allowed, so basket items are left untouched
                // otherwise.
                basketItems?.let { replaceZeroPrices(it) }
                RepositoryLocator.recommendationRepository.removeFromCart(
                    productId,
                    price,
                    quantity,
                    basketItems,
                    currency
                )
                    .loadInBackground()
            }
        }

        fun trackViewCart(
            pageCategory: PageType,
            currency: String,
            price: Double,
            items: List<*>
        ) {
            EventTracker.sendEvent(
                "view_cart",
                pageCategory,
                bundleOf(
                    "currency" to currency,
                    "value" to price,
                    "items" to items
                )
            )
        }

        /**
         * A missing coupon is sent as an empty string, so the coupon key is always present.
         */
        fun trackBeginCheckout(
            pageCategory: PageType,
            currency: String,
            price: Double,
            coupon: String?,
            items: List<*>
        ) {
            EventTracker.sendEvent(
                "begin_checkout",
                pageCategory,
                bundleOf(
                    "currency" to currency,
                    "value" to price,
                    "coupon" to (coupon ?: ""),
                    "items" to items
                )
            )
        }

        /**
         * Analytics receives only currency, value, list and items. The remaining parameters feed
         * the recommendation and AppsFlyer calls.
         */
        fun trackAddToWishlist(
            pageCategory: PageType,
            context: Context,
            name: String?,
            contentType: String?,
            itemId: String?,
            price: Double?,
            currency: String?,
            variantId: String?,
            listId: String?,
            brand: String?,
            items: List<*>
        ) {
            EventTracker.sendEvent(
                "add_to_wishlist",
                pageCategory,
                bundleOf(
                    "currency" to currency,
                    "value" to price,
                    "item_list_id" to (listId ?: ""),
                    "item_list_name" to (brand ?: ""),
                    "items" to items
                )
            )
            // Asks for recommendations by item id, falling back to the name and then to "" when
            // both are null.
            if (RepositoryLocator.settingsRepository.isDynamicYieldAllowed()) {
                RepositoryLocator.recommendationRepository.recommendationsForItem(itemId ?: name ?: "").loadInBackground()
            }
            if (RepositoryLocator.settingsRepository.isAppsFlyerAllowed())
                // The contentType argument lands in AppsFlyer's listId parameter, so it is sent as
                // af_content_type.
                AppsFlyerEvents.trackAddToWishlist(
                    context,
                    price?.toString(),
                    name,
                    variantId,
                    contentType,
                    currency
                )
        }

        /**
         * Analytics gets the unit price as value, while recommendations get price times quantity.
         * For example, 20.0 with quantity 3 gives 60.0.
         */
        fun trackAddToCart(
            pageCategory: PageType,
            context: Context,
            quantity: Int,
            listId: String?,
            itemID: String,
            variantId: String,
            price: Double,
            currency: String,
            items: List<Any>
        ) {
            EventTracker.sendEvent(
                "add_to_cart",
                pageCategory,
                bundleOf(
                    "currency" to currency,
                    "value" to price,
                    "items" to items
                )
            )
            if (RepositoryLocator.settingsRepository.isDynamicYieldAllowed()) {
                RepositoryLocator.recommendationRepository.addToCartRecommendations(
                    itemID,
                    price * quantity,
                    quantity,
                    currency = currency
                ).loadInBackground()
            }
            if (RepositoryLocator.settingsRepository.isAppsFlyerAllowed())
                // AppsFlyer receives quantity and price as strings; the list id is included only
                // when non-null.
                AppsFlyerEvents.trackAddToCart(
                    context,
                    quantity.toString(),
                    price.toString(),
                    itemID,
                    variantId,
                    listId,
                    currency
                )
        }

        fun trackSelectItem(
            pageCategory: PageType,
            listId: String?,
            listName: String?,
            items: List<*>
        ) {
            EventTracker.sendEvent(
                "select_item",
                pageCategory,
                bundleOf(
                    "item_list_id" to (listId ?: ""),
                    "item_list_name" to (listName ?: ""),
                    "items" to items
                )
            )
        }

        /**
         * Every argument is optional. Nulls become empty strings and an empty items list, so the
         * bundle always carries all six keys.
         */
        fun trackSelectPromotion(
            pageCategory: PageType,
            creativeName: String? = null,
            creativeSlot: String? = null,
            locationId: String? = null,
            id: String? = null,
            name: String? = null,
            items: List<*>? = null
        ) {
            EventTracker.sendEvent(
                "select_promotion",
                pageCategory,
                bundleOf(
                    "creative_name" to (creativeName ?: ""),
                    "creative_slot" to (creativeSlot ?: ""),
                    "location_id" to (locationId ?: ""),
                    "promotion_id" to (id ?: ""),
                    "promotion_name" to (name ?: ""),
                    "items" to (items ?: emptyList<Any>())
                )
            )
        }

        /**
         * Two list ids are taken. itemListId goes to analytics and may be null there, while listId
         * goes to AppsFlyer as the content type.
         */
        fun trackViewItem(
            pageCategory: PageType,
            context: Context,
            itemID: String,
            variantId: String?,
            listId: String?,
            currency: String,
            price: Double,
            items: List<*>,
            itemListId: String?,
            brand: String?
        ) {
            EventTracker.sendEvent(
                "view_item",
                pageCategory,
                bundleOf(
                    "currency" to currency,
                    "value" to price,
                    "item_list_id" to itemListId,
                    "item_list_name" to brand,
                    "items" to items
                )
            )
            if (RepositoryLocator.settingsRepository.isAppsFlyerAllowed())
                AppsFlyerEvents.trackViewProduct(
                    context,
                    price,
                    itemID,
                    variantId,
                    listId,
                    currency
                )
        }

        fun trackViewItemList(
            pageCategory: PageType,
            context: Context,
            listId: String?,
            listName: String?,
            items: List<*>
        ) {
            EventTracker.sendEvent(
                "view_item_list",
                pageCategory,
                bundleOf(
                    "item_list_id" to (listId ?: ""),
                    "item_list_name" to (listName ?: ""),
                    "items" to items
                )
            )
            // A null list id is sent to AppsFlyer as an empty string.
            if (RepositoryLocator.settingsRepository.isAppsFlyerAllowed())
                AppsFlyerEvents.trackViewProductList(context, listId ?: "")
        }

        /**
         * Same key scheme as trackSelectPromotion, including the empty-string and empty-list
         * fallbacks.
         */
        fun trackViewPromotion(
            pageCategory: PageType,
            creativeName: String? = null,
            creativeSlot: String? = null,
            locationId: String? = null,
            id: String? = null,
            name: String? = null,
            items: List<*>? = null
        ) {
            EventTracker.sendEvent(
                "view_promotion",
                pageCategory,
                bundleOf(
                    "creative_name" to (creativeName ?: ""),
                    "creative_slot" to (creativeSlot ?: ""),
                    "location_id" to (locationId ?: ""),
                    "promotion_id" to (id ?: ""),
                    "promotion_name" to (name ?: ""),
                    "items" to (items ?: emptyList<Any>())
                )
            )
        }

    }

    /**
     * Builds AppsFlyer event maps and logs them with the application context. Callbacks only write
     * to the logger, so failures are not reported back to callers.
     */
    object AppsFlyerEvents {

        fun trackAddToCart(
            context: Context,
            quantity: String,
            price: String?,
            sku: String,
            variantId: String,
            listId: String?,
            currency: String
        ) {
            // Null price and list id are left out of the map rather than stored as null, since the
            // map holds non-null values.
            val eventValues: MutableMap<String, Any> = HashMap()
            price?.let { eventValues["af_price"] = it }
            eventValues["af_content_id"] = variantId
            eventValues["af_content"] = sku
            listId?.let { eventValues["af_content_type"] = it }
            eventValues["af_currency"] = currency
            eventValues["af_quantity"] = quantity

            AppsFlyerLib.getInstance().logEvent(context.applicationContext, "af_add_to_cart", eventValues, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    logger.info { "AppsFlyer - addToCart successful" }
                }

                // i is the AppsFlyer error code, logged together with the description.
                override fun onError(i: Int, description: String) {
                    logger.error { "AppsFlyer - addToCart failed | errorCode: $i | description: $description" }
                }
            })
        }

        fun trackAddToWishlist(
            context: Context,
            price: String?,
            name: String?,
            variantId: String?,
            listId: String?,
            currency: String?

        ) {
            val defOrder: MutableMap<String, Any> = HashMap()
            price?.let { defOrder["af_price"] = it }

            // String?.equals treats two nulls as equal, so a null name with a null variant id also
            // takes this branch, and adds nothing. When name and variant match, only the content
            // id is set.
            if (name.equals(variantId, ignoreCase = true)) {
                variantId?.let {
                    defOrder["af_content_id"] = it
                }
            } else if (name != null && !name.contains(RepositoryLocator.settingsRepository.getMandator().getBrandCode())) {
                // Reached only for a non-null name that differs from the variant id and does not
                // contain the mandator's brand code. A name containing the brand code adds neither
                // content nor content id.
                defOrder["af_content"] = name
                variantId?.let {
                    defOrder["af_content_id"] = it
                }
            }
            // listId here is the content type passed from trackAddToWishlist.
            listId?.let { defOrder["af_content_type"] = it }
            currency?.let { defOrder["af_currency"] = it }

            AppsFlyerLib.getInstance().logEvent(context.applicationContext, "af_add_to_wishlist", defOrder, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    logger.info { "AppsFlyer - addToWishlist successful" }
                }

                override fun onError(i: Int, description: String) {
                    logger.error { "AppsFlyer - addToWishlist failed | errorCode: $i | description: $description" }
                }
            })
        }

        /**
         * Sends af_login with an empty value map.
         */
        fun trackLogin(context: Context) {
            val eventValues: MutableMap<String, Any> = HashMap()
            AppsFlyerLib.getInstance().logEvent(context.applicationContext, "af_login", eventValues, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    logger.info { "AppsFlyer - login successful" }
                }

                override fun onError(i: Int, description: String) {
                    logger.error { "AppsFlyer - login failed | errorCode: $i | description: $description" }
                }
            })
        }

        fun trackPurchase(context: Context, orderTrackingObject: OrderTrackingObject?) {
            val eventValues: MutableMap<String, Any> = HashMap()

            orderTrackingObject?.orderTotal?.let {
                val total = it.toDouble()
                eventValues["af_revenue"] = total
                // revenue without tax, truncated to two decimals
                eventValues["af_sub1"] = ((total - (orderTrackingObject.taxTotal ?: 0.0)) * 100).toInt() / 100.0
            }

            // Content ids come only from items that have both a style number and a color code,
            // formatted as brand code + style number + "_" + color code. Content and quantity
            // cover all items, so these lists can differ in length.
            orderTrackingObject?.productItems?.let { orderItems ->
                eventValues["af_content_id"] = orderItems
                    .filter { it.colorCode != null && it.styleNumber != null }
                    .joinToString(",") {
                        RepositoryLocator.settingsRepository.getMandator().getBrandCode() + it.styleNumber + "_" + it.colorCode
                    }
                eventValues["af_content"] = orderItems.joinToString(",") { it.sku }
                eventValues["af_quantity"] = orderItems.joinToString(",") { "${it.quantity}" }
            }

            // Currency and hashed order number are added only when present. A null order yields an
            // empty map.
            orderTrackingObject?.currency?.let { eventValues["af_currency"] = it }
            orderTrackingObject?.hashedOrderNumber?.let { eventValues["af_order_id"] = it }

            AppsFlyerLib.getInstance().logEvent(context.applicationContext, "af_purchase", eventValues, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    logger.info { "AppsFlyer - purchase successful" }
                }

                override fun onError(i: Int, description: String) {
                    logger.error { "AppsFlyer - purchase failed | errorCode: $i | description: $description" }
                }
            })
        }

        fun trackViewProduct(
            context: Context,
            price: Double?,
            itemId: String,
            variantId: String?,
            listId: String?,
            currency: String
        ) {
            val eventValues: MutableMap<String, Any> = HashMap()
            price?.toString()?.let { eventValues["af_price"] = it }
            // Item ids that start with the brand code, ignoring case, are sent as the content id.
            // Any other id is sent as content, with the variant id as the content id when one
            // exists.
            if (itemId.startsWith(RepositoryLocator.settingsRepository.getMandator().getBrandCode(), true)) {
                eventValues["af_content_id"] = itemId
            } else {
                eventValues["af_content"] = itemId
                variantId?.let { eventValues["af_content_id"] = it }
            }
            listId?.let { eventValues["af_content_type"] = it }
            eventValues["af_currency"] = currency

            AppsFlyerLib.getInstance().logEvent(context.applicationContext, "af_content_view", eventValues, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    logger.info { "AppsFlyer - viewProduct successful" }
                }

                override fun onError(i: Int, description: String) {
                    logger.error { "AppsFlyer - viewProduct failed | errorCode: $i | description: $description" }
                }
            })
        }

        /**
         * Content type is always "PLP". The given id is sent as the content list.
         */
        fun trackViewProductList(context: Context, categoryId: String) {
            val eventValues: MutableMap<String, Any> = HashMap()
            eventValues["af_content_list"] = categoryId
            eventValues["af_content_type"] = "PLP"

            AppsFlyerLib.getInstance().logEvent(context.applicationContext, "af_list_view", eventValues, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    logger.info { "AppsFlyer - viewProductList successful" }
                }

                override fun onError(i: Int, description: String) {
                    logger.error { "AppsFlyer - viewProductList failed | errorCode: $i | description: $description" }
                }
            })
        }
    }

    object OnboardingEvents {
        fun trackBrandSelected(brand: Brand) {
            EventTracker.sendEvent(
                "onboarding",
                PageType.HOME,
                bundleOf(
                    "cd_eventAction" to "brandSelected",
                    "cd_eventLabel" to brand.name
                )
            )
        }
    }

    object DeepLinkEvents {
        fun trackDeepLink(deepLink: Uri) {
            // Rebuilds the link without its query, so utm and other parameters are dropped from
            // the label while the fragment is kept. The URI constructor re-encodes characters that
            // are illegal in each component.
            val url = URI(deepLink.scheme, deepLink.authority, deepLink.path, null, deepLink.fragment)
            EventTracker.sendEvent(
                "notificationEvent",
                PageType.ERROR,
                bundleOf(
                    "cd_eventAction" to "directRedirection",
                    "cd_eventLabel" to url.toString()
                )
            )
        }

    }

    /**
     * The start and stop methods only toggle the injected providers. They do not change isEnabled.
     */
    fun stopCommerce() {
        commerceService.disable()
    }

    fun stopAnalytics() {
        analyticsService.disable()
    }

    fun startCommerce() {
        commerceService.enable()
    }

    fun startAnalytics() {
        analyticsService.enable()
    }

    /**
     * Read-only view of the private flag, checked by the sidebar and screen-view trackers.
     */
    val isEnabled: Boolean
        get() = enabled

    /**
     * Passes user data straight to the analytics provider, with no event logged.
     */
    fun updateTrackingState(trackingData: AnalyticsUserData) {
        analyticsService.setUserData(trackingData)
    }

    /**
     * Forwards the consent state to the analytics provider only; the recommendation and AppsFlyer
     * checks rely on the settings repository instead.
     */
    fun updateConsent(consent: ConsentState) {
        analyticsService.setConsent(consent)
    }

}
