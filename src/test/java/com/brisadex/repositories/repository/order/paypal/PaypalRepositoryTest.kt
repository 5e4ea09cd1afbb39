package com.brisadex.repositories.repository.order.paypal

import android.app.Application
import app.locator2.AppDependencies
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator
import de.renrifen.mad.core.resources.DataResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.result
import testing.startRepositories

/**
 * H7: PayPal through the order and PayPal repositories as AppDependencies hands them out, on the backend
 * stand-in: a PayPal order for the basket is captured only once the payer approved it (the stand-in
 * pays nothing), and a capture can be given back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaypalRepositoryTest {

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

    @Test
    fun aPayPalOrderIsCapturedOnlyOnceThePayerApprovedIt() {
        RepositoryLocator.basketRepository.createBasket().result()
        val basket = RepositoryLocator.basketRepository.addProductToBasket("50470001100" + "01", 1, null, null).result().data!!
        val paypalOrder = RepositoryLocator.orderRepository.createPayPalOrder(basket, "00012345", "").result().data!!
        val paypal = RepositoryLocator.paypalRepository
        assertEquals("CREATED", paypal.getPaypalOrder(paypalOrder.id!!, "meta").result().data!!.status.toString())

        // Capturing before approval must come back as an error rather than a completed payment.
        val unapproved = RepositoryLocator.orderRepository.updatePaypalOrder(paypalOrder.id!!, "meta").result()
        assertEquals(DataResource.Status.ERROR, unapproved.status)

        Backend.approvePaypal(paypalOrder.id!!)
        assertEquals("APPROVED", paypal.getPaypalOrder(paypalOrder.id!!, "meta").result().data!!.status.toString())
        val captured = RepositoryLocator.orderRepository.updatePaypalOrder(paypalOrder.id!!, "meta").result().data!!
        assertEquals("COMPLETED", captured.status.toString())
        // single() throws unless there is exactly one purchase unit and exactly one capture, so
        // this path also checks those counts.
        val captureId = captured.purchase_units.single().payments!!.captures!!.single().id!!
        assertEquals(DataResource.Status.SUCCESS, paypal.refundPaypalCapture(captureId).result().status)
    }
}
