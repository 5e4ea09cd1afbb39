/*
 * Runs SubmitRequestUseCase on a one-line order and catches the analytics event it sends through a
 * fake hub, then reads that event's item bundle. The order is built as an entity and mapped with
 * toOrder before the use case sees it.
 */
package app.sync

import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsHub
import app.analytics.events.AnalyticsEvent
import app.analytics.fields.EventFieldKeys
import app.analytics4.PageType
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.OrderBasketSummary
import com.brisadex.repositories.repository.basket.order.OrderEntity
import kotlinx.coroutines.runBlocking
import mapping.toOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.TrackingResult

/** R1: the purchase event of a placed order (the app's purchase tracker) carries its lines as item bundles, as add_to_cart does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseItemsTest {
    /**
     * runBlocking lets the test call the suspending execute, and through it track, without a
     * coroutine scope.
     */
    @Test
    fun theOrdersLinesAreItemBundles() = runBlocking {
        val line = BasketProductItem("item-1", "basket-1", "me", "5047000500102").apply {
            productId = "5047000500102"; productName = "Jersey dress with logo"; price = 129.95; quantity = 1
        }
        val order = OrderEntity().apply { basketSummary = OrderBasketSummary().apply { currency = "EUR"; productItems = listOf(line) } }
        var sent: AnalyticsEvent? = null
        // The hub keeps the event handed to it and answers Skipped, so the event goes nowhere
        // else.
        val hub = object : AnalyticsHub {
            override suspend fun track(event: AnalyticsEvent): TrackingResult = TrackingResult.Skipped.also { sent = event }
        }
        SubmitRequestUseCase(hub).execute(PageType.CHECKOUT, toOrder(order))

        // ITEMS must hold exactly one Bundle for the one order line; single() fails on any other
        // count.
        val item = (sent!!.parameters[EventFieldKeys.ITEMS] as List<*>).single() as Bundle
        // The bundle's id, name, price and quantity must equal the line's productId, productName,
        // price and quantity.
        assertEquals(listOf("5047000500102", "Jersey dress with logo", 129.95, 1),
            listOf(item.getString("item_id"), item.getString("item_name"), item.getDouble("price"), item.getInt("quantity")))
    }
}
