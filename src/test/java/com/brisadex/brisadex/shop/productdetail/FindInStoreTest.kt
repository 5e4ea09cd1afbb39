package com.brisadex.brisadex.shop.productdetail

import org.junit.After
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.dialogs.ProductAvailabilityDialog
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.descendants
import testing.idleUntil
import testing.rows
import testing.waitFor

/** E4: "Find in store" on the product page opens the size sheet; the size picked there opens the store map. */
@RunWith(RobolectricTestRunner::class)
class FindInStoreTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun forget() = AppStart.after()

    @Test
    fun pickedSizeOpensTheStoreMap() {
        AppStart.setUp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("productId", "50470003")
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment2>().first()
        idleUntil { page.requireView().findViewById<TextView>(R.id.tvTitle)!!.text.isNotEmpty() }
        page.requireView().findViewById<View>(R.id.btnFindInStore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.findFragmentByTag("availability") as ProductAvailabilityDialog
        // the sheet lists the variant's sizes (its products, asked by their SKUs); a size row picks it
        var size: View? = null
        waitFor("the sheet's sizes") {
            size = sheet.view?.descendants().orEmpty().filterIsInstance<RecyclerView>().firstOrNull()?.rows()?.firstOrNull()?.findViewById(R.id.clSizeContainer)
            size != null
        }
        size!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is ProductStoresMapFragment })
        controller.pause().stop().destroy()
    }
}
