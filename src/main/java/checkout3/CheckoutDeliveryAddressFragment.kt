/*
 * Runs the shipping-address step of checkout. It shows an address form built from country-specific
 * sections and a radio list of the customer's non-preferred saved addresses, and can prefill the
 * form from the basket's first shipment. When Continue is pressed, the form is validated and the
 * address submitted, then shipping methods are reloaded, and only after that does the checkout
 * move on. Progress runs through chained observers, with `viewModel.loadingState` true from
 * submission until either request ends in success or error. The binding exists only while the view
 * does, so every use goes through safe calls and becomes a no-op after `onDestroyView`.
 */
package checkout3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import app.alerts.ErrorDialogs
import app.cart.adapter.AddressListAdapter
import app.cart.adapter.BaseCartFragment
import checkout4.checkoutViewModel
import app.chat.TrackingFragment
import app.checkout2.matchesBasketAddress
import app.checkout2.toCustomerAddress
import androidx.core.content.ContextCompat
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import app.ui.binding.FormSectionBinding
import app.validation.createSalutationDropdown
import address.form.ShippingAddressViewModel
import di.koin.FactoryStrategyHolder

import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketShipment
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress

import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground

import java.util.Locale

class CheckoutDeliveryAddressFragment : BaseCartFragment() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so observers firing without a view
     * touch nothing.
     */
    private var binding: FormSectionBinding? = null
    /**
     * The cast yields null when the factory returns some other type, and the `!!` then throws
     * while the fragment is being constructed.
     */
    private val addressHelper: AddressListAdapter = FactoryStrategyHolder.let { holder ->
        val instance = holder.factoryStrategy.getInstance(AddressListAdapter::class.java) as? AddressListAdapter
        holder.checkInstance(instance, AddressListAdapter::class.java)
        instance!!
    }

    /**
     * The factory runs on first access of `viewModel`, so the fragment must be attached by then.
     * The lambdas call `requireContext()` on every use, and the colour lambda ignores its argument
     * and always returns the same colour.
     */
    private val viewModel by viewModels<ShippingAddressViewModel> {
        ShippingAddressViewModel.Companion.Factory(
            { resId -> requireContext().getString(resId) },
            { _ -> ContextCompat.getColor(requireContext(), 2131099710) },
            createSalutationDropdown(requireContext(), requireContext().getString(R.string.member_hint_salutation)),
            { resId, argument -> requireContext().getString(resId, argument) }
        )
    }


    /**
     * Passed to `advanceToStep` as the step being left.
     */
    override val screenStep = CheckoutStep.SHIPPING_ADDRESS
    override fun getScreenId() = "checkout_deliveryAddress"

    /**
     * A mandator country of "DE" gives "/de/checkout_deliveryAddress". `Locale.ROOT` keeps
     * lowercasing independent of the device locale.
     */
    override fun getScreenName(): String
        = "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT) + "/checkout_deliveryAddress"

    companion object {
        /**
         * The address id is stored only when non-null, so a missing key means no id. The flag's
         * key must match the one read in `onCreate`.
         */
        fun newInstance(alternativeAddressId: Int? = null, doNotPrefillWithBasket: Boolean = false): CheckoutDeliveryAddressFragment {
            val instance = CheckoutDeliveryAddressFragment()
            instance.arguments = Bundle().apply {
                alternativeAddressId?.let { putInt("alternativeAddressId", it) }
                putBoolean("DO_NOT_PREFIL_WITH_BASKET", doNotPrefillWithBasket)
            }
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.checkout_delivery_address_title))
        // With the flag set, the basket is not observed and the form starts unfilled. The basket
        // address is still used later to check a radio button.
        if (arguments?.getBoolean("DO_NOT_PREFIL_WITH_BASKET") == true) return

        // With no checkout view model there is nothing to observe and no prefill happens.
        checkoutViewModel?.basketResource?.let {
            observe(it) { this.onBasketLoaded(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FormSectionBinding>(
            inflater, R.layout.fragment_shipping_address, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.moduleView?.onContactClick = { openLiveChat() }

        // Saved addresses drive the radio list, and a loaded single address refills the form.
        observe(viewModel.customerAddresses) { onPreferredAddressesLoaded(it) }
        observe(viewModel.addressLiveData) { onCustomerAddressLoaded(it) }

        // Handed to the adapter so it can uncheck the radio list.
        val clearCallback = { this.clearSelection() }
        val country = viewModel.mandator.country

        // US and AU get their own section sets, and every other country uses the default sections.
        if (country == Mandator.US.country) {
            addressHelper.setup(viewModel.getUsSections(), binding?.leftContainer, viewModel, requireContext(), layoutInflater, viewLifecycleOwner, clearCallback)
        } else if (country == Mandator.AU.country) {
            addressHelper.setup(viewModel.getAuSections(), binding?.leftContainer, viewModel, requireContext(), layoutInflater, viewLifecycleOwner, clearCallback)
        } else {
            addressHelper.setup(viewModel.getDefaultSections(), binding?.leftContainer, viewModel, requireContext(), layoutInflater, viewLifecycleOwner, clearCallback)

        }

        binding?.actionButton?.setOnClickListener { onContinueClick() }
        binding?.optionGroup?.setOnCheckedChangeListener { group, checkedId ->
            onAddressChecked(view, group, checkedId)
        }
        // Repository error messages are shown as a dialog by `showError`.
        viewObserve(RepositoryLocator.errorRepository.ocapiErrors) { showError(it) }
    }

    private fun onBasketLoaded(resource: DataResource<Basket?>?) {
        // Loading and error states are ignored, and only the first shipment's address is used.
        if (resource == null || resource.status != DataResource.Status.SUCCESS) return
        val basketAddress = resource.data?.shipments?.firstOrNull()?.shippingAddress ?: return
        viewModel.fillFromAddress(basketAddress.toCustomerAddress())
        // A placeholder customer with an empty id, marked REGISTERED, carries the name and
        // salutation into the form. A missing salutation becomes the string "None".
        viewModel.fillFromCustomer(Customer("").apply {
            authType = AuthType.REGISTERED
            salutation = basketAddress.salutation ?: "None"
            lastName = basketAddress.lastname
            firstName = basketAddress.firstname
        })
    }

    /**
     * Fills the form the same way as `onBasketLoaded`, but from a saved customer address.
     */
    private fun onCustomerAddressLoaded(resource: DataResource<CustomerAddress?>?) {
        if (resource == null || resource.status != DataResource.Status.SUCCESS) return
        val address = resource.data ?: return
        viewModel.fillFromAddress(address)
        viewModel.fillFromCustomer(Customer("").apply {
            authType = AuthType.REGISTERED
            salutation = address.salutation ?: "None"
            lastName = address.lastname
            firstName = address.firstname
        })
    }

    private fun onPreferredAddressesLoaded(resource: DataResource<List<CustomerAddress>?>?) {
        // Every emission of saved addresses resets and reloads the basket address. The list is
        // rebuilt from that result, so the radio check can reflect the current basket.
        viewObserve(loadInBackground(viewModel.basketAddressLiveData.reset())) {
            if (resource != null && resource.status == DataResource.Status.SUCCESS) {
                // Only addresses with `preferred == false` are kept, so null and true are both
                // dropped. A null list becomes empty.
                val addresses = resource.data?.filter { it.preferred == false } ?: listOf()
                viewModel.selectedAddresses = addresses
                // A null basket resource also passes this check and populates with no address, so
                // nothing is checked.
                if (it?.status != DataResource.Status.LOADING) populateAddresses(it?.data)
            }
        }
    }

    private fun populateAddresses(basketShippingAddress: BasketAddress?) {
        val addresses = viewModel.selectedAddresses
        // When the button count already equals the list size, rebuilding is skipped and the basket
        // check is not reapplied. For example, three buttons and three addresses return here, and
        // an empty list with an empty group never shows the header.
        if (binding?.optionGroup?.childCount == addresses.size) return
        binding?.optionGroup?.removeAllViews()

        addresses.forEach { address ->
            binding?.optionGroup?.addView(RadioButton(context).apply {
                // The generated id lets the RadioGroup track the checked button, and the tag
                // carries the address id that `onAddressChecked` reads back.
                id = View.generateViewId()
                text = address.street + " " + address.streetNumber + ", " + address.city
                layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = requireContext().resources.getDimensionPixelSize(R.dimen.half_gap)
                }
                setTag(address.id)
                // Without a basket address no button is checked.
                basketShippingAddress?.let { isChecked = address.matchesBasketAddress(it) }
            })
        }

        binding?.headerBinding?.textView?.text = getString(R.string.your_addresses)
        binding?.rightContainer?.visibility = View.VISIBLE
    }

    private fun clearSelection() {
        binding?.optionGroup?.clearCheck()
    }

    private fun onContinueClick() {
        if (viewModel.validateFields()) {
            closeKeyboard()
            // Runs only after validation passes and the keyboard is closed.
            observeAddresses()
        }
    }

    private fun observeAddresses() {
        val it = viewModel.submitAddress().loadInBackground()
        observe(it) { onAddressesLoaded(it) }
    }

    private fun onAddressesLoaded(resource: DataResource<Basket?>?) {
        when (resource?.status) {
            // Success leaves `loadingState` true, and `onShippingUpdated` clears it once shipping
            // methods arrive.
            DataResource.Status.SUCCESS -> observeBasket()
            DataResource.Status.ERROR -> {
                ErrorDialogs.showApiError(requireContext(), resource.toApiError())
                viewModel.loadingState.value = false
            }
            DataResource.Status.LOADING -> viewModel.loadingState.value = true
            else -> Unit
        }
    }

    private fun proceedToShippingMethod() {
        checkoutViewModel?.advanceToStep(
            this@CheckoutDeliveryAddressFragment, screenStep,
            if (checkoutViewModel?.isFastCheckout == true) null else CheckoutStep.SHIPPING_METHOD
        )
    }

    private fun observeBasket() {
        // Resetting first makes the load a fresh request rather than a replay of an older result.
        checkoutViewModel?.shippingMethodsResource?.reset()?.loadInBackground()?.let {
            observe(it) { this.onShippingUpdated(it) }
        }
    }

    private fun onShippingUpdated(resource: DataResource<*>?) {
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                viewModel.loadingState.value = false
                proceedToShippingMethod()
            }
            DataResource.Status.ERROR -> {
                viewModel.loadingState.value = false
                ErrorDialogs.showApiError(requireContext(), resource.toApiError())
            }
            DataResource.Status.LOADING -> viewModel.loadingState.value = true
            else -> Unit
        }
    }

    private fun onAddressChecked(view: View, radioGroup: RadioGroup, checkedId: Int) {
        (view.findViewById<View>(radioGroup.checkedRadioButtonId))?.tag?.let {
            // `postValue` delivers asynchronously, and the tag must be an Int or the cast throws.
            viewModel.selectedAddressId.postValue(it as Int)
        }
    }

    private fun showError(message: OCAPIMessage?) {
        if (message == null) return
        // Messages with no display text are dropped.
        val msg = OCAPIMessage.toDisplayText(message, true) ?: return
        // Shown only when a checkout view model exists and the checkout is not a fast checkout
        if (checkoutViewModel?.isFastCheckout != false) return
        AlertDialog.Builder(requireContext())
            .setMessage(msg)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()
        // Clearing the shared error stops the same message from showing again, and the null
        // emission returns early at the top.
        RepositoryLocator.errorRepository.ocapiErrors.postValue(null)
    }

    private fun openLiveChat() {
        // The tag string names the dialog in the activity's fragment manager.
        TrackingFragment.newInstance("helpButton")
            .show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }
}
