/*
 * Shows the customer's saved payment cards in a grid and lets the user remove one. onCreate
 * obtains the fragment-scoped CreditCardViewModel, onCreateView inflates the binding and pushes
 * each non-empty paymentItems list into the view model's adapter, and onViewCreated fills in the
 * customer name, installs the removal listener, sizes the grid and attaches the adapter. A removal
 * shows the loading view until the removal result leaves LOADING, then resets the view model's
 * payment data so the list is built again. The binding is cleared in onDestroyView, so every view
 * access goes through safe calls.
 */
package app.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics4.PageType
import app.checkout2.getFullName
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.FragmentCreditCardBinding
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.extensions.isPortrait
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration

class CreditCardFragment : BaseToolbarFragment() {

    companion object {
        fun create() = CreditCardFragment()
    }

    private val customerViewModel: CustomerViewModel by viewModels {
        CustomerViewModel.Companion.ViewModelFactory()
    }

    private var binding: FragmentCreditCardBinding? = null

    private lateinit var viewModel: CreditCardViewModel

    override fun getScreenModel(): PageType
        = PageType.MY_ACCOUNT

    /**
     * The path uses the mandator's country in lower case; for a country of "DE" this returns
     * "/de/MyAccount/creditCardInformation".
     */
    override fun getScreenName(): String
        {
            val locale = RepositoryLocator.settingsRepository.getMandator().country.lowercase()

            return "/$locale/MyAccount/creditCardInformation"
        }
    override fun getScreenId(): String
        = "MyAccount/creditCardInformation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.label_card))
        // Scoped to this fragment, so the view model and its adapter outlive view recreation; it
        // must exist before onCreateView observes it.
        viewModel = ViewModelProvider(this)[CreditCardViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_credit_card_information, parent, false)

        // Null or empty lists are skipped, so the adapter keeps its previous items; the LOADING
        // state maps to an empty list, which leaves the old cards visible during a reload.
        viewObserve(viewModel.paymentItems) { paymentItems ->
            if (!paymentItems.isNullOrEmpty()) {
                viewModel.adapter.viewModels = paymentItems.filterIsInstance<de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel>()
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here turns later observer callbacks into no-ops through the safe
        // calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewObserve(customerViewModel.customer) {
            binding?.nameText?.text = it?.getFullName()
        }

        // Card items read this property only when clicked, so items built before this assignment
        // still reach the listener.
        viewModel.paymentSelectionListener = createPaymentSelectionListener()

        //setup RV properties
        val context = requireContext()

        // Tablet in portrait gives 2 columns, tablet in landscape 3, anything else 1.
        val spanCount = when {
            context.isTablet() && context.isPortrait() -> 2
            context.isTablet() -> 3
            else -> 1
        }

        GridLayoutManager(context, spanCount).let { layoutManager ->
            layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
            binding?.recyclerView?.layoutManager = layoutManager

            // The decoration receives the same span count and lookup as the layout manager, so its
            // padding lines up with the columns.
            binding?.recyclerView?.addItemDecoration(
                PaddingItemDecoration(
                    requireContext().resources.getDimensionPixelSize(R.dimen.space_lead),
                    spanCount,
                    layoutManager.spanSizeLookup
                )
            )
        }

        binding?.recyclerView?.adapter = viewModel.adapter
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    /**
     * Each call starts a removal for the card's instrument id and observes its result.
     */
    private fun createPaymentSelectionListener() = { it: PaymentInstrumentDraleLorDTO ->
        viewObserve(RepositoryLocator.customerRepository.removePaymentMethod(it.paymentInstrumentId.toString())) { loadingResource ->
            when (loadingResource?.status) {
                DataResource.Status.LOADING -> binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.LOADING)
                else -> {
                    // Any status other than LOADING, including ERROR or null, hides the loader and
                    // resets the data, so paymentItems is derived again.
                    binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
                    viewModel.resettableData.reset()
                }
            }
        }
    }
}
