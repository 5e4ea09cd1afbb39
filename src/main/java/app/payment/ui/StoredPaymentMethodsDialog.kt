/*
 * Shows a bottom dialog with one stored card and lets the user either keep it or move on to the
 * full card list. Button taps are forwarded to a StoredCardViewModel built from the response's
 * stored methods, and this fragment reacts to its two LiveData streams. A true new-card flag swaps
 * this dialog for CreditCardSelectionDialog. A non-null selected method is reported through
 * onCreditCardSelectionCallback, after which the dialog dismisses. On every dismissal, onDismissed
 * receives the view model's usingStoredCard.
 */
package app.payment.ui

import com.brisadex.brisadex.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.main.AppDialogFragment
import app.ui.binding.StoredPaymentMethodsDialogBinding
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod

/**
 * User is able to select, if the save payment method should be used anymore
 */
class StoredPaymentMethodsDialog(
    private val onDismissed: (acceptNewCard: Boolean) -> Unit,
    private val onCreditCardSelectionCallback: (selectedCard: StoredPaymentMethod?) -> Unit,
    private val paymentMethods: PaymentMethodsApiResponse
) : AppDialogFragment() {

    /**
     * The factory receives the stored methods, or an empty list when the response has none.
     */
    private val viewModel by viewModels<StoredCardViewModel> { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return StoredCardViewModel.Companion.Factory(paymentMethods.storedPaymentMethods ?: listOf())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding =
            DataBindingUtil.inflate<StoredPaymentMethodsDialogBinding>(inflater, R.layout.fragment_order_credit_card_selection_primary,
                container, false)

        // The card item is for display only: its container takes no clicks, and its selection
        // indicator is hidden but keeps its space.
        dataBinding.storedCardItem.run {
            this.container.isClickable = false
            selectionIndicator.visibility = View.INVISIBLE
            cardNumberText.text = requireContext().getString(R.string.stored_card_information, viewModel.lastFour)
            // The outer string receives two arguments: the month-and-year label, and the formatted
            // month with the short year.
            expiryText.text =
                getString(R.string.stored_card_information_expiry,
                    requireContext().getString(R.string.month_year),
                    requireContext().getString(R.string.expiry_year_month_short_format, viewModel.expiryMonth, viewModel.shortExpiryYear))
            viewModel.iconRes?.let { iconRes -> cardIcon.setImageResource(iconRes) }
        }


        // The button bindings are nullable, so a missing button simply gets no listener.
        dataBinding.primaryButton?.setOnClickListener { onAddCardClick(it) }

        dataBinding.secondaryButton?.setOnClickListener { onSecondaryClick(it) }

        dataBinding.closeButton?.setOnClickListener { onDismissClick(it) }

        return dataBinding.root
    }


    /**
     * onDismissed receives the view model's usingStoredCard as its acceptNewCard argument.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed.invoke(viewModel.usingStoredCard)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With distinctUntilChanged, repeated equal values do not re-run the handlers. Observing
        // with viewLifecycleOwner ties both subscriptions to this view's lifetime.
        viewModel.newCardFlagLiveData.distinctUntilChanged().observe(
            this.viewLifecycleOwner) { selectNewCard ->
            onSelectionDialogResult(selectNewCard)
        }

        viewModel.selectedMethodLiveData.distinctUntilChanged().observe(
            this.viewLifecycleOwner) { storedPaymentMethod ->
            onCardSelectedResult(storedPaymentMethod)
        }
    }

    private fun onDismissClick(view: View) {
        super.dismiss()
    }

    /**
     * The secondary button calls selectNewCard and the primary button calls selectStoredCard.
     */
    private fun onSecondaryClick(view: View) {
        viewModel.selectNewCard()
    }

    private fun onAddCardClick(view: View) {
        viewModel.selectStoredCard()
    }

    private fun onSelectionDialogResult(selectNewCard: Boolean?) {
        // False and null leave this dialog open.
        if (selectNewCard == true) {
            // The list dialog gets the same callbacks and response. As a result, onDismissed runs
            // once when this dialog is dismissed and again when the list dialog closes.
            val creditCardSelectionDialog = CreditCardSelectionDialog(onDismissed, onCreditCardSelectionCallback, paymentMethods)
            showDialogFragment(creditCardSelectionDialog)
            super.dismiss()
        }
    }

    private fun onCardSelectedResult(storedPaymentMethod: StoredPaymentMethod?) {
        // A null method is ignored and the dialog stays open.
        if (storedPaymentMethod != null) {
            onCreditCardSelectionCallback.invoke(storedPaymentMethod)
            dismiss()
        }
    }
}
