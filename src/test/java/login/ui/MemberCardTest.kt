/*
 * Checks that a logged-in customer's Account tab shows their customer number and a barcode. The
 * test registers a customer and fetches it with the same credentials to learn the number the card
 * must show. It then opens the Account tab and repeatedly flattens the window's view tree, idling
 * the main looper between reads, until a customer-number TextView holds that number.
 */
package login.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest
import testing.result

/** L7: a logged-in customer's Account tab shows the member card, the customer number as text and as barcode (outside the native region). */
@RunWith(RobolectricTestRunner::class)
class MemberCardTest : AppStartTest() {
    /**
     * Flattens a view tree in pre-order: the view itself, then each child's subtree; a view that
     * is not a ViewGroup yields just itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun accountTabShowsTheMemberCard() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val customers = RepositoryLocator.instance.getCustomerRepository()
        customers.registerCustomer(Customer("").apply {
            login = "mia.member@example.com"; email = login; firstName = "Mia"; lastName = "Member"; salutation = "Ms"
        }, null, false, "secret-1").result()
        // The `!!`s fail the test if the fetch returns no data or no customer number.
        val number = customers.fetchCustomer(SettingsRepository.Credentials("mia.member@example.com", "secret-1")).result().data!!.customerNumber!!

        main.openAccountTab()
        var card: List<View> = emptyList()
        // The loop never breaks early; once the number shows, the remaining rounds only re-read
        // the tree. 300 rounds of 20 ms give roughly six seconds of sleeping at most.
        repeat(300) {
            card = main.window.decorView.all()
            // The TextView cast is evaluated only for the view whose id matches.
            if (card.none { it.id == R.id.tvCustomerNumber && (it as TextView).text == number }) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertTrue(card.any { it.id == R.id.tvCustomerNumber && (it as TextView).text == number })
        // `single` fails if there is no barcode view or more than one; a non-null drawable means
        // an image was set on it.
        assertNotNull((card.single { it.id == R.id.ivBarcode } as ImageView).drawable)
        controller.pause().stop().destroy()
    }
}
