package com.brisadex.brisadex.shop.shop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.permissions.PermissionsServiceActivity
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.AppStart
import testing.allFragments
import testing.descendants
import testing.rows
import testing.screen
import testing.waitFor

/** E6: Shop tab -> Men's "Clothing" -> a tile's sold-out size subscribes to its back-in-stock alert and schedules the stock check. */
@RunWith(RobolectricTestRunner::class)
class BackInStockAlertTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppStart.beforeClass()
    }

    private lateinit var controller: ActivityController<MainActivity>

    @After fun after() {
        controller.pause().stop().destroy()
        AppStart.after()
    }

    @Test
    fun aSoldOutSizeOfATileSubscribesToItsBackInStockAlert() {
        val app = RuntimeEnvironment.getApplication()
        controller = AppStart.mainActivity()
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        var clothing: View? = null
        waitFor("the category tree") {
            val categories = main.screen<ShopFragment>()?.view?.findViewById<RecyclerView>(R.id.categoryList)
            clothing = categories?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == "Clothing" }
            clothing != null
        }
        clothing!!.performClick()
        fun list() = main.screen<ProductListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler)
        waitFor("the tiles of the category") { list()?.rows().orEmpty().isNotEmpty() }
        list()!!.rows().first().findViewById<View>(R.id.ivAddToCart)!!.performClick()
        var soldOut: View? = null
        waitFor("the sizes") {
            val sizes = main.screen<SizeRecommendationDialog>()?.view?.descendants().orEmpty().filterIsInstance<RecyclerView>().firstOrNull()
            soldOut = sizes?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.tvSize)?.text == "40" }?.findViewById(R.id.clSizeContainer)
            soldOut != null
        }
        soldOut!!.performClick()
        val permission = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(PermissionsServiceActivity::class.java, permission).setup()
        waitFor("the alert's confirmation") { main.allFragments().any { it.tag == "ProductAvailabilityNotificationService" } }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("checkProductAvailability").get().size)
    }
}
