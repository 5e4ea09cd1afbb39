package app.orders2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.MyAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.blankButtons
import testing.ShopClient
import testing.descendants
import testing.overlappingTexts
import testing.rows
import testing.waitFor
import testing.result
import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * K1 from the start: on the Account tab of a logged-in customer, Orders lists the order they placed (the shop's customers/{id}/orders), with its number.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest : AppStartTest() {
    /** A registered customer with one paid order, as a checkout leaves them; gives its number. */
    private fun customerWithAnOrder(email: String, password: String): String = ShopClient().run {
        register(email, password)
        paidOrder(email, password)
    }

    private fun texts(v: View) = v.descendants().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aLoggedInCustomerSeesTheirOrderUnderOrders() {
        val email = "k1.history@example.com"
        val orderNo = customerWithAnOrder(email, "Secret-12")
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = tabs.menu.getItem(4).itemId
        AppStart.settle()
        val hub = main.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().single()
        val menu = hub.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // logged in as the login form does it (an earlier test's customer may still be signed in: this one replaces it)
        RepositoryLocator.customerRepository.fetchCustomer(SettingsRepository.Credentials(email, "Secret-12")).result()
        // the hub shows the customer's menu
        waitFor("the customer's menu") { menu.rows(); hub.isVisible && menu.findViewById<View>(R.id.tvOrders) != null }
        menu.findViewById<View>(R.id.tvOrders)!!.performClick()
        assertTrue(RepositoryLocator.customerRepository.isLoggedIn)
        AppStart.settle()
        val history = main.supportFragmentManager.fragments.filterIsInstance<OrderHistoryFragment>().single()
        val orders = history.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the order's row") { orders.rows().any { row -> texts(row).any { orderNo in it } } }
        val row = texts(orders).first { orderNo in it }
        assertTrue(row, row == main.getString(R.string.order_overview_reward_code, orderNo) || row.contains("OMS$orderNo"))
        // each order's button (it opens the order) and its products' re-order buttons show their words, and no text lies over another
        assertEquals(emptyList<String>(), orders.rows().flatMap { it.blankButtons() + it.overlappingTexts() })
        controller.pause().stop().destroy()
    }
}
