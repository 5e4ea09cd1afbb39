/*
 * Robolectric test of the billing address form view model, built on fake repositories. The fake
 * basket repository records each billing or shipment address write and answers with a successful
 * basket. The test can then check which calls happened, in what order and with which address
 * object. LiveData results are read by observing them and draining the main looper.
 */
package address.form

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.customer.registration.SalutationFormatter
import checkout.BasketRepository
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake

/** Checkout billing address step (H2): the form becomes the basket's billing address, and "same address" ships to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingAddressStepTest {
    /**
     * Each recorded call, as the method name and the address passed as its first argument.
     */
    private val calls = mutableListOf<Pair<String, BasketAddress>>()

    /**
     * The settings fake answers getMandator with DE and returns null for any other call.
     */
    private val form = CheckoutBillingViewModel(
        { "text" }, { 0 }, null,
        fake(SettingsRepository::class.java) { name, _ -> if (name == "getMandator") Mandator.DE else null },
        fake(SitePreferencesSource::class.java),
        { _, arg -> "$arg" },
        fake(CustomerRepository::class.java),
        fake(BasketRepository::class.java) { name, args ->
            if (name == "addBasketBillingAddress" || name == "updateBasketShipmentAddress") {
                calls.add(name to args!![0] as BasketAddress)
                MutableLiveData(DataResource.success(Basket("b-1")))
            } else null
        },
        fake(SalutationFormatter::class.java),
    )

    /**
     * Observes forever and idles the main looper so that posted values are delivered. It returns
     * null if nothing was emitted.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun sameAddressShipsToTheBillingAddress() {
        form.firstName.data.value = "Anna"
        form.lastName.data.value = "Schmidt"
        form.street.data.value = "Hauptstrasse"
        form.streetNumber.data.value = "12"
        form.zipCode.data.value = "10115"
        form.city.data.value = "Berlin"
        assertEquals(DataResource.Status.SUCCESS, form.checkoutState.await()?.status)
        assertEquals(DataResource.Status.SUCCESS, form.updateShippingAddress().await()?.status)
        assertEquals(listOf("addBasketBillingAddress", "updateBasketShipmentAddress"), calls.map { it.first })
        // assertSame shows that the shipping update reuses the same billing address instance, not
        // an equal copy.
        assertSame(calls[0].second, calls[1].second)
        assertEquals("Berlin", calls[1].second.city)
    }
}
