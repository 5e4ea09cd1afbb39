/*
 * Checkout screen where the user chooses try-on or pick-up for a store whose id comes from the
 * fragment arguments. onCreate puts that id into StoreSelectionViewModel and observes the store
 * details and the selected order type. The store details set the default choice, and the selection
 * decides which option view is activated. Continue fetches delivery stores for the choice, then
 * either loads store details (try-on) or resets the checkout's shipping-methods resource
 * (pick-up). Each chain toggles the continue button's loading state, shows API errors in a dialog,
 * and on success moves the shared checkoutViewModel to the next checkout step.
 */
package velralix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.alerts.ErrorDialogs
import app.cart.adapter.BaseCartFragment
import checkout4.checkoutViewModel
import app.checkout3.OrderType
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.model3.StoreSelectionViewModel
import app.parcel.CheckoutStep
import app.ui.binding.FragmentMethodSelectBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.order.CCStore
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.withData

class VelraLixMethodSelectFragment : BaseCartFragment() {

    companion object {
        /**
         * This is the only path by which the store id reaches the fragment, and onCreate throws if
         * the argument is missing.
         */
        fun newInstance(storeId: String): VelraLixMethodSelectFragment {
            return VelraLixMethodSelectFragment().apply {
                arguments = Bundle().apply {
                    putString("velraLixStoreIdKey", storeId)
                }
            }
        }
    }

    /**
     * Used both as the screen id and as the last segment of the screen path.
     */
    private val screenName = "velraLixMethodSelect"
    override val screenStep = CheckoutStep.CC_METHOD

    private var viewModel: StoreSelectionViewModel? = null
    private var binding: FragmentMethodSelectBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.pick_up_title))

        viewModel = ViewModelProvider(this).get(StoreSelectionViewModel::class.java).apply {
            // A missing argument throws IllegalArgumentException here, so the screen cannot run
            // without a store id.
            this.storeId?.value = arguments?.getString("velraLixStoreIdKey") ?: throw IllegalArgumentException("Missing storeId")
        }

        // Both observers are tied to the fragment's lifecycle, and the selectedStore observer
        // keeps the option views in step with every change of the choice.
        viewModel?.storeDetails?.observe(this) { this.observeStore(it) }
        viewModel?.selectedStore?.observe(this) { this.updateMethodSelection(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cc_delivery_selection, container, false)
        binding?.root?.let { hideViewTemporarily(it) }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is detached from the binding before the binding reference is dropped, so
        // the destroyed view no longer holds it.
        binding?.viewModel = null
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding was inflated in onCreateView, so these calls run against the current view.
        binding?.viewModel = viewModel
        binding?.tryOnOption?.setOnClickListener { onTryOnClicked(it) }
        binding?.pickUpOption?.setOnClickListener { onPickUpClicked(it) }
        binding?.continueButton?.setOnClickListener { onContinueClicked(it) }
    }

    private fun onTryOnClicked(
        @Suppress("UNUSED_PARAMETER")
        v: View
    ) {
        // Setting the value fires updateMethodSelection through the observer from onCreate, and
        // the button's loading state is switched off.
        viewModel?.selectedStore?.value = OrderType.TRY_ON
        binding?.continueButton?.setLoading(false)
    }

    private fun onPickUpClicked(
        @Suppress("UNUSED_PARAMETER")
        v: View
    ) {
        viewModel?.selectedStore?.value = OrderType.PICK_UP
        binding?.continueButton?.setLoading(false)
    }

    private fun onContinueClicked(
        @Suppress("UNUSED_PARAMETER")
        v: View
    ) {
        // Continue does something only when both the store id and a selected method are present,
        // and both are passed on to continueWithSelection.
        safeLet(viewModel?.storeId?.value, viewModel?.selectedStore?.value) { storeId, selected ->
            continueWithSelection(storeId, selected)
        }
    }

    private fun continueWithSelection(storeId: String, selectedMethod: OrderType) {
        viewModel?.fetchDeliveryStores(storeId, selectedMethod)?.loadInBackground()?.let {
            observe(it) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        showLoading(this)
                    }
                    DataResource.Status.SUCCESS -> {
                        // The selection is read again at success time instead of using
                        // selectedMethod, so a different option tapped while loading decides the
                        // branch.
                        if (viewModel?.selectedStore?.value == OrderType.TRY_ON) {
                            loadStore(storeId)
                        } else {
                            // On the pick-up path, navigation waits for the shipping-methods
                            // resource to finish loading.
                            observeResetState()
                        }
                    }
                    DataResource.Status.ERROR -> showError(this, resource)
                    else -> {}
                }
            }
        }
    }

    /**
     * On the try-on path, store details must load before hideLoading navigates on.
     */
    private fun loadStore(storeId: String) {
        viewModel?.fetchStoreDetails(storeId)?.loadInBackground()?.let {
            observe(it) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        showLoading(this)
                    }
                    DataResource.Status.SUCCESS -> {
                        hideLoading(this)
                    }
                    DataResource.Status.ERROR -> showError(this, resource)
                    else -> {}
                }
            }
        }
    }

    private fun showLoading(fragment: VelraLixMethodSelectFragment) {
        fragment.binding?.continueButton?.setLoading(true)
    }

    /**
     * Besides stopping the spinner, this also navigates, so every SUCCESS that reaches here
     * advances the checkout.
     */
    private fun hideLoading(fragment: VelraLixMethodSelectFragment) {
        fragment.binding?.continueButton?.setLoading(false)
        navigateNext()
    }

    private fun showError(fragment: VelraLixMethodSelectFragment, resource: DataResource<*>?) {
        // The resource may be null here, and it is converted to an API error for the dialog.
        ErrorDialogs.showApiError(fragment.requireContext(), resource?.toApiError())
        fragment.binding?.continueButton?.setLoading(false)
    }

    private fun navigateNext() {
        // Try-on goes on to date selection. Pick-up clears selectedAppointmentId and goes to shipping
        // method selection.
        if (viewModel?.selectedStore?.value == OrderType.TRY_ON) {
            checkoutViewModel?.selectedOrderType?.value = OrderType.TRY_ON
            checkoutViewModel?.advanceToStep(this, screenStep, CheckoutStep.CC_DATE)
        } else {
            checkoutViewModel?.selectedOrderType?.value = OrderType.PICK_UP
            checkoutViewModel?.selectedAppointmentId?.value = null
            checkoutViewModel?.advanceToStep(this, screenStep, CheckoutStep.SHIPPING_METHOD)
        }
    }

    private fun observeResetState() {

        // reset() is called on the checkout's shared resource and its result is observed for the
        // view's lifetime. requireActivity throws IllegalStateException if an update arrives after
        // the fragment has been detached.
        checkoutViewModel?.shippingMethodsResource?.reset()?.let { resource ->
            viewObserve(resource) {
                when (it?.status) {
                    DataResource.Status.LOADING -> {
                        requireActivity().runOnUiThread {
                            showLoading(this)
                        }
                    }
                    DataResource.Status.SUCCESS -> {
                        requireActivity().runOnUiThread {
                            hideLoading(this)
                        }
                    }
                    DataResource.Status.ERROR -> {
                        requireActivity().runOnUiThread {
                            showError(this, it)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun updateMethodSelection(
        option: OrderType?
    ) {
        // A null value, or any other order type, leaves both option views as they are.
        when (option) {
            OrderType.PICK_UP -> {
                binding?.tryOnOption?.isActivated = false
                binding?.pickUpOption?.isActivated = true
            }
            OrderType.TRY_ON -> {
                binding?.tryOnOption?.isActivated = true
                binding?.pickUpOption?.isActivated = false
            }
            else -> {}
        }
    }

    override fun getScreenName(): String {
        // The shop code is lowercased. For shop code DE the path reads
        // /de/velraLixMethodSelect.
        val shop = RepositoryLocator.settingsRepository.getMandator().country.lowercase()
        return "/$shop/$screenName"
    }

    override fun getScreenId(): String {
        return screenName
    }

    /**
     * Sets the default choice from the store details. If allowsInstoreAppointment is true,
     * inProgress is set to true and TRY_ON is selected. If the store is null or the flag is false,
     * inProgress is false and PICK_UP is selected.
     */
    private fun observeStore(resource: DataResource<CCStore>?) {
        when (resource?.status) {
            DataResource.Status.SUCCESS -> resource.withData({ store ->
                viewModel?.inProgress?.set(store?.allowsInstoreAppointment ?: false)
                viewModel?.selectedStore?.value = if (store?.allowsInstoreAppointment == true) OrderType.TRY_ON else OrderType.PICK_UP
            }) { _, _ ->
                viewModel?.inProgress?.set(false)
                viewModel?.selectedStore?.value = OrderType.PICK_UP
            }

            DataResource.Status.ERROR -> {
                viewModel?.inProgress?.set(false)
                viewModel?.selectedStore?.value = OrderType.PICK_UP
            }

            else -> {}
        }
    }
}
