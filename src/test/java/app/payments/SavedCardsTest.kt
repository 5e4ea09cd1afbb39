/*
 * Tests the card list of CreditCardViewModel with repositories that are reflection proxies. The
 * proxies are installed in RepositoryLocator by swapping its private delegate, and the previous
 * delegate is put back after each test. The customer proxy answers getCustomerPaymentMethods with
 * a LiveData that each test fills before calling cards(). The settings proxy keeps the preferred
 * card id in a field, so the tests can read what the view model wrote. cards() observes
 * paymentItems, runs the main looper until idle and returns the last list emitted.
 */
package app.payments

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.locator2.AppComponent
import app.locator2.RepositoryLocator
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentsDraleLorDTO
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Saved cards (I6): the card list of the account, its default card, and the add-card entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavedCardsTest {
    /**
     * The field is read by reflection so that the delegate in place before the test can be stored
     * and restored in restoreLocator.
     */
    private val delegateField = RepositoryLocator::class.java.getDeclaredField("delegate").apply { isAccessible = true }
    /**
     * Read when the test instance is constructed, which happens before the test body calls
     * setDelegate.
     */
    private val previous = delegateField.get(RepositoryLocator)
    private val instruments = MutableLiveData<DataResource<PaymentInstrumentsDraleLorDTO>>()
    /**
     * Read by the settings proxy's getPreferredCardId and overwritten by its setPreferredCardId.
     */
    private var preferredCard = ""

    @After
    fun restoreLocator() = delegateField.set(RepositoryLocator, previous)

    /**
     * Every call on the returned interface goes to answer, with the method name and arguments; any
     * method that answer does not handle returns null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args) })

    private fun cards(): List<Any> {
        val customers = proxy(CustomerRepository::class.java) { name, _ -> if (name == "getCustomerPaymentMethods") instruments else null }
        val settings = proxy(SettingsRepository::class.java) { name, args ->
            when (name) {
                "getPreferredCardId" -> preferredCard
                "setPreferredCardId" -> { preferredCard = args!![0] as String; null }
                else -> null
            }
        }
        // Must run before CreditCardViewModel is constructed below, so that the locator already
        // hands out these proxies.
        RepositoryLocator.setDelegate(proxy(AppComponent::class.java) { name, _ ->
            when (name) { "customerRepository" -> customers; "settingsRepository" -> settings; else -> null }
        })
        val viewModel = CreditCardViewModel(ApplicationProvider.getApplicationContext<Application>())
        val seen = mutableListOf<List<Any>>()
        // The forever observer keeps paymentItems active so that it emits; every emission is
        // collected and only the last one is returned.
        viewModel.paymentItems.observeForever { seen.add(it) }
        // Runs all posted main-looper work before reading; if nothing was emitted, seen.last()
        // throws NoSuchElementException.
        shadowOf(Looper.getMainLooper()).idle()
        return seen.last()
    }

    /**
     * Only the method id and the instrument id are set; every other field takes the constructor's
     * default.
     */
    private fun card(id: String) = PaymentInstrumentDraleLorDTO(paymentMethodId = "CREDIT_CARD", paymentInstrumentId = id)

    @Test
    fun firstCardBecomesTheDefaultWhenNoneIsStored() {
        // With no stored default and cards pi-1 and pi-2, the view model stores pi-1, and the
        // selected flags of the rows read true, false.
        instruments.value = DataResource.success(PaymentInstrumentsDraleLorDTO(listOf(card("pi-1"), card("pi-2"))))
        val rows = cards().map { it as PaymentCardAdapter.PaymentCardViewModel }
        assertEquals("pi-1", preferredCard)
        assertEquals(listOf(true, false), rows.map { it.selected })
    }

    @Test
    fun storedDefaultIsKeptAndMarked() {
        // A stored default of pi-2 is left unchanged, so the second row is the one marked.
        preferredCard = "pi-2"
        instruments.value = DataResource.success(PaymentInstrumentsDraleLorDTO(listOf(card("pi-1"), card("pi-2"))))
        val rows = cards().map { it as PaymentCardAdapter.PaymentCardViewModel }
        assertEquals("pi-2", preferredCard)
        assertEquals(listOf(false, true), rows.map { it.selected })
    }

    @Test
    fun noCardsOrFailedLoadOfferOnlyTheAddCardEntry() {
        // An empty list and, below, a failed load both leave only the add-card row; each cards()
        // call builds a new view model, and preferredCard keeps its initial value.
        instruments.value = DataResource.success(PaymentInstrumentsDraleLorDTO(emptyList()))
        assertEquals(listOf(PaymentCardAdapter.AddCardViewModel::class.java), cards().map { it.javaClass })
        instruments.value = DataResource.error("offline")
        assertEquals(listOf(PaymentCardAdapter.AddCardViewModel::class.java), cards().map { it.javaClass })
        assertEquals("", preferredCard)
    }
}
