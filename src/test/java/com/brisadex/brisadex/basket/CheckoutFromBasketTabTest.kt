package com.brisadex.brisadex.basket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import address.form.CheckoutBillingViewModel
import app.cart.adapter.BasketAdapter
import app.checkout.payment.PaymentTypeFragment
import app.checkout.shipping.ShippingMethodFragment
import app.locator2.RepositoryLocator
import app.ui.binding.AddressFormBinding
import app.ui.binding.ShippingFormBinding
import checkout3.CheckoutAddressFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.order.OrderConfirmationFragment
import com.brisadex.brisadex.basket.order.OrderSummaryFragment
import com.brisadex.brisadex.basket.payment.paymentProvider.PaymentProviderActivity
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.database.AppDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Backend
import testing.AppStart
import testing.idleUntil
import testing.result

/**
 * H1-H3, H5, H11 from the start: MainActivity's Basket tab -> checkout -> billing address (same address for delivery) ->
 * express delivery -> credit card -> summary -> the order is placed and handed to the payment provider -> confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFromBasketTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()

    /** The screen on top, past a dialog the app may show over it (e.g. a remote alert). */
    private fun FragmentActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null && it !is DialogFragment }

    /** The view of the screen on top that shows [text]. */
    private fun FragmentActivity.view(text: String): View? {
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(top()!!.requireView())
    }

    @Test
    fun aBasketFromTheBasketTabIsOrderedAndConfirmed() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        idleUntil { basket.getBasketLiveData().value != null }
        // a new basket: one an earlier test left may hold a billing address the form can't show
        basket.createBasket().result()
        // style 50470005, colour 001, size index 02: a variant no other test orders
        basket.addProductToBasket("5047000500102", 1, null, null).result()
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket
        idleUntil { main.top()?.view?.let { ((it as ViewGroup).getChildAt(0) as RecyclerView).adapter as BasketAdapter }?.viewModels.orEmpty().any { it is BasketAdapter.CheckoutButtons } }
        ((main.top()!!.view as ViewGroup).getChildAt(0) as RecyclerView).apply { scrollToPosition((adapter as BasketAdapter).viewModels.indexOfFirst { it is BasketAdapter.CheckoutButtons }) }
        idleUntil { main.view(main.getString(R.string.basket_checkout)) != null }
        main.view(main.getString(R.string.basket_checkout))!!.performClick()
        var next: Intent? = null
        // (MainActivity may also have asked for the notification permission)
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == CheckoutActivity::class.java.name }?.also { next = it } != null }
        assertEquals("BILLING_ADDRESS", next!!.data!!.getQueryParameter("checkoutFirstStep"))

        // a guest starts at the billing address; the same address is the delivery address
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        idleUntil { checkout.get().top() is CheckoutAddressFragment }
        val billing = checkout.get().top() as CheckoutAddressFragment
        ViewModelProvider(billing)[CheckoutBillingViewModel::class.java].apply {
            salutationSelection.data.value = 1
            firstName.data.value = "Ada"; lastName.data.value = "Lovelace"; email.data.value = "ada@example.org"
            street.data.value = "Alsterufer"; streetNumber.data.value = "1"; zipCode.data.value = "20354"; city.data.value = "Hamburg"
        }
        DataBindingUtil.getBinding<AddressFormBinding>(billing.requireView())!!.continueButton.performClick()
        idleUntil { checkout.get().top() !is CheckoutAddressFragment }

        val shipping = checkout.get().top() as ShippingMethodFragment
        val form = DataBindingUtil.getBinding<ShippingFormBinding>(shipping.requireView())!!
        idleUntil { form.shippingMethodsGroup.childCount >= 2 }
        (form.shippingMethodsGroup.getChildAt(1) as RadioButton).isChecked = true
        form.continueButton.performClick()
        idleUntil { checkout.get().top() !is ShippingMethodFragment }
        assertEquals("express", basket.getBasketLiveData().value!!.shipments.single().shippingMethod!!.id)

        (checkout.get().view("Credit card") as RadioButton).isChecked = true
        checkout.get().view("Continue")!!.performClick()
        idleUntil { checkout.get().top() !is PaymentTypeFragment }
        assertEquals(listOf("CREDIT_CARD"), basket.getBasketLiveData().value!!.paymentInstruments.map { it.paymentMethodId })

        // the summary's checkout button places the order and hands it to the payment provider (Adyen's test
        // environment, whose configuration the device holds)
        val summary = checkout.get().top() as OrderSummaryFragment
        val list = summary.requireView() as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { checkout.get().view(main.getString(R.string.basket_checkout)) != null }
        AppDatabase.getInstance(main).getConfigDao().saveConfigs(listOf(AdyenConfig("test", "TestMerchant", "", "test_public_key", "test_client_key")))
        checkout.get().view(main.getString(R.string.basket_checkout))!!.performClick()
        var payment: Intent? = null
        idleUntil { shadowOf(checkout.get()).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == PaymentProviderActivity::class.java.name }?.also { payment = it } != null }
        val order = RepositoryLocator.orderRepository.loadOrder().result().data!!

        // the stand-in pays only on the test's own call; the provider then reports the submitted order
        assertEquals(200, Backend.markPaid(order.orderId))
        shadowOf(checkout.get()).receiveResult(payment, 2382, Intent().putExtra(PaymentProviderActivity.KEY_SUBMITTED_ORDER_ID, order.orderId))
        idleUntil { checkout.get().top() is OrderConfirmationFragment }
        assertEquals(order.orderId, (checkout.get().view(order.orderId) as TextView).text.toString())
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
