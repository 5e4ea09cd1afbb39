/*
 * Builds the rows of the checkout payment screen as a RecyclerView adapter: a title, gift-card
 * rows, the payment-method radio group and a support row. Each view model class passes a fixed id
 * string and a view type number from 0 to 6 to RecyclerViewViewModel, and onCreateViewHolder
 * inflates the layout and holder for that number. Holders send user actions to lambdas carried by
 * their view model and copy LiveData from the model back into the views. Holders are reused across
 * binds and observe with observeForever, so each one remembers what it last observed and detaches
 * from it before it observes the newly bound model.
 */
package app.checkout.payment

import androidx.core.text.HtmlCompat
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.binding.CheckboxItemBinding
import app.ui.binding.EmptyItemBinding
import app.ui.binding.FourTextBinding
import app.ui.binding.ImageTextBinding5
import app.ui.binding.InputFormBinding
import app.ui.binding.PaymentMethodsBinding
import app.ui.binding.SupportModuleBinding2
import browser.CustomTabLauncher
import checkout2.CardIconListFactory
import checkout2.buildStrip
import com.adyen.checkout.components.core.PaymentMethod as AdyenPaymentMethod
import com.brisadex.brisadex.BuildConfig
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.PriceFormatter
import view.helpers.setAccessibilityHidden
import app.locator2.RepositoryLocator
import app.network.config.CountryUriProvider
import app.ui.util.UrlClickMovementMethod
import app.ui.util.moveToTop
import app.android.util.setRadioEndDrawable

/**
 * The view type numbers handled here match the second argument that each view model class below
 * passes to RecyclerViewViewModel, so adding a row kind needs both a new branch and a view model
 * that uses the same number.
 */
class PaymentListAdapter : RecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type outside 0 to 6 throws IllegalStateException instead of falling back to a
        // default row.
        return when (viewType) {
            0 -> {
                val viewBinding = DataBindingUtil.inflate<EmptyItemBinding>(
                        inflater,
                        R.layout.view_payment_title,
                        parent,
                        false)
                EmptyItemViewHolder(viewBinding)
            }

            1 -> {

                val viewBinding = DataBindingUtil.inflate<CheckboxItemBinding>(
                        inflater,
                        R.layout.view_payment_giftcard_header,
                        parent,
                        false)
                CheckboxViewHolder(viewBinding)
            }

            2 -> {
                val viewBinding = DataBindingUtil.inflate<InputFormBinding>(
                        inflater,
                        R.layout.view_payment_giftcard_add,
                        parent,
                        false)
                CardEntryViewHolder(viewBinding)
            }

            3 -> {
                val viewBinding = DataBindingUtil.inflate<FourTextBinding>(
                        inflater,
                        R.layout.view_payment_giftcard_info,
                        parent,
                        false)
                GiftCardViewHolder(viewBinding)
            }

            4 -> {
                val viewBinding = DataBindingUtil.inflate<ImageTextBinding5>(
                        inflater,
                        R.layout.view_payment_add_further_giftcard,
                        parent,
                        false)
                ToggleViewHolder(viewBinding)
            }

            5 -> {
                val viewBinding = DataBindingUtil.inflate<PaymentMethodsBinding>(
                        inflater,
                        R.layout.view_payment_methods,
                        parent,
                        false)
                PaymentMethodsViewHolder(viewBinding)
            }

            6 -> {
                val viewBinding = DataBindingUtil.inflate<SupportModuleBinding2>(
                        inflater,
                        R.layout.view_payment_support,
                        parent,
                        false)
                ContactViewHolder(viewBinding)
            }
            else -> throw IllegalStateException("Unknown View Type")
        }
    }

    class EmptyViewModel : RecyclerViewViewModel("0", 0)

    /**
     * By default checked is a new LiveData holding false. The holder writes each user change back
     * into it before it calls onCheck, so the value survives rebinding.
     */
    class CheckboxViewModel(val onCheck: (Boolean) -> Unit, val checked: MutableLiveData<Boolean> = just(false)) : RecyclerViewViewModel("1", 1)

    /**
     * onAdd receives the raw card-number and PIN field texts. state holds an error message that is
     * rendered as HTML, and null means no error is shown.
     */
    class CardEntryViewModel(val onAdd: (String, String) -> Unit) : RecyclerViewViewModel("2", 2) {
        val state = just<String?>(null)
    }

    /**
     * A null currency is formatted as an empty string. onDelete receives the card's
     * paymentInstrumentId.
     */
    class GiftCardViewModel(val giftCard: PaymentInstrumentDraleLorDTO, val currency: String?, val onDelete: (String) -> Unit) : RecyclerViewViewModel("3", 3)

    /**
     * state starts false. Each tap on the row flips it and passes the new value to onClick.
     */
    class ToggleViewModel(val onClick: (Boolean) -> Unit) : RecyclerViewViewModel("4", 4) {
        val state = just(false)
    }

    /**
     * The nullable LiveData fields are only observed when they are present. selectedMethod decides
     * which radio is checked, and basketCovered set to true disables every option.
     */
    class PaymentMethodsViewModel(
            val onContinueClick: () -> Unit,
            val onPaymentMethodChanged: (PaymentMethod) -> Unit,
            val enabled: MutableLiveData<Boolean>?,
            val loading: MutableLiveData<Boolean>?,
            val paymentMethods: List<AdyenPaymentMethod>,
            val selectedMethod: MutableLiveData<PaymentMethod>?,
            val basketCovered: MutableLiveData<Boolean>?,
            val showDivider: Boolean,
            val settingsRepository: SettingsRepository,
            private val customerRepository: CustomerRepository
    ) : RecyclerViewViewModel("5", 5) {

        /**
         * Country codes for which the PayPal radio is placed first and is also the default
         * selection.
         */
        private val klarnaMandators = listOf(
                Mandator.DE.country,
                Mandator.DE_EN.country,
                Mandator.AT.country,
                Mandator.AT_EN.country,
                Mandator.BE_FR.country,
                Mandator.BE_EN.country,
                Mandator.BE_NL.country,
                Mandator.IT.country,
                Mandator.IT_EN.country
        )

        /**
         * These four values are computed once, when the model is constructed, so a later change of
         * mandator or login state does not reach a model that already exists.
         */
        val mandator = settingsRepository.getMandator()
        val isUs = mandator.country == Mandator.US.country
        /**
         * The check uses the country of the mandator's locale, while isUs compares
         * mandator.country.
         */
        val isKlarnaCountry = klarnaMandators.contains(mandator.locale.country)
        val isLoggedIn = customerRepository.isLoggedIn

        /**
         * For the four KLARNA types, the label is the localized text from settings, or a string
         * resource when that setting is empty. Any other type returns null unless the AFTERPAY
         * check below matches. For example, a KLARNA_PAYLATER method with an empty setting gets
         * R.string.payment_agreement_paylater. If context.resources is null, the fallback is null
         * as well.
         */
        fun getPaymentLabel(context: Context, paymentMethod: AdyenPaymentMethod): String? {
            var paymentLabel: String? = null
            if (paymentMethod.type == PaymentMethod.KLARNA_SLICEIT.method) {
                paymentLabel = settingsRepository.getKlarnaLocalizedSliceIt()
                if (paymentLabel.isEmpty()) {
                    paymentLabel = context.resources?.getString(R.string.payment_agreement)
                }
            } else if (paymentMethod.type == PaymentMethod.KLARNA_SLICEIT_US.method) {
                paymentLabel = settingsRepository.getKlarnaLocalizedSliceItUS()
                if (paymentLabel.isEmpty()) {
                    paymentLabel = context.resources?.getString(R.string.payment_agreement)
                }
            } else if (paymentMethod.type == PaymentMethod.KLARNA_PAYLATER.method) {
                paymentLabel = settingsRepository.getKlarnaLocalizedPayLater()
                if (paymentLabel.isEmpty()) {
                    paymentLabel = context.resources?.getString(R.string.payment_agreement_paylater)
                }
            } else if (paymentMethod.type == PaymentMethod.KLARNA_PAYNOW.method) {
                paymentLabel = settingsRepository.getKlarnaLocalizedPayNow()
                if (paymentLabel.isEmpty()) {
                    paymentLabel = context.resources?.getString(R.string.payment_agreement_paynow)
                }
            }
            // This check matches on name, ignoring case, not on type. It runs after the type
            // chain, so a match here replaces any label chosen above.
            if (paymentMethod.name?.equals(PaymentMethod.AFTERPAY.method, true) == true) {
                paymentLabel = settingsRepository.getAfterpayLocalized()
                if (paymentLabel.isEmpty()) {
                    paymentLabel = context.resources?.getString(R.string.payment_agreement_pay_in_7)
                }
            }
            return paymentLabel
        }
    }

    class ContactViewModel(val onClick: () -> Unit) : RecyclerViewViewModel("6", 6)

    /**
     * The title row needs no binding beyond what the base holder does.
     */
    private class EmptyItemViewHolder(viewBinding: EmptyItemBinding) : RecyclerViewViewHolder<EmptyItemBinding, EmptyViewModel>(viewBinding)

    private class CheckboxViewHolder(viewBinding: CheckboxItemBinding) : RecyclerViewViewHolder<CheckboxItemBinding, CheckboxViewModel>(viewBinding) {

        /**
         * A single observer instance is kept, so that the same object can be removed from the
         * previous model's LiveData when the holder is rebound.
         */
        private val checkedObserver = Observer<Boolean> { onChecked(it) }
        private var observedChecked: LiveData<Boolean>? = null

        override fun onBind(viewModel: CheckboxViewModel) {
            bindCheckbox(viewModel)
        }

        /**
         * Rebinding detaches the observer from the old model first, so that a reused holder does
         * not keep answering to rows it no longer shows.
         */
        private fun bindCheckbox(viewModel: CheckboxViewModel) {
            super.onBind(viewModel)

            observedChecked?.removeObserver(checkedObserver)
            // LiveData delivers its current value to a new observer immediately, so the checkbox
            // shows the model's state as soon as the holder is bound.
            viewModel.checked.observeForever(checkedObserver)
            observedChecked = viewModel.checked

            viewBinding.checkbox.setOnCheckedChangeListener { view, isChecked -> onCheckedChanged(viewModel, view, isChecked) }
        }

        private fun onChecked(checked: Boolean) {
            viewBinding.checkbox.isChecked = checked
        }

        /**
         * Writing the value makes the observer set isChecked to the value it already has.
         * CompoundButton does not call the listener when the state is unchanged, so this does not
         * loop.
         */
        private fun onCheckedChanged(viewModel: CheckboxViewModel, view: CompoundButton, isChecked: Boolean) {
            viewModel.checked.value = isChecked
            viewModel.onCheck(isChecked)
        }

    }

    private class CardEntryViewHolder(viewBinding: InputFormBinding) : RecyclerViewViewHolder<InputFormBinding, CardEntryViewModel>(viewBinding) {

        private val errorObserver = Observer<String?> { showError(it) }
        private var observedState: LiveData<String?>? = null
        /**
         * The watcher is created once per holder. It is removed and then added again on each bind,
         * so it is attached once rather than piling up.
         */
        private val cardNumberWatcher = CardNumberTextWatcher()

        override fun onBind(viewModel: CardEntryViewModel) {
            bindCardEntry(viewModel)
        }

        private fun bindCardEntry(viewModel: CardEntryViewModel) {
            super.onBind(viewModel)

            with(viewBinding) {
                // Both fields are cleared on every bind, so text typed for one row does not show
                // up in a reused holder. The shrinking length means the watcher inserts nothing
                // here.
                firstInput.setText("")
                secondInput.setText("")
                submitButton.setOnClickListener { onSubmitClick(viewModel) }
                observedState?.removeObserver(errorObserver)
                // Error messages published to state are shown through showError, and the observer
                // follows the currently bound model only.
                viewModel.state.observeForever(errorObserver)
                observedState = viewModel.state
                firstInput.removeTextChangedListener(cardNumberWatcher)
                firstInput.addTextChangedListener(cardNumberWatcher)
            }
        }

        private fun onSubmitClick(viewModel: CardEntryViewModel) {
            with(viewBinding) {
                // debug and staging builds fill in a test card number when the field is empty
                if (firstInput.text.isNullOrBlank() &&
                        (BuildConfig.BUILD_TYPE.equals("debug", true) || BuildConfig.BUILD_TYPE.equals("staging", true))) {
                    // The test number is only filled in. Nothing is submitted, so a second tap is
                    // needed to validate and send it.
                    firstInput.setText("5045076345999900")
                } else {
                    // All whitespace is removed from the card number, so the spaces added by the
                    // watcher do not count toward its length. The PIN is only trimmed at its ends.
                    val cardNumber = this.firstInput.text?.trim()?.filter { !it.isWhitespace() }
                    val pin = this.secondInput.text?.trim()
                    // If either field's text is null, the tap does nothing.
                    if (cardNumber != null && pin != null) {
                        validateAndSubmit(viewModel, cardNumber, pin)
                    }
                }
            }
        }

        /**
         * The two errors are set independently, so both fields can show an error at once. onAdd is
         * only called when the card number is exactly 19 characters and the PIN is exactly 4. For
         * example, a 19-digit card with a 5-character PIN clears both errors but submits nothing.
         * onAdd receives the unmodified field text, which still contains the spaces the watcher
         * inserted.
         */
        private fun CardEntryViewHolder.validateAndSubmit(
                viewModel: CardEntryViewModel,
                cardNumber: CharSequence,
                pin: CharSequence) {
            with(viewBinding) {
                if (cardNumber.length < 19) {
                    this.firstInputLayout.error = context.getString(R.string.payment_gift_card_error_card)
                } else {
                    this.firstInputLayout.error = null
                }
                if (pin.length < 4) {
                    this.secondInputLayout.error = context.getString(R.string.payment_gift_card_error_pin)
                } else {
                    this.secondInputLayout.error = null
                }
                if (cardNumber.length == 19 && pin.length == 4) {
                    viewModel.onAdd(firstInput.text.toString(), secondInput.text.toString())
                }
            }
        }

        private fun showError(error: String?) {
            // A null or blank message hides the error text. A blank message that is not null is
            // still assigned, but it stays hidden.
            viewBinding.errorText.setGone(error.isNullOrBlank())
            if (error != null) {
                viewBinding.errorText.text = HtmlCompat.fromHtml(error, 0)
                // A new movement method is set for each message, so link taps in the HTML are
                // routed to onLinkClick.
                viewBinding.errorText.movementMethod = UrlClickMovementMethod { link -> onLinkClick(link) }
            }
        }

        /**
         * Only a link whose target is "SERVICE" does anything: it opens the contact-us URI for the
         * current settings in a custom tab. Any other link target is ignored.
         */
        private fun onLinkClick(link: String) {
            if (link == "SERVICE") {
                CustomTabLauncher.openUrl(
                        context,
                        CountryUriProvider(RepositoryLocator.getSettingsRepository()).contactUsUri())
            }
        }

        // Inserts a space after each group of four characters while the text grows
        private class CardNumberTextWatcher : TextWatcher {

            /**
             * lastLength is recorded in beforeTextChanged, so that spaces are only inserted while
             * the text grows. Deleting never re-inserts a space. For example, deleting from "1234
             * " to "1234" gives length 4, which is below lastLength 5, so nothing is inserted.
             */
            private var lastLength = 0

            /**
             * A space is added at position 4, 9, 14 or 19 as soon as the text reaches that length,
             * so typing the fourth digit turns "1234" into "1234 ". Because each insert shifts
             * later characters, pasting "12345678" becomes "1234 5678" and then "1234 5678 ". The
             * nested callback that the insert itself triggers finds the space already there and
             * does nothing.
             */
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.length > lastLength) {
                    if (editable.length >= 4) {
                        if (!editable.regionMatches(4, " ", 0, 1, true)) {
                            // The filters are removed during the insert, so that an InputFilter
                            // such as a length limit cannot reject or alter the space. They are
                            // restored right after.
                            val filters = editable.filters
                            editable.filters = arrayOf()
                            editable.insert(4, " ")
                            editable.filters = filters
                        }
                    }
                    if (editable.length >= 9) {
                        if (!editable.regionMatches(9, " ", 0, 1, true)) {
                            val filters = editable.filters
                            editable.filters = arrayOf()
                            editable.insert(9, " ")
                            editable.filters = filters
                        }
                    }
                    if (editable.length >= 14) {
                        if (!editable.regionMatches(14, " ", 0, 1, true)) {
                            val filters = editable.filters
                            editable.filters = arrayOf()
                            editable.insert(14, " ")
                            editable.filters = filters
                        }
                    }
                    if (editable.length >= 19) {
                        if (!editable.regionMatches(19, " ", 0, 1, true)) {
                            val filters = editable.filters
                            editable.filters = arrayOf()
                            editable.insert(19, " ")
                            editable.filters = filters
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastLength = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }
        }
    }

    private class GiftCardViewHolder(viewBinding: FourTextBinding) : RecyclerViewViewHolder<FourTextBinding, GiftCardViewModel>(viewBinding) {

        override fun onBind(viewModel: GiftCardViewModel) {
            bindGiftCard(viewModel)
        }

        private fun bindGiftCard(viewModel: GiftCardViewModel) {
            super.onBind(viewModel)

            with(viewBinding) {
                // The masked number is grouped by inserting a space every fourth character. The
                // index steps by 5 because each insert moves the following text one place. For
                // example, "XXXXXXXXXXXX1234" becomes "XXXX XXXX XXXX 1234". A null number becomes
                // empty, and no space is added after the last group.
                val maskedCardNumber = StringBuilder(viewModel.giftCard.maskedGiftCardNumber ?: "")
                var index = 4
                while (index < maskedCardNumber.length) {
                    maskedCardNumber.insert(index, " ")
                    index += 5
                }
                thirdText.text = context.getString(R.string.payment_gift_card_entry, maskedCardNumber)
                fourthText.text = context.getString(R.string.payment_gift_card_code, PriceFormatter.formatPrice(viewModel.giftCard.giftCardInitialAmount, viewModel.currency ?: ""))
                // If amount is null, the string receives a null format argument instead of a
                // formatted price.
                secondText.text = context.getString(R.string.payment_gift_card_added, viewModel.giftCard.amount?.let { PriceFormatter.formatPrice(it, viewModel.currency ?: "") })
                // A remaining balance that is null, zero or negative shows the redeemed text. Only
                // a positive balance is formatted and shown.
                firstText.text = if ((viewModel.giftCard.giftCardBalanceLeft
                                ?: 0.0) > 0.0) context.getString(R.string.payment_gift_card_amount, viewModel.giftCard.giftCardBalanceLeft?.let { PriceFormatter.formatPrice(it, viewModel.currency ?: "") })
                else context.getString(R.string.payment_gift_card_redeemed)
                ivDelete.setAccessibilityHidden()
                ivDelete.setOnClickListener { onDeleteClick(viewModel) }
            }
        }

        private fun onDeleteClick(viewModel: GiftCardViewModel) {
            // If paymentInstrumentId is null, onDelete receives an empty string instead.
            viewModel.onDelete(viewModel.giftCard.paymentInstrumentId ?: "")
        }

    }

    private class ToggleViewHolder(viewBinding: ImageTextBinding5) : RecyclerViewViewHolder<ImageTextBinding5, ToggleViewModel>(viewBinding) {

        private val chevronObserver = Observer<Boolean> { updateChevron(it) }
        private var observedToggle: LiveData<Boolean>? = null

        override fun onBind(viewModel: ToggleViewModel) {
            bindToggle(viewModel)
        }

        private fun bindToggle(viewModel: ToggleViewModel) {
            super.onBind(viewModel)

            viewBinding.root.setOnClickListener { onToggle(viewModel, it) }

            observedToggle?.removeObserver(chevronObserver)
            viewModel.state.observeForever(chevronObserver)
            observedToggle = viewModel.state
        }

        private fun onToggle(viewModel: ToggleViewModel, view: View) {
            // A null state becomes false, and any other value is inverted. onClick then receives
            // the value that was just stored.
            viewModel.state.value = viewModel.state.value?.not() ?: false
            viewModel.onClick(viewModel.state.value ?: false)
        }

        /**
         * A true state shows the icon unrotated, and a false state rotates it by 45 degrees.
         */
        private fun updateChevron(state: Boolean) {
            if (state) {
                viewBinding.iconView.rotation = 0f
            } else {
                viewBinding.iconView.rotation = 45f
            }
        }
    }

    private class PaymentMethodsViewHolder(viewBinding: PaymentMethodsBinding) : RecyclerViewViewHolder<PaymentMethodsBinding, PaymentMethodsViewModel>(viewBinding) {

        /**
         * The three fixed observers are reused across binds. releaseObservers removes them from
         * the previous model.
         */
        private val basketObserver = Observer<Boolean> { basketPriceUpdated(it) }
        private val enabledObserver = Observer<Boolean> { updateEnabled(it) }
        private val loadingObserver = Observer<Boolean> { updateLoading(it) }
        /**
         * The selection observer captures the bound view model, so a new one is created on each
         * bind. It is stored here so that it can be removed later.
         */
        private var selectedObserver: Observer<PaymentMethod>? = null
        private var observedModel: PaymentMethodsViewModel? = null

        /**
         * This does nothing on the first bind. After that, it detaches every observer from the
         * model bound last, skipping any LiveData that model did not provide.
         */
        private fun releaseObservers() {
            val old = observedModel ?: return
            old.basketCovered?.removeObserver(basketObserver)
            old.enabled?.removeObserver(enabledObserver)
            old.loading?.removeObserver(loadingObserver)
            selectedObserver?.let { old.selectedMethod?.removeObserver(it) }
        }

        override fun onBind(viewModel: PaymentMethodsViewModel) {
            bindPaymentMethods(viewModel)
        }

        private fun bindPaymentMethods(viewModel: PaymentMethodsViewModel) {
            super.onBind(viewModel)

            with(viewBinding) {
                // Radios for these types are only ever made visible here. Their starting
                // visibility comes from the layout.
                for (method in viewModel.paymentMethods) {
                    if (method.type == PaymentMethod.KLARNA_SLICEIT.method) {
                        rbKlarnaSliceIt.text = viewModel.getPaymentLabel(context, method)
                        rbKlarnaSliceIt.visibility = View.VISIBLE
                    } else if (method.type == PaymentMethod.KLARNA_SLICEIT_US.method) {
                        rbKlarnaSliceIt.text = viewModel.getPaymentLabel(context, method)
                        rbKlarnaSliceIt.visibility = View.VISIBLE
                    } else if (method.type == PaymentMethod.KLARNA_PAYLATER.method) {
                        rbKlarnaPayLater.text = viewModel.getPaymentLabel(context, method)
                        rbKlarnaPayLater.visibility = View.VISIBLE
                    } else if (method.type == PaymentMethod.KLARNA_PAYNOW.method) {
                        rbKlarnaPayNow.text = viewModel.getPaymentLabel(context, method)
                        rbKlarnaPayNow.visibility = View.VISIBLE
                    }
                    if (method.name?.equals(PaymentMethod.AFTERPAY.method, true) == true) {
                        rbAfterpay.text = viewModel.getPaymentLabel(context, method)
                        rbAfterpay.visibility = View.VISIBLE
                    }
                }
                // The strip of card icons is built for the current mandator and shown at the end
                // of the credit-card radio.
                val icon = CardIconListFactory().createIconList(viewModel.settingsRepository.getMandator()).buildStrip(context)
                rbCreditCard.setRadioEndDrawable(icon)
                rbCreditCard.contentDescription = context.getString(R.string.payment_credit_card_title) + ": " + context.getString(R.string.payment_supported_methods)
                divider.setGone(!viewModel.showDivider)

                // The listener is set before selectedMethod is observed. Because of this, checking
                // the initial selection is reported back through onPaymentMethodChanged, unless
                // that radio is already checked.
                rgPaymentSelection.setOnCheckedChangeListener { _, checkedId ->
                    onPaymentSelected(viewModel, checkedId)
                }

                // This must run before observedModel is overwritten below, because it reads
                // observedModel to find the previous model.
                releaseObservers()
                viewModel.basketCovered?.observeForever(basketObserver)
                viewModel.enabled?.observeForever(enabledObserver)
                viewModel.loading?.observeForever(loadingObserver)

                // In the countries listed in klarnaMandators, rbPaypal is passed to moveToTop and
                // loses its top margin. Everywhere else, the credit-card radio loses it.
                if (viewModel.isKlarnaCountry) {
                    viewBinding.rbPaypal.removeTopMargin()

                    rgPaymentSelection.moveToTop(rbPaypal)
                } else {
                    rbCreditCard.removeTopMargin()
                }

                val methodObserver = Observer<PaymentMethod> { selectedMethod(viewModel, it) }
                viewModel.selectedMethod?.observeForever(methodObserver)
                selectedObserver = methodObserver
                observedModel = viewModel

                submitButton.setOnClickListener { onContinueClick(viewModel) }
            }
        }

        private fun selectedMethod(viewModel: PaymentMethodsViewModel, paymentMethod: PaymentMethod) {
            // When the user is not logged in, the stored method is ignored and the default radio
            // is checked. For example, a logged-out user in a country listed in klarnaMandators
            // whose selectedMethod is CREDIT_CARD gets rbPaypal.
            val radioId = if (viewModel.isLoggedIn) getRadioForMethod(paymentMethod).id else getDefaultRadio().id
            viewBinding.rgPaymentSelection.check(radioId)
        }

        private fun onContinueClick(viewModel: PaymentMethodsViewModel) {
            viewModel.onContinueClick()
        }

        /*
         * The option shown first in the list doesn't need its top margin
         */
        private fun RadioButton.removeTopMargin() {
            // The cast assumes the radio sits directly in a RadioGroup. Any other kind of layout
            // params throws a ClassCastException.
            val params = this.layoutParams as RadioGroup.LayoutParams
            params.topMargin = 0
            this.layoutParams = params
        }

        /**
         * All the card brands share the single credit-card radio. The two slice-it types share
         * rbKlarnaSliceIt, and any other value, including null, falls back to getDefaultRadio.
         */
        private fun getRadioForMethod(selectedPayment: PaymentMethod?): RadioButton {
            return with(viewBinding) {
                when (selectedPayment) {
                    PaymentMethod.PAYPAL -> rbPaypal
                    PaymentMethod.AFTERPAY -> rbAfterpay
                    PaymentMethod.KLARNA_PAYLATER -> rbKlarnaPayLater
                    PaymentMethod.KLARNA_PAYNOW -> rbKlarnaPayNow
                    PaymentMethod.KLARNA_SLICEIT, PaymentMethod.KLARNA_SLICEIT_US -> rbKlarnaSliceIt
                    PaymentMethod.CREDIT_CARD,
                    PaymentMethod.Visa,
                    PaymentMethod.MAESTRO,
                    PaymentMethod.MASTERCARD,
                    PaymentMethod.DISCOVER,
                    PaymentMethod.EFTPOS -> rbCreditCard
                    else -> getDefaultRadio()
                }
            }
        }

        private fun getDefaultRadio(): RadioButton {
            return with(viewBinding) {
                // This reads the view model held by the base holder. If it is not a
                // PaymentMethodsViewModel, the credit-card radio is used.
                if ((viewModel as? PaymentMethodsViewModel)?.isKlarnaCountry == true) rbPaypal
                else rbCreditCard
            }
        }

        /**
         * The continue button shows a loading state while the model's loading value is true.
         */
        private fun updateLoading(loading: Boolean) {
            viewBinding.submitButton.setLoading(loading)
        }

        /**
         * The model's enabled value turns the continue button on and off directly.
         */
        private fun updateEnabled(enabled: Boolean) {
            viewBinding.submitButton.isEnabled = enabled
        }

        /**
         * This maps the checked radio back to a PaymentMethod. The shared slice-it radio resolves
         * to the US type or the other type depending on isUs. An id that matches no radio, such as
         * the -1 that RadioGroup reports after clearCheck, gives UNKNOWN.
         */
        private fun onPaymentSelected(viewModel: PaymentMethodsViewModel, id: Int) {
            val paymentMethod = with(viewBinding) {
                when (id) {
                    rbCreditCard.id -> PaymentMethod.CREDIT_CARD
                    rbPaypal.id -> PaymentMethod.PAYPAL
                    rbAfterpay.id -> PaymentMethod.AFTERPAY
                    rbKlarnaPayLater.id -> PaymentMethod.KLARNA_PAYLATER
                    rbKlarnaPayLater.id -> PaymentMethod.KLARNA_PAYLATER
                    rbKlarnaPayNow.id -> PaymentMethod.KLARNA_PAYNOW
                    rbKlarnaSliceIt.id -> if (viewModel.isUs) PaymentMethod.KLARNA_SLICEIT_US
                    else PaymentMethod.KLARNA_SLICEIT
                    else -> PaymentMethod.UNKNOWN
                }
            }
            viewModel.onPaymentMethodChanged(paymentMethod)
        }

        private fun basketPriceUpdated(updated: Boolean) {
            with(viewBinding) {
                // When basketCovered is true, the notice is shown and every direct child of the
                // radio group is disabled. When it is false, the notice is hidden and the children
                // are enabled again.
                tvBasketCovered.setGone(!updated)
                rgPaymentSelection.children.forEach {
                    it.isEnabled = !updated
                }
            }
        }
    }

    private class ContactViewHolder(viewBinding: SupportModuleBinding2) : RecyclerViewViewHolder<SupportModuleBinding2, ContactViewModel>(viewBinding) {

        override fun onBind(viewModel: ContactViewModel) {
            bindContact(viewModel)
        }

        private fun bindContact(viewModel: ContactViewModel) {
            super.onBind(viewModel)

            with(viewBinding) {
                // The click handler is replaced on each bind, so it always calls the onClick of
                // the model that is currently bound.
                supportModuleView.onContactClick = { invokeContact(viewModel) }
            }
        }

        private fun invokeContact(viewModel: ContactViewModel) {
            viewModel.onClick()
        }

    }

    companion object
}
