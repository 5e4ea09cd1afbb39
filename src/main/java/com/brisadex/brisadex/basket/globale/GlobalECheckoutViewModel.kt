/*
 * Holds state for the Global-E checkout screen and reports completed purchases to analytics. Plain
 * fields carry the store name, express flag, timestamp and basket items set from outside.
 * orderLiveData asks the order repository afresh on each read, while url is read from config once,
 * when the view model is built. trackPurchase sends the page type and order on viewModelScope, so
 * the call is cancelled when the view model is cleared.
 */
package com.brisadex.brisadex.basket.globale

import app.analytics4.PageType
import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.locator2.RepositoryLocator
import logging.Logger2
import app.order.Order
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.service.RequestExecutor
import app.ui.util.BaseViewModel
import java.util.Date

class GlobalECheckoutViewModel(application: Application) : BaseViewModel(application), KoinComponent {
    private val logger: Logger2 by inject { parametersOf(GlobalECheckoutViewModel::class.java.simpleName) }

    var storeName: String? = null
    var expressEnabled: Boolean = false
    var timestamp: Date? = null
    var items: List<BasketProductItem>? = emptyList()

    /**
     * A getter, so every access places the order again (the Global-E page's createOrder call).
     */
    val orderLiveData
        get() = RepositoryLocator.orderRepository.createOrder()

    val url = RepositoryLocator.configRepository.url

    private val analyticsService = get<RequestExecutor>()

    // ANALYTICS -------------------------------------------------------------------------------
    private var fallbackLabel = "fallback"

    fun trackPurchase(pageCategory: PageType, order: Order) {
        viewModelScope.launch {
            try {
                analyticsService.execute(pageCategory, order)
            } catch (e: Exception) {
                // The exception is logged and swallowed, so a failing tracking call doesn't
                // propagate out of the coroutine to the screen.
                logger.error { "Failed to track purchase: $e" }
            }
        }
    }
}
