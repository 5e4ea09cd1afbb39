/*
 * Runs the payment-method step of checkout by building a list of row models in a fragment-scoped
 * CheckoutViewModel, handing it to a PaymentListAdapter, and then editing that list in place as
 * gift cards are added, removed or checked. Rows call small private handlers. These forward
 * through callback slots on viewModel2, and onViewCreated points those slots back at the
 * fragment's own methods, so a user action travels row, then handler, then viewModel2 callback,
 * then fragment method. Server results (basket reload, card balance, card removal, method
 * submission) arrive as DataResource values, and successful ones change items together with the
 * matching RecyclerView notify call. Continuing jumps straight to the summary step when the basket
 * is already covered; otherwise it submits the chosen method first and advances on success.
 */
package app.checkout.payment

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.adapter.BaseCartFragment
import checkout4.checkoutViewModel
import app.chat.TrackingFragment
import app.checkout.CheckoutViewModel
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import app.tracking.basketItemBundles
import app.tracking.AnalyticsTracker
import app.ui.binding.RecyclerListBinding
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.repository.basket.BasketPaymentMethods
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.errors.OCAPIError
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.tracking.TrackingContext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import di.koin.FactoryStrategyHolder

open class PaymentTypeFragment : BaseCartFragment() {

    /**
     * Named companion exposing create(); it passes no arguments, so the fragment reads no Bundle
     * state.
     */
    companion object PaymentTypeFragmentFactory {

        fun create(): PaymentTypeFragment {
            return PaymentTypeFragment()
        }

    }

    override val screenStep: CheckoutStep = CheckoutStep.PAYMENT_METHOD
    /**
     * Fragment-scoped CheckoutViewModel set in onCreate. It owns items, the LiveData flags passed
     * to rows and the callback slots set in onViewCreated. It is null before onCreate.
     */
    private var viewModel2: CheckoutViewModel? = null
    /**
     * Read from checkoutViewModel on every access, not cached. It supplies the basket data, member
     * state and server calls, while viewModel2 holds the row list.
     */
    private val viewModel get() = checkoutViewModel
    private var binding: RecyclerListBinding? = null
    /**
     * Stops a second member-state observer from being added each time paymentMethodsResponse
     * emits; onDestroyView clears it so a recreated view registers its observers again.
     */
    private var memberStateObserved = false

    /**
     * Created once per fragment instance, so it can still hold rows after the view is recreated;
     * the refresh step checks whether it already has any.
     */
    private val adapter: PaymentListAdapter = PaymentListAdapter()
    /**
     * Serves both as the screen id and as the last path segment of the screen name.
     */
    private val stepKey:String ="checkout_paymentType"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.title_checkout))

        // Scoped to this fragment rather than to the activity, so items and the callback slots
        // outlive a view recreation but not the fragment.
        val viewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        this@PaymentTypeFragment.viewModel2 = viewModel

        // Posts loading as true for the listed types and false for any other value, null included.
        // isLoading is later handed to the payment-methods row as its enabled flag.
        viewModel.paymentMethodType?.let { paymentMethodType ->
            observe(paymentMethodType) { type ->
                when (type) {
                    PaymentMethodType.PAYPAL,
                    PaymentMethodType.CREDIT_CARD,
                    PaymentMethodType.AFTERPAY,
                    PaymentMethodType.KLARNA_SLICEIT,
                    PaymentMethodType.KLARNA_SLICEIT_US,
                    PaymentMethodType.KLARNA_PAYLATER,
                    PaymentMethodType.KLARNA_PAYNOW ->
                        viewModel2?.isLoading?.postValue(true)

                    else ->
                        viewModel2?.isLoading?.postValue(false)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before the observers below are registered, because their callbacks reach the
        // RecyclerView through binding to send notify calls.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_method, container, false)
        binding?.root?.let { hideViewTemporarily(it) }

        // The payment-methods response and the member state both come from checkoutViewModel. Rows
        // are built only inside the nested member-state callback, once both have produced a value.
        viewModel?.paymentMethodsResponse?.let { payments ->
            viewObserve(payments) { data ->
                if (data == null || memberStateObserved) return@viewObserve
                memberStateObserved = true
                viewModel?.memberState?.let { memberState ->
                    viewObserve(memberState) { isMember ->
                        if (data != null) {
                            // active is true when the returned method list has an entry named
                            // GIFT_CARD. It decides both whether the gift-card checkbox is shown
                            // and the row's showDivider flag.
                            viewModel2?.active = data.paymentMethodsApiResponse.paymentMethods?.firstOrNull { it.name == "GIFT_CARD" } != null

                            viewModel2?.items?.let { items ->
                                if (items.isEmpty()) {
                                    // Resulting layout: 0 is the empty row, 1 is the gift-card
                                    // checkbox when shown, followed by the payment-methods row and
                                    // the contact row. The gift-card code later assumes the
                                    // checkbox sits at 1 and inserts at 2; without the checkbox,
                                    // the methods row is at 1 and contact is at 2.
                                    items.add(PaymentListAdapter.EmptyViewModel())

                                    if (isMember == true) {
                                        if (viewModel2?.active == true) {
                                            items.add(PaymentListAdapter.CheckboxViewModel(::onGiftCardToggled))
                                        }
                                    }

                                    data.paymentMethodsApiResponse.let {
                                        // The row receives viewModel2's LiveData objects
                                        // themselves: isLoading as enabled, isProcessing as
                                        // loading, errorEvent as the selected method and isDone as
                                        // basketCovered. Later postValue calls therefore update
                                        // the row without rebuilding it.
                                        items.add(PaymentListAdapter.PaymentMethodsViewModel(
                                            onContinueClick = { onPrimaryActionClicked() },
                                            onPaymentMethodChanged = { onPaymentMethodSelected(it) },
                                            enabled = viewModel2?.isLoading,
                                            loading = viewModel2?.isProcessing,
                                            paymentMethods = it.paymentMethods ?: listOf(),
                                            selectedMethod = viewModel2?.errorEvent,
                                            basketCovered = viewModel2?.isDone,
                                            showDivider = isMember == true && viewModel2?.active == true,
                                            settingsRepository = RepositoryLocator.settingsRepository,
                                            customerRepository = RepositoryLocator.customerRepository)
                                        )
                                    }

                                    // The contact row reaches showLiveChat through
                                    // onSecondaryActionClicked and the onRetry slot.
                                    items.add(PaymentListAdapter.ContactViewModel(::onSecondaryActionClicked))


                                    // Once the rows exist, the basket is reset and loaded in the
                                    // background from checkoutViewModel. Only a SUCCESS result is
                                    // acted on, and withData gets onIgnoredResource as its second
                                    // handler.
                                    viewModel?.basketResource?.reset()?.let { basketData ->
                                        viewObserve(basketData.loadInBackground()) { basketFetch ->
                                            if (basketFetch?.status == DataResource.Status.SUCCESS) {
                                                // The resolved method is posted to errorEvent, which
                                                // is the row's selectedMethod, and written to
                                                // paymentMethodType, which in turn fires the loading
                                                // observer set up in onCreate.
                                                basketFetch.withData({ basket ->
                                                    BasketPaymentMethods.fromBasket(basket).let { method ->
                                                        if (method == PaymentMethod.UNKNOWN) {
                                                            // When the basket names no known method, the method
                                                            // last saved by onPaymentMethodPicked in the
                                                            // settings repository is preselected instead.
                                                            PaymentMethod.fromMethod(RepositoryLocator.settingsRepository.getPreferredUserPaymentMethod())
                                                        } else {
                                                            method
                                                        }
                                                    }
                                                        .also { backendMethod -> viewModel2?.errorEvent?.postValue(backendMethod) }
                                                        .also { backendMethod ->
                                                            viewModel2?.paymentMethodType?.value = backendMethod.type
                                                        }
                                                    // A null isBasketCovered leaves isDone and the
                                                    // toggle untouched. When the basket is covered, a
                                                    // toggle row found after position 0 is removed.
                                                    basket.isBasketCovered?.let { isCovered ->
                                                        viewModel2?.isDone?.postValue(isCovered)
                                                        if (isCovered) {
                                                            viewModel2?.let { model ->
                                                                // A covered basket needs no toggle switch
                                                                val toggleIndex = model.items.indexOfFirst { it is PaymentListAdapter.ToggleViewModel }
                                                                if (toggleIndex > 0) {
                                                                    model.items.removeAt(toggleIndex)
                                                                    binding?.recyclerView?.adapter?.notifyItemRemoved(toggleIndex)
                                                                }
                                                            }
                                                        }
                                                    }

                                                    viewModel2?.let { model ->
                                                        if (model.items.isNotEmpty()) {
                                                            // Gift-card instruments are matched
                                                            // case-insensitively on paymentMethodId; a null
                                                            // instrument list yields no cards.
                                                            val giftCards = basket.paymentInstruments?.filter { "GIFT_CARD".equals(it.paymentMethodId, ignoreCase = true) }
                                                                ?: emptyList()
                                                            // Cards are inserted from position 2 in basket
                                                            // order, so two cards land at 2 and 3 and push the
                                                            // methods and contact rows down.
                                                            giftCards.forEachIndexed { offset, giftCard ->
                                                                model.items.add(2 + offset, PaymentListAdapter.GiftCardViewModel(giftCard, basket.currency, ::onGiftCardInstrumentSelected))
                                                            }

                                                            // When the basket already carries gift cards, a
                                                            // checkbox at 1 is swapped for one that starts
                                                            // checked (just(true)).
                                                            if (giftCards.isNotEmpty()) {
                                                                if (model.items[1] is PaymentListAdapter.CheckboxViewModel) {
                                                                    model.items.removeAt(1)
                                                                    model.items.add(1, PaymentListAdapter.CheckboxViewModel(::onGiftCardSwitchToggled, just(true)))
                                                                }

                                                                // If basket is not covered, add a toggle switch
                                                                if (basket.isBasketCovered == false) {
                                                                    // The toggle goes right after the last card: with
                                                                    // two cards it lands at 2 + 2 = 4. It is added only
                                                                    // when isBasketCovered is exactly false, not when it
                                                                    // is null.
                                                                    model.items.add(2 + giftCards.size, PaymentListAdapter.ToggleViewModel(::onCoveredToggleChanged))
                                                                }
                                                            }

                                                            // Refresh the list
                                                            if (adapter.viewModels.isNullOrEmpty()) {
                                                                // On the first load the adapter receives the whole
                                                                // list. Afterwards only a range starting at 1 with
                                                                // one slot per gift card is re-bound, so two cards
                                                                // give (1, 2).
                                                                adapter.viewModels = model.items
                                                            } else {
                                                                binding?.recyclerView?.adapter?.notifyItemRangeChanged(1, giftCards.size)
                                                            }

                                                        }
                                                    }

                                                }, ::onIgnoredResource)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that callbacks outliving the view skip their notify calls through the
        // null-safe binding chain.
        binding = null
        memberStateObserved = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // RecyclerView setup happens here because binding is only set once onCreateView has
        // inflated it.
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.addItemDecoration(PaddingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.spacing_small)))
        binding?.recyclerView?.adapter = adapter

        // Connects viewModel2's callback slots to this fragment's handlers: onRetry opens live
        // chat, onSuccess picks a method, onDismiss continues, onFailure toggles the gift-card
        // section, onConfirm checks a balance, onSelect changes an instrument and onAction toggles
        // coverage. Row wrappers call these through ?.invoke, so an empty slot does nothing.
        viewModel2?.onRetry = { showLiveChat() }
        viewModel2?.onSuccess = ::onPaymentMethodPicked
        viewModel2?.onDismiss = ::updatePaymentState
        viewModel2?.onFailure = ::onGiftCardSectionToggled
        viewModel2?.onConfirm = ::onGiftCardBalanceCheck
        viewModel2?.onSelect = ::onPaymentInstrumentChanged
        viewModel2?.onAction = ::onBasketCoveredSectionToggled

    }

    override fun onResume() {
        super.onResume()
        // Asks viewModel2 to refresh each time the fragment resumes.
        viewModel2?.refresh()
    }

    /****************************************
     * REFRESH CHECKOUT
     */

    protected open fun updatePaymentState(){
        // Runs as onDismiss, which the payment-methods row's continue action triggers through
        // onPrimaryActionClicked.
        when {
            viewModel?.basketDataResource?.value?.isBasketCovered == true -> {
                openOrderSummary()
                // A covered basket needs no method submission, so the step advances at once and
                // submitPayment takes its tracking data from the current basket. The fallbacks are
                // an empty currency and a 0.00 total. The coupon is the first one whose status
                // equals APPLIED ignoring case, and pageShipping is the basket's payment type
                // name.
                viewModel2?.submitPayment(
                    page = getScreenModel(),
                    pageCurrency = viewModel?.basketDataResource?.value?.currency ?: "",
                    pageTotal = viewModel?.basketDataResource?.value?.orderTotal ?: 0.00,
                    coupon = viewModel?.basketDataResource?.value?.coupons?.firstOrNull { it.status.equals(BasketCouponStatus.APPLIED.status, true)}?.code,
                    pageShipping = viewModel?.basketDataResource?.value?.let { BasketPaymentMethods.fromBasket(it).type.name } ?: "",
                    pageBundles = viewModel?.basketDataResource?.value?.productItems?.let { it.basketItemBundles() } ?: listOf())
            }
            else -> {
                // Maps the stored type back to the first PaymentMethod entry with that type. With
                // no type selected nothing is submitted and the step does not advance; on
                // submission, onPaymentInstrumentsUpdated advances only on success.
                val paymentMethod = viewModel2?.paymentMethodType?.value?.let { method -> PaymentMethod.entries.firstOrNull { it.type == method } }
                paymentMethod?.let { method ->
                    (viewModel?.submitPaymentMethod(method))?.loadInBackground()?.let { observe(it, ::onPaymentInstrumentsUpdated) }
                }
            }
        }
    }

    /**************************************
     *  GIFT CARDS
     */

    private fun onIgnoredResource(status: DataResource.Status, error: DataResource.ResourceError?) {
        // Errors of the basket reload are ignored
    }

    /**
     * Called by the gift-card checkbox rows; it reaches onGiftCardSectionToggled through the
     * onFailure slot.
     */
    private fun onGiftCardToggled(switched: Boolean) {
        viewModel2?.onFailure?.invoke(switched)
    }

    private fun onPrimaryActionClicked() {
        viewModel2?.onDismiss?.invoke()
    }

    private fun onPaymentMethodSelected(type: PaymentMethod) {
        viewModel2?.onSuccess?.invoke(type)
    }

    private fun onSecondaryActionClicked() {
        viewModel2?.onRetry?.invoke()
    }

    /**
     * Reached through onSuccess when the user changes method. Writing the type triggers the
     * loading observer from onCreate. Saving the method depends on paymentPreferences.isEnabled
     * and supplies the fallback used when a reloaded basket reports UNKNOWN.
     */
    private fun onPaymentMethodPicked(paymentMethod: PaymentMethod) {
        viewModel2?.paymentMethodType?.value = paymentMethod.type
        if (RepositoryLocator.paymentPreferences.isEnabled) {
            RepositoryLocator.settingsRepository.setPreferredUserPaymentMethod(paymentMethod.method)
        }
    }

    private fun showLiveChat() {
        // Shown on the activity's fragment manager under a fixed tag.
        val liveChatDialogFragment = TrackingFragment.newInstance("helpButton")
        liveChatDialogFragment.show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }
    /**
     * Called by card-entry rows created in onGiftCardSectionToggled; it reaches
     * onGiftCardBalanceCheck through onConfirm.
     */
    private fun onGiftCardEntered(cardNumber: String, pin: String) {
        viewModel2?.onConfirm?.invoke(cardNumber, pin)
    }

    /**
     * Called by gift-card rows added after a balance check; it reaches onPaymentInstrumentChanged
     * through onSelect.
     */
    private fun onPaymentInstrumentSelected(id: String)  {
        viewModel2?.onSelect?.invoke(id)
    }

    /**
     * Called by the toggle added after the first gift card; it reaches
     * onBasketCoveredSectionToggled through onAction.
     */
    private fun onCoveredCheckChanged(isCovered: Boolean) {
        viewModel2?.onAction?.invoke(isCovered)
    }

    /**
     * Reached through onSelect from a gift-card row. On success of loadCardDetails, the row whose
     * paymentInstrumentId matches ignoring case is taken out of items and the adapter is told of
     * the removal.
     */
    private fun onPaymentInstrumentChanged(paymentInstrumentId: String) {
        viewModel2?.let { viewModel ->
            viewModel.loadCardDetails(paymentInstrumentId)?.let { observe(it) { basketFetch ->
                if (basketFetch?.status == DataResource.Status.SUCCESS) {
                    // Find Index of Card that was deleted
                    val cardIndex = viewModel.items.indexOfFirst { it is PaymentListAdapter.GiftCardViewModel && it.giftCard.paymentInstrumentId?.equals(paymentInstrumentId, true) == true }
                    // When no row matches, the removal is skipped, but the coverage check below
                    // still runs.
                    if (cardIndex >= 0) {
                        // Remove Card out from the View
                        viewModel.items.removeAt(cardIndex)
                        binding?.recyclerView?.adapter?.notifyItemRemoved(cardIndex)

                        // if there is no gift cards, remove toggle switch
                        if (viewModel.items.filterIsInstance<PaymentListAdapter.GiftCardViewModel>().isEmpty()) {
                            // Once the last card is gone, the toggle row is dropped and the first
                            // gift-card checkbox is posted as unchecked.
                            val toggleModel = viewModel.items.filterIsInstance<PaymentListAdapter.ToggleViewModel>().firstOrNull()
                            val toggleIndex = toggleModel?.let { viewModel.items.indexOf(it) } ?: -1
                            if (toggleIndex >= 0) {

                                viewModel.items.removeAt(toggleIndex)
                                binding?.recyclerView?.adapter?.notifyItemRemoved(cardIndex)

                                val checkboxModel = viewModel.items.filterIsInstance<PaymentListAdapter.CheckboxViewModel>().firstOrNull()
                                checkboxModel?.checked?.postValue(false)
                            }
                        }

                    }

                    // A null basket or a null isBasketCovered changes nothing further.
                    basketFetch.data?.let { basket ->
                        // Check if this basket is Covered
                        basket.isBasketCovered?.let { basketCovered ->
                            viewModel.isDone?.postValue(basketCovered)

                            if (!basketCovered) {
                                // Add a Toggle Switch for covering basket with another payment method
                                val toggleIndex = viewModel.items.indexOfFirst { it is PaymentListAdapter.ToggleViewModel }
                                // An uncovered basket gets a toggle right after the last gift-card
                                // row, but only if no toggle exists and at least one card remains.
                                // With the last card at 3, the toggle lands at 4.
                                if (toggleIndex < 0) {
                                    val giftModel = viewModel.items.filterIsInstance<PaymentListAdapter.GiftCardViewModel>().lastOrNull()
                                    val giftIndex = giftModel?.let { viewModel.items.indexOf(it) } ?: -1
                                    val giftCard = viewModel2?.items?.filterIsInstance<PaymentListAdapter.GiftCardViewModel>()?.lastOrNull()

                                    if (giftCard != null) {
                                        viewModel.items.add(giftIndex + 1, PaymentListAdapter.ToggleViewModel(::onBasketCoveredSwitched))
                                        binding?.recyclerView?.adapter?.notifyItemInserted(giftIndex + 1)
                                    }
                                }
                            }
                        }
                    }
                }
            }}
        }
    }

    private fun onBasketCoveredSwitched(isSwitched: Boolean) {
        viewModel2?.onAction?.invoke(isSwitched)
    }


    private fun onBasketCoveredSectionToggled(isCovered: Boolean) {
        // Reached through onAction. Switching on places a card entry directly after the first
        // toggle row. Switching off removes the first card entry, as long as it is not at position
        // 0.
        if (isCovered) {
            val giftIndex = viewModel2?.items?.indexOfFirst { it is PaymentListAdapter.ToggleViewModel }
            if (giftIndex != null) {
                // Show the gift card entry below the toggle switch
                viewModel2?.items?.add(giftIndex + 1, PaymentListAdapter.CardEntryViewModel(::onGiftCardSubmitted))
                binding?.recyclerView?.adapter?.notifyItemInserted(giftIndex + 1)
            }
        } else {
            val giftIndex = viewModel2?.items?.indexOfFirst { it is PaymentListAdapter.CardEntryViewModel }
            if (giftIndex != null && giftIndex > 0) {
                // Hide the gift card entry
                viewModel2?.items?.removeAt(giftIndex)
                binding?.recyclerView?.adapter?.notifyItemRemoved(giftIndex)
            }
        }
    }

    private fun onGiftCardBalanceCheck(cardNumber: String, pin: String) {
        closeKeyboard()
        // The balance check comes from checkoutViewModel, and every emission it produces goes to
        // onGiftCardBalanceResult.
        viewModel?.checkCardBalance(cardNumber, pin)?.let { observe(it) { onGiftCardBalanceResult(it) } }
    }

    private fun onGiftCardBalanceResult(fetch: DataResource<Basket>?) {
        val giftCardModel = viewModel2?.items?.firstOrNull { it is PaymentListAdapter.CardEntryViewModel } as? PaymentListAdapter.CardEntryViewModel
        // On success, the entry's error is cleared, the entry row is removed, the toggle's state
        // is reset to false and a new gift card is inserted. On ERROR, a message appears on the
        // entry. Other statuses, such as LOADING, change nothing.
        if (fetch?.status == DataResource.Status.SUCCESS) {
            giftCardModel?.state?.postValue(null) // Reset Error State...

            val basket = fetch.data
            // currentList holds the basket's gift-card instruments, and oldList holds the ids
            // already shown; comparing the two finds the card just added.
            val currentList = basket?.paymentInstruments?.filter { "GIFT_CARD".equals(it.paymentMethodId, ignoreCase = true) } ?: emptyList()
            val oldList = viewModel2?.items?.mapNotNull { (it as? PaymentListAdapter.GiftCardViewModel)?.giftCard?.paymentInstrumentId } ?: emptyList()
            // remove entry card after successful transaction
            val inputIndex = viewModel2?.items?.let { it.indexOf(it.firstOrNull { candidate -> candidate is PaymentListAdapter.CardEntryViewModel }) }
            if (inputIndex != null) {
                // The entry row is removed before cards are inserted, so the insert positions
                // below refer to the list without the entry.
                if (inputIndex >= 0) {
                    val toggleEntry = viewModel2?.items?.firstOrNull { it is PaymentListAdapter.ToggleViewModel } as? PaymentListAdapter.ToggleViewModel
                    toggleEntry?.state?.postValue(false)

                    viewModel2?.let {
                        it.items.removeAt(inputIndex)
                        binding?.recyclerView?.adapter?.notifyItemRemoved(inputIndex)
                    }
                }
            }

            // For the first card, the card goes to 2 and a toggle to 3, matching the layout built
            // in onCreateView, and both are announced in one range insert.
            if (oldList.isEmpty()) {
                // No gift card is shown yet
                currentList.firstOrNull()?.let { newcCard ->
                    // You need to add a GiftCardViewModel to this basket payment instrument
                    viewModel2?.items?.add(2, PaymentListAdapter.GiftCardViewModel(newcCard, basket?.currency, ::onPaymentInstrumentSelected))
                    viewModel2?.items?.add(3, PaymentListAdapter.ToggleViewModel(::onCoveredCheckChanged))
                    binding?.recyclerView?.adapter?.notifyItemRangeInserted(2, 2) // gift card and toggle switch at positions #2 and #3
                }

            } else {
                // Gift cards are already shown
                val index = viewModel2?.items?.indexOfLast { it is PaymentListAdapter.GiftCardViewModel }
                if (index != null) {
                    // Otherwise only the first instrument not yet shown is added, right after the
                    // last shown card: with cards at 2 and 3, the new one goes to 4. If nothing
                    // new is in the basket, nothing is inserted.
                    val newGiftCard = currentList.firstOrNull { !oldList.contains(it.paymentInstrumentId) }
                    newGiftCard?.let { newCard ->
                        // You need to add a GiftCardViewModel to this basket payment instrument
                        viewModel2?.items?.add(index + 1, PaymentListAdapter.GiftCardViewModel(newCard, basket?.currency, ::onPaymentInstrumentSelected))
                        binding?.recyclerView?.adapter?.notifyItemInserted(index + 1)
                    }
                }
            }

            // Check if this basket is Covered
            basket?.isBasketCovered?.let { basketCovered ->
                viewModel2?.isDone?.postValue(basketCovered)

                // Coverage is posted to isDone, and a covered basket loses its toggle row, as in
                // the initial load.
                if (basketCovered) {
                    viewModel2?.let { model ->
                        val toggleIndex = model.items.indexOfFirst { it is PaymentListAdapter.ToggleViewModel }
                        if (toggleIndex > 0) {
                            // You should remove a Toggle button if basket is covered by Gift Cards
                            model.items.removeAt(toggleIndex)
                            binding?.recyclerView?.adapter?.notifyItemRemoved(toggleIndex)
                        }
                    }
                }
            }


        } else if (fetch?.status == DataResource.Status.ERROR) {
            // Starts as an empty string. If the error carries no status message, parsing leaves
            // null here, and null is posted the same way the success path resets the entry.
            var errorMessage:String? = ""
            try {
                // The error message is parsed as OCAPIError JSON, and its
                // fault.arguments.statusMessage is read.
                val legacyError = fetch.error?.message?.let { gsonInstance.safeFromJson(it, OCAPIError::class.java) }
                errorMessage = legacyError?.fault?.arguments?.statusMessage // Set custom MESSAGE from Legacy JSON keys or use general DataResource.ResourceError as default
                // Four known status keys, compared ignoring case, are replaced with localized
                // string resources; any other status message is shown unchanged.
                when {
                    "ocapi.giftcard.message.group1".equals(errorMessage, true) -> {
                        errorMessage = requireContext().getString(R.string.error_gift_card_group1)
                    }
                    "ocapi.giftcard.message.group2".equals(errorMessage, true) -> {
                        errorMessage = requireContext().getString(R.string.error_gift_card_group2)
                    }
                    "ocapi.giftcard.message.group3".equals(errorMessage, true) -> {
                        errorMessage = requireContext().getString(R.string.error_gift_card_group3)
                    }
                    "ocapi.giftcards.disabled".equals(errorMessage, true) -> {
                        errorMessage = requireContext().getString(R.string.error_gift_card_disabled)
                    }
                }
            } catch (e: Exception) {
                // If parsing or the resource lookup throws, the raw error message is shown
                // instead.
                errorMessage = fetch.error?.message
            }

            // Display the error message on the card entry
            viewModel2?.items?.firstOrNull { it is PaymentListAdapter.CardEntryViewModel }?.let {
                (it as? PaymentListAdapter.CardEntryViewModel)?.state?.postValue(errorMessage)
            }
        }
    }

    /**
     * Handler passed to card-entry rows created in onBasketCoveredSectionToggled; it also goes
     * through onConfirm.
     */
    private fun onGiftCardSubmitted(cardNumber: String, pin: String) {
        viewModel2?.onConfirm?.invoke(cardNumber, pin)
    }

    private fun onGiftCardInstrumentSelected(id: String) {
        viewModel2?.onSelect?.invoke(id)
    }

    /**
     * These three wrappers serve rows built during the basket reload: the pre-checked checkbox
     * goes to onFailure, gift-card rows to onSelect and the toggle to onAction.
     */
    private fun onGiftCardSwitchToggled(isSwitched: Boolean) {
        viewModel2?.onFailure?.invoke(isSwitched)
    }

    private fun onCoveredToggleChanged(isChecked: Boolean) {
        viewModel2?.onAction?.invoke(isChecked)
    }

    private fun onGiftCardSectionToggled(isSwitched: Boolean) {
        // Reached through onFailure from the gift-card checkbox. Switching on inserts a card entry
        // at 2, just below the checkbox.
        if (isSwitched) {
            // Add a GiftCard input
            viewModel2?.items?.add(2, PaymentListAdapter.CardEntryViewModel(::onGiftCardEntered))
            binding?.recyclerView?.adapter?.notifyItemInserted(2)
        } else {
            // Switching off collects every gift-card, card-entry and toggle row, passes each
            // card's instrument id to loadCardDetails (an empty string when null), then removes
            // all of them.
            val deleteCards = viewModel2?.items?.filter { it is PaymentListAdapter.GiftCardViewModel || it is PaymentListAdapter.CardEntryViewModel || it is PaymentListAdapter.ToggleViewModel } ?: listOf()
            deleteCards.filterIsInstance<PaymentListAdapter.GiftCardViewModel>().forEach { card ->
                viewModel2?.loadCardDetails(card.giftCard.paymentInstrumentId ?: "")
            }

            viewModel2?.items?.removeAll(deleteCards)
            // The removal is announced starting at 2, which treats these rows as one block there:
            // two cards plus a toggle give notifyItemRangeRemoved(2, 3).
            when {
                deleteCards.size == 1 -> binding?.recyclerView?.adapter?.notifyItemRemoved(2)
                else -> binding?.recyclerView?.adapter?.notifyItemRangeRemoved(2, deleteCards.size)
            }
        }
    }

    /**************************************
     *  PAYMENT INSTRUMENTS. Used For updating Payment Methods
     */

    private fun onPaymentInstrumentsUpdated(fetch: DataResource<Basket>?) {
        // Observes the method submission started in updatePaymentState. isProcessing feeds the
        // payment-methods row's loading flag.
        when (fetch?.status) {
            DataResource.Status.SUCCESS -> {
                viewModel2?.isProcessing?.postValue(false)
                openOrderSummary()

                viewModel2?.let {
                    // On success, the step advances before submitPayment runs. submitPayment reads
                    // its tracking fields from the returned basket, with the same fallbacks as the
                    // covered case in updatePaymentState.
                    it.submitPayment(
                        page = getScreenModel(),
                        pageCurrency = fetch?.data?.currency ?: "",
                        pageTotal = fetch?.data?.orderTotal ?: 0.00,
                        coupon = fetch?.data?.coupons?.firstOrNull { coupon -> coupon.status.equals(BasketCouponStatus.APPLIED.status, true)}?.code,
                        pageShipping = fetch?.data?.let { BasketPaymentMethods.fromBasket(it).type.name } ?: "",
                        pageBundles = fetch?.data?.productItems?.let { it.basketItemBundles() } ?: listOf())
                }
            }
            DataResource.Status.LOADING -> {
                viewModel2?.isProcessing?.postValue(true)
            }
            else -> {
                // ERROR, any other status and a null fetch all clear processing and report an
                // UpdatePaymentInstruments error with the page category and the API error's
                // message and code.
                viewModel2?.isProcessing?.postValue(false)
                AnalyticsTracker.ErrorEvents.trackError(
                    pageCategory = getScreenModel().value,
                    type = "UpdatePaymentInstruments",
                    message = fetch?.toApiError()?.message,
                    code = fetch?.toApiError()?.code,
                    context = TrackingContext.paymentForm
                )
            }
        }
    }

    /**
     * Moves from the step in screenStep to SUMMARY.
     */
    private fun openOrderSummary() {
        // Go to OrderSummary Fragment
        viewModel?.advanceToStep(
            owner = this,
            step = screenStep,
            nextStep = CheckoutStep.SUMMARY)
    }

    override fun getScreenName(): String {
        // A mandator country of DE gives /de/checkout_paymentType.
        return "/"+RepositoryLocator.settingsRepository.getMandator().country.lowercase()+"/$stepKey"
    }

    override fun getScreenId():String{
        return stepKey
    }
}
