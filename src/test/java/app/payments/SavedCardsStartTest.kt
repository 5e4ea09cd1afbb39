/*
 * Saves a card for the registered customer through the shop client, then opens Account -> Payment
 * cards and checks the layout of that screen. The card is stored on the server side first. After
 * that the app settles, the card entry is tapped, and the test waits until the list holds exactly
 * one item and has a laid-out row. Only then does it measure views, by looking for overlapping
 * texts and by comparing the global rectangles of the name, the card frame and the card's label.
 */
package app.payments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.ShopClient
import testing.globalRect
import testing.overlappingTexts
import testing.screen
import testing.waitFor

/** I6 from the start: Account -> Payment cards lists the customer's saved card under their name. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsStartTest : AppStartTest() {
    @Test
    fun theSavedCardLiesUnderTheCustomersName() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        val login = RepositoryLocator.customerRepository.customer!!.login
        ShopClient().apply {
            // Logs in with the customer's login and the shared test password as credentials; the
            // returned customer_id forms the path of the payment-instrument call below.
            val id = call("POST", "customers/auth", """{"type":"credentials"}""", "$login:${HubStart.PASSWORD}").getString("customer_id")
            call("POST", "customers/$id/payment_instruments",
                """{"payment_method_id":"CREDIT_CARD","payment_card":{"number":"4111111111111111","card_type":"Visa","holder":"Max Muster","expiration_month":3,"expiration_year":2099}}""")
        }
        AppStart.settle()
        HubStart.tap(main, R.id.tvCreditCard)
        val screen = main.screen<CreditCardFragment>()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Both conditions are needed: the adapter can report one item before any row is laid out,
        // and getChildAt(0) below needs a real row.
        waitFor("the saved card", { list.adapter?.itemCount }) { list.adapter?.itemCount == 1 && list.childCount > 0 }
        AppStart.settle()
        // the customer's name stands once, above the first card, whose frame holds its holder's name
        val name = screen.findViewById<TextView>(R.id.nameText)!!
        val card = list.getChildAt(0).findViewById<View>(R.id.card_frame)!!
        // An empty list means no two texts on the screen overlap; otherwise the failed assertion
        // prints the overlapping ones.
        assertEquals(emptyList<String>(), screen.overlappingTexts())
        // The name's bottom edge must lie at or above the card frame's top, and label_one must lie
        // wholly inside that frame.
        assertTrue(name.globalRect().bottom <= card.globalRect().top && card.globalRect().contains(card.findViewById<View>(R.id.label_one)!!.globalRect()))
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }
}
