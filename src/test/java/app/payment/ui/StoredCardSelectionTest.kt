/*
 * Shows CreditCardSelectionDialog in a minimal host activity and checks its saved-card list. The
 * valid card expires next year, taken from the clock so it stays in the future whenever the test
 * runs, while the other card expired in 2001. The dialog's two callbacks append to lists that the
 * test reads at the end. The RecyclerView is laid out by hand so it creates its rows. The main
 * looper is idled after each step that posts work.
 */
package app.payment.ui

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.brisadex.brisadex.R
import de.renrifen.mad.core.activity.BaseNavigationActivity
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import de.renrifen.mad.core.navigation.FragmentNavigationController
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H5: the saved cards list shows each card; a valid card is chosen by a tap, an expired one takes no tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoredCardSelectionTest {

    /**
     * A bare BaseNavigationActivity with one tab. Its content is a FrameLayout whose id 1 also
     * serves as the tab container, and the root fragment and transaction callbacks do nothing, so
     * only the dialog adds behaviour.
     */
    class Host : BaseNavigationActivity() {
        override val tabCount = 1
        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate, because AppCompat needs a
            // Theme.AppCompat descendant before the content view is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onCreateView() {
            setContentView(FrameLayout(this).apply { id = 1 })
            tabContainerId = 1
        }
        override fun getRootFragment(index: Int): BaseNavigationFragment = BaseNavigationFragment()
        override fun onTabTransaction(fragment: BaseNavigationFragment, position: Int) {}
        override fun onFragmentTransaction(fragment: BaseNavigationFragment, transactionType: FragmentNavigationController.TransactionType) {}
    }

    @Test
    fun validCardIsChosenExpiredCardIsNot() {
        val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString()
        val valid = StoredPaymentMethod(type = "scheme", brand = "visa", expiryMonth = "03", expiryYear = nextYear, id = "c1", lastFour = "1111")
        val expired = StoredPaymentMethod(type = "scheme", brand = "mc", expiryMonth = "01", expiryYear = "2001", id = "c2", lastFour = "2222")
        val chosen = mutableListOf<StoredPaymentMethod?>()
        val dismissed = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = CreditCardSelectionDialog({ dismissed += it }, { chosen += it }, PaymentMethodsApiResponse(listOf(valid, expired)))
        dialog.show(activity.supportFragmentManager, "cards")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // A RecyclerView creates no child rows until it is measured and laid out. The 1000 by 2000
        // pixel bounds leave room for both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.childCount)
        val rows = (0 until 2).map { list.getChildAt(it)!! }
        // The expiry is shown as month and two-digit year, for example "03/" followed by the last
        // two digits of next year.
        assertEquals("03/" + nextYear.substring(2), rows[0].findViewById<TextView>(R.id.expiryText)!!.text.toString())
        assertTrue(rows[0].findViewById<TextView>(R.id.cardNumberText)!!.text.contains("1111"))

        // The expired row has no click listener at all, so tapping it cannot choose it.
        assertFalse(rows[1].hasOnClickListeners())
        rows[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<StoredPaymentMethod?>(valid), chosen)
        // A single tap on the valid row hands that card to the choose callback once and calls the
        // dismiss callback once with false.
        assertEquals(listOf(false), dismissed)
    }
}
