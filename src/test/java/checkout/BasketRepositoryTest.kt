package checkout

import android.app.Application
import app.locator2.AppDependencies
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.errors.OCAPIError
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.AppStart
import testing.result
import config.HubStart
import testing.startRepositories

/**
 * G1-G3, H2-H5, H9, H11, I2: the basket and order repositories as AppDependencies hands them out, for a guest
 * on the backend stand-in: items, quantities, coupons and gift cards change the basket the backend answers; a login
 * merges the guest's items into the customer's basket; its
 * faults come back as errors carrying the fault; a basket with customer, addresses, method and payment
 * becomes an order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    @Before
    fun locator() = startRepositories()

    @After
    fun stop() = stopKoin()

    private val basket get() = RepositoryLocator.basketRepository

    /** The fault's type and message, as the screens read them from the error. */
    private fun fault(resource: DataResource<*>): Pair<String?, String?> =
        resource.error?.reason to gsonInstance.fromJson(resource.error?.message, OCAPIError::class.java).fault?.message

    @Test
    fun basketCallsMapTheAnswerAndItsFaults() {
        val sku = "50470001100" + "00"
        assertEquals(emptyList<Any>(), basket.createBasket().result().data!!.productItems)

        val added = basket.addProductToBasket(sku, 1, "pdp", null).result().data!!
        assertEquals(listOf(sku to 1), added.productItems.map { it.sku to it.quantity })
        assertEquals(2, basket.updateBasketItemQuantity(sku, 2).result().data!!.productItems.single().quantity)

        val tooMany = basket.updateBasketItemQuantity(sku, 99).result()
        assertEquals(DataResource.Status.ERROR, tooMany.status)
        assertEquals("networkTransactionError", fault(tooMany).first)
        assertEquals(true, fault(tooMany).second?.matches(Regex("Only \\d+ pieces of $sku are in stock.")))
        assertEquals(2, basket.getBasketLiveData().value!!.productItems.single().quantity)

        val unknownCoupon = basket.addCouponCode("NOPE").result()
        assertEquals("networkTransactionError" to "The coupon code NOPE is not valid.", fault(unknownCoupon))
        val withCoupon = basket.addCouponCode("WELCOME10").result().data!!
        assertEquals("applied", withCoupon.coupons.single().status)
        assertEquals(withCoupon.productSubTotal!! * 0.9, withCoupon.productTotal!!, 0.01)
        assertEquals(emptyList<Any>(), basket.removeCouponCode("WELCOME10").result().data!!.coupons)

        // H9: a gift card of the 19 digits the app asks for; a refusal carries the status the payment step shows
        val wrongPin = basket.addBasketPaymentInstrument("6000 1000 1000 1000 100", "0000", null).result()
        assertEquals("ocapi.giftcard.message.group1", gsonInstance.fromJson(wrongPin.error?.message, OCAPIError::class.java).fault?.arguments?.statusMessage)
        val giftCard = basket.addBasketPaymentInstrument("6000 1000 1000 1000 100", "1234", null).result()
        assertEquals(listOf("GIFT_CARD"), giftCard.data!!.paymentInstruments.map { it.paymentMethodId })

        assertEquals(emptyList<Any>(), basket.removeBasketItem(sku).result().data!!.productItems)
    }

    @Test
    fun theGuestBasketIsMergedIntoTheCustomersAtLogin() {
        basket.createBasket().result()
        basket.addProductToBasket("50470001100" + "03", 1, null, null).result()
        HubStart.logIn()
        assertEquals(listOf("50470001100" + "03"), basket.getBasket(true).result().data!!.productItems.map { it.sku })
        // logged out as the app does, so the next test is a guest again
        AppStart.logOut()
    }

    /** A basket of one shirt with the customer, both addresses and the standard method, as the checkout fills it before the payment. */
    private fun basketBeforePayment() {
        basket.createBasket().result()
        basket.addProductToBasket("50470001100" + "01", 1, null, null).result()
        val address = BasketAddress().apply {
            firstname = "Ada"; lastname = "Lovelace"; street = "Alsterufer"; streetNumber = "1"
            city = "Hamburg"; zipCode = "20354"; countryCode = "DE"
        }
        basket.addBasketCustomer("ada@example.org", "Ada", "Lovelace").result()
        basket.addBasketBillingAddress(address).result()
        basket.updateBasketShipmentAddress(address).result()
        basket.updateShippingMethod("standard").result()
    }

    @Test
    fun aCompleteBasketBecomesAnOrder() {
        basketBeforePayment()
        val ready = basket.updateBasketPaymentMethod(PaymentMethod.PAYPAL, null).result()
        assertEquals(ready.error?.toString(), DataResource.Status.SUCCESS, ready.status)

        assertEquals(DataResource.Status.SUCCESS, RepositoryLocator.orderRepository.createOrder().result().status)
        val order = RepositoryLocator.orderRepository.submitOrder(null, null).result()
        assertEquals(order.error?.toString(), DataResource.Status.SUCCESS, order.status)
        assertNotNull(order.data!!.orderId)
    }

    @Test
    fun anOrderPaidWithAGiftCardAndACardChargesTheCardOnlyTheRest() {
        basketBeforePayment()
        // the 50.00 gift card pays part of the 104.90, the card the rest
        basket.addBasketPaymentInstrument("6000 1000 1000 1000 100", "1234", null).result()
        val ready = basket.updateBasketPaymentMethod(PaymentMethod.CREDIT_CARD, null).result()
        assertEquals(ready.error?.toString(), DataResource.Status.SUCCESS, ready.status)

        RepositoryLocator.orderRepository.createOrder().result()
        val card = PaymentDetails(PaymentAdyenDetails(0, "Ada Lovelace", "", "visa", "enc-number", "enc-month", "enc-year", "enc-cvc"))
        val order = RepositoryLocator.orderRepository.submitOrder(card, null).result()
        assertEquals(order.error?.toString(), DataResource.Status.SUCCESS, order.status)
        val paid = order.data!!.paymentInstruments!!.associate { it.paymentMethodId to it.amount!! }
        assertEquals(order.data!!.basketSummary!!.orderTotal!! - paid.getValue("GIFT_CARD"), paid.getValue("CREDIT_CARD"), 0.001)
    }

    // the checkout's basket read (ClearBasketAction) for a logged-in customer whose app holds no basket yet: the backend's basket of the
    // customer (a new one) comes back, not a failure of the missing stored basket
    @Test
    fun theCheckoutReadsTheBasketOfACustomerWithoutAStoredOne() {
        HubStart.logIn()
        // the repository of this case is new (startRepositories) and the login loads no basket into it
        assertEquals(null, basket.getBasketLiveData().value)
        val read = (basket as BasketRepositoryImpl).checkoutBasketUpdated().result()
        assertEquals(read.error?.toString(), DataResource.Status.SUCCESS, read.status)
        assertNotNull(read.data!!.basketId)
        // logged out as the app does, so the next test is a guest again
        AppStart.logOut()
    }
}
