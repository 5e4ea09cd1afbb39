package com.brisadex.brisadex.basket.globale

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.adapter.BasketAdapter
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.CheckoutActivity
import com.brisadex.repositories.config.Mandator
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.result
import testing.screen
import testing.waitFor
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * H10 from the start: an AU basket's checkout opens the hosted Global-E page with the basket's Global-E token and adds the app's script to the
 * loaded page, the shopper's form fills the basket, and the app places the order and confirms its number to the page.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalECheckoutStartTest : AppStartTest() {
    /** The AU app with a basket of one [sku]: the Basket tab's checkout button, and the checkout it starts. */
    private fun checkoutFromTheBasketTab(sku: String): Pair<ActivityController<MainActivity>, Intent> {
        AppStart.setUp(Mandator.AU)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        AppStart.settle()
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        basket.createBasket().result()
        basket.addProductToBasket(sku, 1, null, null).result()
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket
        val checkoutText = main.getString(R.string.basket_checkout)
        fun checkoutButton() = main.window.decorView.descendants().firstOrNull { (it as? TextView)?.text?.toString() == checkoutText && it.isShown }
        waitFor("the basket's checkout button") {
            main.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BasketAdapter }?.let { list ->
                val at = (list.adapter as BasketAdapter).viewModels.indexOfFirst { it is BasketAdapter.CheckoutButtons }
                if (at >= 0) list.scrollToPosition(at)
            }
            checkoutButton() != null
        }
        checkoutButton()!!.performClick()

        var next: Intent? = null
        waitFor("the checkout") { AppStart.nextStartedActivity()?.takeIf { it.component?.className == CheckoutActivity::class.java.name }?.also { next = it } != null }
        return controller to next!!
    }

    /** The checkout's Global-E page, once it has loaded a URL. */
    private fun globalEPage(checkout: CheckoutActivity): WebView {
        waitFor("the Global-E page") { checkout.screen<GlobalECheckoutFragment>()?.view?.descendants()?.filterIsInstance<WebView>()?.firstOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }
        return checkout.screen<GlobalECheckoutFragment>()!!.requireView().descendants().filterIsInstance<WebView>().single()
    }

    @Test
    fun anAuBasketIsCheckedOutOnTheGlobalEPage() {
        val (controller, next) = checkoutFromTheBasketTab("5047000500103")
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        assertEquals("GLOBAL_E", next.data!!.getQueryParameter("checkoutFirstStep"))
        val token = next.data!!.getQueryParameter("globalEToken")!!
        assertEquals(basket.getBasketLiveData().value!!.geCartToken, token)

        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        val page = globalEPage(checkout.get())
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/globale/$token"))
        // the page has loaded: the fragment adds the app's asset globale.js to it, which passes the page's signals to the bridge's four calls
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        val asset = checkout.get().assets.open("globale.js").readBytes()
        assertTrue(shadowOf(page).lastEvaluatedJavascript.contains(Base64.getEncoder().encodeToString(asset)))
        assertTrue(listOf("createOrder", "onOrderFailed", "trackOrder", "returnToShop").all { String(asset).contains("Android.$it(") })

        // the page's script sends the shopper's form; its order signal (the asset's createOrder) asks the app to place the order, and the app answers it with the order's number
        val basketId = (URL(shadowOf(page).lastLoadedUrl).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.write("email=ge@example.com&first_name=Max&last_name=Muster&address1=George+St+1&city=Sydney&postal_code=2000".toByteArray())
            assertEquals(200, responseCode)
            JSONObject(inputStream.bufferedReader().readText()).getString("basket_id")
        }
        (shadowOf(page).getJavascriptInterface("Android") as GlobalECheckoutFragment.GlobalEWebInterface).createOrder(basketId)
        waitFor("the app's confirmation to the page", { shadowOf(page).lastEvaluatedJavascript }) { Regex("onSFFCOrderSuccessfull\\(true,'\\d+','\\w+'").containsMatchIn(shadowOf(page).lastEvaluatedJavascript.orEmpty()) }
        // the page's return to the shop: the Basket tab shows the customer's next basket, an empty one
        (shadowOf(page).getJavascriptInterface("Android") as GlobalECheckoutFragment.GlobalEWebInterface).returnToShop()
        waitFor("the empty Basket tab") { main.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BasketAdapter }
            ?.let { list -> (list.adapter as BasketAdapter).viewModels.orEmpty().any { it is BasketAdapter.EmptyBasketItem } } == true }
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    // the backend refuses the order of a basket the shopper's form has not filled (no e-mail, address or payment): the app answers the page's
    // order signal with a failure (onSFFCOrderSuccessfull(false, ...)), so the page shows its failure, not a placed order without a number
    @Test
    fun anOrderTheBackendRefusesIsAnsweredToTheGlobalEPageAsAFailure() {
        // size M (the first case's order takes the one piece of size L)
        val (controller, next) = checkoutFromTheBasketTab("5047000500102")
        val basket = RepositoryLocator.basketRepository
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        val page = globalEPage(checkout.get())
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)

        // the page signals the order without the shopper's form having been sent
        (shadowOf(page).getJavascriptInterface("Android") as GlobalECheckoutFragment.GlobalEWebInterface).createOrder(basket.getBasketLiveData().value!!.basketId)
        waitFor("the app's answer to the page", { shadowOf(page).lastEvaluatedJavascript }) { shadowOf(page).lastEvaluatedJavascript.orEmpty().contains("onSFFCOrderSuccessfull(") }
        assertTrue(shadowOf(page).lastEvaluatedJavascript, shadowOf(page).lastEvaluatedJavascript.contains("onSFFCOrderSuccessfull(false,"))
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
