/*
 * Starts the app hub on the Account tab for a registered customer with one saved address and opens
 * the addresses screen. It then checks that the list shows that address's city and that the reload
 * button is hidden.
 */
package app.account.address

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.CustomerAddress
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStartTest

/** J1: Account -> addresses lists the customer's saved addresses. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest : AppStartTest() {
    @Test
    fun savedAddressIsListed() {
        val home = CustomerAddress().apply { street = "Hauptstr."; streetNumber = "5"; zipCode = "10115"; city = "Berlin"; countryCode = "DE" }
        val controller = HubStart.accountTab(registered = true, address = home)
        val main = controller.get()
        HubStart.tap(main, R.id.tvAddresses)
        val screen = HubStart.shown<AddressFragment>(main)!!
        val list = screen.requireView().findViewById<RecyclerView>(R.id.addressList)!!
        // The list fills asynchronously, so the test waits until the adapter holds one item before
        // laying the list out to read its first row.
        assertTrue(HubStart.until { list.adapter!!.itemCount == 1 })
        HubStart.layOut(list)
        assertEquals("Berlin", list.getChildAt(0).findViewById<TextView>(R.id.firstText)!!.text.toString())
        assertFalse(screen.requireView().findViewById<View>(R.id.reload_button)!!.isShown)
        // Taking the activity through pause, stop and destroy ends it before the next test.
        controller.pause().stop().destroy()
    }
}
