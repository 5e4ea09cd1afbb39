/*
 * Drives the billing-address step of checkout: it builds a country-specific address form, works
 * out which of three address options (same address, other address, store) fits the current basket,
 * and moves the user to the next checkout step on Continue. Data flows through LiveData resources
 * observed with viewObserve or observe. The basket and customer resources fill the form, and the
 * Continue button starts a chain: basket validation, then checkout state, then step-specific work
 * such as a shipping-address update or geocoding, and finally navigateToNextStep. The selected
 * option is held as an address step number (1, 2 or 3) in checkoutViewModel. That number is set by
 * the radio handlers and read again when the chain finishes to pick both the intermediate call and
 * the target step. The view binding is nulled when the view is destroyed, so every UI access goes
 * through safe calls.
 */
package checkout3

import address.form.CheckoutBillingViewModel
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.android.util.applyTransition as overrideTransition
import app.cart.adapter.AddressListAdapter
import app.cart.adapter.BaseCartFragment
import checkout4.viewModel
import app.chat.TrackingFragment
import app.checkout3.OrderType
import app.errors.toApiError
import app.info.InfoFragment
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import app.tracking.AnalyticsTracker
import app.ui.binding.AddressFormBinding
import app.ui.util.UrlClickMovementMethod
import app.util5.filterLatest as combineLatest
import app.validation.createSalutationDropdown as createSalutationAdapter
import browser.CustomTabLauncher
import androidx.core.content.ContextCompat as ColorUtils
import com.google.gson.JsonObject
import com.brisadex.brisadex.CustomerViewModel as MainViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.login.LoginActivity
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.network.dralelor.dto.formatAddress
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.tracking.TrackingContext
import de.renrifen.mad.core.livedata.distinctUntilChanged
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.ResourceError
import de.renrifen.mad.core.resources.DataResource.Status
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.withData
import di.koin.FactoryStrategyHolder

/**
 * Keeps two view models from this fragment (basketViewModel for the customer, checkoutViewModel
 * for the form) and also uses the shared, nullable viewModel for basket, order type and step
 * navigation. Every call on viewModel is a safe call, so when it is null those steps do nothing.
 */
@Suppress("TooManyFunctions")
internal class CheckoutAddressFragment : BaseCartFragment() {
    private val pageName: String = "checkout_address"
    private val addressType = CheckoutStep.BILLING_ADDRESS

    /**
     * Nullable because it only exists between onCreateView and onDestroyView; code that runs
     * outside that window sees null and skips its UI work.
     */
    private var binding: AddressFormBinding? = null
    private val addressAdapter: AddressListAdapter = FactoryStrategyHolder.getService()

    private val basketViewModel: MainViewModel by viewModels { MainViewModel.Companion.ViewModelFactory() }
    /**
     * The factory receives a string lookup, a color lookup that ignores its argument and always
     * returns the same color, a salutation dropdown adapter, and a formatted-string lookup. All of
     * them call requireContext(), so they only work while the fragment is attached.
     */
    private val checkoutViewModel: CheckoutBillingViewModel by viewModels {
        CheckoutBillingViewModel.Companion.ViewModelFactory(
            { resId: Int -> requireContext().getString(resId) },
            { _: Int -> ColorUtils.getColor(requireContext(), 2131099710) },
            createSalutationAdapter(requireContext(), requireContext().getString(2131953334)),
            { resId: Int, argument: Any? -> requireContext().getString(resId, argument) },
        )
    }

    /**
     * Builds the path from the lowercased mandator code; a code of "AB" gives
     * "/ab/checkout_address".
     */
    override fun getScreenName(): String {
        return "/${RepositoryLocator.settingsRepository.getMandator()
            .code.lowercase()}/checkout_address"
    }

    override fun getScreenId(): String {
        return pageName
    }

    /**
     * The base class reads this step, and navigateToNextStep passes it as the step being left.
     */
    override val screenStep = addressType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.checkout_heading_shipping))
        setSubtitle(getString(R.string.checkout_details_saved))

        // When the shared viewModel is null nothing is observed, and shipToStoreSelected keeps its
        // previous value.
        viewModel?.shipToStoreAvailable?.let {
            observe(it, ::onPreferredChanged)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate<AddressFormBinding>(inflater, R.layout.fragment_billing_address, container, false)
        // The root is hidden while the basket reload below runs; the base class decides when it is
        // shown again.
        binding?.root?.let { hideViewTemporarily(it) }
        binding?.supportModule?.onContactClick = {
            showEvdeDexChat()
        }

        // Resets the basket resource before loading it, so the radio selection is restored from
        // fresh data and not from a cached value. Only a successful result reaches
        // updateRadioSelection.
        viewModel?.basketResource?.reset()?.loadInBackground()?.let {
            viewObserve(it, ::handleBasketResetResult)
        }

        // Makes screen readers reach the help button after the title.
        binding?.helpButton?.accessibilityTraversalAfter = R.id.titleTextView

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive. Observers that fire later
        // then find null and skip their UI updates.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The binding needs the view model and the view lifecycle owner so that its bound
        // expressions can observe LiveData.
        binding?.setViewModel(checkoutViewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        // The predicate addressesChanged is passed with the customer resource, and
        // updateAddressSection receives the observed result. See addressesChanged for which
        // changes count.
        viewObserve(basketViewModel.customerResource.combineLatest(::addressesChanged), ::updateAddressSection)

        // Each branch inflates a different field list into the same container. Mandators other
        // than US and AU all get the default fields.
        val mandatorCode = checkoutViewModel.mandator.code
        if (mandatorCode == Mandator.US.code) {
            addressAdapter.inflateFields(
                checkoutViewModel.usFormFields,
                binding?.formContainer,
                checkoutViewModel,
                requireContext(),
                layoutInflater,
                viewLifecycleOwner,
            )
        } else if (mandatorCode == Mandator.AU.code) {
            addressAdapter.inflateFields(
                checkoutViewModel.auFormFields,
                binding?.formContainer,
                checkoutViewModel,
                requireContext(),
                layoutInflater,
                viewLifecycleOwner,
            )
        } else {
            addressAdapter.inflateFields(
                checkoutViewModel.defaultFormFields,
                binding?.formContainer,
                checkoutViewModel,
                requireContext(),
                layoutInflater,
                viewLifecycleOwner,
            )
        }

        binding?.continueButton?.setOnClickListener {
            this.onContinueClick()
        }

        // The three radios act as one choice: each handler unchecks the other two and stores a
        // step number (1, 2 or 3) that the Continue chain reads later.
        binding?.sameAddressRadio?.setOnCheckedChangeListener(::onHomeDeliveryChecked)
        binding?.otherAddressRadio?.setOnCheckedChangeListener(::onPickUpChecked)
        binding?.storeRadio?.setOnCheckedChangeListener(::onStoreChecked)
        // Links inside the registered-customer text are opened through openLink rather than by the
        // default movement method.
        binding?.registeredInfoText?.movementMethod = UrlClickMovementMethod { open -> openLink(open) }
        viewModel?.stepperVisible?.let { viewObserve(it, ::propagatePreferred) }

        // The privacy link is hidden for the US mandator, so its click listener is only set when
        // the link is shown.
        if (RepositoryLocator.settingsRepository.getMandator().code == Mandator.US.code) {
            binding?.privacyGroup?.visibility = View.GONE
        } else {
            binding?.privacyGroup?.visibility = View.VISIBLE
            binding?.privacyLink?.setOnClickListener { v: View -> openPrivacyPage(v) }
        }
        binding?.helpButton?.setOnClickListener { v: View -> showHelpDialog(v) }

        // Every error the error repository emits is routed to showOcapiMessage, which clears it
        // after showing it.
        viewObserve(RepositoryLocator.errorRepository.ocapiErrors) { ocapiMessage: OCAPIMessage? ->
            showOcapiMessage(
                ocapiMessage,
            )
        }
    }

    /**
     * Reached from basketObserver. On success, populateFromBasket returning false means the basket
     * could not fill the form. Both customer resources are then reset and observed with one-shot
     * observers, so the form is filled from the customer profile and its preferred address
     * instead.
     */
    private fun handleBasketResource(basketResource: DataResource<Basket>) {
        when (basketResource.status) {
            Status.SUCCESS -> {
                checkoutViewModel.getLoadingState().value = false

                if (!checkoutViewModel.populateFromBasket(basketResource.data)) {
                    checkoutViewModel.getCustomerResource().reset()
                    // The filtered LiveData is kept in customerSource because customerObserver
                    // must remove itself from this same instance.
                    customerSource = checkoutViewModel.getCustomerResource()
                        .combineLatest(::customerChanged)
                        .also { it.observe(this, customerObserver) }
                    checkoutViewModel.getCustomerAddresses().reset().observe(this, addressObserver)
                }
            }
            Status.LOADING -> {
                checkoutViewModel.getLoadingState().value = true
            }
            else -> {
                checkoutViewModel.getLoadingState().value = false
            }
        }
    }

    /**
     * Reports a change only when the customer ID differs. A reload of the same customer therefore
     * does not refill the form, while a null-to-customer transition does.
     */
    private fun customerChanged(
        previous: DataResource<Customer>?,
        current: DataResource<Customer>?,
    ): Boolean {
        return previous?.data?.customerId != current?.data?.customerId
    }

    /**
     * Returns true when the customer ID or the number of addresses differs. For example, the same
     * customer going from 2 to 3 addresses gives true, but an edit that keeps the count at 2 gives
     * false. Two resources with null data compare equal on both checks and give false.
     */
    private fun addressesChanged(
        previous: DataResource<Customer>?,
        current: DataResource<Customer>?,
    ): Boolean {
        if (previous?.data?.customerId == current?.data?.customerId) {
            if (previous?.data?.addresses?.size == current?.data?.addresses?.size) {
                return false
            }
        }
        return true
    }

    /**
     * The dialog only appears when the shared viewModel reports a non-fast checkout. The error is
     * cleared only then, so under fast checkout, or with no viewModel, it stays in the repository.
     */
    private fun showOcapiMessage(ocapiMessage: OCAPIMessage?) {
        ocapiMessage?.let { OCAPIMessage.toDisplayText(it, true) }?.let {
            if (viewModel?.isFastCheckout == false) {
                AlertDialog.Builder(requireContext())
                    .setMessage(it)
                    .setPositiveButton(R.string.ok, ::ignoreDialogClick)
                    .show()
                // Posting null clears the shared error, so a later observer does not show the same
                // message again.
                RepositoryLocator.errorRepository.ocapiErrors.postValue(null)
            }
        }
    }

    /**
     * Does nothing on purpose; the positive button already dismisses the dialog.
     */
    private fun ignoreDialogClick(
        dialogInterface: DialogInterface?,
        clicked: Int,
    ) {
    }

    private fun showEvdeDexChat() {
        TrackingFragment.newInstance("helpButton").show(
            requireActivity().supportFragmentManager,
            "LIVE_PERSON_CHAT_FRAGMENT",
        )
    }

    private fun onPreferredChanged(preferred: Boolean?) {
        checkoutViewModel.shipToStoreSelected.set(preferred ?: false)
    }

    /**
     * LOADING emissions are ignored. Any other state, including a null resource, is handled, and a
     * resource without REGISTERED auth falls into the guest branch that shows the login teaser.
     * Both branches start observing the basket flow through basketObserver. Each call adds another
     * observer on a new loadInBackground result.
     */
    private fun updateAddressSection(customerResource: DataResource<Customer>?) {
        if (customerResource?.status != Status.LOADING) {
            if (customerResource?.data?.authType == AuthType.REGISTERED) {
                binding?.loginContainer?.visibility = View.GONE
                binding?.registeredInfoText?.visibility = View.VISIBLE
                viewModel?.basketFlow?.loadInBackground()?.distinctUntilChanged()
                    ?.observe(viewLifecycleOwner, basketObserver)
                // Registered customers get their field states reset once their data is known.
                checkoutViewModel.resetFieldStates()
            } else {
                binding?.loginContainer?.visibility = View.VISIBLE
                binding?.registeredInfoText?.visibility = View.GONE
                binding?.loginTeaser?.apply {
                    loginButton.text = requireContext().resources.getString(R.string.login)
                    loginButton.setOnClickListener { onLoginClick() }
                    titleText.text = requireContext().resources.getString(R.string.myhugoboss_welcome_back)
                    messageText.text = requireContext().resources.getString(R.string.warning_order)
                }
                binding?.loginHint?.hintText?.text = getString(R.string.login_pictures)
                binding?.loginContainer?.visibility = View.VISIBLE
                viewModel?.basketFlow?.loadInBackground()?.distinctUntilChanged()
                    ?.observe(viewLifecycleOwner, basketObserver)
            }
        }
    }

    /**
     * Only guests see the login teaser, so this is only reachable from the guest branch of
     * updateAddressSection.
     */
    private fun onLoginClick() {
        openLoginScreen()
    }

    private fun openLoginScreen() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        // Opens the login screen with registration turned off.
        intent.putExtra("KEY_SHOW_REGISTRATION", false)
        startActivity(intent)
        requireActivity().overrideTransition(2130772050, 2130771980)
    }

    /**
     * Nothing happens unless the form passes isSubmittable; this is the only entry into the
     * validation chain.
     */
    private fun onContinueClick() {
        if (checkoutViewModel.isSubmittable()) {
            closeKeyboard()
            observeBasketValidation()
        }
    }

    private fun observeBasketValidation() {
        viewObserve(checkoutViewModel.validateBasket().loadInBackground(), ::handleValidateBasketResult)
    }

    /**
     * On success two independent flows start: the checkout-state chain that ends in navigation,
     * and a customer-address check that may save a default address. A null resource falls into the
     * error branch and is tracked with null message and code.
     */
    private fun handleValidateBasketResult(resource: DataResource<*>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                observeCheckoutState()
                observeCustomer()
            }
            Status.LOADING -> {
                checkoutViewModel.getLoadingState().value = true
            }
            else -> {
                checkoutViewModel.getLoadingState().value = false
                AnalyticsTracker.ErrorEvents.trackError(
                    getScreenModel().value,
                    "ValidateBasket",
                    resource?.toApiError()?.message,
                    resource?.toApiError()?.code,
                    TrackingContext.shippingForm,
                )
            }
        }
    }

    /**
     * Step 1 is the only option whose autofill depends on the mandator: it is on only for the US.
     * The other two options always turn autofill off.
     */
    private fun onHomeDeliveryChecked(
        button: CompoundButton,
        checked: Boolean,
    ) {
        if (checked) {
            checkoutViewModel.setAddressStep(1)
            checkoutViewModel.setSalutationId(null)
            checkoutViewModel.setAutoFill(checkoutViewModel.isUsMandator)
            binding?.otherAddressRadio?.isChecked = false
            binding?.storeRadio?.isChecked = false
        }
    }

    private fun onPickUpChecked(
        button: CompoundButton,
        checked: Boolean,
    ) {
        if (checked) {
            checkoutViewModel.setAddressStep(2)
            checkoutViewModel.setSalutationId(null)
            checkoutViewModel.setAutoFill(false)
            binding?.sameAddressRadio?.isChecked = false
            binding?.storeRadio?.isChecked = false
        }
    }

    private fun onStoreChecked(
        button: CompoundButton,
        checked: Boolean,
    ) {
        if (checked) {
            checkoutViewModel.setAddressStep(3)
            checkoutViewModel.setSalutationId(null)
            checkoutViewModel.setAutoFill(false)
            binding?.sameAddressRadio?.isChecked = false
            binding?.otherAddressRadio?.isChecked = false
        }
    }

    private fun openLink(link: String) {
        CustomTabLauncher.openUrl(
            requireContext(),
            Uri.parse(link),
        )
    }

    /**
     * A null visibility is ignored; otherwise the stepper and summary fields both get the same
     * flag.
     */
    private fun propagatePreferred(visible: Boolean?) {
        visible?.let {
            checkoutViewModel.stepperField.input.value = it
            checkoutViewModel.summaryField.input.value = it
        }
    }

    private fun openPrivacyPage(v: View) {
        val b = InfoFragment.create(
            InfoFragment.ContentType.PRIVACYSTORE,
        )
        navigationProvider.pushFragment(b)
    }

    private fun showHelpDialog(v: View) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.pop_up_shop_help_body))
            .setTitle(getString(R.string.pop_up_shop_help_title))
            .setPositiveButton(getString(R.string.ok), null)
            .show()
    }

    companion object {
        /**
         * The arguments bundle is empty but set, so fragment.arguments is never null for instances
         * made here.
         */
        fun createInstance(): CheckoutAddressFragment {
            val fragment = CheckoutAddressFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kept in a field so the same observer instance is used for each basket-flow observation made
     * in updateAddressSection.
     */
    private val basketObserver = Observer<DataResource<Basket>?> { basketResource: DataResource<Basket>? ->
        basketResource?.let { handleBasketResource(it) }
    }

    /**
     * Failure and loading states are dropped here. withData routes errors to onBasketError, which
     * ignores them, so the radios simply keep their current state.
     */
    private fun handleBasketResetResult(resource: DataResource<Basket>?) {
        if (resource?.status == Status.SUCCESS) {
            resource.withData({ basket: Basket -> updateRadioSelection(basket) }, ::onBasketError)
        }
    }

    private fun onBasketError(status: Status, e: ResourceError?) {
    }

    private fun observeCheckoutState() {
        viewObserve(checkoutViewModel.checkoutState.loadInBackground(), ::handleCheckoutState)
    }

    /**
     * The step number chosen by the radios picks what runs before navigation. Step 1 updates the
     * shipping address and reloads shipping methods. Step 3 geocodes the basket's billing address.
     * Any other step navigates straight away. When the basket has no billing address in step 3,
     * addressQuery keeps its old value before geocoding.
     */
    private fun handleCheckoutState(checkoutStateResource: DataResource<Basket>?) {
        when (checkoutStateResource?.status) {
            Status.SUCCESS -> {
                when (checkoutViewModel.getAddressStep()) {
                    1 -> {
                        observeBasketState()
                    }
                    3 -> {
                        checkoutStateResource.data?.billingAddress?.let {
                            viewModel?.addressQuery?.value = it.formatAddress()
                        }
                        observeSelection()
                    }
                    else -> {
                        checkoutViewModel.getLoadingState().value = false
                        navigateToNextStep()
                    }
                }
            }
            Status.LOADING -> {
                checkoutViewModel.getLoadingState().value = true
            }
            else -> {
                checkoutViewModel.getLoadingState().value = false
                // Uses the same "ValidateBasket" label as the validation failure, so both failures
                // are tracked under one name.
                AnalyticsTracker.ErrorEvents.trackError(
                    getScreenModel().value,
                    "ValidateBasket",
                    checkoutStateResource?.toApiError()?.message,
                    checkoutStateResource?.toApiError()?.code,
                    TrackingContext.shippingForm,
                )
            }
        }
    }

    private fun observeBasketState() {
        viewObserve(checkoutViewModel.updateShippingAddress().loadInBackground(), ::handleBasketState)
    }

    /**
     * Only reached for step 1. Success moves on to reloading shipping methods, so the next step
     * sees methods for the updated address.
     */
    private fun handleBasketState(basketResource: DataResource<*>?) {
        when (basketResource?.status) {
            Status.SUCCESS -> {
                reloadShippingMethods()
            }
            Status.LOADING -> {
                checkoutViewModel.getLoadingState().value = true
            }
            else -> {
                checkoutViewModel.getLoadingState().value = false
                AnalyticsTracker.ErrorEvents.trackError(
                    getScreenModel().value,
                    "ValidateBasket",
                    basketResource?.toApiError()?.message,
                    basketResource?.toApiError()?.code,
                    TrackingContext.shippingForm,
                )
            }
        }
    }

    private fun reloadShippingMethods() {
        // The reset forces a fresh load. With no shared viewModel nothing is observed, and the
        // loading flag keeps its last value.
        viewModel?.shippingMethods?.reset()?.loadInBackground()?.let {
            viewObserve(it, ::handleShippingMethods)
        }
    }

    /**
     * Errors only clear the loading flag. Nothing is tracked and the user stays on this step.
     */
    private fun handleShippingMethods(resource: DataResource<*>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                navigateToNextStep()
            }
            Status.LOADING -> {
                checkoutViewModel.getLoadingState().value = true
            }
            else -> {
                checkoutViewModel.getLoadingState().value = false
            }
        }
    }

    /**
     * Observed with observe, not viewObserve, so this observation follows the fragment lifecycle
     * rather than the view's.
     */
    private fun observeCustomer() {
        observe(RepositoryLocator.customerRepository.getCustomerAddresses().loadInBackground(), ::handleCustomerAddresses)
    }

    private fun observeSelection() {
        viewModel?.geocodedAddress?.loadInBackground()?.let {
            viewObserve(it, ::handleSelectionResource)
        }
    }

    /**
     * Only reached for step 3. Navigation happens only once geocoding succeeds.
     */
    private fun handleSelectionResource(selectionResource: DataResource<*>?) {
        when (selectionResource?.status) {
            Status.SUCCESS -> {
                navigateToNextStep()
                checkoutViewModel.getLoadingState().value = false
            }
            Status.LOADING -> {
                checkoutViewModel.getLoadingState().value = true
            }
            else -> {
                checkoutViewModel.getLoadingState().value = false
            }
        }
    }

    // Moves on to the checkout step that follows the selected address option.
    private fun navigateToNextStep() {
        // Cleared first so the loader is off before the step changes. The when has no branch for
        // steps outside 1 to 3, so those steps do not navigate.
        checkoutViewModel.getLoadingState().value = false
        when (checkoutViewModel.getAddressStep()) {
            1 -> {
                viewModel?.orderType?.value = OrderType.HOME
                viewModel?.selectedStore?.value = null
                // Under fast checkout no next step is passed, which leaves the choice of target to
                // advanceToStep.
                viewModel?.advanceToStep(
                    this,
                    screenStep,
                    if (viewModel?.isFastCheckout == true) null else CheckoutStep.SHIPPING_METHOD,
                )
            }
            2 -> {
                viewModel?.orderType?.value = OrderType.HOME
                viewModel?.selectedStore?.value = null
                viewModel?.advanceToStep(this, screenStep, CheckoutStep.SHIPPING_ADDRESS)
            }
            3 -> {
                viewModel?.advanceToStep(this, screenStep, CheckoutStep.CC_STORE)
            }
        }
    }

    /**
     * Picks the radio from the basket. A pick-up or try-on order type selects the store radio.
     * Otherwise the billing checksum is compared with the first shipment's shipping checksum:
     * different checksums select the other-address radio, and equal ones select the same-address
     * radio. Both checksums being null counts as equal. The radio is only re-checked when it is
     * not already the checked one.
     */
    private fun updateRadioSelection(basket: Basket) {
        if (basket.orderType == OrderType.PICK_UP.orderType ||
            basket.orderType == OrderType.TRY_ON.orderType
        ) {
            binding?.storeRadio?.let {
                val pickUpId = it.id
                if (binding?.addressRadioGroup?.checkedRadioButtonId != pickUpId) {
                    binding?.addressRadioGroup?.check(pickUpId)
                    // Matches the autofill that onStoreChecked sets for this radio.
                    checkoutViewModel.setAutoFill(false)
                }
            }
        } else {
            val addressCheckSum: String? = basket.billingAddress?.checkSum
            val selectedCheckSum = basket.shipments.firstOrNull()?.shippingAddress?.checkSum
            if (addressCheckSum != selectedCheckSum) {
                binding?.otherAddressRadio?.let {
                    val homeDeliveryId = it.id
                    if (binding?.addressRadioGroup?.checkedRadioButtonId != homeDeliveryId) {
                        binding?.addressRadioGroup?.check(homeDeliveryId)
                        // Matches the autofill that onPickUpChecked sets for this radio.
                        checkoutViewModel.setAutoFill(false)
                    }
                }
            } else {
                binding?.sameAddressRadio?.let {
                    val homeDeliveryId = it.id
                    if (binding?.addressRadioGroup?.checkedRadioButtonId != homeDeliveryId) {
                        binding?.addressRadioGroup?.check(homeDeliveryId)
                        // Matches the autofill that onHomeDeliveryChecked sets for this radio.
                        checkoutViewModel.setAutoFill(checkoutViewModel.isUsMandator)
                    }
                }
            }
        }
    }

    /**
     * Removes itself once the load ends in success or failure, so the form is filled from the
     * customer at most once per observation. It is kept in a field so the same instance can be
     * passed to removeObserver, on the filtered LiveData it observes (customerSource).
     */
    private var customerSource: androidx.lifecycle.LiveData<DataResource<Customer>>? = null

    /**
     * One-shot: it stays attached through LOADING and detaches on SUCCESS or on any other status.
     * A success without data detaches without filling.
     */
    private val customerObserver = object : Observer<DataResource<Customer>> {
        override fun onChanged(customerResource: DataResource<Customer>) {
            when (customerResource.status) {
                Status.SUCCESS -> {
                    checkoutViewModel.getLoadingState().value = false
                    customerSource?.removeObserver(this)
                    customerResource.data?.let {
                        checkoutViewModel.fillFromCustomer(it)
                    }
                }
                Status.LOADING -> {
                    checkoutViewModel.getLoadingState().value = true
                }
                else -> {
                    checkoutViewModel.getLoadingState().value = false
                    customerSource?.removeObserver(this)
                }
            }
        }
    }

    /**
     * One-shot like customerObserver. On success it fills the form from the first address marked
     * preferred; when none is preferred the form is left as it is.
     */
    private val addressObserver = object : Observer<DataResource<List<CustomerAddress>>> {
        override fun onChanged(addressResource: DataResource<List<CustomerAddress>>) {
            when (addressResource.status) {
                Status.SUCCESS -> {
                    checkoutViewModel.getLoadingState().value = false
                    checkoutViewModel.getCustomerAddresses().removeObserver(this)
                    addressResource.data?.let { addresses ->
                        addresses.firstOrNull { it.preferred == true }?.let {
                            checkoutViewModel.fillFromAddress(it)
                        }
                    }
                }
                Status.LOADING -> {
                    checkoutViewModel.getLoadingState().value = true
                }
                else -> {
                    checkoutViewModel.getLoadingState().value = false
                    checkoutViewModel.getCustomerAddresses().removeObserver(this)
                }
            }
        }
    }

    /**
     * Saves a default address only when the result carries no addresses, whether the load
     * succeeded or failed. LOADING and null results are ignored.
     */
    private fun handleCustomerAddresses(addresses: DataResource<List<CustomerAddress>>?) {
        when (addresses?.status) {
            Status.SUCCESS, Status.ERROR -> {
                if (addresses.data.isNullOrEmpty()) {
                    saveDefaultAddress()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds the address from the current form inputs, using an empty string for each missing
     * field, and marks it preferred. The result of createAddress is not observed here.
     */
    private fun saveDefaultAddress() {
        val address = JsonObject().apply {
            addProperty(
                "address_id",
                checkoutViewModel.city.input.value ?: "home_address",
            )
            addProperty(
                "address1",
                checkoutViewModel.street.input.value ?: "",
            )
            addProperty(
                "city",
                checkoutViewModel.city.input.value ?: "",
            )
            addProperty(
                "country_code",
                RepositoryLocator.settingsRepository.getMandator().code,
            )
            addProperty(
                "first_name",
                checkoutViewModel.firstName.input.value ?: "",
            )
            addProperty(
                "last_name",
                checkoutViewModel.lastName.input.value ?: "",
            )
            addProperty(
                "postal_code",
                checkoutViewModel.zipCode.input.value ?: "",
            )
            addProperty(
                "preferred",
                true,
            )
            addProperty(
                "salutation",
                checkoutViewModel.getSalutationText(),
            )
            // US addresses carry a state code instead of a street number. The code is looked up by
            // matching the selected state name in countryStates, and it becomes an empty string
            // when states are not loaded or nothing matches.
            if (RepositoryLocator.settingsRepository.getMandator().code ==
                Mandator.US.code
            ) {
                addProperty(
                    "state_code",
                    checkoutViewModel.countryStates.value?.data.orEmpty()
                        .firstOrNull {
                            it.state == checkoutViewModel.state.value
                        }?.code
                        ?: "",
                )
            } else {
                addProperty(
                    "c_streetNo",
                    checkoutViewModel.streetNumber.input.value ?: "",
                )
            }
        }
        RepositoryLocator.customerRepository.createAddress(address)
    }
}
