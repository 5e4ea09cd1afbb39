/*
 * Checks two separate pieces of checkout payment code. CardIconListFactory maps a Mandator to an
 * ordered icon list, and CardTypeIconMapper maps a scheme name to one icon. PayPalOrderMapper is
 * run against an OrderRepository proxy whose createPayPalOrder records its arguments and returns a
 * LiveData. The test feeds that LiveData three answers and records every emission of the mapper's
 * result.
 */
package checkout2

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout3.OrderRepository
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.google.gson.Gson
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Payment options at checkout: the card schemes a market shows, and a PayPal order turned into its approval step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentOptionsTest {

    @Test
    fun cardSchemesFollowTheMarket() {
        val factory = CardIconListFactory()
        // Lists are compared in order: US adds discover after the three common schemes, AU adds
        // eftpos, and DE has only those three.
        assertEquals(listOf(R.drawable.mastercard, R.drawable.visa, R.drawable.amex, R.drawable.discover), factory.createIconList(Mandator.US).icons)
        assertEquals(listOf(R.drawable.mastercard, R.drawable.visa, R.drawable.amex, R.drawable.eftpos), factory.createIconList(Mandator.AU).icons)
        assertEquals(listOf(R.drawable.mastercard, R.drawable.visa, R.drawable.amex), factory.createIconList(Mandator.DE).icons)

        val mapper = CardTypeIconMapper()
        assertEquals(R.drawable.visa, mapper.resolveIconRes("VISA"))
        // An unknown scheme resolves to the transparent drawable rather than failing.
        assertEquals(R.drawable.ic_transparent, mapper.resolveIconRes("unknown-scheme"))
    }

    @Test
    fun payPalOrderBecomesApprovalStepOrError() {
        val answer = MutableLiveData<DataResource<PaypalOrderResponse>>()
        var asked: List<Any?>? = null
        // Only createPayPalOrder returns data; its three arguments are kept for the assertion
        // below.
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, args ->
            if (method.name == "createPayPalOrder") { asked = args.toList(); answer } else null
        } as OrderRepository
        val basket = Basket("b-1")

        val result = PayPalOrderMapper(orders).createPayPalOrder(basket, "00012345")
        val seen = mutableListOf<DataResource<*>>()
        // The observer is attached before any answer is set, so each of the three answers is
        // recorded in seen.
        result.observeForever { seen.add(it) }
        // The mapper passes the basket and the number through unchanged and adds an empty third
        // argument.
        assertEquals(listOf<Any?>(basket, "00012345", ""), asked)

        // The response holds two links; the one whose rel is approve and the one whose rel is
        // capture feed the details.
        answer.value = DataResource.success(Gson().fromJson(
            """{"id":"PO-7","status":"CREATED","links":[
               {"rel":"approve","href":"https://paypal.example/checkoutnow?token=PO-7","method":"GET"},
               {"rel":"capture","href":"https://api.paypal.example/v2/checkout/orders/PO-7/capture","method":"POST"}]}""",
            PaypalOrderResponse::class.java))
        // A success without data becomes an ERROR emission, as the status list below shows.
        answer.value = DataResource.success(null)
        answer.value = DataResource.error("declined")
        shadowOf(Looper.getMainLooper()).idle()

        val details = seen[0].data as PayPalOrderDetails
        assertEquals("PO-7", details.orderId)
        // captureUrl is the capture link's href, unchanged.
        assertEquals("https://api.paypal.example/v2/checkout/orders/PO-7/capture", details.captureUrl)
        // The approve href has "&native_xo=1" appended: "…?token=PO-7" becomes
        // "…?token=PO-7&native_xo=1".
        assertEquals("https://paypal.example/checkoutnow?token=PO-7&native_xo=1", details.approvalUrl)
        // Three answers give three emissions in order: SUCCESS, then ERROR for the null success,
        // then ERROR for the failure.
        assertEquals(listOf(DataResource.Status.SUCCESS, DataResource.Status.ERROR, DataResource.Status.ERROR), seen.map { it.status })
        assertNull(seen[1].data)
    }
}
