package com.brisadex.brisadex.basket.overview

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.display.PriceFormatter
import testing.AppStart
import testing.AppStartTest
import testing.blankButtons
import testing.idleUntil
import testing.overlappingTexts
import testing.result
import testing.rows
import testing.screen
import testing.waitFor

/**
 * G1-G3: the Basket tab's product row shows the quantity with the unit price, raises the quantity and removes the line;
 * the summary's entry applies a coupon code, and the coupon's row removes it.
 */
@RunWith(RobolectricTestRunner::class)
class BasketQuantityTest : AppStartTest() {
    @Test
    fun theProductRowRaisesTheQuantityAndRemovesTheLine() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        idleUntil { basket.getBasketLiveData().value != null }
        basket.createBasket().result()
        // style 50470004, colour 100, size 43: 3 in stock
        basket.addProductToBasket("5047000410002", 1, null, null).result()
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket

        fun rows() = main.screen<BasketOverviewFragment>()?.view?.findViewById<RecyclerView>(R.id.view1_2)?.rows().orEmpty()
        fun product() = rows().firstOrNull { it.findViewById<TextView>(R.id.header_text)?.text == "Leather trainers with logo" }
        fun line() = product()?.findViewById<TextView>(R.id.description_text)?.text?.toString()
        val unitPrice = PriceFormatter.formatPrice(249.0, "EUR")
        waitFor("the product row", ::line) { line() == "1 × $unitPrice" }

        product()!!.findViewById<View>(R.id.second_button)!!.performClick()
        waitFor("the raised quantity", ::line) { line() == "2 × $unitPrice" }
        assertEquals(2, basket.getBasketLiveData().value!!.productItems.single().quantity)

        // G3: the summary's entry applies a code, whose coupon row takes it off again
        fun coupon() = rows().firstOrNull { it.findViewById<TextView>(R.id.header_text)?.text == "WELCOME10" }
        // the rows and the summary (total, delivery, coupon entry) as drawn: no text over another, no blank button
        assertEquals(emptyList<String>(), rows().flatMap { it.overlappingTexts() + it.blankButtons() })
        rows().firstNotNullOf { it.findViewById<EditText>(R.id.promocode_input) }.setText("WELCOME10")
        rows().firstNotNullOf { it.findViewById<View>(R.id.secondary_button) }.performClick()
        waitFor("the coupon row") { coupon() != null }
        coupon()!!.findViewById<View>(R.id.action_button)!!.performClick()
        waitFor("the coupon taken off") { coupon() == null && basket.getBasketLiveData().value!!.coupons.isEmpty() }

        product()!!.findViewById<View>(R.id.third_button)!!.performClick()
        waitFor("the empty basket") { rows().any { it.findViewById<TextView>(R.id.header_text)?.text == main.getString(R.string.basket_empty_title) } }
        controller.pause().stop().destroy()
    }
}
