package returnlabel3

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.checkout3.OrderRepository
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.ReturnLabel
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.locate

/** Return label (K4): the order of the label is loaded by its number, and its state becomes the label's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReturnLabelStateTest {
    private val delegateField = RepositoryLocator::class.java.getDeclaredField("delegate").apply { isAccessible = true }
    private val previous = delegateField.get(RepositoryLocator)

    /** The locator is a process-wide object: give it back the delegate it had. */
    @After
    fun restoreLocator() = delegateField.set(RepositoryLocator, previous)

    @Test
    fun labelStateFollowsTheOrder() {
        val order = MutableLiveData<DataResource<OrderEntity>>()
        val asked = mutableListOf<String>()
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, args ->
            if (method.name == "getOrderReturnQrCode") { asked.add(args[0] as String); order } else null
        } as OrderRepository
        locate("orderRepository" to orders)

        val viewModel = ReturnLabelViewModel("00012345")
        val seen = mutableListOf<DataResource<ReturnLabel>>()
        viewModel.returnLabelState.observeForever { seen.add(it) }
        assertEquals(listOf("00012345"), asked)

        val label = ReturnLabel()
        order.value = DataResource.loading()
        order.value = DataResource.success(OrderEntity().apply { returnLabel = label })
        order.value = DataResource.success(OrderEntity())
        order.value = DataResource.success(null)
        order.value = DataResource.error("offline")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(DataResource.Status.LOADING, DataResource.Status.SUCCESS, DataResource.Status.SUCCESS, DataResource.Status.ERROR, DataResource.Status.ERROR),
            seen.map { it.status })
        assertSame(label, seen[1].data)
        // an order without a label is a success without data, which the dialog shows as a server error
        assertNull(seen[2].data)
    }
}
