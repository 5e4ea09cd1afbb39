/*
 * Drives the shipping-method step of checkout, which also offers gift wrapping (a box or a bag)
 * and a three-line gift message. onCreateView observes the shipping methods and splits them into
 * plain methods and gift-wrap options for populateShippingMethods. That method loads the basket,
 * then builds the gift section from site preferences and app configuration, and builds one radio
 * button per method from estimated delivery dates. The fragment-scoped giftViewModel holds the
 * state that later steps read: the saved gift message, the chosen wrap and the chosen shipping
 * method. The continue button submits the method, then adds, removes or updates the basket's gift
 * wrap as needed before goToPayment moves on.
 */
package app.checkout.shipping

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.radiobutton.MaterialRadioButton
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessageType
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import com.brisadex.repositories.network.dralelor.dto.GiftWrapDetails
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.basket.shipping.ApplicableGreetingCard
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.tracking.TrackingContext
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.withData
import app.alerts.ErrorDialogs
import app.cart.adapter.BaseCartFragment
import checkout4.getCheckoutViewModel
import app.cart.adapter.hasGiftWrappingItem
import app.chat.TrackingFragment
import app.checkout.gift.GiftMessageStore
import app.parcel.CheckoutStep
import app.delivery2.getDeliveryMessage
import app.delivery2.getFallbackMessage
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import app.tracking.basketItemBundles
import app.ui.binding.ShippingFormBinding
import product.display.PriceFormatter
import view.helpers.setAccessibilityRole
import view.helpers.setHtmlText
import android.widget.Toast

/**
 * Every UI callback reads binding through safe calls, so work that finishes after onDestroyView
 * leaves the views alone. Anything the continue flow needs must be stored in giftViewModel, not
 * read back from the views.
 */
class ShippingMethodFragment : BaseCartFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView and is null at any other time.
     */
    private var binding: ShippingFormBinding? = null

    /**
     * Created in onCreate, before any observer in onCreateView can call into it. Keeps the gift
     * message, the selected gift wrap and the shipping method across the calls this fragment
     * chains together.
     */
    private var giftViewModel: GiftMessageStore? = null

    /**
     * Returned by getScreenId; it matches the last path segment that getScreenName builds.
     */
    private val trackingScreenId = "checkout_shippingMethod"

    private val step = CheckoutStep.SHIPPING_METHOD
    /**
     * Both screenStep and getCheckoutStep return this one value, so the base class and goToPayment
     * report the same step.
     */
    override val screenStep: CheckoutStep get() = step

    companion object {

        private val TAG = ShippingMethodFragment::class.java.name

        /**
         * Takes no arguments. The fragment gets all its data from the checkout view model,
         * giftViewModel and RepositoryLocator.
         */
        fun newInstance(): ShippingMethodFragment {
            return ShippingMethodFragment()
        }
    }

    /**
     * goToPayment passes this to advanceToStep as the step being left.
     */
    fun getCheckoutStep(): CheckoutStep {
        return step
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.gift_options))

        // Scoped to this fragment, so the model survives a configuration change but is not shared
        // with other screens.
        giftViewModel = ViewModelProvider(this).get(GiftMessageStore::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot set to false, so the container adds the root itself after
        // onCreateView returns it.
        val binding = DataBindingUtil.inflate<ShippingFormBinding>(
                inflater,
                R.layout.fragment_delivery_methods,
                container,
                false
        )
        this.binding = binding

        // The root is handed to the base class's hideViewTemporarily before any data has arrived.
        this.binding?.root?.let { hideViewTemporarily(it) }

        // The shipping-methods resource is reset before it is observed. Emissions still in LOADING
        // are ignored. The second handler given to withData drops both of its arguments, so a
        // failure builds no list.
        getCheckoutViewModel()?.getShippingMethodsResource()?.reset()?.let { shippingMethodsData ->
            viewObserve(shippingMethodsData) { resource ->
                if (resource != null && resource.status != DataResource.Status.LOADING) {
                    resource.withData({
                        // Drops the method whose id is exactly "ShipToStore", plus any id
                        // containing "giftwrap" or "ParcelshopFinder". The contains checks are
                        // case-sensitive, so an id such as "GiftWrap_x" is kept.
                        val shippingMethods = it.filter { method ->
                            method.id != "ShipToStore" &&
                                    !method.id.contains("giftwrap") &&
                                    !method.id.contains("ParcelshopFinder")
                        }
                        // Filters the full, unfiltered list. A null isGiftWrap counts as false,
                        // and a method needs a non-empty giftWrapID. A method whose id avoids the
                        // excluded substrings can appear in both lists.
                        val giftWrappingOptions = it.filter { method ->
                            method.isGiftWrap == true && !method.giftWrapID.isNullOrEmpty()
                        }
                        populateShippingMethods(shippingMethods, giftWrappingOptions)
                    }, { _, _ -> })
                }
            }
        }

        return this.binding?.root
    }

    /**
     * Setting the basket as not outdated runs on every view teardown, including a configuration
     * change.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        RepositoryLocator.basketRepository.setBasketOutdated(false)

        // Releases the view tree. Callbacks that arrive later then find null and do nothing.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the help chat dialog through the activity's fragment manager, so it is not tied to
        // this fragment's child manager.
        binding?.supportModule?.onContactClick = {
            TrackingFragment.newInstance("helpButton")
                    .show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
        }

        // Builds the message currently typed into the three fields and compares it with the one
        // giftViewModel last stored.
        binding?.continueButton?.setOnClickListener {

            val giftMessage = GiftMessage(
                    salutation = binding?.messageLine1Edit?.text.toString(),
                    message = binding?.messageLine2Edit?.text.toString(),
                    footer = binding?.messageLine3Edit?.text.toString()
            )

            val messageVM = giftViewModel?.getGiftMessage()
            // A valid message that was typed but not saved yet needs confirmation before continuing
            if ((messageVM == null || messageVM != giftMessage) && giftMessage.isValid()) {
                val alertDialog = context?.let {
                    AlertDialog.Builder(it)
                }
                alertDialog?.setTitle(getString(R.string.alert_dialog_submit_gift_message_title))
                alertDialog?.setMessage(getString(R.string.alert_dialog_submit_gift_message_message))
                alertDialog?.setNegativeButton(getString(R.string.alert_dialog_cancel_button)) { _, _ -> }
                // Confirming continues with the unsaved text left out of the stored message.
                // Cancelling does nothing, so the user stays on the screen.
                alertDialog?.setPositiveButton(getString(R.string.alert_dialog_submit_button)) { _, _ ->
                    observeShippingMethodUpdate()
                }
                alertDialog?.create()?.show()
            } else {
                // Reached when the typed message equals the stored one or is not valid. In both
                // cases checkout continues without asking.
                observeShippingMethodUpdate()
            }
        }

        // Runs on every basket emission. If any product item has notShippable set to true, a
        // blocking dialog appears, and its only button finishes the whole activity.
        getCheckoutViewModel()?.getBasketDataResource()?.let { basketData ->
            viewObserve(basketData) { basket ->
                val productItems = basket?.productItems
                // A null notShippable counts as shippable.
                if (productItems != null && productItems.any { it.notShippable == true }) {
                    var text: CharSequence? = basket.flashMessages
                            .firstOrNull { it.type == BasketFlashMessageType.CUSTOM_VALIDATION.type }
                            ?.message
                            ?.trim()
                            ?.toString()
                    // The check runs after trimming, so a custom-validation message made only of
                    // whitespace also falls back to the default text.
                    if (text.isNullOrEmpty()) {
                        text = requireContext().getString(R.string.checkout_not_shippable_message)
                    }
                    AlertDialog.Builder(requireContext())
                            .setMessage(text)
                            .setPositiveButton(R.string.order_summary_message_ok) { _, _ -> requireActivity().finish() }
                            .show()
                }
            }
        }

        // Shows a pending OCAPI error only outside fast checkout and only when a checkout view
        // model exists. In fast checkout the error stays in the repository for another screen to
        // handle.
        viewObserve(RepositoryLocator.errorRepository.ocapiErrors) {
            if (it != null) {
                val text = OCAPIMessage.toDisplayText(it, true)
                if (text != null) {
                    val checkoutViewModel = getCheckoutViewModel()
                    if (checkoutViewModel != null && !checkoutViewModel.isFastCheckout) {
                        AlertDialog.Builder(requireContext())
                                .setMessage(text)
                                .setPositiveButton(R.string.order_summary_message_ok) { _, _ -> }
                                .show()
                        // Clears the shared error so that it is not shown again when observation
                        // restarts. The null emission this posts is then skipped by the it != null
                        // check.
                        RepositoryLocator.errorRepository.ocapiErrors.postValue(null)
                    }
                }
            }
        }

        // These titles are the defaults. updateHeaderTitle later swaps the collapsed title once a
        // message is saved.
        binding?.giftMessageExpandable?.headerTitleExpanded = context?.getString(R.string.gift_options_with_gift_message_expansion)
        binding?.giftMessageExpandable?.headerTitleCollapsed = context?.getString(R.string.gift_options_without_gift_message_expansion)

    }

    /**
     * Lowercases the mandator locale's string form. For example, a locale printing as "de_DE"
     * gives "/de_de/checkout_shippingMethod".
     */
    override fun getScreenName(): String {
        return "/${RepositoryLocator.settingsRepository.getMandator().locale.toString().lowercase()}/checkout_shippingMethod"
    }

    override fun getScreenId(): String {
        return trackingScreenId
    }

    /**
     * Saves the gift message in two chained requests. addGiftWrap runs first, and addGreetingCard
     * starts only after it succeeds. The saved state is shown only when both have succeeded.
     */
    private fun observeGiftMessageSave() {
        giftViewModel?.addGiftWrap()?.loadInBackground()?.let { liveData ->
            viewObserve(liveData) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        // The continue button spins only during the gift-wrap request, not during
                        // the greeting-card request that follows it.
                        binding?.continueButton?.setLoading(true)
                    }
                    DataResource.Status.SUCCESS -> {
                        binding?.continueButton?.setLoading(false)
                        // Nested inside the SUCCESS branch, so a failed wrap request never starts
                        // the card request.
                        giftViewModel?.addGreetingCard()?.loadInBackground()?.let { cardData ->
                            viewObserve(cardData) { cardResource ->
                                when (cardResource?.status) {
                                    DataResource.Status.SUCCESS -> {
                                        showSavedState(true)
                                    }
                                    // A failed card request shows a generic dialog, is not
                                    // tracked, and leaves the header in its unsaved state.
                                    DataResource.Status.ERROR -> {
                                        ErrorDialogs.showDialog(
                                                requireContext(),
                                                getString(R.string.gift_message_error_title),
                                                getString(R.string.gift_message_error_message)
                                        ) { dialog, _ -> dialog.dismiss() }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    // A failed wrap request shows the API error and records it as an UpdateBasket
                    // error for the shipping-method context.
                    DataResource.Status.ERROR -> {
                        binding?.continueButton?.setLoading(false)
                        ErrorDialogs.showApiError(requireContext(), resource?.toApiError())
                        AnalyticsTracker.ErrorEvents.trackError(
                                getScreenModel().value,
                                "UpdateBasket",
                                resource?.toApiError()?.message,
                                resource?.toApiError()?.code,
                                TrackingContext.shippingMethod
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stores the typed text in giftViewModel before checking it. As a result, continue later
     * compares the fields against this stored value even when it is invalid.
     */
    private fun bindSaveButton() {
        binding?.saveMessageButton?.setOnClickListener {
            giftViewModel?.setGiftMessage(
                    GiftMessage(
                            binding?.messageLine1Edit?.text.toString(),
                            binding?.messageLine2Edit?.text.toString(),
                            binding?.messageLine3Edit?.text.toString()
                    )
            )
            // A field is marked as an error when its stored part is null, empty or only
            // whitespace. Each field is marked on its own.
            binding?.messageLine1Edit?.setFieldError(giftViewModel?.getGiftMessage()?.salutation.isNullOrBlank())
            binding?.messageLine2Edit?.setFieldError(giftViewModel?.getGiftMessage()?.message.isNullOrBlank())
            binding?.messageLine3Edit?.setFieldError(giftViewModel?.getGiftMessage()?.footer.isNullOrBlank())

            val giftMessage = giftViewModel?.getGiftMessage()
            // When valid, the error row is hidden, the keyboard is closed and the save chain
            // starts. The return skips the line that shows the error row.
            if (giftMessage != null && giftMessage.isValid()) {
                setSectionVisible(false)
                hideKeyboard()
                observeGiftMessageSave()
                return@setOnClickListener
            }
            setSectionVisible(true)
        }
    }

    /**
     * Reverts the header and indicator first. It then drops the stored message and asks
     * giftViewModel to remove it.
     */
    private fun resetGiftMessage() {
        showSavedState(false)
        giftViewModel?.setGiftMessage(null)
        giftViewModel?.removeGiftMessage()
    }

    /**
     * Limits of 45, 400 and 50 characters must match those in updateCharCounters, or the counter
     * text jumps when typing starts. The limit only feeds the counter; the watcher filters
     * characters but never shortens the text.
     */
    private fun configureTextLimits(
            salutationView: TextView?,
            applicableGreetingCard: ApplicableGreetingCard?,
            messageView: TextView?,
            greetingsView: TextView?
    ) {
        // All three fields use the same character class. Each character is tested alone, so the
        // trailing + has no effect.
        binding?.messageLine1Edit?.addTextWatcher(
                salutationView,
                45,
                "[A-Za-z0-9., -;:\\\\/()!?'+&\u00df\u00f6\u00d6\u00e4\u00c4\u00dc\u00fc]+"
        )
        binding?.messageLine2Edit?.addTextWatcher(
                messageView,
                400,
                "[A-Za-z0-9., -;:\\\\/()!?'+&\u00df\u00f6\u00d6\u00e4\u00c4\u00dc\u00fc]+"
        )
        binding?.messageLine3Edit?.addTextWatcher(
                greetingsView,
                50,
                "[A-Za-z0-9., -;:\\\\/()!?'+&\u00df\u00f6\u00d6\u00e4\u00c4\u00dc\u00fc]+"
        )
    }

    /**
     * Used when no wrap is selected but the basket still holds a wrapping item. Checkout moves to
     * payment only after the removal succeeds.
     */
    private fun observeGiftWrapRemoval() {
        giftViewModel?.removeGiftWrap()?.loadInBackground()?.let { liveData ->
            viewObserve(liveData) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        binding?.continueButton?.setLoading(true)
                    }
                    DataResource.Status.SUCCESS -> {
                        binding?.continueButton?.setLoading(false)
                        goToPayment()
                    }
                    DataResource.Status.ERROR -> {
                        binding?.continueButton?.setLoading(false)
                        ErrorDialogs.showApiError(requireContext(), resource?.toApiError())
                        AnalyticsTracker.ErrorEvents.trackError(
                                getScreenModel().value,
                                "UpdateBasket",
                                resource?.toApiError()?.message,
                                resource?.toApiError()?.code,
                                TrackingContext.shippingMethod
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Used when a wrap is selected but the basket has no wrapping item yet. The flow is the same
     * as for removal but calls addGiftWrap.
     */
    private fun observeGiftWrapAdd() {
        giftViewModel?.addGiftWrap()?.loadInBackground()?.let { liveData ->
            viewObserve(liveData) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        binding?.continueButton?.setLoading(true)
                    }
                    DataResource.Status.SUCCESS -> {
                        binding?.continueButton?.setLoading(false)
                        goToPayment()
                    }
                    DataResource.Status.ERROR -> {
                        binding?.continueButton?.setLoading(false)
                        ErrorDialogs.showApiError(requireContext(), resource?.toApiError())
                        AnalyticsTracker.ErrorEvents.trackError(
                                getScreenModel().value,
                                "UpdateBasket",
                                resource?.toApiError()?.message,
                                resource?.toApiError()?.code,
                                TrackingContext.shippingMethod
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Resets giftViewModel before clearing the fields. Each clear then fires the field watcher,
     * which finds no stored message and does not reset a second time. The counters still refresh
     * to their full limits.
     */
    private fun clearGiftMessageFields() {
        resetGiftMessage()
        binding?.messageLine1Edit?.text?.clear()
        binding?.messageLine2Edit?.text?.clear()
        binding?.messageLine3Edit?.text?.clear()
        binding?.messageLine1Edit?.setFieldError(false)
        binding?.messageLine2Edit?.setFieldError(false)
        binding?.messageLine3Edit?.setFieldError(false)
        setSectionVisible(false)
    }

    /**
     * Binds the three wrap choices. Choosing no wrap or the bag discards the gift message, so both
     * ask for confirmation when any field has text. Choosing the box keeps the message and does
     * not ask.
     */
    private fun bindGiftWrapToggles(
            giftBagDetails: GiftWrapDetails?,
            giftBoxDetails: GiftWrapDetails?,
            giftBoxMethod: ShippingMethod?,
            giftBagMethod: ShippingMethod?
    ) {
        // Only a change to checked is acted on. Unchecking, including the programmatic unchecking
        // done by setGiftOptionState, is ignored.
        binding?.noGiftWrapRadio?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (hasGiftMessageText()) {
                    val alertDialog = context?.let {
                        AlertDialog.Builder(it)
                    }
                    alertDialog?.setTitle(getString(R.string.gift_message_discard_title))
                    alertDialog?.setMessage(getString(R.string.gift_message_discard_message))
                    // Cancelling unchecks the radio that was just checked. Its listener then sees
                    // false and does nothing.
                    alertDialog?.setNegativeButton(getString(R.string.alert_dialog_cancel_button)) { _, _ ->
                        binding?.noGiftWrapRadio?.isChecked = false
                    }
                    alertDialog?.setPositiveButton(getString(R.string.alert_dialog_submit_button)) { _, _ ->
                        clearGiftSelection(giftBagDetails, giftBoxMethod, giftBoxDetails)
                    }
                    alertDialog?.create()?.show()
                } else {
                    clearGiftSelection(giftBagDetails, giftBoxMethod, giftBoxDetails)
                }
            }
        }
        // No discard prompt here, because the box is the only option that can carry the message.
        binding?.giftBoxRadio?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                applyGiftBoxSelection(giftBoxDetails, giftBoxMethod, giftBagDetails)
            }
        }
        binding?.giftBagRadio?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (hasGiftMessageText()) {
                    val alertDialog = context?.let {
                        AlertDialog.Builder(it)
                    }
                    alertDialog?.setTitle(getString(R.string.gift_message_discard_title))
                    alertDialog?.setMessage(getString(R.string.gift_message_discard_message))
                    alertDialog?.setNegativeButton(getString(R.string.alert_dialog_cancel_button)) { _, _ ->
                        binding?.giftBagRadio?.isChecked = false
                    }
                    alertDialog?.setPositiveButton(getString(R.string.alert_dialog_submit_button)) { _, _ ->
                        applyGiftBagSelection(giftBagDetails, giftBoxMethod, giftBoxDetails, giftBagMethod)
                    }
                    alertDialog?.create()?.show()
                } else {
                    applyGiftBagSelection(giftBagDetails, giftBoxMethod, giftBoxDetails, giftBagMethod)
                }
            }
        }
    }

    /**
     * An error swaps in the error drawable. Clearing an error replaces the background with a plain
     * colour, which also removes that drawable.
     */
    private fun EditText?.setFieldError(isError: Boolean) {
        if (isError) {
            this?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gift_message_error)
        } else {
            this?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gift_message_field_background))
        }
    }

    /**
     * Uses the first basket item whose hasGreetingCard is true. The message is stored before the
     * fields are filled, and the header switches to its saved state. bindGiftSection calls this
     * before the filtering watchers are attached, so these setText calls do not reset what was
     * just stored.
     */
    private fun prefillGiftMessage(basketData: DataResource<Basket>) {
        val item = basketData.data?.productItems?.firstOrNull { it.hasGreetingCard == true }
        if (item != null) {
            giftViewModel?.setGiftMessage(
                    GiftMessage(
                            item.giftGreetingSalutation,
                            item.giftGreetingMessage,
                            item.giftGreetingFooter
                    )
            )
            binding?.messageLine1Edit?.setText(item.giftGreetingSalutation)
            binding?.messageLine2Edit?.setText(item.giftGreetingMessage)
            binding?.messageLine3Edit?.setText(item.giftGreetingFooter)
            showSavedState(true)
        }
    }

    /**
     * A null card sets all three hints to null and clears them.
     */
    private fun applyPlaceholders(applicableGreetingCard: ApplicableGreetingCard?) {
        binding?.messageLine1Edit?.hint = applicableGreetingCard?.salutationPlaceholder
        binding?.messageLine2Edit?.hint = applicableGreetingCard?.messagePlaceholder
        binding?.messageLine3Edit?.hint = applicableGreetingCard?.footerPlaceholder
    }

    /**
     * Each counter shows the limit minus the current length. For example, 12 characters in the
     * salutation show 45 - 12 = 33. A field with no text counts as length 0.
     */
    private fun updateCharCounters(salutationView: TextView?, messageView: TextView?, greetingsView: TextView?) {
        salutationView?.text = getString(R.string.gift_message_chars_left, 45 - (binding?.messageLine1Edit?.text?.length ?: 0))
        messageView?.text = getString(R.string.gift_message_chars_left, 400 - (binding?.messageLine2Edit?.text?.length ?: 0))
        greetingsView?.text = getString(R.string.gift_message_chars_left, 50 - (binding?.messageLine3Edit?.text?.length ?: 0))
    }

    /**
     * A missing method hides the whole container for that option.
     */
    private fun setGiftOptionVisibility(giftBoxMethod: ShippingMethod?, giftBagMethod: ShippingMethod?) {
        binding?.giftBoxContainer?.setGone(giftBoxMethod == null)
        binding?.giftBagContainer?.setGone(giftBagMethod == null)
    }

    /**
     * The info button is visible only while the message section is expanded. Its tooltip uses
     * arrow position 0.85, while the gift-wrap tooltip uses 0.15.
     */
    private fun bindExpandable(applicableGreetingCard: ApplicableGreetingCard?) {
        binding?.giftMessageExpandable?.onExpandedChange = { expanded ->
            val infoButton = binding?.giftMessageInfoButton
            if (expanded) {
                infoButton?.visibility = View.VISIBLE
                infoButton?.setOnClickListener {
                    val text = getString(R.string.gift_message_info_text, getString(R.string.gift_message_info_hint))
                    val balloon = createBalloon(text, 0.85f)
                    binding?.giftMessageInfoAnchor?.let { anchor ->
                        balloon.showAlignTop(anchor)
                    }
                }
            } else {
                infoButton?.visibility = View.GONE
            }
        }
    }

    /**
     * On each change, every character is tested against regex, and any that fail are removed. The
     * field is then rewritten, which runs this watcher again with text that passes. For example,
     * if five characters are typed and one is rejected, the field holds the other four, the cursor
     * moves to 4, and the nested call updates the counter.
     */
    private fun EditText.addTextWatcher(hintView: TextView?, wordLimit: Int, regex: String) {
        val editText = this
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = editText.text?.toString().orEmpty()
                // A new Regex is compiled on every change.
                val allowed = Regex(regex)
                val filtered = text.filter { allowed.matches(it.toString()) }
                // Drop characters the gift message does not accept
                if (filtered != text) {
                    // setText fires the watcher again from inside this call. The return then stops
                    // this outer call from updating the counter or resetting a second time.
                    editText.setText(filtered)
                    editText.setSelection(filtered.length)
                    return
                }
                hintView?.text = getString(R.string.gift_message_chars_left, wordLimit - text.length)
                // Any edit, including a programmatic setText, drops a stored message and reverts
                // the saved indicator, so the user has to save again.
                if (giftViewModel?.getGiftMessage() != null) {
                    resetGiftMessage()
                }
            }
        })
    }

    /**
     * Sets up an option only when both its method and its site-preference details exist. Each
     * option starts collapsed and shows "label: price".
     */
    private fun bindGiftOptionDetails(
            giftBoxMethod: ShippingMethod?,
            giftBoxDetails: GiftWrapDetails?,
            giftBagMethod: ShippingMethod?,
            giftBagDetails: GiftWrapDetails?
    ) {
        binding?.giftOptionsTitle?.text = getString(R.string.gift_options_title)
        if (giftBoxMethod != null && giftBoxDetails != null) {
            binding?.giftBoxImageSmall?.setImageURI(giftBoxDetails.thumbnail)
            binding?.giftBoxImageLarge?.setImageURI(giftBoxDetails.thumbnail)
            // Passing the message flag for the box makes the collapsed box also hide the message
            // section. The bag always passes false and leaves that section alone.
            setGiftOptionState(
                    false,
                    binding?.giftBoxRadio,
                    binding?.giftBoxImageSmall,
                    binding?.giftBoxImageLarge,
                    binding?.giftBoxInfoText,
                    giftViewModel?.isGiftMessageEnabled() ?: false
            )
            binding?.giftBoxLabel?.text =
                    "${giftBoxDetails.optionLabel}: ${PriceFormatter.formatPrice(giftBoxDetails.price)}"
        }
        if (giftBagMethod != null && giftBagDetails != null) {
            binding?.giftBagImageSmall?.setImageURI(giftBagDetails.thumbnail)
            binding?.giftBagImageLarge?.setImageURI(giftBagDetails.thumbnail)
            setGiftOptionState(
                    false,
                    binding?.giftBagRadio,
                    binding?.giftBagImageSmall,
                    binding?.giftBagImageLarge,
                    binding?.giftBagInfoText,
                    false
            )
            binding?.giftBagLabel?.text =
                    "${giftBagDetails.optionLabel}: ${PriceFormatter.formatPrice(giftBagDetails.price)}"
        }
    }

    /**
     * Cross-fades between the save button and the saved indicator using the system's medium
     * animation time. Nothing happens unless the view fading out is currently visible, so repeated
     * calls with the same value do nothing.
     */
    private fun animateSavedState(isSaved: Boolean) {
        val duration = requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        if (isSaved) {
            val saveButton = binding?.saveMessageButton
            if (saveButton != null && saveButton.visibility == View.VISIBLE) {
                val fadeOut = ObjectAnimator.ofFloat(binding?.saveMessageButton, "alpha", 1.0f, 0.0f)
                fadeOut.duration = duration
                val fadeOutSet = AnimatorSet()
                fadeOutSet.play(fadeOut)
                fadeOutSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}

                    // The outgoing view is set to GONE only when its fade ends. Safe calls skip
                    // this if the view has been destroyed by then.
                    override fun onAnimationEnd(animation: Animator) {
                        binding?.saveMessageButton?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                // The incoming view becomes visible before it fades in from alpha 0. Both animator
                // sets start together.
                binding?.savedMessageIndicator?.visibility = View.VISIBLE
                val fadeIn = ObjectAnimator.ofFloat(binding?.savedMessageIndicator, "alpha", 0.0f, 1.0f)
                fadeIn.duration = duration
                val fadeInSet = AnimatorSet()
                fadeInSet.play(fadeIn)
                fadeOutSet.start()
                fadeInSet.start()
            }
        } else {
            val savedIndicator = binding?.savedMessageIndicator
            if (savedIndicator != null && savedIndicator.visibility == View.VISIBLE) {
                val fadeOut = ObjectAnimator.ofFloat(binding?.savedMessageIndicator, "alpha", 1.0f, 0.0f)
                fadeOut.duration = duration
                val fadeOutSet = AnimatorSet()
                fadeOutSet.play(fadeOut)
                fadeOutSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding?.savedMessageIndicator?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                binding?.saveMessageButton?.visibility = View.VISIBLE
                val fadeIn = ObjectAnimator.ofFloat(binding?.saveMessageButton, "alpha", 0.0f, 1.0f)
                fadeIn.duration = duration
                val fadeInSet = AnimatorSet()
                fadeInSet.play(fadeIn)
                fadeOutSet.start()
                fadeInSet.start()
            }
        }
    }

    /**
     * Only the box's first applicable greeting card is used. Its product id is passed to
     * giftViewModel even when it is null.
     */
    private fun bindGiftSection(
            giftBoxMethod: ShippingMethod?,
            basketData: DataResource<Basket>,
            giftBagMethod: ShippingMethod?,
            sitePreferences: DataResource<SitePreferences>
    ) {
        val card = giftBoxMethod?.applicableGreetingCards?.firstOrNull()
        giftViewModel?.setGreetingCardProductId(card?.productID)
        val binding = this.binding
        val salutationCounter = binding?.salutationCounter
        val messageCounter = binding?.messageCounter
        val footerCounter = binding?.footerCounter
        bindExpandable(card)
        applyPlaceholders(card)
        // The order matters here. Prefill must run before configureTextLimits attaches the
        // watchers, or its setText calls would reset the message it just stored.
        prefillGiftMessage(basketData)
        updateCharCounters(salutationCounter, messageCounter, footerCounter)
        configureTextLimits(salutationCounter, card, messageCounter, footerCounter)
        bindSaveButton()
        // When isBasketEmpty() returns true, a warning is shown and the bag is preselected.
        // Checking the bag radio runs the listener bound earlier, so applyGiftBagSelection clears
        // the gift message fields, after a confirmation prompt if they already hold text.
        if (RepositoryLocator.basketRepository.isBasketEmpty()) {
            this.binding?.giftWrapWarningIcon?.setGone(false)
            this.binding?.giftWrapNoticeText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gift_wrap_warning))
            this.binding?.giftWrapNoticeText?.text = getString(R.string.gift_wrap_restricted_notice)
            if (giftBagMethod != null) {
                this.binding?.giftBagRadio?.isChecked = true
                // Stores the bag again after the listener has run.
                giftViewModel?.setSelectedGiftWrap(giftBagMethod)
            }
        } else {
            this.binding?.giftWrapWarningIcon?.setGone(true)
        }
    }

    /**
     * Changes only the collapsed title. The expanded title stays as set in onViewCreated.
     */
    private fun updateHeaderTitle(isSaved: Boolean) {
        binding?.giftMessageExpandable?.headerTitleCollapsed = (
                if (isSaved) {
                    getString(R.string.gift_message_saved_header)
                } else {
                    context?.getString(R.string.gift_options_without_gift_message_expansion)
                }
        )
    }

    /**
     * animateContentHeight lets the expandable resize after the error row appears or disappears.
     */
    private fun setSectionVisible(isVisible: Boolean) {
        binding?.giftMessageError?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.giftMessageExpandable?.animateContentHeight()
    }

    private fun showSavedState(isSaved: Boolean) {
        updateHeaderTitle(isSaved)
        animateSavedState(isSaved)
    }

    /**
     * Runs when the basket already holds a wrapping item and a wrap is selected. If giftViewModel
     * has a stored message, no update request is sent and checkout goes straight to payment.
     */
    private fun observeGiftWrapUpdate() {
        if (giftViewModel?.getGiftMessage() != null) {
            binding?.continueButton?.setLoading(false)
            goToPayment()
            return
        }
        giftViewModel?.updateGiftWrap()?.loadInBackground()?.let { liveData ->
            viewObserve(liveData) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        binding?.continueButton?.setLoading(true)
                    }
                    DataResource.Status.SUCCESS -> {
                        binding?.continueButton?.setLoading(false)
                        goToPayment()
                    }
                    DataResource.Status.ERROR -> {
                        binding?.continueButton?.setLoading(false)
                        ErrorDialogs.showApiError(requireContext(), resource?.toApiError())
                        AnalyticsTracker.ErrorEvents.trackError(
                                getScreenModel().value,
                                "UpdateBasket",
                                resource?.toApiError()?.message,
                                resource?.toApiError()?.code,
                                TrackingContext.shippingMethod
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Checked shows the large image and the info text and hides the small image; unchecked does
     * the reverse. Setting isChecked fires the radio's listener only when the value actually
     * changes, so re-checking the option that is already checked does not run its selection logic
     * again.
     */
    private fun setGiftOptionState(
            check: Boolean,
            radioButton: RadioButton?,
            imageSmall: View?,
            imageLarge: View?,
            infoText: TextView?,
            messageEnabled: Boolean
    ) {
        if (check) {
            radioButton?.isChecked = true
            imageSmall?.visibility = View.GONE
            imageLarge?.visibility = View.VISIBLE
            infoText?.visibility = View.VISIBLE
            // The message section follows this option only when messageEnabled is true. Otherwise
            // its visibility is left unchanged.
            if (messageEnabled) {
                binding?.giftMessageExpandable?.visibility = View.VISIBLE
            }
        } else {
            radioButton?.isChecked = false
            imageSmall?.visibility = View.VISIBLE
            imageLarge?.visibility = View.GONE
            infoText?.visibility = View.GONE
            if (messageEnabled) {
                binding?.giftMessageExpandable?.visibility = View.GONE
            }
        }
    }

    /**
     * Maps the stored selection to the radios by exact, case-sensitive id. Checking a radio runs
     * its listener: the box applies the box, the bag applies the bag, and none clears the
     * selection and the message fields.
     */
    private fun restoreGiftWrapSelection(giftBagMethod: ShippingMethod?) {
        when (giftViewModel?.getSelectedGiftWrap()?.giftWrapID) {
            "giftbox" -> {
                binding?.noGiftWrapRadio?.isChecked = false
                binding?.giftBoxRadio?.isChecked = true
                binding?.giftBagRadio?.isChecked = false
            }
            "giftbag" -> {
                binding?.noGiftWrapRadio?.isChecked = false
                binding?.giftBoxRadio?.isChecked = false
                binding?.giftBagRadio?.isChecked = true
            }
            else -> {
                binding?.noGiftWrapRadio?.isChecked = true
                binding?.giftBoxRadio?.isChecked = false
                binding?.giftBagRadio?.isChecked = false
                // Any id other than the two known ones counts as no wrap, and the stored selection
                // is cleared to match.
                giftViewModel?.setSelectedGiftWrap(null)
            }
        }
    }

    /**
     * Hides the info button when site preferences provide no text, so the user can never open an
     * empty tooltip.
     */
    private fun bindGiftWrapInfo(sitePreferences: DataResource<SitePreferences>) {
        val giftWrapInfoText = sitePreferences.data?.giftWrapInfoText
        if (!giftWrapInfoText.isNullOrEmpty()) {
            binding?.giftWrapInfoButton?.setOnClickListener {
                val balloon = createBalloon(giftWrapInfoText, 0.15f)
                binding?.giftWrapInfoAnchor?.let { anchor ->
                    balloon.showAlignTop(anchor)
                }
            }
        } else {
            binding?.giftWrapInfoButton?.visibility = View.GONE
        }
    }

    /**
     * Builds a tooltip at 90% of the width, tied to this fragment's lifecycle, with its arrow
     * aligned to the anchor at the given ratio.
     */
    private fun createBalloon(text: String, arrowPosition: Float): Balloon {
        val balloon = Balloon.Builder(requireContext())
                .setLayout(R.layout.balloon_gift_info)
                .setWidthRatio(0.9f)
                .setHeight(Int.MIN_VALUE)
                .setCornerRadius(0.0f)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowPosition(arrowPosition)
                .setArrowSize(15)
                .setArrowColor(ContextCompat.getColor(requireContext(), R.color.gift_info_balloon_arrow))
                .setLifecycleOwner(this)
                .build()
        // The non-null assertion throws if the balloon layout has no view with this id.
        val closeButton = balloon.getContentView().findViewById<ImageView>(R.id.image_button)!!
        closeButton.setAccessibilityRole(android.widget.Button::class)
        closeButton.setOnClickListener { balloon.dismiss() }
        // Texts containing markup are rendered as HTML
        if (text.contains("<", true) && text.contains(">", true)) {
            balloon.getContentView().findViewById<TextView>(R.id.text_view_6)?.setHtmlText(text)
            return balloon
        }
        balloon.getContentView().findViewById<TextView>(R.id.text_view_6)?.text = text
        return balloon
    }

    /**
     * Submits the chosen method, then syncs the gift wrap. Trace: no wrapping item with a wrap
     * selected means add; no wrapping item and none selected means payment; a wrapping item with
     * none selected means remove; a wrapping item with a wrap selected means update. A null basket
     * fails every check and goes to payment.
     */
    private fun observeShippingMethodUpdate() {
        giftViewModel?.submitShippingMethod()?.loadInBackground()?.let { liveData ->
            viewObserve(liveData) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        binding?.continueButton?.setLoading(true)
                    }
                    DataResource.Status.SUCCESS -> {
                        binding?.continueButton?.setLoading(false)
                        val basket = resource?.data
                        if (basket != null && !basket.hasGiftWrappingItem()) {
                            if (giftViewModel?.getSelectedGiftWrap() != null) {
                                observeGiftWrapAdd()
                            } else {
                                goToPayment()
                            }
                        } else if (giftViewModel?.getSelectedGiftWrap() == null && resource?.data?.hasGiftWrappingItem() == true) {
                            observeGiftWrapRemoval()
                        } else if (giftViewModel?.getSelectedGiftWrap() != null && resource?.data?.hasGiftWrappingItem() == true) {
                            observeGiftWrapUpdate()
                        } else {
                            goToPayment()
                        }
                    }
                    DataResource.Status.ERROR -> {
                        binding?.continueButton?.setLoading(false)
                        ErrorDialogs.showApiError(requireContext(), resource?.toApiError())
                        AnalyticsTracker.ErrorEvents.trackError(
                                getScreenModel().value,
                                "UpdateBasket",
                                resource?.toApiError()?.message,
                                resource?.toApiError()?.code,
                                TrackingContext.shippingMethod
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Takes the first basket item marked giftWrapping, finds the site-preference option whose
     * productID equals the item's sku, and returns the wrap method with that option's id. Options
     * from onCreateView never have an empty giftWrapID, so if no preference matches, the result is
     * null.
     */
    private fun findGiftWrapMethod(
            basketData: DataResource<Basket>,
            giftWrappingOptions: List<ShippingMethod>,
            sitePreferences: DataResource<SitePreferences>
    ): ShippingMethod? {
        val item = basketData.data?.productItems?.firstOrNull { it.giftWrapping } ?: return null
        return giftWrappingOptions.firstOrNull { method ->
            method.giftWrapID == sitePreferences.data?.giftWrapOptions?.firstOrNull { it.productID == item.sku }?.id
        }
    }

    /**
     * Whitespace counts as text here, so a field holding only spaces still triggers the discard
     * prompt.
     */
    private fun hasGiftMessageText(): Boolean {
        return binding?.messageLine1Edit?.text.toString().isNotEmpty() ||
                binding?.messageLine2Edit?.text.toString().isNotEmpty() ||
                binding?.messageLine3Edit?.text.toString().isNotEmpty()
    }

    /**
     * Clears focus from all three fields first. A null view gives a null token.
     */
    private fun hideKeyboard() {
        binding?.messageLine1Edit?.clearFocus()
        binding?.messageLine2Edit?.clearFocus()
        binding?.messageLine3Edit?.clearFocus()
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Tracking runs only when giftViewModel exists. Without a basket, currency falls back to an
     * empty string and the total to 0.0. The coupon is the first one whose status matches APPLIED,
     * ignoring case.
     */
    private fun goToPayment() {
        val viewModel = giftViewModel
        if (viewModel != null) {
            val tracker = getScreenModel()
            val currency = getCheckoutViewModel()?.getBasketDataResource()?.value?.currency ?: ""
            val orderTotal = getCheckoutViewModel()?.getBasketDataResource()?.value?.orderTotal ?: 0.0
            val couponCode = getCheckoutViewModel()?.getBasketDataResource()?.value?.coupons
                    ?.firstOrNull { it.status.equals(BasketCouponStatus.APPLIED.status, ignoreCase = true) }
                    ?.code
            val items = getCheckoutViewModel()?.getBasketDataResource()?.value?.productItems?.basketItemBundles() ?: emptyList()
            viewModel.trackShippingMethod(tracker, currency, orderTotal, couponCode, items)
        }
        // In fast checkout the next step is null. Otherwise it is PAYMENT_METHOD.
        getCheckoutViewModel()?.advanceToStep(
                this,
                getCheckoutStep(),
                if (getCheckoutViewModel()?.isFastCheckout != true) CheckoutStep.PAYMENT_METHOD else null
        )
    }

    /**
     * Expands the bag, unchecks no-wrap and collapses the box. The bag cannot carry a message, so
     * the message fields are then cleared.
     */
    private fun applyGiftBagSelection(
            giftBagDetails: GiftWrapDetails?,
            giftBoxMethod: ShippingMethod?,
            giftBoxDetails: GiftWrapDetails?,
            giftBagMethod: ShippingMethod?
    ) {
        if (giftBagDetails != null) {
            binding?.giftBagInfoText?.text = giftBagDetails.description
        }
        setGiftOptionState(
                true,
                binding?.giftBagRadio,
                binding?.giftBagImageSmall,
                binding?.giftBagImageLarge,
                binding?.giftBagInfoText,
                false
        )
        binding?.noGiftWrapRadio?.isChecked = false
        setGiftOptionState(
                false,
                binding?.giftBoxRadio,
                binding?.giftBoxImageSmall,
                binding?.giftBoxImageLarge,
                binding?.giftBoxInfoText,
                giftViewModel?.isGiftMessageEnabled() ?: false
        )
        giftViewModel?.setSelectedGiftWrap(giftBagMethod)
        // This runs after the selection is stored. Clearing fires the field watchers, but they
        // find no stored message to reset.
        clearGiftMessageFields()
    }

    /**
     * Unlike the bag, this keeps whatever message was typed or saved.
     */
    private fun applyGiftBoxSelection(
            giftBoxDetails: GiftWrapDetails?,
            giftBoxMethod: ShippingMethod?,
            giftBagDetails: GiftWrapDetails?
    ) {
        if (giftBoxDetails != null) {
            binding?.giftBoxInfoText?.text = giftBoxDetails.description
        }
        setGiftOptionState(
                true,
                binding?.giftBoxRadio,
                binding?.giftBoxImageSmall,
                binding?.giftBoxImageLarge,
                binding?.giftBoxInfoText,
                giftViewModel?.isGiftMessageEnabled() ?: false
        )
        binding?.noGiftWrapRadio?.isChecked = false
        setGiftOptionState(
                false,
                binding?.giftBagRadio,
                binding?.giftBagImageSmall,
                binding?.giftBagImageLarge,
                binding?.giftBagInfoText,
                false
        )
        giftViewModel?.setSelectedGiftWrap(giftBoxMethod)
    }

    /**
     * Collapses both options and stores no selection. The message fields are then cleared because
     * no wrap can carry a message.
     */
    private fun clearGiftSelection(
            giftBagDetails: GiftWrapDetails?,
            giftBoxMethod: ShippingMethod?,
            giftBoxDetails: GiftWrapDetails?
    ) {
        setGiftOptionState(
                false,
                binding?.giftBagRadio,
                binding?.giftBagImageSmall,
                binding?.giftBagImageLarge,
                binding?.giftBagInfoText,
                false
        )
        setGiftOptionState(
                false,
                binding?.giftBoxRadio,
                binding?.giftBoxImageSmall,
                binding?.giftBoxImageLarge,
                binding?.giftBoxInfoText,
                giftViewModel?.isGiftMessageEnabled() ?: false
        )
        giftViewModel?.setSelectedGiftWrap(null)
        clearGiftMessageFields()
    }

    /**
     * Does nothing for an empty or null list. One layout-params object with a top margin is shared
     * by every button. After the basket loads, two independent branches run: one builds the gift
     * section, the other the method buttons. Either can emit again and rebuild its part.
     */
    private fun populateShippingMethods(
            shippingMethods: List<ShippingMethod>?,
            giftWrappingOptions: List<ShippingMethod>
    ) {
        if (!shippingMethods.isNullOrEmpty()) {
            val params = RadioGroup.LayoutParams(context, null)
            params.setMargins(0, resources.getDimension(R.dimen.product_list_brand_gap).toInt(), 0, 0)
            binding?.giftMessageExpandable?.expanded = false
            // The basket resource is reset and reloaded. Only a SUCCESS emission goes on to either
            // branch.
            getCheckoutViewModel()?.getBasketResource()?.reset()?.loadInBackground()?.let { basketLiveData ->
                viewObserve(basketLiveData) { basketResource ->
                    if (basketResource != null && basketResource.status == DataResource.Status.SUCCESS) {
                        giftViewModel?.loadSitePreferences()?.let { preferencesLiveData ->
                            viewObserve(preferencesLiveData) { sitePreferences ->
                                if (sitePreferences != null && sitePreferences.status == DataResource.Status.SUCCESS) {
                                    // App configuration is observed inside the site-preferences
                                    // observer, so each preferences emission adds another
                                    // configuration observer.
                                    viewObserve(RepositoryLocator.configRepository.getAppConfiguration()) { appConfiguration ->
                                        if (appConfiguration != null && appConfiguration.status == DataResource.Status.SUCCESS) {
                                            val giftBoxMethod = giftWrappingOptions.firstOrNull {
                                                it.giftWrapID?.equals("giftbox", ignoreCase = true) == true
                                            }
                                            val giftBagMethod = giftWrappingOptions.firstOrNull {
                                                it.giftWrapID?.equals("giftbag", ignoreCase = true) == true
                                            }
                                            // There are three cases. Wrap options, wrapping
                                            // enabled and non-empty preference options show the
                                            // full section. No wrap options with the other two
                                            // conditions shows only a notice. Anything else hides
                                            // the group.
                                            if (giftWrappingOptions.isNotEmpty() &&
                                                    sitePreferences.data?.giftWrapEnabled == true &&
                                                    !sitePreferences.data?.giftWrapOptions.isNullOrEmpty()
                                            ) {
                                                binding?.giftOptionsGroup?.visibility = View.VISIBLE
                                                // && binds tighter than ||, so this is true when the
                                                // box has greeting cards and the config flag is true
                                                // or null. For example, a false flag disables the
                                                // message, while a null flag with one card enables
                                                // it.
                                                giftViewModel?.setGiftMessageEnabled(
                                                        appConfiguration.data?.giftMessageEnabled == true &&
                                                                !giftBoxMethod?.applicableGreetingCards.isNullOrEmpty() ||
                                                                appConfiguration.data?.giftMessageEnabled == null &&
                                                                !giftBoxMethod?.applicableGreetingCards.isNullOrEmpty()
                                                )
                                                bindGiftWrapInfo(sitePreferences)
                                                val giftBoxDetails = sitePreferences.data?.giftWrapOptions?.firstOrNull {
                                                    it.id.equals("giftbox", ignoreCase = true)
                                                }
                                                val giftBagDetails = sitePreferences.data?.giftWrapOptions?.firstOrNull {
                                                    it.id.equals("giftbag", ignoreCase = true)
                                                }
                                                bindGiftOptionDetails(giftBoxMethod, giftBoxDetails, giftBagMethod, giftBagDetails)
                                                setGiftOptionVisibility(giftBoxMethod, giftBagMethod)
                                                // Toggles are bound before the selection is
                                                // restored, so the radio checks in
                                                // restoreGiftWrapSelection run the full selection
                                                // logic.
                                                bindGiftWrapToggles(giftBagDetails, giftBoxDetails, giftBoxMethod, giftBagMethod)
                                                // Stores the wrap found in the basket first, because
                                                // restoreGiftWrapSelection reads it right after.
                                                giftViewModel?.setSelectedGiftWrap(
                                                        findGiftWrapMethod(basketResource, giftWrappingOptions, sitePreferences)
                                                )
                                                restoreGiftWrapSelection(giftBagMethod)
                                                // bindGiftSection may override the restored choice
                                                // by preselecting the bag.
                                                bindGiftSection(giftBoxMethod, basketResource, giftBagMethod, sitePreferences)
                                            } else if (giftWrappingOptions.isEmpty() &&
                                                    sitePreferences.data?.giftWrapEnabled == true &&
                                                    !sitePreferences.data?.giftWrapOptions.isNullOrEmpty()
                                            ) {
                                                // This branch leaves giftOptionsGroup's visibility
                                                // as it was. Only the hint and the notice are shown.
                                                binding?.giftWrapHint?.setGone(false)
                                                binding?.giftWrapNoticeText?.setGone(false)
                                                if (RepositoryLocator.basketRepository.isBasketEmpty()) {
                                                    binding?.giftWrapWarningIcon?.setGone(false)
                                                    binding?.giftWrapNoticeText?.setTextColor(
                                                            ContextCompat.getColor(requireContext(), R.color.gift_wrap_warning)
                                                    )
                                                    binding?.giftWrapNoticeText?.text = getString(R.string.gift_wrap_unavailable_notice)
                                                } else {
                                                    binding?.giftWrapWarningIcon?.setGone(true)
                                                    binding?.giftWrapNoticeText?.text = getString(R.string.gift_wrap_notice)
                                                }
                                            } else {
                                                binding?.giftOptionsGroup?.visibility = View.GONE
                                            }
                                        } else {
                                            binding?.giftOptionsGroup?.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    binding?.giftOptionsGroup?.visibility = View.GONE
                                }
                            }
                        }
                        // The error handler passed to withData is empty, so a basket without data
                        // builds no buttons.
                        basketResource.withData({ basket ->
                            giftViewModel?.loadEstimatedDeliveryDates(shippingMethods, basket)?.let { datesLiveData ->
                                viewObserve(datesLiveData) { deliveryDates ->
                                    if (deliveryDates != null &&
                                            (deliveryDates.status == DataResource.Status.SUCCESS ||
                                                    deliveryDates.status == DataResource.Status.ERROR)
                                    ) {
                                        // An ERROR result is also accepted. Its missing data
                                        // becomes an empty list, and each method falls back to its
                                        // own information or description.
                                        val estimates = deliveryDates.data ?: emptyList()
                                        // The basket's first shipment decides which button starts
                                        // checked. Without it, no buttons are built at all.
                                        val currentMethod = basket.shipments.firstOrNull()?.shippingMethod
                                        if (currentMethod != null) {
                                            // The group is emptied before rebuilding, so a new
                                            // emission replaces the old buttons instead of adding
                                            // to them.
                                            binding?.shippingMethodsGroup?.clearCheck()
                                            binding?.shippingMethodsGroup?.removeAllViews()
                                            var checkedId: Int? = null
                                            for (indexedMethod in shippingMethods.withIndex()) {
                                                val button = MaterialRadioButton(requireContext())
                                                button.layoutParams = params
                                                // Ids are list positions 0 to n-1, so the index in
                                                // checkedId finds the button again in the group.
                                                button.id = indexedMethod.index
                                                button.setPadding(resources.getDimension(R.dimen.product_list_brand_count_gap).toInt(), 0, 0, 0)
                                                val id = indexedMethod.value.id
                                                // The method's own information takes priority over
                                                // the separately loaded estimates.
                                                val prediction = indexedMethod.value.estimatedDeliveryDateInformation
                                                        ?: estimates.firstOrNull { it.shippingMethodId == id }?.prediction
                                                // Only the "express" id uses the fallback message.
                                                // If no prediction exists, or the message is null,
                                                // the method's description is used.
                                                val deliveryText: CharSequence? = (if (id == "express") {
                                                    prediction?.getFallbackMessage(requireContext())
                                                } else {
                                                    prediction?.getDeliveryMessage(requireContext())
                                                }) ?: indexedMethod.value.description
                                                val price = indexedMethod.value.price
                                                // Builds "name: price", a line break, then the
                                                // delivery text.
                                                val label = TextUtils.concat(
                                                        indexedMethod.value.name,
                                                        ": ",
                                                        price?.let { PriceFormatter.formatPrice(it) },
                                                        System.lineSeparator(),
                                                        deliveryText
                                                )
                                                TextViewCompat.setTextAppearance(button, R.style.Text_ShippingMethod)
                                                button.text = label
                                                // The listener is attached before any button is
                                                // checked, so the initial check below runs it too.
                                                // That stores the method, and for registered
                                                // customers it saves the checkout params.
                                                button.setOnCheckedChangeListener { _, isChecked ->
                                                    if (isChecked) {
                                                        // A new customer observer is added on each check.
                                                        // Only a successful fetch for a REGISTERED customer
                                                        // saves params with this method.
                                                        viewObserve(RepositoryLocator.customerRepository().fetchCustomer()) { customerResource ->
                                                            if (customerResource != null &&
                                                                    customerResource.status == DataResource.Status.SUCCESS
                                                            ) {
                                                                val customer = customerResource.data
                                                                if (customer != null && customer.authType == AuthType.REGISTERED) {
                                                                    RepositoryLocator.customerRepository()
                                                                            .getCheckoutParams(customer.customerId)
                                                                            .observe(viewLifecycleOwner) { paramsData ->
                                                                                val data = paramsData.data
                                                                                if (data != null) {
                                                                                    val checkoutParams = CheckoutParams(
                                                                                            data.uid,
                                                                                            data.customer,
                                                                                            data.billingAddress,
                                                                                            data.shippingAddress,
                                                                                            indexedMethod.value,
                                                                                            data.paymentMethod
                                                                                    )
                                                                                    RepositoryLocator.customerRepository()
                                                                                            .saveCheckoutParams(checkoutParams)
                                                                                }
                                                                            }
                                                                }
                                                            }
                                                        }
                                                        // Runs right away, without waiting for the customer
                                                        // lookup.
                                                        giftViewModel?.setShippingMethod(indexedMethod.value)
                                                    }
                                                }
                                                // The first button whose method id matches the
                                                // basket's current method is the one to check.
                                                if (indexedMethod.value.id == currentMethod.id && checkedId == null) {
                                                    checkedId = button.id
                                                }
                                                binding?.shippingMethodsGroup?.addView(button)
                                            }
                                            // Check the basket's current method, otherwise the first one
                                            val checkedView = checkedId?.let { checked ->
                                                binding?.shippingMethodsGroup?.children?.firstOrNull { it.id == checked }
                                            }
                                            if (checkedView != null) {
                                                if (checkedView is RadioButton) {
                                                    checkedView.isChecked = true
                                                }
                                            } else {
                                                val firstView = binding?.shippingMethodsGroup?.children?.firstOrNull()
                                                if (firstView is RadioButton) {
                                                    firstView.isChecked = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }, { _, _ -> })
                    }
                }
            }
        }
    }

    /**
     * A field watcher that updates a counter from the length of the edited text and validates the
     * text against the giftChar pattern. When the pattern is not met, when the text contains
     * markup-like input, or when the last character is a surrogate, other symbol or non-spacing
     * mark, it shows a toast and drops the last character. It resets the fragment's stored message
     * when all fields are empty or when the fields no longer equal that message.
     */
    class GiftMessageTextWatcher(
        private val counterView: TextView?,
        private val fragment: ShippingMethodFragment,
        private val maxLength: Int,
        private val messageText: EditText,
        private val giftChar: String?
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Uses the length of the edited text, which can differ from the field's current text
            // after the trimming below.
            counterView?.text =
                fragment.getString(R.string.chars_left, (maxLength - (s.toString().length)))
            // An empty field resets the message only when all three fields are empty. Otherwise
            // control falls through to the comparison at the end.
            if (messageText.text.isEmpty()) {
if(fragment.binding?.messageLine3Edit?.text.isNullOrEmpty() && fragment.binding?.messageLine2Edit?.text.isNullOrEmpty() && fragment.binding?.messageLine1Edit?.text.isNullOrEmpty()) {

                fragment.resetGiftMessage()

            }
            } else {
                giftChar?.let {
                    // An empty pattern skips validation completely.
                    if (it != "") {
                        // Detached so that its own setText does not call back into this method. It
                        // is attached again after the check, whether or not the text changed.
                        messageText.removeTextChangedListener(this)
                        // Safe here because this branch runs only when the text is not empty.
                        val lastChar = Character.getType(messageText.text.last())
                        // containsMatchIn passes when any part of the text matches, not only when
                        // the whole text does.
                        val regex = Regex(it)
                        // Reject text outside the allowed pattern, markup-like input and surrogates, symbols or combining marks
                        if (!regex.containsMatchIn(messageText.text) || messageText.text.contains("<") || messageText.text.contains(
                                "/>"
                            ) || lastChar == Character.SURROGATE.toInt() || lastChar == Character.OTHER_SYMBOL.toInt() || lastChar == Character.NON_SPACING_MARK.toInt()
                        ) {

                                Toast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.invalid_characters, giftChar),
                                    Toast.LENGTH_SHORT
                                ).show()

                                // One character or less is cleared. Longer text loses its last
                                // character and the cursor moves to the end. For example, "Hello<"
                                // becomes "Hello".
                                if(messageText.text.length<=1){
                                    messageText.text.clear()
                                }
                                else{
                                    messageText.setText(messageText.text.subSequence(0, messageText.text.length - 1).toString())
                                    messageText.setSelection(messageText.text.length)
                                }

                        }
                        messageText.addTextChangedListener(this)
                    }
                }
            }


            // Builds a message from the three fields and compares it with the stored one. If they
            // are equal, nothing is reset.
            val currentGiftMessage = GiftMessage(
                fragment.binding?.messageLine3Edit?.text.toString(),
                fragment.binding?.messageLine2Edit?.text.toString(),
                fragment.binding?.messageLine1Edit?.text.toString()
            )
            if (fragment.giftViewModel?.getGiftMessage() == currentGiftMessage) {
                return
            }
           // Any difference drops the stored message and reverts the saved indicator.
           fragment.resetGiftMessage()
        }


        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }



    }
}
