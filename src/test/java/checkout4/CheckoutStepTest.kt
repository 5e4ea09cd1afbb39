/*
 * Runs CheckoutViewModel against the Backend server, which is started once per class. Repositories
 * are started before each test, and Koin is stopped after it. stepOpenedFor builds a new view
 * model for each request and polls currentStep until a step appears. The test fills the basket one
 * section at a time and checks which step a PAYMENT_METHOD request actually opens.
 */
package checkout4

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.result
import testing.startRepositories

/**
 * H1: the checkout opens a requested step only once every earlier section of the basket is complete (the backend's
 * flash messages say which are missing); otherwise it opens the first incomplete one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutStepTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The owner is already RESUMED, so observers registered with it are active at once;
     * createUnsafe skips the main-thread checks of LifecycleRegistry.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun locator() {
        startRepositories()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Polls up to 300 times: idle the main looper, return the first non-null step, otherwise sleep
     * 20 ms. That allows about six seconds plus idling for off-thread work. Null can be returned
     * if no step was set.
     */
    private fun stepOpenedFor(requested: CheckoutStep): CheckoutStep? {
        val viewModel = CheckoutViewModel(app)
        viewModel.advanceToStep(owner, null, requested)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.currentStep.value?.let { return it }
            Thread.sleep(20)
        }
        return viewModel.currentStep.value
    }

    @Test
    fun aRequestedStepOpensOnlyOnceTheSectionsBeforeItAreComplete() {
        val basket = RepositoryLocator.basketRepository
        basket.createBasket().result()
        basket.addProductToBasket("50470001100" + "01", 1, null, null).result()
        // With no customer or addresses, the billing address is the first incomplete section.
        assertEquals(CheckoutStep.BILLING_ADDRESS, stepOpenedFor(CheckoutStep.PAYMENT_METHOD))

        val address = BasketAddress().apply {
            firstname = "Ada"; lastname = "Lovelace"; street = "Alsterufer"; streetNumber = "1"
            city = "Hamburg"; zipCode = "20354"; countryCode = "DE"
        }
        basket.addBasketCustomer("ada@example.org", "Ada", "Lovelace").result()
        basket.addBasketBillingAddress(address).result()
        // With the customer and billing address stored, the shipping address is next.
        assertEquals(CheckoutStep.SHIPPING_ADDRESS, stepOpenedFor(CheckoutStep.PAYMENT_METHOD))

        basket.updateBasketShipmentAddress(address).result()
        basket.updateShippingMethod("standard").result()
        // With the shipment address and method set, nothing earlier is missing, so the requested
        // step opens.
        assertEquals(CheckoutStep.PAYMENT_METHOD, stepOpenedFor(CheckoutStep.PAYMENT_METHOD))
    }
}
