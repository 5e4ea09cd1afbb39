package velralix

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import address.form.CheckoutBillingViewModel
import app.cart.adapter.BasketAdapter
import app.checkout.payment.PaymentTypeFragment
import app.locator2.RepositoryLocator
import app.ui.binding.AddressFormBinding
import app.ui.binding.FragmentDateBinding
import app.ui.binding.FragmentMethodSelectBinding
import app.ui.binding.RecyclerBinding5
import checkout3.CheckoutAddressFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.CheckoutActivity
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import playservices.ShadowGoogleMap
import playservices.ShadowMapView
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.idleUntil
import testing.result
import testing.rows
import testing.waitFor
import testing.blankButtons

/**
 * H4 from the basket tab: checkout, billing address with the store option, the store map shows the stores near the user;
 * tapping one picks it, then try-on, a date (each row with its date) and a time, and the basket's shipment goes to that store with the
 * booked slot; after the details, the payment step.
 */
@RunWith(RobolectricTestRunner::class)
class StoreMapPickTest : AppStartTest() {
    @After fun forgetTheLocation() {
        System.clearProperty("brisadex.location")
    }

    private fun FragmentActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null && it !is DialogFragment }

    private fun FragmentActivity.text(text: String): View? = top()?.requireView()?.descendants()?.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == text }

    @Test
    fun aStorePickedOnTheMapGetsTheShipmentWithItsAppointment() {
        System.setProperty("brisadex.location", "53.55,9.99")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        idleUntil { basket.getBasketLiveData().value != null }
        basket.createBasket().result()
        basket.addProductToBasket("5047000410002", 1, null, null).result()
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket
        val list = { (main.top()?.view as? ViewGroup)?.getChildAt(0) as? RecyclerView }
        waitFor("the basket's checkout buttons") { (list()?.adapter as? BasketAdapter)?.viewModels.orEmpty().any { it is BasketAdapter.CheckoutButtons } }
        list()!!.scrollToPosition((list()!!.adapter as BasketAdapter).viewModels.indexOfFirst { it is BasketAdapter.CheckoutButtons })
        waitFor("the checkout button") { main.text(main.getString(R.string.basket_checkout)) != null }
        main.text(main.getString(R.string.basket_checkout))!!.performClick()
        var next: Intent? = null
        waitFor("the checkout") { AppStart.nextStartedActivity()?.takeIf { it.component?.className == CheckoutActivity::class.java.name }?.also { next = it } != null }

        // billing address, then the store option
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        waitFor("the billing address") { checkout.get().top() is CheckoutAddressFragment }
        val billing = checkout.get().top() as CheckoutAddressFragment
        ViewModelProvider(billing)[CheckoutBillingViewModel::class.java].apply {
            salutationSelection.data.value = 1
            firstName.data.value = "Ada"; lastName.data.value = "Lovelace"; email.data.value = "ada@example.org"
            street.data.value = "Alsterufer"; streetNumber.data.value = "1"; zipCode.data.value = "20354"; city.data.value = "Hamburg"
        }
        DataBindingUtil.getBinding<AddressFormBinding>(billing.requireView())!!.apply { storeRadio.isChecked = true; continueButton.performClick() }

        waitFor("the store map", { checkout.get().top() }) { checkout.get().top() is VelraLixMapFragment }
        val step = checkout.get().top() as VelraLixMapFragment
        val map = Shadow.extract<ShadowGoogleMap>(Shadow.extract<ShadowMapView>(step.requireView().descendants().filterIsInstance<MapView>().single()).map)
        val markers = { map.markers.map { it.title } }
        waitFor("the stores' markers", markers) { "Store Hamburg Jungfernstieg" in markers() }
        map.tap(map.markers.first { it.title == "Store Hamburg Jungfernstieg" })
        val confirm = step.requireView().findViewById<View>(R.id.actionButton)!!
        waitFor("the store picked") { confirm.isEnabled }
        confirm.performClick()

        // the store takes appointments: try-on, the first date, the first time
        waitFor("the method step", { checkout.get().top() }) { checkout.get().top() is VelraLixMethodSelectFragment }
        val method = DataBindingUtil.getBinding<FragmentMethodSelectBinding>(checkout.get().top()!!.requireView())!!
        waitFor("try-on offered") { method.tryOnOption.isActivated }
        method.continueButton.performClick()
        waitFor("the date step", { checkout.get().top() }) { checkout.get().top() is VelraLixDateFragment }
        val date = DataBindingUtil.getBinding<FragmentDateBinding>(checkout.get().top()!!.requireView())!!
        waitFor("the dates") { date.recyclerView.rows().isNotEmpty() }
        // each row reads its day and its date
        assertFalse(date.recyclerView.rows().first().descendants().any { (it as? android.widget.TextView)?.text?.contains("null") == true })
        date.recyclerView.rows().first().findViewById<View>(R.id.radio_button)!!.performClick()
        date.button.performClick()
        waitFor("the time step", { checkout.get().top() }) { checkout.get().top() is VelraLixTimeFragment }
        val time = DataBindingUtil.getBinding<RecyclerBinding5>(checkout.get().top()!!.requireView())!!
        waitFor("the times") { time.list.rows().size > 1 }
        time.list.rows()[1].findViewById<View>(R.id.radio_button)!!.performClick()
        val slot = RepositoryLocator.orderRepository.selectedTime.value!!.id
        assertEquals(emptyList<String>(), checkout.get().top()!!.requireView().blankButtons())
        time.actionButton.performClick()
        waitFor("the details step", { checkout.get().top() }) { checkout.get().top() is CreditCardDetailsFragment }

        val shipment = basket.getBasketLiveData().value!!.shipments.single()
        assertEquals("1001", shipment.shippingAddress!!.storeID)
        // the shop took the booking: the slot is no longer offered on that date
        assertFalse(slot in RepositoryLocator.orderRepository.getStoreTimes("1001").result().data!!.map { it.id })
        // after the details, the payment step
        checkout.get().top()!!.requireView().findViewById<View>(R.id.ccContinue)!!.performClick()
        waitFor("the payment step", { checkout.get().top() }) { checkout.get().top() is PaymentTypeFragment }
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
