/*
 * Drives the shipping address view model through its submit path with fake repositories and checks
 * what reaches the basket. The basket fake records each address passed to
 * updateBasketShipmentAddress in sent and answers with a successful basket, so a test can tell
 * whether submission got that far. Each field's isValid is observed before any test runs. submit
 * then observes the returned LiveData and drains the main looper, so queued work finishes before
 * the result is read.
 */
package address.form

import android.os.Looper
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake

/** Checkout shipping address form (H2): the address becomes the shipment's address, only when the market's fields are valid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShippingAddressFormTest {
    /**
     * Filled only by the basket fake; an empty list after a submit means
     * updateBasketShipmentAddress was never called.
     */
    private val sent = mutableListOf<BasketAddress>()

    /**
     * The settings fake answers getMandator with Mandator.DE and every other call with null, which
     * is why the sent address carries country code DE.
     */
    private val form = ShippingAddressViewModel(
        getString = { "text" },
        getColor = { 0 },
        spinnerAdapter = null,
        settingsRepository = fake(SettingsRepository::class.java) { name, _ -> if (name == "getMandator") Mandator.DE else null },
        appConfigurationRepository = fake(SitePreferencesSource::class.java),
        getStringWithArgument = { _, arg -> "$arg" },
        customerRepository = fake(CustomerRepository::class.java),
        basketRepository = fake(BasketRepository::class.java) { name, args ->
            if (name == "updateBasketShipmentAddress") { sent.add(args!![0] as BasketAddress); MutableLiveData(DataResource.success(Basket("b-1"))) } else null
        },
        getCIAMTranslatedSalutationUseCase = fake(SalutationFormatter::class.java),
    ).apply {
        // the form's screen observes the field states; validation reads them
        listOf(salutationSelection, firstName, lastName, street, streetNumber, zipCode, city, phone).forEach { it.isValid.observeForever {} }
    }

    private fun submit(): DataResource<Basket>? {
        var result: DataResource<Basket>? = null
        form.submitAddress().observeForever { result = it }
        // Idling the main looper runs posted work, so result holds the last value emitted by then,
        // or null if nothing was emitted.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun incompleteAddressIsNotSent() {
        form.firstName.data.value = "Anna"
        form.lastName.data.value = "Schmidt"
        form.zipCode.data.value = "10115"
        // Street, street number and city are left unset, so submission ends in ERROR without
        // reaching the basket repository.
        assertEquals(DataResource.Status.ERROR, submit()?.status)
        assertEquals(emptyList<BasketAddress>(), sent)
        // the field errors are shown from now on
        assertTrue(form.refreshTrigger.value == true)
    }

    @Test
    fun completeAddressGoesToTheBasket() {
        // The padded first name checks trimming before sending: " Anna " arrives as "Anna".
        form.firstName.data.value = " Anna "
        form.lastName.data.value = "Schmidt"
        form.street.data.value = "Hauptstrasse"
        form.streetNumber.data.value = "12"
        form.zipCode.data.value = "10115"
        form.city.data.value = "Berlin"
        assertEquals(DataResource.Status.SUCCESS, submit()?.status)
        // single() also fails if the address was sent more than once.
        with(sent.single()) {
            assertEquals("Anna", firstname)
            assertEquals("Schmidt", lastname)
            assertEquals("Hauptstrasse", street)
            assertEquals("12", streetNumber)
            assertEquals("10115", zipCode)
            assertEquals("Berlin", city)
            assertEquals("DE", countryCode)
        }
    }
}
