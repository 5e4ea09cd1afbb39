package app.basket2

import android.app.Application
import app.cart.adapter.BasketAdapter
import app.locator2.RepositoryLocator
import checkout.summary.BasketSummaryViewModel
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCoupon
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessage
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.result
import testing.startRepositories

/**
 * G1-G3: the basket's rows as the basket view model builds them from the guest's basket on the backend stand-in, after a
 * quantity and a coupon change; which messages lead the rows and when coupons are hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketRowsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    // style 50470002, colour 001, size M: 6 in stock, a variant no other test orders (orders take stock off the stand-in)
    private val sku = "5047000200101"

    @Before
    fun market() {
        startRepositories(Mandator.DE, enabledForMandator = false)
    }

    @After
    fun stop() = stopKoin()

    private fun viewModel() = basketViewModel(app).apply { storeLiveData.value = null }

    private fun rows(viewModel: BasketViewModel, basket: Basket): List<RecyclerViewViewModel> {
        return viewModel.rowsFor(basket)
    }

    @Test
    fun rowsFollowTheBasketThroughAQuantityAndACouponChange() {
        val basketRepository = RepositoryLocator.basketRepository
        val viewModel = viewModel()
        // a new basket, whatever an earlier test left in the stored one
        basketRepository.createBasket().result(1000)

        val before = rows(viewModel, basketRepository.addProductToBasket(sku, 1, null, null).result(1000).data!!)
        assertEquals(listOf(BasketAdapter.BasketProductViewModel::class) + List(4) { BasketAdapter.SummaryRowViewModel::class } + listOf(BasketSummaryViewModel::class, BasketAdapter.LegalTextViewModel::class, BasketAdapter.FooterItem::class),
            before.map { it::class })
        assertEquals(sku to 1, (before[0] as BasketAdapter.BasketProductViewModel).productItem.let { it.sku to it.quantity })

        // a coupon the basket qualifies for gets a row with the backend's status, a spent one none
        assertEquals(DataResource.Status.SUCCESS, basketRepository.updateBasketItemQuantity(sku, 2).result(1000).status)
        basketRepository.addCouponCode("USED2025").result(1000)
        val after = rows(viewModel, basketRepository.addCouponCode("WELCOME10").result(1000).data!!)
        assertEquals(2, after.filterIsInstance<BasketAdapter.BasketProductViewModel>().single().productItem.quantity)
        assertEquals(mapOf("WELCOME10" to BasketCouponStatus.APPLIED),
            after.filterIsInstance<BasketAdapter.CouponViewModel>().associate { it.code to it.status })
        val summary = after.filterIsInstance<BasketSummaryViewModel>().single().getBasket()
        assertEquals(summary.productSubTotal!! * 0.9 + summary.shippingTotal!!, summary.orderTotal!!, 0.01)
    }

    @Test
    fun blockingMessagesLeadTheRowsAndPaypalHidesCoupons() {
        val basket = Basket("b-2").apply {
            flashMessages = listOf(BasketFlashMessage("cart.ordertotalinvalid", "Total too low"), BasketFlashMessage("ShippingMethodRequired", "Choose a method"))
            coupons = listOf(BasketCoupon("WELCOME10", "c-1", true, "applied"))
            paymentInstruments = listOf(PaymentInstrumentDraleLorDTO(paymentMethodId = "PAYPAL"))
        }
        val rows = rows(viewModel(), basket)

        // only the blocking message is listed, first, and it hides the legal checkboxes
        assertEquals(BasketAdapter.FlashMessageViewModel::class, rows.first()::class)
        assertEquals(listOf("Total too low"), rows.filterIsInstance<BasketAdapter.FlashMessageViewModel>().map { it.flashMessage.message })
        assertEquals(false, rows.filterIsInstance<BasketAdapter.LegalTextViewModel>().single().checkBoxesVisible)
        // paid with PayPal, the coupon keeps its row but hidden
        assertEquals(listOf(false), rows.filterIsInstance<BasketAdapter.CouponViewModel>().map { it.showCoupons })
    }
}
