/*
 * Checks the payment method row of PaymentListAdapter by binding one PaymentMethodsViewModel into
 * a real view holder and acting on its data-bound views. bindRow sets up a settings repository for
 * the given market with a localized Slice-it US label. It adds a CustomerRepository proxy that
 * answers only isLoggedIn and offers a single Adyen method of the Slice-it US type. Each test then
 * clicks a radio or changes the selected or covered live data, and checks the binding or the
 * methods reported to picked.
 */
package app.checkout.payment

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.ui.binding.PaymentMethodsBinding
import com.adyen.checkout.components.core.PaymentMethod as AdyenPaymentMethod
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/**
 * H5: the payment step's method row. The market's Klarna label stands on the offered radio, the
 * picked radio reports its method (one Slice-it radio: the US variant in the US), a guest always
 * starts on the market's default radio, and a basket covered by gift cards locks the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentChoiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun bindRow(mandator: Mandator, loggedIn: Boolean, picked: MutableList<PaymentMethod>,
                        selected: MutableLiveData<PaymentMethod>, covered: MutableLiveData<Boolean>): PaymentMethodsBinding {
        val settings = PreferencesSettingsRepository(app, Date(), null)
        settings.setMandator(mandator)
        settings.setKlarnaLocalizedSliceItUS("Pay in 4 with Klarna")
        // A dynamic proxy implements CustomerRepository: isLoggedIn returns the given flag and any
        // other method returns null, so the row may rely only on isLoggedIn.
        val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, method, _ ->
            if (method.name == "isLoggedIn") loggedIn else null
        } as CustomerRepository
        // picked collects every method the row reports through onPaymentMethodChanged; the tests
        // read its last entry.
        val row = PaymentListAdapter.PaymentMethodsViewModel(
            onContinueClick = {}, onPaymentMethodChanged = { picked.add(it) },
            enabled = MutableLiveData(true), loading = MutableLiveData(false),
            paymentMethods = listOf(AdyenPaymentMethod(type = PaymentMethod.KLARNA_SLICEIT_US.method)),
            selectedMethod = selected, basketCovered = covered, showDivider = false,
            settingsRepository = settings, customerRepository = customers)
        val adapter = PaymentListAdapter().apply { viewModels = listOf(row) }
        // The parent carries the app theme so that the inflated layout's theme attributes resolve.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The adapter inflates the item through data binding, so getBinding finds its binding; the
        // !! fails if it did not.
        return DataBindingUtil.getBinding<PaymentMethodsBinding>(holder.itemView)!!
    }

    @Test
    fun theOfferedKlarnaRadioCarriesTheMarketLabelAndReportsTheUsVariant() {
        val picked = mutableListOf<PaymentMethod>()
        val binding = bindRow(Mandator.US, loggedIn = true, picked, MutableLiveData(), MutableLiveData(false))

        assertEquals(View.VISIBLE, binding.rbKlarnaSliceIt.visibility)
        assertEquals("Pay in 4 with Klarna", binding.rbKlarnaSliceIt.text.toString())
        // The click reaches picked through onPaymentMethodChanged; in the US market the reported
        // method is the US variant.
        binding.rbKlarnaSliceIt.performClick()
        assertEquals(PaymentMethod.KLARNA_SLICEIT_US, picked.last())
    }

    @Test
    fun aGuestStartsOnTheDefaultRadioWhateverMethodIsStored() {
        val picked = mutableListOf<PaymentMethod>()
        val selected = MutableLiveData<PaymentMethod>()
        val binding = bindRow(Mandator.US, loggedIn = false, picked, selected, MutableLiveData(false))

        // A stored PAYPAL selection arrives after binding, yet for a guest the group is expected
        // to stay on the credit card radio and report CREDIT_CARD.
        selected.value = PaymentMethod.PAYPAL
        assertEquals(binding.rbCreditCard.id, binding.rgPaymentSelection.checkedRadioButtonId)
        assertEquals(PaymentMethod.CREDIT_CARD, picked.last())
    }

    @Test
    fun aBasketCoveredByGiftCardsLocksTheChoice() {
        val covered = MutableLiveData(false)
        val binding = bindRow(Mandator.US, loggedIn = true, mutableListOf(), MutableLiveData(), covered)

        // Coverage is switched on only after binding, so the row must follow the live data, not
        // just its initial false value.
        covered.value = true
        assertEquals(View.VISIBLE, binding.tvBasketCovered.visibility)
        assertEquals(false, binding.rbPaypal.isEnabled)
    }
}
