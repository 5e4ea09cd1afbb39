package app.deeplinks

import app.deeplink3.DeepLinkRouteBuilder
import app.deeplink3.DeepLinkRouteRegistry
import app.deeplink3.DeepLinkRoutes

/**
 * Combined deep link routes of all app destinations.
 */
val appDeepLinkRoutes = DeepLinkRoutes.buildRouteMap {
    buildDestinationGroup(this)
}

/**
 * Registers every app destination, each as its own entry.
 */
private fun buildDestinationGroup(registry: DeepLinkRouteRegistry) {
    registry.addRoutes { addHomeDestination() }
    registry.addRoutes { addParcelTrackingDestination() }
    registry.addRoutes { addConsentSettingDestination() }
    registry.addRoutes { addCampaignDestination() }
    registry.addRoutes { addVouchersDestination() }
    registry.addRoutes { addTermsDestination() }
    registry.addRoutes { addLoyaltyDestination() }
    registry.addRoutes { addStoreVisitDestination() }
}

// region Home

/**
 * Matches "app.myhb".
 */
private fun DeepLinkRouteBuilder.addHomeDestination() {
    addOrigin("app.myhb")

    action = { uri, navigator, data ->
        navigator.openAccountRoot()
    }
}

// endregion

// region Parcel Tracking

/**
 * Matches "app.myhb.myorder.parceltracking" and passes on its "orderid" query parameter.
 */
private fun DeepLinkRouteBuilder.addParcelTrackingDestination() {
    addOrigin("app.myhb.myorder.parceltracking")

    action = { uri, navigator, data ->
        val orderId = uri.getQueryParameter("orderid")
        // Without "orderid" the link still matches but does nothing.
        if (orderId != null) {
            navigator.openParcelTracking(orderId)
        }
    }
}

// endregion

// region Consent Setting

/**
 * Matches "app.myhugoboss.consentsetting".
 */
private fun DeepLinkRouteBuilder.addConsentSettingDestination() {
    addOrigin("app.myhugoboss.consentsetting")

    action = { uri, navigator, data ->
        if (data.isUsMandator) {
            navigator.openUsPrivacySettings()
        } else {
            navigator.openPrivacySettings()
        }
    }
}

// endregion

// region Campaign

/**
 * Matches "app.myhb.lam.campaign".
 */
private fun DeepLinkRouteBuilder.addCampaignDestination() {
    addOrigin("app.myhb.lam.campaign")

    // Vouchers and terms repeat these steps exactly; only the final open call differs.
    action = { uri, navigator, data ->
        if (!data.isShowingMyBrisaDex) {
            navigator.openAccountTab()
        }

        if (!data.isLoggedIn) {
            navigator.clearTabStack()
        }

        navigator.openLoyalty()
        navigator.showLoyaltyCampaign()
    }
}

/**
 * Matches "app.myhb.lam.vouchers".
 */
private fun DeepLinkRouteBuilder.addVouchersDestination() {
    addOrigin("app.myhb.lam.vouchers")

    action = { uri, navigator, data ->
        if (!data.isShowingMyBrisaDex) {
            navigator.openAccountTab()
        }

        if (!data.isLoggedIn) {
            navigator.clearTabStack()
        }

        navigator.openLoyalty()
        navigator.showLoyaltyVouchers()
    }
}

/**
 * Matches "app.myhb.lam.terms".
 */
private fun DeepLinkRouteBuilder.addTermsDestination() {
    addOrigin("app.myhb.lam.terms")

    action = { uri, navigator, data ->
        if (!data.isShowingMyBrisaDex) {
            navigator.openAccountTab()
        }

        if (!data.isLoggedIn) {
            navigator.clearTabStack()
        }

        navigator.openLoyalty()
        navigator.showLoyaltyTerms()
    }
}

// endregion

// region Loyalty

/**
 * Matches "app.loyalty3"; an optional "store-id" query parameter first records a check-in at that store.
 */
private fun DeepLinkRouteBuilder.addLoyaltyDestination() {
    addOrigin("app.loyalty3")

    action = { uri, navigator, data ->
        val storeId = uri.getQueryParameter("store-id")
        // Without "store-id" no check-in is recorded.
        if (storeId != null) {
            data.trackStoreCheckin(storeId)
        }

        // The check-in is recorded before this check, so it happens even when loyalty is not native and
        // only the feature-not-available notice follows.
        if (!data.isLoyaltyNative) {
            navigator.showFeatureNotAvailable()
        } else {
            navigator.clearTabStack()

            if (!data.isLoggedIn) {
                navigator.openLoginThenDeepLink(uri)
            } else {
                navigator.openAccountRoot()
                navigator.forwardLinkToAccountWhenLoaded(uri)
            }
        }
    }
}

// endregion

// region Store Visit

/**
 * Matches store visit links that carry a numeric id, in the app form and in both web link forms.
 */
private fun DeepLinkRouteBuilder.addStoreVisitDestination() {
    // Origins here are regular expressions, so dots, slashes and hyphens are escaped; "\d+" admits
    // only a numeric store id.
    addOrigin("app\\.loyalty3\\/path\\=store\\-visit\\?store\\-id\\=\\d+")
    // Each lookahead checks one query parameter anywhere after "?", so the three may appear in any
    // order and among other parameters.
    addOrigin("www\\.shop\\.example\\/pt\\/pt\\/home\\?(?=.*deep_link_value=loyalty)(?=.*deep_link_sub1=store\\-visit)(?=.*deep_link_sub2=\\d+).*")
    // The leading ".*" accepts any prefix before the host, and "\w+" one path segment of word
    // characters.
    addOrigin(".*shop\\.onelink\\.example\\/\\w+\\?(?=.*deep_link_value=loyalty)(?=.*deep_link_sub1=store\\-visit)(?=.*deep_link_sub2=\\d+).*")

    action = { uri, navigator, data ->
        if (!data.isLoyaltyNative) {
            navigator.showFeatureNotAvailable()
        } else {
            navigator.dismissSplash()
            navigator.openAccountRoot()
            navigator.forwardLinkToAccount(uri)
        }
    }
}

// endregion
