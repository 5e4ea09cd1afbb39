/*
 * Turns the customer's payment-method result into item view models for PaymentCardAdapter.
 * paymentItems maps each status of resettableData: on success it builds one card item per
 * instrument and preselects the preferred one, otherwise it yields an add-card item or an empty
 * list. Card items call back into the shared adapter for selection and into
 * paymentSelectionListener, which the fragment sets.
 */
package app.payments

import android.app.Application
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource

class CreditCardViewModel(application: Application) : BaseViewModel(application) {

    val adapter = PaymentCardAdapter()

    val resettableData = resettable { RepositoryLocator.customerRepository.getCustomerPaymentMethods() }
    /**
     * Stays null until the fragment assigns it, and a delete click before then does nothing.
     */
    var paymentSelectionListener: ((PaymentInstrumentDraleLorDTO) -> Unit)? = null

    // Requested when the view model is created; the result is not read here
    private val customerData = RepositoryLocator.customerRepository.fetchCustomer()

    val paymentItems = resettableData.map {
        when (it?.status) {
            DataResource.Status.SUCCESS -> {
                RepositoryLocator.run {
                    var defaultPaymentInstrument = settingsRepository.getPreferredCardId()

                    // With no stored preference, the first instrument becomes the preferred card
                    // and is saved. For instruments [A, B], A is stored and shown as selected.
                    if (defaultPaymentInstrument.isEmpty()) {
                        it.data?.paymentInstruments?.firstOrNull()?.paymentInstrumentId?.let { paymentInstrumentId ->
                            settingsRepository.setPreferredCardId(paymentInstrumentId)
                            defaultPaymentInstrument = paymentInstrumentId
                        }
                    }

                    mutableListOf<Any>().also { list ->
                        it.data?.paymentInstruments?.forEach { paymentInstrument ->
                            list.add(PaymentCardAdapter.PaymentCardViewModel(
                                paymentInstrument,
                                { position ->
                                    adapter.selectItem(position)
                                },
                                {
                                    paymentSelectionListener?.invoke(paymentInstrument)
                                }
                            ).apply {
                                // If the stored id matches none of the instruments, no card starts
                                // selected.
                                selected = paymentInstrument.paymentInstrumentId.equals(defaultPaymentInstrument)
                            })
                        }

                        // Success with no instruments yields a single add-card item, because the
                        // fragment ignores empty lists.
                        if (list.isEmpty()) {
                            list.add(PaymentCardAdapter.AddCardViewModel())
                        }
                    }
                }
            }
            DataResource.Status.LOADING -> emptyList()
            // On error, only the add-card item is shown.
            DataResource.Status.ERROR -> listOf(PaymentCardAdapter.AddCardViewModel())
            else -> emptyList()
        }
    }

}
