package app.service

import app.analytics4.PageType
import app.order.Order

/**
 * Tracks a placed order as a purchase (page category, totals, coupon, items, payment and shipping method).
 */
interface RequestExecutor {
    suspend fun execute(pageType: PageType, order: Order): Any?
}
