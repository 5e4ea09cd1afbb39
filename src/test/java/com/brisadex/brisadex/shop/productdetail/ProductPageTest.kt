package com.brisadex.brisadex.shop.productdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.dialogs.ProductColorDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.blankButtons
import testing.overlappingTexts
import testing.rows
import testing.screen
import testing.tap
import testing.unreadableTexts
import testing.waitFor

/** E1: the product page shows the product card, its description, its recommendations and its wishlist heart; the colour swatch opens the colour dialog, whose pick switches the page to that colour. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest : AppStartTest() {
    @Test
    fun thePageShowsTheProductsRows() {
        val app = RuntimeEnvironment.getApplication()
        val main = AppStart.mainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.product?id=50470001")).setClass(app, MainActivity::class.java))
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, AppStart.nextStartedActivity()!!).setup()
        fun views(): List<View> = page.get().screen<ProductDetailFragment2>()?.view?.findViewById<RecyclerView>(R.id.detailList)
            ?.rows()?.flatMap { it.descendants() }.orEmpty()
        fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }
        // the details take the larger share of the screen below the images, as the screen lays them out
        val shown = page.get().screen<ProductDetailFragment2>()!!.requireView()
        waitFor("the details' share") { shown.findViewById<View>(R.id.detailList)!!.height > shown.findViewById<View>(R.id.imageList)!!.height }
        waitFor("the product card and its description", { texts() }) {
            texts().containsAll(listOf("Slim-fit shirt in cotton poplin", "Details")) && texts().any { "easy-iron cotton poplin" in it }
        }
        // no text lies over another (the contact and store buttons share the row), and a recommended product's card offers it by its word
        waitFor("a recommended product") { views().any { it.id == R.id.clProductListContainer } }
        assertEquals(emptyList<String>(), page.get().screen<ProductDetailFragment2>()!!.requireView().findViewById<RecyclerView>(R.id.detailList)!!.overlappingTexts())
        val card = views().first { it.id == R.id.clProductListContainer } as ViewGroup
        assertEquals("View product" to true, (card.getChildAt(0) as TextView).text.toString() to (card.height >= 48 * card.resources.displayMetrics.density))
        fun heart() = views().first { it.id == R.id.wishlist_button }
        waitFor("the wishlist heart", { heart().contentDescription }) { heart().contentDescription == app.getString(R.string.add_to_wishlist) }
        heart().performClick()
        waitFor("the heart of a wished product", { heart().contentDescription }) { heart().contentDescription == app.getString(R.string.wishlist_remove) }
        // a second tap takes it off the wishlist again (and leaves the guest's wishlist as the next test class expects it)
        heart().performClick()
        waitFor("the heart of a product taken off", { heart().contentDescription }) { heart().contentDescription == app.getString(R.string.add_to_wishlist) }
        views().first { it.id == R.id.iv_color_swatch }.performClick()
        fun colour(name: String) = page.get().screen<ProductColorDialog>()?.view?.descendants().orEmpty().filterIsInstance<RecyclerView>()
            .flatMap { it.rows() }.firstOrNull { it.findViewById<TextView>(R.id.tvVariantTitle)?.text == name }
        waitFor("the colour dialog") { colour("Dark Blue") != null }
        // the colour sheet shows no button of the size sheet's footer (blank here)
        assertEquals(emptyList<String>(), page.get().screen<ProductColorDialog>()!!.requireView().blankButtons())
        // as the sheet lays itself out (rows() laid its list out alone) and once up (as the shopper drags it), its texts lie on its own
        // background, not over the page, and the colour's tile is on the screen, where a tap picks it
        val sheet = page.get().screen<ProductColorDialog>()!!.requireView().apply { descendants().forEach { it.requestLayout() } }
        (page.get().screen<ProductColorDialog>()!!.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        AppStart.settle()
        assertEquals(emptyList<String>(), sheet.unreadableTexts())
        val tiles = sheet.findViewById<RecyclerView>(R.id.rvSizes)!!
        // the picked colour becomes the page's variant: its swatch follows
        (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvVariantTitle)?.text == "Dark Blue" }
            .findViewById<View>(R.id.parentLayout)!!.tap()
        fun swatch() = views().first { it.id == R.id.iv_color_swatch }.contentDescription
        waitFor("the page of the picked colour", ::swatch) { swatch() == app.getString(R.string.variant_swatch_image_label, "Dark Blue") }
        page.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
