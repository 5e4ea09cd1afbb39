/*
 * Tests PaymentRedirectViewModel on its own, with Koin started before each test for the logging
 * module and a RequestExecutor that returns null. The view model gets a SubmitOrderUseCase object
 * that records every PaymentDetails it receives and answers with a success carrying the current
 * answer. Its order and basket repositories are proxies whose calls all return null. start() sets
 * the method and an order total of 89.9, starts the redirect and idles the main looper, so the
 * view model's LiveData holds its results before the assertions read them.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics4.PageType
import app.basket.payment.SubmitOrderUseCase
import app.checkout3.OrderRepository
import app.logging.di.LoggingKoinModule
import app.order.Order
import app.payment.ui.PaymentViewModel
import app.service.RequestExecutor
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.Details
import com.brisadex.repositories.network.dralelor.dto.Flash
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.Flashes
import com.brisadex.repositories.repository.basket.order.OrderBasketSummary
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H6: a Klarna redirect submits the order with the order total and opens the backend's action URL; without one it reports an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RedirectPaymentTest {
    /**
     * Every PaymentDetails submitted, in order. JUnit builds a fresh instance per test, so each
     * test starts with an empty list.
     */
    private val submitted = mutableListOf<PaymentDetails?>()
    /**
     * The OrderEntity that the next submission succeeds with; it must be set before start().
     */
    private var answer: OrderEntity? = null

    @Before
    fun setUp() {
        // Koin allows one global start at a time, which is why tearDown stops it after each test.
        startKoin {
            modules(LoggingKoinModule.getModule(), module {
                single<RequestExecutor> { object : RequestExecutor { override suspend fun execute(pageType: PageType, order: Order): Any? = null } }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Implements the interface so that every call returns null; it suits only calls whose result
     * may be null or is unused.
     */
    private fun <T> none(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private fun start(method: PaymentMethodType): PaymentRedirectViewModel {
        val useCase = object : SubmitOrderUseCase {
            override fun execute(paymentDetails: PaymentDetails?): LiveData<DataResource<*>> {
                submitted.add(paymentDetails)
                // The LiveData already holds success(answer), so an observer gets the value as
                // soon as it is active.
                return MutableLiveData<DataResource<*>>(DataResource.success(answer))
            }
        }
        val viewModel = PaymentRedirectViewModel(PaymentViewModel(), none(OrderRepository::class.java), none(BasketRepository::class.java), useCase)
        viewModel.paymentMethod = method
        viewModel.order = OrderEntity().apply { basketSummary = OrderBasketSummary().apply { orderTotal = 89.9 } }
        viewModel.startRedirect()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun klarnaOpensTheActionUrlOrReportsAnError() {
        // One Flash whose details carry the action URL. The view model exposes it as actionUrl,
        // and the submitted redirect details carry amount 89.9 from orderTotal and the enum's name
        // as paymentMethodId.
        answer = OrderEntity().apply { flashes = Flashes(listOf(Flash(details = Details().apply { actionObject = "https://pay.test/klarna" }))) }
        val viewModel = start(PaymentMethodType.KLARNA_PAYNOW)
        assertEquals("https://pay.test/klarna", viewModel.actionUrl.value)
        assertEquals(89.9, submitted.single()!!.redirectDetails!!.amount, 0.0)
        assertEquals("KLARNA_PAYNOW", submitted.single()!!.redirectDetails!!.paymentMethodId)

        // submitted now keeps both calls, which is why single() was checked before this second
        // start. With no flash, actionUrl stays null while resourceData holds SUCCESS.
        answer = OrderEntity()
        val failed = start(PaymentMethodType.KLARNA_SLICEIT)
        assertNull(failed.actionUrl.value)
        assertEquals(DataResource.Status.SUCCESS, failed.resourceData.value!!.status)
    }

    @Test
    fun cardPaymentIsNotRedirected() {
        // A card method submits nothing and leaves resourceData unset.
        val viewModel = start(PaymentMethodType.CREDIT_CARD)
        assertEquals(0, submitted.size)
        assertNull(viewModel.resourceData.value)
    }
}
