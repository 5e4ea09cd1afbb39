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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend
import testing.AppStart
import testing.descendants
import testing.rows
import testing.screen
import testing.waitFor
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** K3 from the start: a shipped order's parcel, opened from Account → Orders, offers its tracking link, which opens the carrier page. */
@RunWith(RobolectricTestRunner::class)
class ParcelTrackingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()

    private var auth = ""

    /** One call to the stand-in's shop API as the customer's own client. */
    private fun shop(path: String, body: String, method: String = "POST"): JSONObject {
        val c = URL(Backend.url + "/s/DE/dw/shop/v22_10/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", auth)
        c.doOutput = true
        c.outputStream.write(body.toByteArray())
        return JSONObject(c.inputStream.bufferedReader().readText()).also { c.getHeaderField("Authorization")?.let { auth = it } }
    }

    /** The logged-in customer checks out one product; the order is paid and shipped. */
    private fun shippedOrder(email: String): String {
        auth = "Basic " + Base64.getEncoder().encodeToString("$email:${HubStart.PASSWORD}".toByteArray())
        shop("customers/auth", """{"type":"credentials"}""")
        val address = """{"first_name":"Max","last_name":"Muster","address1":"Hauptstr. 1","city":"Hamburg","postal_code":"20095","country_code":"DE"}"""
        val basket = shop("baskets", """{"product_items":[{"product_id":"5047000500102","quantity":1}],"billing_address":$address}""").getString("basket_id")
        shop("baskets/$basket/shipments/me/shipping_address", address, "PUT")
        shop("baskets/$basket/shipments/me/shipping_method", """{"id":"standard"}""", "PUT")
        shop("baskets/$basket/payment_instruments", """{"payment_method_id":"CREDIT_CARD"}""")
        return shop("orders", """{"basket_id":"$basket"}""").getString("order_no").also { Backend.markPaid(it); Backend.markShipped(it) }
    }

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
        detail.bound<GuidedContentBaseBinding>()!!.tvTracking.performClick()

        val opened = AppStart.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${Backend.url}/tracking/PCL$orderNo", opened.dataString)
        assertEquals(200, (URL(opened.dataString).openConnection() as HttpURLConnection).responseCode)
        controller.pause().stop().destroy()
    }
}
