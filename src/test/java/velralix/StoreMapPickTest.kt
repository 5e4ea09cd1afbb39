package velralix

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import app.ui.binding.FragmentDateBinding
import app.ui.binding.FragmentMethodSelectBinding
import app.ui.binding.RecyclerBinding5
import app.ui.binding.ShippingFormBinding
import checkout3.CheckoutAddressFragment
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.CheckoutActivity
import com.brisadex.brisadex.basket.order.OrderSummaryFragment
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import playservices.ShadowGoogleMap
import playservices.ShadowMapView
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.idleUntil
import testing.result
import testing.rows
import testing.waitFor
import testing.scrollToPaymentMethods
import testing.blankButtons

/**
 * H4 from the basket tab: checkout, billing address with the store option (after a first Continue to home delivery and back), the
 * store map opens on the billing address's city and shows the stores near the user; tapping one picks it, then try-on, a date (each
 * row with its date) and a time, and the basket's shipment goes to that store with the booked slot; after the contact details, payment
 * and the summary with the store as shipping address. A pick-up order goes from the method step through the shipping method to the same.
 */
@RunWith(RobolectricTestRunner::class)
class StoreMapPickTest : AppStartTest() {
    @After fun forgetTheLocation() {
        System.clearProperty("brisadex.location")
    }

    private fun FragmentActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null && it !is DialogFragment }

    private fun FragmentActivity.text(text: String): View? = top()?.requireView()?.descendants()?.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == text }

    private val basket get() = RepositoryLocator.basketRepository

    /**
     * A guest from the app's start to the store map, opened on the billing address's city with the stores near the user; [homeFirst]: the
     * billing step first goes on to home delivery and comes back.
     */
    private fun storeMap(homeFirst: Boolean): Triple<ActivityController<MainActivity>, ActivityController<CheckoutActivity>, ShadowGoogleMap> {
        System.setProperty("brisadex.location", "53.55,9.99")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = AppStart.mainActivity()
        val main = controller.get()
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
        if (homeFirst) {
            // the basket becomes a home delivery's, then the shopper comes back for the store
            DataBindingUtil.getBinding<AddressFormBinding>(billing.requireView())!!.continueButton.performClick()
            waitFor("the shipping method", { checkout.get().top() }) { checkout.get().top() is ShippingMethodFragment }
            checkout.get().onBackPressedDispatcher.onBackPressed()
            waitFor("the billing address again", { checkout.get().top() }) { checkout.get().top() is CheckoutAddressFragment }
        }
        // the shopper picks the store once the basket's own option shows chosen
        DataBindingUtil.getBinding<AddressFormBinding>(checkout.get().top()!!.requireView())!!.apply {
            waitFor("the basket's address option") { root.findViewById<RadioButton>(addressRadioGroup.checkedRadioButtonId)?.isChecked == true }
            storeRadio.isChecked = true; continueButton.performClick()
        }

        waitFor("the store map", { checkout.get().top() }) { checkout.get().top() is VelraLixMapFragment }
        // the billing address's place is found: no "store address could not be used"
        val failed = main.getString(R.string.error_click_and_collect_address_failed)
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == failed })
        val step = checkout.get().top() as VelraLixMapFragment
        val map = Shadow.extract<ShadowGoogleMap>(Shadow.extract<ShadowMapView>(step.requireView().descendants().filterIsInstance<MapView>().single()).map)
        val markers = { map.markers.map { it.title } }
        waitFor("the stores' markers", markers) { "Store Hamburg Jungfernstieg" in markers() }
        return Triple(controller, checkout, map)
    }

    /** From the store map, the Hamburg store picked, to the method step, which offers try-on first. */
    private fun methodStep(homeFirst: Boolean): Triple<ActivityController<MainActivity>, ActivityController<CheckoutActivity>, FragmentMethodSelectBinding> {
        val (controller, checkout, map) = storeMap(homeFirst)
        val step = checkout.get().top() as VelraLixMapFragment
        map.tap(map.markers.first { it.title == "Store Hamburg Jungfernstieg" })
        val confirm = step.requireView().findViewById<View>(R.id.actionButton)!!
        waitFor("the store picked") { confirm.isEnabled }
        confirm.performClick()
        waitFor("the method step", { checkout.get().top() }) { checkout.get().top() is VelraLixMethodSelectFragment }
        val method = DataBindingUtil.getBinding<FragmentMethodSelectBinding>(checkout.get().top()!!.requireView())!!
        waitFor("try-on offered") { method.tryOnOption.isActivated }
        return Triple(controller, checkout, method)
    }

    /** The payment step: a card, then the summary; the basket ships to the store; the summary's store row (in place of the shipping address). */
    private fun paymentToSummary(checkout: ActivityController<CheckoutActivity>): String? {
        waitFor("the payment step", { checkout.get().top() }) { checkout.get().top() is PaymentTypeFragment }
        val payment = { checkout.get().top()!!.requireView().descendants().firstOrNull { (it as? RadioButton)?.text?.toString() == "Credit card" } as RadioButton? }
        waitFor("the card option") { payment() != null || false.also { checkout.get().top()!!.requireView().descendants().filterIsInstance<RecyclerView>().first()
            .scrollToPaymentMethods() } }
        payment()!!.isChecked = true
        checkout.get().text("Continue")!!.performClick()
        waitFor("the summary", { checkout.get().top() }) { checkout.get().top() is OrderSummaryFragment }
        val rows = { ((checkout.get().top()!!.requireView() as RecyclerView).adapter as BasketAdapter).viewModels.filterIsInstance<BasketAdapter.SummaryRowViewModel>() }
        waitFor("the store row", { rows().map { it.id } }) { rows().any { it.id == "summary-store" } }
        assertEquals("1001", basket.getBasketLiveData().value!!.shipments.single().shippingAddress!!.storeID)
        return rows().single { it.id == "summary-store" }.text
    }

    private val store = "Store Hamburg Jungfernstieg\nJungfernstieg 12\n20354 Hamburg"

    @Test
    fun aStorePickedOnTheMapGetsTheShipmentWithItsAppointment() {
        val (controller, checkout, method) = methodStep(homeFirst = true)
        // the store takes appointments: try-on, the second date, the third time
        method.continueButton.performClick()
        waitFor("the date step", { checkout.get().top() }) { checkout.get().top() is VelraLixDateFragment }
        val date = DataBindingUtil.getBinding<FragmentDateBinding>(checkout.get().top()!!.requireView())!!
        waitFor("the dates") { date.recyclerView.rows().size > 1 }
        // each row reads its day and its date
        assertFalse(date.recyclerView.rows().first().descendants().any { (it as? TextView)?.text?.contains("null") == true })
        date.recyclerView.rows()[1].findViewById<View>(R.id.radio_button)!!.performClick()
        date.button.performClick()
        waitFor("the time step", { checkout.get().top() }) { checkout.get().top() is VelraLixTimeFragment }
        val time = DataBindingUtil.getBinding<RecyclerBinding5>(checkout.get().top()!!.requireView())!!
        waitFor("the times") { time.list.rows().size > 3 }
        time.list.rows()[3].findViewById<View>(R.id.radio_button)!!.performClick()
        val slot = RepositoryLocator.orderRepository.selectedTime.value!!.id
        assertEquals(emptyList<String>(), checkout.get().top()!!.requireView().blankButtons())
        time.actionButton.performClick()
        waitFor("the details step", { checkout.get().top() }) { checkout.get().top() is CreditCardDetailsFragment }

        assertEquals("1001", basket.getBasketLiveData().value!!.shipments.single().shippingAddress!!.storeID)
        // the shop took the booking: the slot is no longer offered on that date
        assertFalse(slot in RepositoryLocator.orderRepository.getStoreTimes("1001").result().data!!.map { it.id })
        // the contact details, then payment and the summary
        val details = checkout.get().top()!!.requireView()
        // each input with its label, the inputs and the button (its word) within the screen's width
        val inputs = listOf(R.id.ccPhone, R.id.ccDetails1, R.id.ccDetails2, R.id.ccDetails3).map { details.findViewById<EditText>(it)!! }
        idleUntil { inputs.all { it.width > 0 } }
        assertEquals(inputs.map { true }, inputs.map { input -> (input.parent.parent as? TextInputLayout)?.takeIf { it.editText === input }?.hint?.isNotBlank() == true })
        assertTrue((inputs + details.findViewById<View>(R.id.ccContinue)!!).all { IntArray(2).also { at -> it.getLocationInWindow(at) }[0] + it.width <= details.rootView.width })
        details.findViewById<EditText>(R.id.ccPhone)!!.setText("+49 40 1234567")
        details.findViewById<EditText>(R.id.ccDetails1)!!.setText("Size 50 please")
        details.findViewById<View>(R.id.ccContinue)!!.performClick()
        assertEquals("$store\n$slot", paymentToSummary(checkout))
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    @Test
    fun theStoreSearchOpenedOnTheMapClosesBackToTheMap() {
        val (controller, checkout) = storeMap(homeFirst = false)
        val step = checkout.get().top() as VelraLixMapFragment
        val search = checkout.get().getMenu()!!.findItem(R.id.menuSearch)!!
        search.expandActionView()
        waitFor("the store search", { step.childFragmentManager.fragments }) { step.childFragmentManager.fragments.any { it is VelraLixStoreSearchFragment && it.isVisible } }
        // the toolbar's collapse (its back arrow) closes the search
        search.collapseActionView()
        waitFor("the map again", { step.childFragmentManager.fragments }) { step.childFragmentManager.fragments.none { it is VelraLixStoreSearchFragment } }
        assertFalse(search.isActionViewExpanded)
        assertTrue(step.requireView().findViewById<MapView>(R.id.mapView)!!.isEnabled)
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    /** Back from the date step, the method step's view comes anew: the view model it keeps no longer drives the old view. */
    @Test
    fun theMethodStepsViewComingBackLeavesTheOldViewAlone() {
        val (controller, checkout, old) = methodStep(homeFirst = false)
        old.continueButton.performClick()
        waitFor("the date step", { checkout.get().top() }) { checkout.get().top() is VelraLixDateFragment }
        checkout.get().onBackPressedDispatcher.onBackPressed()
        waitFor("the method step again", { checkout.get().top() }) { checkout.get().top() is VelraLixMethodSelectFragment }
        val method = DataBindingUtil.getBinding<FragmentMethodSelectBinding>(checkout.get().top()!!.requireView())!!
        assertTrue(method !== old && old.tryOnOption.isEnabled)
        method.viewModel!!.inProgress.set(false)
        assertFalse(method.tryOnOption.isEnabled)
        assertTrue(old.tryOnOption.isEnabled)
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    @Test
    fun aPickUpOrderGoesThroughTheShippingMethodToTheSummary() {
        val (controller, checkout, method) = methodStep(homeFirst = false)
        method.pickUpOption.performClick()
        method.continueButton.performClick()
        waitFor("the shipping method", { checkout.get().top() }) { checkout.get().top() is ShippingMethodFragment }
        DataBindingUtil.getBinding<ShippingFormBinding>(checkout.get().top()!!.requireView())!!.continueButton.performClick()
        assertEquals(store, paymentToSummary(checkout))
        assertEquals("pickup", basket.getBasketLiveData().value!!.orderType)
        checkout.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
