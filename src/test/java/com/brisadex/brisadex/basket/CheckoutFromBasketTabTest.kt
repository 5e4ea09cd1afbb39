package com.brisadex.brisadex.basket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Observer
import com.brisadex.repositories.network.dralelor.dto.Basket
import java.time.Duration
import app.main.BaseToolbarFragment
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.basket.payment.paymentProvider.AdyenCheckoutFragment
import com.brisadex.brisadex.basket.payment.paymentProvider.AdyenPaymentViewModel
import com.brisadex.brisadex.common.view.HBButton
import com.brisadex.brisadex.common.view.SupportModuleView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.payment.ui.StoredPaymentMethodsDialog
import com.brisadex.brisadex.basket.payment.paymentProvider.PaypalExpressFragment
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.basket.PaymentMethod
import testing.AppStartTest
import testing.ShopClient
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.adyen.checkout.redirect.RedirectComponent
import com.brisadex.repositories.repository.basket.order.OrderStatus
import com.brisadex.repositories.repository.basket.order.PaymentStatus
import testing.screen
import address.form.CheckoutBillingViewModel
import address.form.ShippingAddressViewModel
import app.cart.adapter.BasketAdapter
import app.checkout.payment.PaymentTypeFragment
import testing.descendants
import app.checkout.shipping.ShippingMethodFragment
import app.locator2.RepositoryLocator
import app.ui.binding.AddressFormBinding
import app.ui.binding.FormSectionBinding
import app.ui.binding.OverlayBaseBinding
import app.ui.binding.ShippingFormBinding
import checkout3.CheckoutAddressFragment
import checkout3.CheckoutDeliveryAddressFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.order.OrderConfirmationFragment
import com.brisadex.brisadex.basket.order.OrderSummaryFragment
import com.brisadex.brisadex.basket.payment.paymentProvider.PaymentProviderActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Backend
import testing.AppStart
import testing.blankButtons
import testing.idleUntil
import testing.waitFor
import testing.scrollToPaymentMethods
import testing.result
import testing.overlappingTexts

/**
 * H1-H3, H5, H11 from the start: MainActivity's Basket tab -> checkout -> billing address (same or other address for delivery) ->
 * express delivery -> credit card -> summary (left open, it asks for the basket no more) -> the order is placed and handed to the payment
 * provider -> confirmation; H5: a registered customer's saved card, then a fast checkout; H6-H9: the payment provider's screens for a card,
 * a redirect, PayPal (with a gift card: PayPal asks for the rest) and Google Pay; H11: a cancelled order's basket pays on the second try.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFromBasketTabTest : AppStartTest() {
    /** The screen on top, past a dialog the app may show over it (e.g. a remote alert). */
    private fun FragmentActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null && it !is DialogFragment }

    /** The view of the screen on top that shows [text]. */
    private fun FragmentActivity.view(text: String): View? {
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(top()!!.requireView())
    }

    private val basket get() = RepositoryLocator.basketRepository

    /** The shown inputs inside this view that show no whole label: none from a TextInputLayout around them, or one wider than the input. */
    private fun View.inputsWithoutLabel(): List<String> = descendants().filterIsInstance<EditText>().filter { it.isShown }.mapNotNull { input ->
        val label = generateSequence(input.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.takeIf { it.editText === input }?.hint?.toString()
        when {
            label.isNullOrBlank() -> "an input without a label ('${input.text}')"
            input.paint.measureText(label) > input.width - input.totalPaddingLeft - input.totalPaddingRight -> "'$label' cut at ${input.width} px"
            else -> null
        }
    }

    /** MainActivity's Basket tab with a fresh basket of one item ([ean]: a variant no other test orders) of a guest or the customer of [login], scrolled to its checkout buttons. */
    private fun basketTab(ean: String, login: SettingsRepository.Credentials? = null): ActivityController<MainActivity> {
        val controller = AppStart.mainActivity()
        login?.let { RepositoryLocator.customerRepository.fetchCustomer(it).result() }
        val main = controller.get()
        idleUntil { basket.getBasketLiveData().value != null }
        // a new basket: one an earlier test left may hold a billing address the form can't show
        basket.createBasket().result()
        basket.addProductToBasket(ean, 1, null, null).result()
        main.findViewById<BottomNavigationView>(R.id.navigation_view)!!.selectedItemId = R.id.tab_basket
        idleUntil { main.top()?.view?.let { ((it as ViewGroup).getChildAt(0) as RecyclerView).adapter as BasketAdapter }?.viewModels.orEmpty().any { it is BasketAdapter.CheckoutButtons } }
        checkoutRowButton(main, R.string.basket_checkout)
        return controller
    }

    /** The Basket tab's checkout-row button [label], scrolled to (rows the basket's later answers add may have moved it). */
    private fun checkoutRowButton(main: MainActivity, label: Int): View {
        waitFor(main.getString(label)) {
            ((main.top()!!.view as ViewGroup).getChildAt(0) as RecyclerView).apply { scrollToPosition((adapter as BasketAdapter).viewModels.indexOfFirst { it is BasketAdapter.CheckoutButtons }) }
            main.view(main.getString(label)) != null
        }
        return main.view(main.getString(label))!!
    }

    /** From the basket tab's checkout button to the summary: billing address as delivery address (or the delivery form's, [otherDelivery]), express delivery, [payment] (after the shopper's own steps on the payment step, [atPayment]). */
    private fun toSummary(main: MainActivity, payment: String, otherDelivery: Boolean = false, atPayment: (CheckoutActivity) -> Unit = {}): ActivityController<CheckoutActivity> {
        checkoutRowButton(main, R.string.basket_checkout).performClick()
        var next: Intent? = null
        // (MainActivity may also have asked for the notification permission)
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == CheckoutActivity::class.java.name }?.also { next = it } != null }
        assertEquals("BILLING_ADDRESS", next!!.data!!.getQueryParameter("checkoutFirstStep"))

        // a guest starts at the billing address; the same address is the delivery address
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        idleUntil { checkout.get().top() is CheckoutAddressFragment }
        val billing = checkout.get().top() as CheckoutAddressFragment
        val billingForm = DataBindingUtil.getBinding<AddressFormBinding>(billing.requireView())!!
        // (a guest's login teaser and its hint come with the customer; a registered customer has none)
        idleUntil { billingForm.formContainer.let { it.childCount > 0 && it.width > 0 } && (!billingForm.loginContainer.isShown || billingForm.loginHint.hintText.text.isNotEmpty()) }
        // the names, the e-mail and the address inputs each with its whole label
        assertEquals(emptyList<String>(), billing.requireView().inputsWithoutLabel())
        // a guest's "or continue as a guest" on one line
        if (billingForm.loginContainer.isShown) assertEquals(main.getString(R.string.login_pictures) to 1, billingForm.loginHint.hintText.let { it.text.toString() to it.lineCount })
        // the support hint's button shows its word
        assertEquals(emptyList<String>(), billing.requireView().descendants().filterIsInstance<SupportModuleView>().flatMap { it.blankButtons() })
        // the store option reads its own word, the required-fields note is a text of its own
        assertEquals(listOf(main.getString(R.string.billing_store_delivery) + main.getString(R.string.billing_store_delivery_choice), main.getString(R.string.checkout_required_fields)),
            listOf(billingForm.storeRadio.text.toString(), billingForm.footnote.takeIf { it.isShown }?.text.toString()))
        // the basket's address option is checked through the options' group (check() reaches only the group's own radios)
        waitFor("the basket's address option") { billingForm.root.findViewById<RadioButton>(billingForm.addressRadioGroup.checkedRadioButtonId)?.isChecked == true }
        // the toolbar's title and subtitle each read whole, apart and within the screen
        checkout.get().findViewById<ViewGroup>(R.id.toolbar)!!.let { bar ->
            assertEquals(emptyList<String>(), bar.overlappingTexts() + bar.descendants().filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrEmpty() }
                .filter { it.layout.getEllipsisCount(it.lineCount - 1) > 0 || IntArray(2).also { at -> it.getLocationInWindow(at) }[0] + it.width > bar.width }.map { "'${it.text}' cut" })
        }
        ViewModelProvider(billing)[CheckoutBillingViewModel::class.java].apply {
            salutationSelection.data.value = 1
            firstName.data.value = "Ada"; lastName.data.value = "Lovelace"; email.data.value = "ada@example.org"
            street.data.value = "Alsterufer"; streetNumber.data.value = "1"; zipCode.data.value = "20354"; city.data.value = "Hamburg"
        }
        // the other delivery address: the radio with its label
        if (otherDelivery) (checkout.get().view(main.getString(R.string.billing_other_delivery_address)) as RadioButton).isChecked = true
        DataBindingUtil.getBinding<AddressFormBinding>(billing.requireView())!!.continueButton.apply { assertEquals(emptyList<String>(), blankButtons()) }.performClick()
        idleUntil { checkout.get().top() !is CheckoutAddressFragment }
        if (otherDelivery) {
            // the delivery form, its name fields with their hints
            val delivery = checkout.get().top() as CheckoutDeliveryAddressFragment
            val fields = DataBindingUtil.getBinding<FormSectionBinding>(delivery.requireView())!!
            assertEquals(listOf(main.getString(R.string.form_input_hint_first_name), main.getString(R.string.form_input_hint_last_name)),
                listOf(fields.secondLayout.hint.toString(), fields.thirdLayout.hint.toString()))
            idleUntil { fields.leftContainer.childCount > 0 && fields.leftContainer.width > 0 }
            // each input with its whole label (the address's fields a line each or side by side where their labels fit)
            assertEquals(emptyList<String>(), delivery.requireView().inputsWithoutLabel())
            // Continue follows the address
            assertTrue(fields.actionButton.top >= fields.leftContainer.bottom)
            ViewModelProvider(delivery)[ShippingAddressViewModel::class.java].apply {
                firstName.data.value = "Grace"; lastName.data.value = "Hopper"
                street.data.value = "Jungfernstieg"; streetNumber.data.value = "7"; zipCode.data.value = "20354"; city.data.value = "Hamburg"
            }
            fields.actionButton.apply { assertEquals(emptyList<String>(), blankButtons()) }.performClick()
            idleUntil { checkout.get().top() !is CheckoutDeliveryAddressFragment }
        }

        val shipping = checkout.get().top() as ShippingMethodFragment
        val form = DataBindingUtil.getBinding<ShippingFormBinding>(shipping.requireView())!!
        idleUntil { form.shippingMethodsGroup.childCount >= 2 }
        (form.shippingMethodsGroup.getChildAt(1) as RadioButton).isChecked = true
        // the gift wrap's radios and the continue button show their words, its info button an icon
        assertEquals(emptyList<String>() to true, form.root.blankButtons() to (form.giftWrapInfoButton.drawable != null))
        form.continueButton.performClick()
        idleUntil { checkout.get().top() !is ShippingMethodFragment }
        assertEquals("express", basket.getBasketLiveData().value!!.shipments.single().shippingMethod!!.id)

        // the basket's gift cards, each by its masked number in groups of four
        val cards = basket.getBasketLiveData().value!!.paymentInstruments.count { it.paymentMethodId == "GIFT_CARD" }
        waitFor("the gift cards") { checkout.get().top()!!.requireView().descendants().filterIsInstance<TextView>().count { Regex("Gift card (\\*{4} ){3}\\d{4}").matches(it.text) } == cards }
        atPayment(checkout.get())
        // the methods' row, below the basket's gift cards
        waitFor(payment) { checkout.get().view(payment) != null || false.also { checkout.get().top()!!.requireView().descendants().filterIsInstance<RecyclerView>().first()
            .scrollToPaymentMethods() } }
        (checkout.get().view(payment) as RadioButton).isChecked = true
        checkout.get().view("Continue")!!.performClick()
        idleUntil { checkout.get().top() !is PaymentTypeFragment }
        return checkout
    }

    /** The Basket tab's checkout for a customer whose checkout the app kept: a fast one, opened at its summary. */
    private fun fastCheckout(main: MainActivity): ActivityController<CheckoutActivity> {
        checkoutRowButton(main, R.string.basket_checkout).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == CheckoutActivity::class.java.name }?.also { next = it } != null }
        assertEquals("true" to "SUMMARY", next!!.data!!.let { it.getQueryParameter("fastCheckout") to it.getQueryParameter("checkoutFirstStep") })
        return Robolectric.buildActivity(CheckoutActivity::class.java, next).setup().also { fast -> waitFor("the summary") { fast.get().top() is OrderSummaryFragment } }
    }

    /** The summary's checkout button places the order and hands it to the payment provider (whose configuration the app fetched at its start). */
    private fun placeOrder(checkout: ActivityController<CheckoutActivity>): Intent {
        tapCheckout(checkout)
        return started(checkout.get())
    }

    private fun tapCheckout(checkout: ActivityController<CheckoutActivity>) {
        val summary = checkout.get().top() as OrderSummaryFragment
        val list = summary.requireView() as RecyclerView
        // rows the summary's later answers add may push the button down again: scrolled to until it shows
        idleUntil { checkout.get().view(checkout.get().getString(R.string.basket_checkout)) != null || false.also { list.scrollToPosition(list.adapter!!.itemCount - 1) } }
        checkout.get().view(checkout.get().getString(R.string.basket_checkout))!!.performClick()
    }

    /** The order confirmation greets the customer by the billing name ([toSummary]'s) and shows no blank button; a guest's offers to create an account. */
    private fun confirms(checkout: CheckoutActivity, guest: Boolean) {
        val confirmation = DataBindingUtil.getBinding<OverlayBaseBinding>(checkout.top()!!.requireView())!!
        // (a guest's teaser comes with the customer)
        if (guest) waitFor("the registration teaser") { confirmation.container.isShown } else AppStart.settle()
        assertEquals(checkout.getString(R.string.cart_title_order_confirmation_personalized, "Ada Lovelace"), confirmation.titleView.text.toString())
        assertEquals(guest, confirmation.container.isShown)
        if (guest) assertEquals(checkout.getString(R.string.details_button_create_account), confirmation.header.actionButton.text.toString())
        assertEquals(emptyList<String>(), confirmation.root.blankButtons())
    }

    /** The PaymentProviderActivity that [activity] started for its result. */
    private fun started(activity: FragmentActivity): Intent {
        var payment: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == PaymentProviderActivity::class.java.name }?.also { payment = it } != null }
        return payment!!
    }

    /** The page (a provider's or PayPal's) that [activity] opened in the browser. */
    private fun opened(activity: FragmentActivity): Uri {
        var page: Uri? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.data?.also { page = it } != null }
        return page!!
    }

    /** The link of the stand-in PayPal approval page ([approval]) that brings the payer back into the app: the order's return URL. */
    private fun returnLink(approval: Uri): Uri = Uri.parse(Regex("href=\"([^\"]+)\"").find(java.net.URL(approval.toString()).readText())!!.groupValues[1])
        .also { assertEquals(RedirectComponent.getReturnUrl(RuntimeEnvironment.getApplication()) + "/paypal/return", it.toString().substringBefore("?")) }

    private fun close(vararg controllers: ActivityController<*>) = controllers.forEach { it.pause().stop().destroy() }

    /** The screen PaymentProviderActivity shows for [intent]; the card screen once it has its card configuration (which it takes only while in its activity). */
    private fun provider(intent: Intent) = Robolectric.buildActivity(PaymentProviderActivity::class.java, intent).setup().also {
        idleUntil { it.get().screen<BaseToolbarFragment>()?.let { s -> s !is AdyenCheckoutFragment || ViewModelProvider(s)[AdyenPaymentViewModel::class.java].cardConfig.value != null } == true }
    }

    @Test
    fun aBasketFromTheBasketTabIsOrderedAndConfirmed() {
        val controller = basketTab("5047000500102")
        // the coupon's input with its label
        assertEquals(emptyList<String>(), controller.get().top()!!.requireView().inputsWithoutLabel())
        val checkout = toSummary(controller.get(), "Credit card", otherDelivery = true)
        with(basket.getBasketLiveData().value!!) {
            assertEquals(listOf("CREDIT_CARD"), paymentInstruments.map { it.paymentMethodId })
            // H2: the delivery form's address ships, the billing address stays
            assertEquals("Jungfernstieg", shipments.single().shippingAddress!!.street)
            assertEquals("Alsterufer", billingAddress!!.street)
        }
        // the summary left open fetches the basket no more: hardly a basket comes while it stands idle (its own loads, the basket tab's refresh once a minute)
        AppStart.settle()
        val stored = mutableListOf<Basket?>()
        val count = Observer<Basket?> { stored += it }
        basket.getBasketLiveData().observeForever(count)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        basket.getBasketLiveData().removeObserver(count)
        assertTrue("baskets stored while the summary stood idle: ${stored.size - 1}", stored.size - 1 <= 3)
        val payment = placeOrder(checkout)
        val order = RepositoryLocator.orderRepository.loadOrder().result().data!!

        // the stand-in pays only on the test's own call; the provider then reports the submitted order
        assertEquals(200, Backend.markPaid(order.orderId))
        shadowOf(checkout.get()).receiveResult(payment, 2382, Intent().putExtra(PaymentProviderActivity.KEY_SUBMITTED_ORDER_ID, order.orderId))
        idleUntil { checkout.get().top() is OrderConfirmationFragment }
        assertEquals(order.orderId, (checkout.get().view(order.orderId) as TextView).text.toString())
        confirms(checkout.get(), guest = true)
        assertEquals(emptyList<String>(), checkout.get().top()!!.requireView().overlappingTexts())
        // Continue, then "not now" on the rating prompt, closes the checkout at once: the basket it reloads on the way out (a new one, standard shipping) is still reported (tracking accepted)
        val tags = sdk.CoreSdk.get("main")!!.also { it.consentGranted = true }
        DataBindingUtil.getBinding<OverlayBaseBinding>(checkout.get().top()!!.requireView())!!.actionButton.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(checkout.get().isFinishing)
        close(checkout, controller)
        val reported = { tags.dispatched().filter { it.name == "basketAttribution" }.map { it.data["cd_shipment"].toString() } }
        waitFor("the reloaded basket's attribution", reported) { "[standard]" in reported() }
    }

    /** H6: the card screen opens; the Adyen stand-in takes no card, so the customer leaves it and the order is cancelled, the basket stays. */
    @Test
    fun aCardPaymentOpensTheCardScreenAndLeavingItCancelsTheOrder() {
        val controller = basketTab("5047000500101")
        val checkout = toSummary(controller.get(), "Credit card")
        val intent = placeOrder(checkout)
        val order = RepositoryLocator.orderRepository.loadOrder().result().data!!
        val provider = provider(intent)
        val card = provider.get().screen<AdyenCheckoutFragment>()!!
        AppStart.settle()
        assertFalse(card.requireView().findViewById<HBButton>(R.id.button)!!.isEnabled)

        provider.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(checkout.get()).receiveResult(intent, shadowOf(provider.get()).resultCode, null)
        idleUntil { RepositoryLocator.orderRepository.getOrder(order.orderId).result().data?.status == OrderStatus.CANCELLED }
        assertEquals(OrderStatus.CANCELLED, RepositoryLocator.orderRepository.getOrder(order.orderId).result().data?.status)
        assertEquals(listOf("hbeu50470005"), basket.getBasketLiveData().value!!.productItems.map { it.productId })
        close(provider)

        // H11: the cancelled order's basket is the shopper's again: a second try places and pays an order of it
        val again = placeOrder(checkout)
        val paid = RepositoryLocator.orderRepository.loadOrder().result().data!!.orderId
        assertTrue(paid != order.orderId)
        assertEquals(200, Backend.markPaid(paid))
        shadowOf(checkout.get()).receiveResult(again, 2382, Intent().putExtra(PaymentProviderActivity.KEY_SUBMITTED_ORDER_ID, paid))
        waitFor("the confirmation") { checkout.get().top() is OrderConfirmationFragment }
        close(checkout, controller)
    }

    /** H6: a Klarna payment opens the provider's page of the shop's payment answer; the return without payment cancels the order with the app's message. */
    @Test
    fun aKlarnaPaymentOpensTheProvidersPageAndAnUnpaidReturnCancelsTheOrder() {
        val controller = basketTab("5047000500103")
        val checkout = toSummary(controller.get(), controller.get().getString(R.string.payment_agreement_paylater))
        val intent = placeOrder(checkout)
        val order = RepositoryLocator.orderRepository.loadOrder().result().data!!
        val provider = provider(intent)
        val page = opened(provider.get())
        assertEquals("/adyen/redirect", page.path)
        assertEquals(order.orderId, page.getQueryParameter("order"))

        // the shopper comes back through the app's return link; the stand-in leaves the payment unpaid
        provider.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(RedirectComponent.getReturnUrl(provider.get()) + "?redirectResult=unpaid")))
        idleUntil { provider.get().isFinishing }
        shadowOf(checkout.get()).receiveResult(intent, shadowOf(provider.get()).resultCode, null)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(OrderStatus.CANCELLED, RepositoryLocator.orderRepository.getOrder(order.orderId).result().data?.status)
        close(provider, checkout, controller)

        // the provider took the payment of the next order: its return reaches the confirmation
        val tab = basketTab("5047000500102")
        val paying = toSummary(tab.get(), tab.get().getString(R.string.payment_agreement_paylater))
        val paid = placeOrder(paying)
        val klarna = provider(paid)
        assertEquals(200, Backend.markPaid(opened(klarna.get()).getQueryParameter("order")!!))
        klarna.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(RedirectComponent.getReturnUrl(klarna.get()) + "?redirectResult=paid")))
        idleUntil { klarna.get().isFinishing }
        assertEquals(PaymentProviderActivity.WAIT_FOR_SUCCESSFUL_ORDER, shadowOf(klarna.get()).resultCode)
        shadowOf(paying.get()).receiveResult(paid, shadowOf(klarna.get()).resultCode, shadowOf(klarna.get()).resultIntent)
        waitFor("the confirmation") { paying.get().top() is OrderConfirmationFragment }
        close(klarna, paying, tab)
    }

    /** H5: a registered customer's saved card is offered at the summary; choosing it hands the payment provider that card. */
    @Test
    fun aRegisteredCustomerPaysWithTheSavedCard() {
        val email = "h5.card@example.com"
        val card = ShopClient().run {
            register(email, "Secret-12")
            val id = call("POST", "customers/auth", """{"type":"credentials"}""", "$email:Secret-12").getString("customer_id")
            call("POST", "customers/$id/payment_instruments", """{"payment_method_id":"CREDIT_CARD","payment_card":{"number":"4111111111111111","card_type":"Visa","holder":"Ada Lovelace","expiration_month":3,"expiration_year":2099}}""")
                .getString("payment_instrument_id")
        }
        val controller = basketTab("5047000600100", SettingsRepository.Credentials(email, "Secret-12"))
        val checkout = toSummary(controller.get(), "Credit card")
        tapCheckout(checkout)
        idleUntil { checkout.get().screen<StoredPaymentMethodsDialog>()?.view != null }
        val choice = checkout.get().screen<StoredPaymentMethodsDialog>()!!.requireView()
        assertTrue(choice.findViewById<TextView>(R.id.cardNumberText)!!.text.contains("1111"))
        choice.findViewById<View>(R.id.primaryButton)!!.performClick()
        val intent = started(checkout.get())
        assertTrue(intent.getStringExtra(PaymentProviderActivity.KEY_PAYMENT_RESPONSE)!!.contains("\"$card\""))
        val provider = provider(intent)
        assertTrue(provider.get().screen<BaseToolbarFragment>() is AdyenCheckoutFragment)
        close(provider, checkout, controller)

        // H1: the next checkout is a fast one: the stored addresses, method and payment go to the new basket, the summary opens
        val tab = basketTab("5047000600100", SettingsRepository.Credentials(email, "Secret-12"))
        val fast = fastCheckout(tab.get())
        assertEquals("Alsterufer", basket.getBasketLiveData().value!!.shipments.single().shippingAddress!!.street)
        close(fast, tab)
    }

    /** H5: a registered customer with a saved PayPal account besides the saved card: the summary's stored-card choice offers the card, not the PayPal account. */
    @Test
    fun theStoredCardChoiceOffersTheSavedCardNotTheSavedPaypalAccount() {
        val email = "h5.paypal@example.com"
        val card = ShopClient().run {
            register(email, "Secret-12")
            val id = call("POST", "customers/auth", """{"type":"credentials"}""", "$email:Secret-12").getString("customer_id")
            call("POST", "customers/$id/payment_instruments", """{"payment_method_id":"PAYPAL"}""")
            call("POST", "customers/$id/payment_instruments", """{"payment_method_id":"CREDIT_CARD","payment_card":{"number":"4111111111111111","card_type":"Visa","holder":"Ada Lovelace","expiration_month":3,"expiration_year":2099}}""")
                .getString("payment_instrument_id")
        }
        val controller = basketTab("5047000600103", SettingsRepository.Credentials(email, "Secret-12"))
        val checkout = toSummary(controller.get(), "Credit card")
        tapCheckout(checkout)
        // (the summary reads the customer's instruments first: a minute at most on a loaded machine)
        assertTrue("waited for the stored-card choice", idleUntil(1500) { checkout.get().screen<StoredPaymentMethodsDialog>()?.view != null })
        val choice = checkout.get().screen<StoredPaymentMethodsDialog>()!!.requireView()
        // the card's last digits, not the PayPal account's (saved first)
        choice.findViewById<TextView>(R.id.cardNumberText)!!.text.toString().let { assertTrue(it, it.contains("1111")) }
        choice.findViewById<View>(R.id.primaryButton)!!.performClick()
        assertTrue(started(checkout.get()).getStringExtra(PaymentProviderActivity.KEY_PAYMENT_RESPONSE)!!.contains("\"$card\""))
        close(checkout, controller)
    }

    /** H7: PayPal checkout creates the PayPal order and opens its approval page; a return without approval cancels the order with the app's message; after the payer's approval the order is captured and confirmed. */
    @Test
    fun aPaypalPaymentIsApprovedCapturedAndConfirmed() {
        val tab = basketTab("5047000546002")
        val left = toSummary(tab.get(), tab.get().getString(R.string.payment_paypal_title))
        val unapproved = placeOrder(left)
        val cancelled = RepositoryLocator.orderRepository.loadOrder().result().data!!
        val back = provider(unapproved)
        assertEquals("/paypal/approve", opened(back.get()).path)
        // the payer comes back without approving
        back.pause().resume()
        idleUntil { back.get().isFinishing }
        shadowOf(left.get()).receiveResult(unapproved, shadowOf(back.get()).resultCode, null)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(OrderStatus.CANCELLED, RepositoryLocator.orderRepository.getOrder(cancelled.orderId).result().data?.status)
        close(back, left, tab)

        // H9: a registered customer's gift cards pay 50.00 and 500.00, PayPal the rest; H5: the basket held Google Pay before, PayPal is chosen all the same
        ShopClient().register("h9.giftcard@example.com", "Secret-12")
        val controller = basketTab("5047000340201", SettingsRepository.Credentials("h9.giftcard@example.com", "Secret-12"))
        basket.updateBasketPaymentMethod(PaymentMethod.GOOGLE_PAY, null).result()
        basket.addBasketPaymentInstrument("6000100010001000100", "1234", null).result()
        basket.addBasketPaymentInstrument("6000200020002000200", "4321", null).result()
        close(toSummary(controller.get(), controller.get().getString(R.string.payment_paypal_title)))
        // H1: the summary kept the customer's checkout; the next one from the tab is a fast one, which adds the basket's gift cards anew
        idleUntil { RepositoryLocator.customerRepository.getCheckoutParams(RepositoryLocator.customerRepository.customer!!.customerId).result().data?.paymentMethod == PaymentMethod.PAYPAL }
        val checkout = fastCheckout(controller.get())
        val paying = basket.getBasketLiveData().value!!
        assertEquals(listOf("GIFT_CARD", "GIFT_CARD", "PAYPAL"), paying.paymentInstruments.map { it.paymentMethodId })
        val intent = placeOrder(checkout)
        assertEquals(PaymentProviderActivity.PAYMENT_METHOD_PAYPAL, intent.getStringExtra(PaymentProviderActivity.KEY_PAYMENT_METHOD))
        val provider = provider(intent)
        val approval = opened(provider.get())
        assertEquals("/paypal/approve", approval.path)
        // the payer approves what the gift cards leave, the basket's PayPal instrument, not the order total
        val rest = paying.paymentInstruments.single { it.paymentMethodId == "PAYPAL" }.amount!!
        assertEquals(paying.orderTotal!! - 550.0, rest, 0.001)
        assertEquals("%.2f".format(java.util.Locale.US, rest), org.json.JSONObject(java.net.URL(Backend.url + "/v2/checkout/orders/" + approval.getQueryParameter("token")).readText())
            .getJSONArray("purchase_units").getJSONObject(0).getJSONObject("amount").getString("value"))

        assertEquals(200, Backend.approvePaypal(approval.getQueryParameter("token")!!))
        provider.newIntent(Intent(Intent.ACTION_VIEW, returnLink(approval)))
        idleUntil { provider.get().isFinishing }
        assertEquals(PaymentProviderActivity.WAIT_FOR_SUCCESSFUL_ORDER, shadowOf(provider.get()).resultCode)
        val orderId = shadowOf(provider.get()).resultIntent.getStringExtra(PaymentProviderActivity.KEY_SUBMITTED_ORDER_ID)!!
        val order = RepositoryLocator.orderRepository.getOrder(orderId.removePrefix("OMS")).result().data!!
        assertEquals(PaymentStatus.PAID, order.paymentStatus)
        // the order keeps both cards, each submitted, and notes the PayPal payment with what they leave
        val cards = order.paymentInstruments!!.filter { it.paymentMethodId == "GIFT_CARD" }.map { it.paymentInstrumentId!! }
        assertEquals(2, cards.size)
        assertTrue(java.net.URL(Backend.url + "/__test/records").readText().let { records -> cards.all { records.contains("\"instrument\": \"$it\"") } })
        assertEquals(rest, order.paymentInstruments!!.single { it.paymentMethodId == "PAYPAL" }.amount!!, 0.001)
        shadowOf(checkout.get()).receiveResult(intent, shadowOf(provider.get()).resultCode, shadowOf(provider.get()).resultIntent)
        idleUntil { checkout.get().top() is OrderConfirmationFragment }
        confirms(checkout.get(), guest = false)
        close(provider, checkout, controller)
    }

    /** H9: a registered customer whose gift cards don't cover the basket picks the card, scrolls back up and unchecks the gift cards: their rows go, the methods' row stays with the card picked. */
    @Test
    fun aRegisteredCustomerUnchecksTheGiftCardsAtThePaymentStep() {
        ShopClient().register("h9.uncheck@example.com", "Secret-12")
        val controller = basketTab("5047000340200", SettingsRepository.Credentials("h9.uncheck@example.com", "Secret-12"))
        basket.addBasketPaymentInstrument("6000100010001000100", "1234", null).result()
        basket.addBasketPaymentInstrument("6000200020002000200", "4321", null).result()
        val checkout = toSummary(controller.get(), "Credit card") { payment ->
            // the shopper scrolls down to the methods, picks the card, scrolls back up to the gift cards' checkbox (row 1, checked) and unchecks it
            val list = payment.top()!!.requireView().descendants().filterIsInstance<RecyclerView>().first()
            waitFor("the methods") { payment.view("Credit card") != null || false.also { list.scrollBy(0, 100) } }
            (payment.view("Credit card") as RadioButton).isChecked = true
            waitFor("the gift cards' checkbox") { list.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true || false.also { list.scrollBy(0, -100) } }
            list.findViewHolderForAdapterPosition(1)!!.itemView.descendants().filterIsInstance<CheckBox>().single().apply { assertTrue(isChecked) }.isChecked = false
            waitFor("the gift cards' rows gone") { list.descendants().filterIsInstance<TextView>().none { it.isShown && Regex("Gift card (\\*{4} ){3}\\d{4}").matches(it.text) } }
            // the methods' row follows the checkbox, the card still picked (a row bound anew would show the basket's method)
            waitFor("the methods' row") { payment.view("Credit card") != null }
            assertTrue((payment.view("Credit card") as RadioButton).isChecked)
        }
        waitFor("the basket without its gift cards") { basket.getBasketLiveData().value!!.paymentInstruments.map { it.paymentMethodId } == listOf("CREDIT_CARD") }
        close(checkout, controller)
    }

    /** H7: PayPal Express from the basket tab: after the payer's approval the basket takes the PayPal account's shipping address and checkout opens at its summary. */
    @Test
    fun paypalExpressFromTheBasketTabTakesThePaypalShippingAddress() {
        val controller = basketTab("5047000500100")
        val main = controller.get()
        checkoutRowButton(main, R.string.paypal_payment).performClick()
        val provider = provider(started(main))
        assertTrue(provider.get().screen<BaseToolbarFragment>() is PaypalExpressFragment)
        val approval = opened(provider.get())
        assertEquals("/paypal/approve", approval.path)

        assertEquals(200, Backend.approvePaypal(approval.getQueryParameter("token")!!))
        provider.newIntent(Intent(Intent.ACTION_VIEW, returnLink(approval)))
        var next: Intent? = null
        idleUntil { shadowOf(provider.get()).nextStartedActivity?.also { next = it } != null }
        assertEquals("PAYPAL_EXPRESS", next!!.data!!.getQueryParameter("paymentType"))
        assertEquals("Example Street 1", basket.getBasketLiveData().value!!.shipments.single().shippingAddress!!.street)
        // H1: the express link's first step, the summary
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        waitFor("the summary") { checkout.get().top() is OrderSummaryFragment }
        close(checkout, provider, controller)
    }

    /** H8: the basket tab offers Google Pay; the wallet answers with the payer's address, the token goes to the shop and its unpaid answer cancels the order. */
    @Test
    fun googlePayFromTheBasketTabEndsInTheUnpaidAnswer() {
        val controller = basketTab("5047000546003")
        val main = controller.get()
        idleUntil { main.view(main.getString(R.string.basket_google_pay)) != null }
        main.view(main.getString(R.string.basket_google_pay))!!.performClick()
        val provider = provider(started(main))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.error_default_message), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Erika", basket.getBasketLiveData().value!!.shipments.single().shippingAddress!!.firstname)
        // the screen built anew (the device turned) keeps the view model's Google Pay configuration: it requests no second order
        val submits = { Regex("\"kind\": \"payment_submit\"").findAll(java.net.URL(Backend.url + "/__test/records").readText()).count() }
        AppStart.settle()
        val before = submits()
        provider.recreate()
        assertFalse(idleUntil(tries = 150) { submits() > before })
        close(provider, controller)
    }
}
