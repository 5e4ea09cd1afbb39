/*
 * Drives the Basket tab of a started MainActivity against the stub backend. The first test fills a
 * basket through the repository. It then uses the product row's buttons to raise the quantity and
 * remove the line, and the summary's entry to apply and remove a coupon. After each step it checks
 * both the drawn rows and the repository's live basket. The second test accepts the consent dialog
 * and adds two lines. It then checks that the contact button's engagement request, as the stub
 * records it, names both SKUs. Every change lands asynchronously, so each outcome is awaited with
 * waitFor or idleUntil rather than read at once.
 */
package com.brisadex.brisadex.basket.overview

import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import product.display.PriceFormatter
import stubs.server.Backend
import testing.AppStart
import testing.AppStartTest
import testing.blankButtons
import testing.descendants
import testing.idleUntil
import testing.overlappingTexts
import testing.result
import testing.rows
import testing.screen
import testing.shownDialog
import testing.tap
import testing.waitFor
import java.net.URL

/**
 * G1-G3: the Basket tab's product row shows the quantity with the unit price, raises the quantity and removes the line;
 * the summary's entry applies a coupon code, and the coupon's row removes it.
 * N5: after accept all, the basket's "Contact customer service" opens the chat, whose engagement carries the basket's lines.
 */
@RunWith(RobolectricTestRunner::class)
class BasketQuantityTest : AppStartTest() {
    @Test
    fun theProductRowRaisesTheQuantityAndRemovesTheLine() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        // The basket is created and filled only after the start has published a first basket
        // value.
        idleUntil { basket.getBasketLiveData().value != null }
        basket.createBasket().result()
        // style 50470004, colour 100, size 43: 3 in stock
        basket.addProductToBasket("5047000410002", 1, null, null).result()
        // Selecting the tab opens the Basket screen after the product is already in the basket, so
        // its list is built from a one-line basket.
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket

        // These helpers query the list again on each call because the adapter rebuilds its rows
        // after every change. product() finds the row by its header, and line() reads its
        // description, such as "1 × " followed by 249.0 formatted in EUR.
        fun rows() = main.screen<BasketOverviewFragment>()?.view?.findViewById<RecyclerView>(R.id.view1_2)?.rows().orEmpty()
        fun product() = rows().firstOrNull { it.findViewById<TextView>(R.id.header_text)?.text == "Leather trainers with logo" }
        fun line() = product()?.findViewById<TextView>(R.id.description_text)?.text?.toString()
        val unitPrice = PriceFormatter.formatPrice(249.0, "EUR")
        waitFor("the product row", ::line) { line() == "1 × $unitPrice" }

        // second_button adds one piece. The description becomes "2 × " with the same unit price,
        // and the repository's single product item holds quantity 2.
        product()!!.findViewById<View>(R.id.second_button)!!.performClick()
        waitFor("the raised quantity", ::line) { line() == "2 × $unitPrice" }
        assertEquals(2, basket.getBasketLiveData().value!!.productItems.single().quantity)

        // G3: the summary's entry applies a code, whose coupon row takes it off again
        fun coupon() = rows().firstOrNull { it.findViewById<TextView>(R.id.header_text)?.text == "WELCOME10" }
        // the rows and the summary (total, delivery, coupon entry) as drawn: no text over another, no blank button
        assertEquals(emptyList<String>(), rows().flatMap { it.overlappingTexts() + it.blankButtons() })
        // The code entry and its apply button sit among the summary rows, so they are found by id
        // across all rows.
        rows().firstNotNullOf { it.findViewById<EditText>(R.id.promocode_input) }.setText("WELCOME10")
        rows().firstNotNullOf { it.findViewById<View>(R.id.secondary_button) }.performClick()
        waitFor("the coupon row") { coupon() != null }
        coupon()!!.findViewById<View>(R.id.action_button)!!.performClick()
        // Both conditions must hold: the coupon row is gone from the list, and the repository's
        // basket has no coupons left.
        waitFor("the coupon taken off") { coupon() == null && basket.getBasketLiveData().value!!.coupons.isEmpty() }

        // third_button removes the only line, so the list shows the row titled with the
        // empty-basket string.
        product()!!.findViewById<View>(R.id.third_button)!!.performClick()
        waitFor("the empty basket") { rows().any { it.findViewById<TextView>(R.id.header_text)?.text == main.getString(R.string.basket_empty_title) } }
        controller.pause().stop().destroy()
    }

    @Test
    fun contactFromTheBasketSendsItsLinesToTheChat() {
        // The showCMP extra makes the consent dialog appear, and its positive button accepts all
        // before the basket is touched.
        val controller = AppStart.mainActivity(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("showCMP", true))
        shownDialog().tap(BUTTON_POSITIVE)
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        idleUntil { basket.getBasketLiveData().value != null }
        basket.createBasket().result()
        // onEach adds each SKU with quantity 1 and keeps the list for the final check.
        val skus = listOf("5047000410002", "5047000500102").onEach { basket.addProductToBasket(it, 1, null, null).result() }
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket
        // The contact button is found by its label among every view inside the list's rows.
        fun contact() = main.screen<BasketOverviewFragment>()?.view?.findViewById<RecyclerView>(R.id.view1_2)?.rows().orEmpty()
            .flatMap { it.descendants() }.firstOrNull { it is Button && it.text.toString() == main.getString(R.string.basket_contact) }
        waitFor("the contact button") { contact() != null }
        // Reads every request the stub backend recorded and keeps those of kind "engagement". The
        // count taken before the click lets the wait notice only a new one.
        fun engagements() = JSONArray(URL(Backend.url + "/__test/records").readText()).let { r -> (0 until r.length()).map { r.getJSONObject(it) } }.filter { it.getString("kind") == "engagement" }
        val before = engagements().size
        contact()!!.performClick()
        waitFor("the engagement request", ::engagements) { engagements().size > before }
        // The last engagement's attributes, as JSON text, must contain each added SKU.
        assertTrue("${engagements().last()}", skus.all { it in engagements().last().getJSONArray("attributes").toString() })
        controller.pause().stop().destroy()
    }
}
