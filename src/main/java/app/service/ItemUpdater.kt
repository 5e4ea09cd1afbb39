package app.service

import app.analytics4.PageType

/**
 * Tracks the shipping information given at checkout.
 */
interface ItemUpdater {
    suspend fun update(request: PageType, conversationId: String, delay: Double, senderId: String, text: String, recipients: List<*>): Any?
}
