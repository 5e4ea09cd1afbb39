package deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionCardBaseBinding
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.ProductDetailActivity
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment2
import com.brisadex.brisadex.shop.productdetail.ProductImageZoomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest
import testing.rows
import testing.screen
import testing.waitFor
import testing.overlappingTexts

/**
 * Q3/Q4 -> E1: an app link and a shop web link handed to MainActivity open the product page, which shows the product
 * (a tapped image opens full screen), a size's code on its colour;
 * a shop category link opens the category's product list (C1).
 */
@RunWith(RobolectricTestRunner::class)
class ProductLinkTest : AppStartTest() {
    /** The product page [link] opens, and what [shown] reads from its rows once it shows (the product's title unless told). */
    private fun productPageOf(link: String, zoom: Boolean = false, shown: (View) -> CharSequence? = { it.findViewById<TextView>(R.id.product_name)?.text }): String {
        val app = RuntimeEnvironment.getApplication()
        val main = AppStart.mainActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java))
        val next = AppStart.nextStartedActivity()!!
        assertEquals(ProductDetailActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, next).setup()
        var title = ""
        waitFor("the product's title") {
            title = page.get().screen<ProductDetailFragment2>()?.view?.findViewById<RecyclerView>(R.id.detailList)?.rows()
                ?.firstNotNullOfOrNull(shown)?.toString().orEmpty()
            title.isNotEmpty()
        }
        if (zoom) {
            val images = page.get().screen<ProductDetailFragment2>()!!.requireView().findViewById<RecyclerView>(R.id.imageList)!!
            waitFor("the product's images") { images.rows().isNotEmpty() }
            // the image fills its row's width above its caption, where a finger finds it
            val image = images.rows().first().findViewById<View>(R.id.imageView)!!
            assertEquals(images.width to true, image.width to (image.height >= 48 * image.resources.displayMetrics.density))
            image.performClick()
            waitFor("the zoomed image") { page.get().screen<ProductImageZoomFragment>() != null }
            val zoomed = page.get().screen<ProductImageZoomFragment>()!!.requireView()
            assertEquals(emptyList<String>(), zoomed.overlappingTexts())
            // the zoomable image takes the screen below its texts
            assertTrue(zoomed.findViewById<View>(R.id.simple_drawee_view_5)!!.run { width > 0 && height > 0 })
        }
        page.pause().stop().destroy()
        main.pause().stop().destroy()
        return title
    }

    @Test
    fun anAppLinkOpensTheProductPageWhoseImageZooms() {
        assertEquals("Slim-fit shirt in cotton poplin", productPageOf("brisadex://app.product?id=50470001", zoom = true))
    }

    @Test
    fun aSizesCodeOpensThePageOnItsColour() {
        // D3 opens the same link with a scanned EAN: the blue dress in L
        assertEquals("Colour Blue", productPageOf("brisadex://app.product?id=5047000546003") { (DataBindingUtil.getBinding<ViewDataBinding>(it) as? ActionCardBaseBinding)?.ivColorSwatch?.contentDescription })
    }

    @Test
    fun aShopWebLinkOpensTheProductPage() {
        assertEquals("Oversized shirt with logo", productPageOf("https://www.shop.example/de/hbeu50470002_001.html"))
    }

    @Test
    fun aShopCategoryLinkOpensItsProductList() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/de/category/21100")).setClass(app, MainActivity::class.java)
        val main = AppStart.mainActivity(link)
        waitFor("the shirts' list") {
            main.get().screen<ProductListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler)?.rows()
                ?.any { it.findViewById<TextView>(R.id.tvProductName)?.text == "Oversized shirt with logo" } == true
        }
        main.pause().stop().destroy()
    }
}
