package config

import android.content.DialogInterface
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.AppStartTest
import testing.blankButtons
import testing.result

/** I8: a logged-in customer's hub shows the card and account menu; Account -> log out, confirmed: the session is cleared, the app goes on as a guest, without the customer's basket lines, and the hub offers login again. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : AppStartTest() {
    private fun rowTypes(main: com.brisadex.brisadex.MainActivity) = HubStart.hubList(main).adapter!!.let { a -> (0 until a.itemCount).map { a.getItemViewType(it) } }

    @Test
    fun confirmedLogoutLeavesAGuest() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        assertEquals(listOf(5, 1, 3, 4), rowTypes(main))
        // the card's buttons under the barcode show their words
        assertEquals(emptyList<String>(), HubStart.hubList(main).blankButtons())
        RepositoryLocator.basketRepository.addProductToBasket("5047000500102", 1, null, null).result()
        HubStart.tap(main, R.id.tvLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(HubStart.until { RepositoryLocator.customerRepository.customer?.authType == AuthType.GUEST })
        assertTrue(HubStart.until { rowTypes(main) == listOf(0, 2, 3, 4) })
        assertNotEquals(null, HubStart.hubList(main).findViewById(R.id.actionLogin))
        assertEquals(emptyList<Any>(), RepositoryLocator.basketRepository.getBasket(true).result().data!!.productItems)
        controller.pause().stop().destroy()
    }
}
