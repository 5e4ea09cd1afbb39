/*
 * Builds a real profile view model on a preferences settings repository set to the German market,
 * then checks how it fills from a customer and what it builds for saving. The site preferences are
 * a proxy that answers null to every call. fillFromCustomer sets the form fields.
 * buildPatchCustomer and toCustomerAddress turn the form back into the objects that are saved.
 */
package app.account

import app.customer.registration.SalutationTranslator
import app.model.Gender
import app.validation.createSalutationDropdown
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/**
 * I5: the personal data form is filled from a registered customer only, and saving sends the chosen
 * salutation with the gender it stands for (or "None"); address fields are sent trimmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PersonalDataTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun profile(): ProfileViewModel {
        val settings = PreferencesSettingsRepository(app, Date(), null)
        settings.setMandator(Mandator.DE)
        // The German market loads no states, so the site preferences are never asked.
        val sitePreferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SitePreferencesSource::class.java)) { _, _, _ -> null } as SitePreferencesSource
        // The colour getter always returns 0; the salutation dropdown is built from the
        // application's resources.
        return ProfileViewModel(app::getString, { 0 }, createSalutationDropdown(app), settings, sitePreferences, SalutationTranslator())
    }

    /**
     * Every customer gets the same salutation, names and email; only the auth type varies between
     * cases.
     */
    private fun customer(type: AuthType) = Customer("c1").apply {
        authType = type
        salutation = "Mr"
        firstName = "Max"
        lastName = "Muster"
        email = "max@example.com"
    }

    @Test
    fun formIsFilledFromRegisteredCustomersOnly() {
        val guestForm = profile()
        // A guest customer leaves the form empty: the first name stays null, and the salutation
        // saves as "None" with no gender.
        guestForm.fillFromCustomer(customer(AuthType.GUEST))
        assertNull(guestForm.firstName.data.value)
        val saved = guestForm.buildPatchCustomer().salutation
        assertEquals("None", saved)
        assertNull(guestForm.buildPatchCustomer().gender)
        // the saved "no salutation" is read back as the dropdown's own entry
        guestForm.fillFromCustomer(customer(AuthType.REGISTERED).apply { salutation = saved })
        assertEquals(saved, guestForm.getSalutationText())

        val form = profile()
        form.fillFromCustomer(customer(AuthType.REGISTERED))
        assertEquals("Max", form.firstName.data.value)
        assertEquals("max@example.com", form.email.data.value)
        val patch = form.buildPatchCustomer()
        assertEquals("Mr", patch.salutation)
        // The salutation "Mr" is sent with Gender.MALE's key.
        assertEquals(Gender.MALE.key, patch.gender)
    }

    @Test
    fun addressFieldsAreSentWithoutExtraBlanks() {
        val form = profile()
        // Inner runs of spaces collapse to one and the ends are trimmed, so "  Main   Street "
        // becomes "Main Street"; a blank-only city becomes null.
        form.street.data.value = "  Main   Street "
        form.streetNumber.data.value = " 12a"
        form.city.data.value = "   "
        val address = form.toCustomerAddress()
        assertEquals("Main Street", address.street)
        assertEquals("12a", address.streetNumber)
        assertNull(address.city)
        // The country code comes from the market set in profile, not from a form field.
        assertEquals(Mandator.DE.country, address.countryCode)
    }
}
