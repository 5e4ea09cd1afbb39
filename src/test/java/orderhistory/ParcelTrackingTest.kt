package orderhistory

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import app.recommendations.SimilarProductsViewModel
import app.orders2.OrderHistoryFragment
import app.ui.binding.ActionFlexBinding
import app.ui.binding.BaseOrderSummaryBinding
import app.ui.binding.GuidelineTextBase
import app.ui.binding.GuidedContentBaseBinding
import app.ui.binding.ProductDetailBindingBase
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.brisadex.R
import config.HubStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.server.Backend
import testing.AppStart
import testing.AppStartTest
import testing.ShopClient
import testing.descendants
import testing.overlappingTexts
import testing.result
import testing.rows
import testing.screen
import testing.waitFor
import java.net.HttpURLConnection
import java.net.URL

/** K3 from the start: a shipped order's parcel, opened from Account → Orders, offers its tracking link, which opens the carrier page; K2 its product's re-order and similar products, each shown by its word. */
@RunWith(RobolectricTestRunner::class)
class ParcelTrackingTest : AppStartTest() {
    /** The logged-in customer checks out one product; the order is paid and shipped. */
    private fun shippedOrder(email: String): String = ShopClient().paidOrder(email, HubStart.PASSWORD).also { Backend.markShipped(it) }

    private inline fun <reified B> RecyclerView.bound(): B? = rows().firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }

    private lateinit var controller: ActivityController<MainActivity>

    @After fun close() {
        controller.pause().stop().destroy()
    }

    /** Account -> Orders -> the shipped order of a logged-in customer: its detail's list, once its parcel shows. */
    private fun orderDetail(): Pair<String, RecyclerView> {
        controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        val orderNo = shippedOrder(RepositoryLocator.customerRepository.customer!!.login!!)
        HubStart.tap(main, R.id.tvOrders)
        val orders = main.screen<OrderHistoryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the order in the history") { orders.bound<ActionFlexBinding>() != null }
        orders.bound<ActionFlexBinding>()!!.actionButton.performClick()
        waitFor("the order's detail") { main.screen<OrderHistoryDetailFragment>()?.view != null }
        val detail = main.screen<OrderHistoryDetailFragment>()!!.requireView().descendants().filterIsInstance<RecyclerView>().single()
        waitFor("the parcel") { detail.bound<GuidedContentBaseBinding>() != null }
        return orderNo to detail
    }

    @Test
    fun theShippedParcelsTrackingOpensTheCarrierPage() {
        val (orderNo, detail) = orderDetail()
        // the addresses, payment, parcel and product rows show no text over another
        assertEquals(emptyList<String>(), detail.overlappingTexts())
        // the payment, addresses and delivery stand below their headings, the summary's amounts beside their words
        val info = detail.bound<GuidelineTextBase>()!!
        assertEquals(listOf("Payment method", "Billing address", "Shipping method", "Shipping address"), listOf(info.textView8, info.textView7, info.textView6, info.textView5).map { it.text.toString() })
        assertEquals(listOf("Subtotal", "Shipping", "Taxes", "Total"), detail.bound<BaseOrderSummaryBinding>()!!.run { listOf(tvSubtotal, tvShippingPrice, tvTaxes, tvTotal) }
            .map { ((it.parent as ViewGroup).getChildAt(0) as TextView).text.toString() })
        // its estimated delivery reads on the status colour behind it
        detail.bound<GuidedContentBaseBinding>()!!.tvDeliveryStatusInfo.let {
            val background = (it.background as ColorDrawable).color
            assertNotEquals(background, ColorUtils.compositeColors(it.currentTextColor, background))
        }
        detail.bound<GuidedContentBaseBinding>()!!.tvTracking.apply { assertEquals("Track parcel", text.toString()) }.performClick()

        val opened = AppStart.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${Backend.url}/tracking/PCL$orderNo", opened.dataString)
        assertEquals(200, (URL(opened.dataString).openConnection() as HttpURLConnection).responseCode)
    }

    /** K2 + E7: the ordered product's row re-orders a size of its colour from its size sheet and opens similar products. */
    @Test
    fun theOrderedProductIsReorderedAndShowsSimilarProducts() {
        val (_, detail) = orderDetail()
        val main = controller.get()
        // the order's own client made the customer's basket anew (one a customer): the app finds the one it had gone
        RepositoryLocator.basketRepository.refreshBasket().result()
        waitFor("the product's buttons") { detail.bound<ProductDetailBindingBase>()?.rlReOrder?.visibility == View.VISIBLE }
        // each shows its word, with room for a finger
        val row = detail.bound<ProductDetailBindingBase>()!!
        assertEquals(listOf("Re-order" to true, "Shop similar" to true), listOf(row.rlReOrder, row.rlShopSimilar).map { button ->
            button.descendants().filterIsInstance<TextView>().single().text.toString() to (button.height >= 48 * button.resources.displayMetrics.density) })
        // its price shows once, not struck through
        assertEquals(emptyList<Any>(), (row.tvProductPrice.text as Spanned).let { it.getSpans(0, it.length, StrikethroughSpan::class.java).toList() })
        fun inBasket() = RepositoryLocator.basketRepository.getBasketLiveData().value?.productItems.orEmpty().filter { it.sku == "5047000500102" }.sumOf { it.quantity }
        val before = inBasket()
        detail.bound<ProductDetailBindingBase>()!!.rlReOrder.performClick()
        var size: View? = null
        waitFor("the size sheet") {
            val sizes = main.screen<SizeRecommendationDialog>()?.view?.descendants().orEmpty().filterIsInstance<RecyclerView>().firstOrNull()
            size = sizes?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.tvSize)?.text == "M" }?.findViewById(R.id.clSizeContainer)
            size != null
        }
        size!!.performClick()
        waitFor("the size in the basket", ::inBasket) { inBasket() == before + 1 }
        detail.bound<ProductDetailBindingBase>()!!.rlShopSimilar.performClick()
        waitFor("the similar products") { main.screen<SimilarProductsFragment>()?.view != null }
        // the list takes the screen's height and shows them
        val similar = main.screen<SimilarProductsFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the similar products shown") { similar.childCount > 0 }
        // going back takes the list's observer with its view
        val items = ViewModelProvider(main.screen<SimilarProductsFragment>()!!)[SimilarProductsViewModel::class.java].itemsLiveData
        main.onBackPressed()
        waitFor("the order's detail again") { main.screen<SimilarProductsFragment>() == null }
        assertFalse(items.hasObservers())
    }
}
