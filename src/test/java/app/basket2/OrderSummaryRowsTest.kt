/*
 * Checks the summary rows that BasketViewModel builds from a basket with one address, one shipment
 * and one payment instrument, under the DE market with the market check off. The backend starts
 * once per class. The repositories start before each test and Koin stops after it. Each test
 * registers its click callbacks, then reads rows through rowsFor, keeping only SummaryRowViewModel
 * items. One test checks row order, texts and edit callbacks without a store; the other sets a C&C
 * store and express checkout.
 */
package app.basket2

import android.app.Application
import app.cart.adapter.BasketAdapter
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketShipment
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.order.CCStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.startRepositories

/**
 * The order summary's rows (OrderSummaryFragment): billing, shipping or C&C store, shipping method and payment, each
 * with an edit button leading to the fragment's checkout editor; express checkout locks the payment; an empty basket
 * resets the checkout once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderSummaryRowsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs once for the class, before market() starts any repositories.
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun market() {
        // stop() calls stopKoin after every test, so the repositories started here do not carry
        // over from one test to the next.
        startRepositories(Mandator.DE, enabledForMandator = false)
    }

    @After
    fun stop() = stopKoin()

    private fun viewModel() = basketViewModel(app)

    private fun rows(viewModel: BasketViewModel, basket: Basket, store: CCStore?): List<BasketAdapter.SummaryRowViewModel> {
        // Set before rowsFor triggers the basket, so the rows computed for that basket can already
        // see the store, or its absence.
        viewModel.storeLiveData.value = store
        return viewModel.rowsFor(basket).filterIsInstance<BasketAdapter.SummaryRowViewModel>()
    }

    /**
     * Billing and shipping share one address object, and the basket has no product items, which
     * the first test relies on for its single reset.
     */
    private fun basket() = Basket("summary-1").apply {
        val address = BasketAddress().apply { fullName = "Eva Berg"; street = "Hauptstr."; streetNumber = "5"; zipCode = "10115"; city = "Berlin"; countryCode = "DE" }
        billingAddress = address
        shipments = listOf(BasketShipment("me", "summary-1", shippingMethod = ShippingMethod("std", name = "Standard"), shippingAddress = address))
        paymentInstruments = listOf(PaymentInstrumentDraleLorDTO(paymentMethodId = "PAYPAL"))
    }

    @Test
    fun summaryRowsOpenTheCheckoutEditorForTheirStep() {
        val viewModel = viewModel()
        val opened = mutableListOf<String>()
        viewModel.onEditBillingAddressClick { opened += "billing" }
        viewModel.onEditShippingAddressClick { opened += "shipping" }
        viewModel.onEditShippingMethodClick { opened += "method" }
        // Only this callback receives an argument; its basketId shows that the payment editor
        // opens for this basket's id.
        viewModel.onEditPaymentMethodClick { opened += "payment:" + it.basketId }
        var resets = 0
        viewModel.onEmptyCart { resets++ }

        val rows = rows(viewModel, basket(), null)
        // No store was set, so the second row is the shipping address rather than the store.
        assertEquals(listOf("summary-billing", "summary-shipping", "summary-shipping-method", "summary-payment"), rows.map { it.id })
        assertEquals("Eva Berg\nHauptstr. 5\n10115 Berlin\nDE", rows[0].text)
        // Skips billing and shipping; the method row shows the method's name, and the payment row
        // shows a display name for the PAYPAL id rather than the raw id.
        assertEquals(listOf("Standard", "PayPal"), rows.drop(2).map { it.text })
        // Every row must carry an edit callback here; the !! fails the test on a null one.
        rows.forEach { it.onEdit!!() }
        assertEquals(listOf("billing", "shipping", "method", "payment:summary-1"), opened)
        // the basket has no products: the checkout's basket is reset, once for this basket
        assertEquals(1, resets)
    }

    @Test
    fun storeReplacesTheShippingAddressAndExpressCheckoutLocksThePayment() {
        val viewModel = viewModel()
        var storeEdits = 0
        viewModel.onEditCcStoreClick { storeEdits++ }
        viewModel.setIsExpressCheckout(true)
        val store = CCStore().apply { name = "Store Mitte"; address = "Alexanderplatz 1"; postalCode = "10178"; city = "Berlin" }

        val rows = rows(viewModel, basket(), store)
        // With a store, the second row's id becomes summary-store, while the other three rows keep
        // their places and ids.
        assertEquals(listOf("summary-billing", "summary-store", "summary-shipping-method", "summary-payment"), rows.map { it.id })
        assertEquals("Store Mitte\nAlexanderplatz 1\n10178 Berlin", rows[1].text)
        rows[1].onEdit!!()
        assertEquals(1, storeEdits)
        // Express checkout leaves the payment row without an edit callback, while the store row at
        // index 1 still has one.
        assertNull(rows[3].onEdit)
    }
}
