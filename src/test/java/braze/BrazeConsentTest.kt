/*
 * This test starts the main activity, registers a customer and logs them in, then shows the
 * consent dialog through UsercentricsHelper. Accepting must make the customer's id Braze's current
 * user id, and the local proxy must then see a request to the Braze SDK host. Showing the dialog
 * again and refusing consent through the second layer must leave Braze disabled.
 */
package braze

import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.AlertDialog.BUTTON_POSITIVE
import app.locator2.RepositoryLocator
import app.viewmodel.UsercentricsConsentManager.UsercentricsHelper
import com.braze.Braze
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.AppStartTest
import testing.LocalProxy
import testing.shownDialog
import testing.result
import testing.tap

/** R3: a logged-in customer's Braze consent logs the customer in to Braze, which then calls its endpoint; refusing it disables Braze. */
@RunWith(RobolectricTestRunner::class)
class BrazeConsentTest : AppStartTest() {
    @Test
    fun brazeFollowsTheCustomersConsent() {
        val controller = AppStart.mainActivity()
        val customers = RepositoryLocator.customerRepository
        val newCustomer = Customer("").apply { login = "braze.test@example.com"; email = login; firstName = "Test"; lastName = "Customer"; salutation = "Mr" }
        customers.registerCustomer(newCustomer, null, false, "secret-1").result()
        // The !! fails the test here if the login returned no customer.
        val customer = customers.fetchCustomer(SettingsRepository.Credentials("braze.test@example.com", "secret-1")).result().data!!

        UsercentricsHelper.checkAndShow(controller.get(), true)
        // The accepted dialog is kept so that the next dialog lookup can be given it.
        val accepted = shownDialog().tap(BUTTON_POSITIVE)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(customer.customerId, Braze.getInstance(app).currentUser?.userId)
        // awaitHost waits, with the limit 15, for a request whose host matches; a null result
        // would mean no such request was seen.
        assertNotNull(LocalProxy.awaitHost(15) { it == "sdk.fra-02.braze.eu" })

        UsercentricsHelper.checkAndShow(controller.get(), true)
        // Tapping negative on the first layer opens the second layer, and its negative button then
        // refuses consent.
        shownDialog(shownDialog(accepted).tap(BUTTON_NEGATIVE)).tap(BUTTON_NEGATIVE)
        assertTrue(Braze.isDisabled)
        controller.pause().stop().destroy()
    }
}
