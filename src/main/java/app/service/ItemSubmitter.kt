package app.service

import app.analytics4.PageType

/**
 * Tracks the payment method chosen at checkout, with the order's value, coupon and items.
 */
interface ItemSubmitter {
    suspend fun submit(pageCategory: PageType, currency: String, value: Double, coupon: String?, paymentType: String, items: List<Any>): Any?
}
