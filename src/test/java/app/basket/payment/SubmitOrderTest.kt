/*
 * Builds EstimatedDeliveryLiveDataProvider over a proxy OrderRepository and a LiveDataProvider
 * that hands out edd, then pushes delivery-estimate and order states by hand. The proxy records
 * the arguments of each submitOrder call and answers with the shared order LiveData. That lets
 * tests count submissions and see order results flow back. run subscribes to the use case's output
 * and collects every emitted resource, and idle drains the main looper after each push.
 */
package app.basket.payment

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.basket.delivery.LiveDataProvider
import app.checkout3.OrderRepository
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Placing the order: it is submitted only once the delivery estimate has resolved, with that estimate, and only once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubmitOrderTest {
    private val edd = MutableLiveData<DataResource<*>>()
    private val order = MutableLiveData<DataResource<OrderEntity>>()
    private val submitted = mutableListOf<List<Any?>>()
    /**
     * Every method other than submitOrder answers null.
     */
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, args ->
        if (method.name == "submitOrder") { submitted.add(args.toList()); order } else null
    } as OrderRepository
    private val useCase: SubmitOrderUseCase = EstimatedDeliveryLiveDataProvider(orders, object : LiveDataProvider() {
        override fun getLiveData(): LiveData<*> = edd
    })
    private val payment = PaymentDetails(0, PaymentMethodType.PAYPAL)

    private fun run(): List<DataResource<*>> {
        val seen = mutableListOf<DataResource<*>>()
        // Observing starts the use case; seen fills as values arrive, so it is read only after
        // idle.
        useCase.execute(payment).observeForever { seen.add(it) }
        return seen
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun orderWaitsForTheEstimateAndCarriesIt() {
        val seen = run()
        // A loading estimate does not trigger submission.
        edd.value = DataResource.loading<Any>()
        idle()
        assertEquals(0, submitted.size)

        val prediction = EstimatedDeliveryDatePrediction()
        edd.value = DataResource.success(prediction)
        idle()
        assertEquals(1, submitted.size)
        // The payment details come first and the resolved prediction second, each the same
        // instance that was passed in.
        assertSame(payment, submitted[0][0])
        assertSame(prediction, submitted[0][1])

        val placed = OrderEntity()
        order.value = DataResource.loading()
        order.value = DataResource.success(placed)
        // A new estimate after the order has resolved does not resubmit: the count stays 1, and
        // the last emitted value is the placed order.
        edd.value = DataResource.success(EstimatedDeliveryDatePrediction())
        idle()
        assertEquals(1, submitted.size)
        assertSame(placed, seen.last().data)
        assertEquals(DataResource.Status.SUCCESS, seen.last().status)
    }

    @Test
    fun failedEstimateFailsWithoutPlacingTheOrder() {
        val seen = run()
        // An estimate error ends the output in ERROR without calling submitOrder.
        edd.value = DataResource.error<Any>("edd down")
        idle()
        assertEquals(0, submitted.size)
        assertEquals(DataResource.Status.ERROR, seen.last().status)
    }
}
