/*
 * Lists the customer's addresses, with the customer's name above them. The address list view model
 * is taken from the activity scope, so its adapter and address data outlive this fragment's view.
 * The observer set up in onCreate replaces the adapter's items from the address resource.
 * onViewCreated builds the grid, attaches the shared adapter and observes the same resource to
 * drive the loading and reload state. The reload button resets the resettable address source,
 * which queries the repository again.
 */
package app.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.account.address.AddressAdapter.AddressItemViewModel
import app.analytics4.PageType
import app.checkout2.getFullName
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.AddressListBinding
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.extensions.isPortrait
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration

class AddressFragment : BaseToolbarFragment() {

    /**
     * The binding is null between onDestroyView and the next onCreateView, so every use goes
     * through safe calls.
     */
    private var binding: AddressListBinding? = null
    private lateinit var viewModel: AddressListViewModel
    /**
     * This view model is scoped to this fragment and built by the factory below, unlike the
     * activity-scoped address list.
     */
    private val appViewModel: CustomerViewModel by viewModels { createViewModelFactory() }

    companion object {
        fun newInstance(): AddressFragment {
            return AddressFragment()
        }

        private fun createViewModelFactory(): ViewModelProvider.Factory {
            return CustomerViewModel.Companion.ViewModelFactory()
        }
    }

    /**
     * A LOADING resource leaves the current items in place. Any other status replaces them. A null
     * resource or null data empties the list, so an ERROR with no data clears it.
     */
    private fun updateAddresses(resource: DataResource<*>?) {
        // Keep the current list while a reload is in progress
        if (resource?.status != DataResource.Status.LOADING) {
            // The cast to the list type is unchecked, so it relies on the address LiveData only
            // emitting lists of address items.
            val addresses = resource?.data as List<AddressItemViewModel>? ?: emptyList()

            viewModel.addressAdapter.viewModels = addresses
        }
    }

    private fun showCustomerName(customer: Customer?) {
        binding?.customerName?.text = customer?.getFullName()
    }

    /**
     * The fallback view covers the list only when the adapter has no items. LOADING on an empty
     * list shows the spinner and ERROR on an empty list shows reload. An error while old items
     * remain shows NONE, so the old items stay visible.
     */
    private fun updateLoadingState(resource: DataResource<*>?) {
        if (resource?.status == DataResource.Status.LOADING && viewModel.addressAdapter.viewModels.isEmpty()) {
            binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.LOADING)
        } else if (resource?.status == DataResource.Status.ERROR && viewModel.addressAdapter.viewModels.isEmpty()) {
            binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.RELOAD)
        } else {
            binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
        }
    }

    private fun reloadAddresses() {
        viewModel.addresses.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.account_manage_addresses))

        // Activity scope means the adapter and its items are shared with every fragment of this
        // activity that uses this view model.
        viewModel = ViewModelProvider(requireActivity()).get(AddressListViewModel::class.java)

        // This is registered in onCreate, not per view, so a recreated view reuses the items
        // already in the adapter.
        observe(viewModel.addresses) {
            updateAddresses(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_addresses, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives in the activity-scoped view model, so it is detached here to drop the
        // destroyed RecyclerView.
        binding?.addressList?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A portrait tablet uses 2 columns, a landscape tablet uses 3 columns, and any non-tablet
        // uses 1 column.
        val spanCount = requireContext().run {
            if (isTablet() && isPortrait()) {
                2
            } else if (isTablet()) {
                3
            } else {
                1
            }
        }

        val layoutManager = GridLayoutManager(context, spanCount)
        // This caches span indexes, which the padding decoration below looks up for each item.
        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
        binding?.addressList?.layoutManager = layoutManager
        // The decoration is given the span count and the lookup so that it can work out each
        // item's column for its padding.
        binding?.addressList?.addItemDecoration(
            PaddingItemDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.adapter_padding),
                spanCount,
                layoutManager.spanSizeLookup
            )
        )
        binding?.addressList?.adapter = viewModel.addressAdapter

        viewObserve(appViewModel.customer) {
            showCustomerName(it)
        }

        viewObserve(viewModel.addresses) {
            updateLoadingState(it)
        }

        binding?.loadingFallbackView?.setOnReloadListener {
            reloadAddresses()
        }

        AnalyticsTracker.EventTracker.trackScreenView(
            Brand.ALL_BRANDS.trackingId,
            this
        )
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    override fun getScreenName(): String {
        // For a mandator country of "DE" this gives "/de/MyAccount/address".
        return "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase() + "/MyAccount/address"
    }

    override fun getScreenId(): String {
        return "MyAccount/address"
    }
}
