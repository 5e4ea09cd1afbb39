package orderhistory

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import app.orders2.OrderHistoryFragment
import app.ui.binding.ActionFlexBinding
import app.ui.binding.GuidedContentBaseBinding
import com.brisadex.brisadex.R
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend
import testing.AppStart
import testing.AppStartTest
import testing.ShopClient
import testing.descendants
import testing.rows
import testing.screen
import testing.waitFor
import java.net.HttpURLConnection
import java.net.URL

/** K3 from the start: a shipped order's parcel, opened from Account → Orders, offers its tracking link, which opens the carrier page. */
@RunWith(RobolectricTestRunner::class)
class ParcelTrackingTest : AppStartTest() {
    /** The logged-in customer checks out one product; the order is paid and shipped. */
    private fun shippedOrder(email: String): String = ShopClient().paidOrder(email, HubStart.PASSWORD).also { Backend.markShipped(it) }

    private inline fun <reified B> RecyclerView.bound(): B? = rows().firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }

    @Test
    fun theShippedParcelsTrackingOpensTheCarrierPage() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        val orderNo = shippedOrder(RepositoryLocator.customerRepository.customer!!.login!!)
        HubStart.tap(main, R.id.tvOrders)
        val orders = main.screen<OrderHistoryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the order in the history") { orders.bound<ActionFlexBinding>() != null }
        orders.bound<ActionFlexBinding>()!!.actionButton.performClick()
        waitFor("the order's detail") { main.screen<OrderHistoryDetailFragment>()?.view != null }
        val detail = main.screen<OrderHistoryDetailFragment>()!!.requireView().descendants().filterIsInstance<RecyclerView>().single()
        waitFor("the parcel") { detail.bound<GuidedContentBaseBinding>() != null }
        detail.bound<GuidedContentBaseBinding>()!!.tvTracking.apply { assertEquals("Track parcel", text.toString()) }.performClick()

        val opened = AppStart.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${Backend.url}/tracking/PCL$orderNo", opened.dataString)
        assertEquals(200, (URL(opened.dataString).openConnection() as HttpURLConnection).responseCode)
        controller.pause().stop().destroy()
    }
}
