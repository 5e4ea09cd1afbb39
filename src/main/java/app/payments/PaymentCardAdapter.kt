/*
 * Shows a list of saved payment cards plus an add-card row, and lets the user pick one card as
 * preferred or delete a card. onCreateViewHolder maps view type 0 to the add-card holder and view
 * type 1 to the card holder. The two view models pass 0 and 1 to their base constructor. A card
 * row switches between a selectable style and an expired style, depending on its expiry compared
 * with the current month. selectItem keeps the selected flag on at most one card view model.
 * bindCard reads that flag to check the radio button.
 */
package app.payments

import com.brisadex.brisadex.R
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import checkout2.CardTypeIconMapper

import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO

import app.locator2.RepositoryLocator
import app.ui.binding.ButtonsFormLayoutBinding
import app.ui.binding.ImageTextItemBindingBase
import androidx.core.content.ContextCompat

import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

import java.util.Calendar

/**
 * Adapter view of Payment card
 */
class PaymentCardAdapter : RecyclerViewAdapter() {

    companion object {
        const val margin = 8
    }

    /**
     * Type 0 inflates the empty-card layout, type 1 the card item layout, and any other type
     * throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        return when (viewType) {
            0 -> {
                val binding: ImageTextItemBindingBase =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_account_empty_credit_card, parent, false)
                AddCardViewHolder(binding)
            }
            1 -> {
                val binding: ButtonsFormLayoutBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_account_credit_card_item, parent, false)
                PaymentCardViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * The flag is cleared on every card row first, so after the call only the row at position can
     * be selected; a non-card row at position leaves no card selected. position must index an
     * existing row.
     */
    fun selectItem(position: Int) {
        viewModels.forEach {
            if (it is PaymentCardViewModel) {
                it.selected = false
            }
        }
        val selectedModel = viewModels[position]
        if (selectedModel is PaymentCardViewModel) {
            selectedModel.selected = true
        }
        // A full refresh is used because both the previously selected row and the new one must
        // rebind.
        notifyDataSetChanged()
    }

    /**
     * Add card view holder
     */
    private class AddCardViewHolder(viewBinding: ImageTextItemBindingBase) :
        RecyclerViewViewHolder<ImageTextItemBindingBase, AddCardViewModel>(viewBinding)

    /**
     * Payment card view holder
     */
    private class PaymentCardViewHolder(viewBinding: ButtonsFormLayoutBinding) :
        RecyclerViewViewHolder<ButtonsFormLayoutBinding, PaymentCardViewModel>(viewBinding) {

        /**
         * These colours and labelFour's visibility are read once from the freshly inflated layout.
         * A recycled holder last drawn in the expired style can then get its original look back in
         * the valid branch.
         */
        private val labelOneColors = viewBinding.labelOne.textColors
        private val labelTwoColors = viewBinding.labelTwo.textColors
        private val labelThreeColors = viewBinding.labelThree.textColors
        private val labelFiveColors = viewBinding.labelFive.textColors
        private val labelFourVisibility = viewBinding.labelFour.visibility

        override fun onBind(viewModel: PaymentCardViewModel) {
            bindCard(viewModel)
        }

        fun bindCard(viewModel: PaymentCardViewModel) {
            val paymentCard = viewModel.creditCard.paymentCard
            val binding = viewBinding
            binding.labelOne.setText(context.getString(R.string.payment_card_holder_legend_text))
            // A missing holder name shows "-".
            binding.labelOne.text = paymentCard?.holder ?: "-"
            binding.labelThree.setText(
                context.getString(
                    R.string.payment_card_expiration_date_text,
                    paymentCard?.expirationMonth.toString(),
                    paymentCard?.expirationYear.toString()
                )
            )
            binding.labelTwo.setText(context.getString(R.string.payment_card_number_legend_text))
            binding.labelTwo.text = paymentCard?.maskedNumber

            // The icon is set only when the card type and its mapped resource are both non-null;
            // otherwise the image view is left as it was.
            paymentCard?.cardType
                ?.let { CardTypeIconMapper().resolveIconRes(it) }
                ?.let { binding.imageView.setImageResource(it) }

            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from zero, so adding 1 puts the month on the 1 to 12 scale
            // used for the comparison.
            val currentMonth = calendar.get(Calendar.MONTH) + 1

            // Only the safeLet block can set this to true, so the card is drawn as expired unless
            // that block runs and the expiry check passes.
            var isExpValid = false
            safeLet(
                paymentCard?.expirationYear, paymentCard?.expirationMonth
            ) { year, month ->
                if (isExpiryValid(
                        currentYear,
                        currentMonth,
                        year,
                        month
                    )
                ) {
                    isExpValid = true
                }
            }

            // Valid cards get the radio button, the captured original colours, the delete listener
            // and the current selection state.
            if (isExpValid) {
                binding.radioButton.visibility = View.VISIBLE
                binding.labelThree.setTextColor(labelThreeColors)
                binding.labelOne.setTextColor(labelOneColors)
                binding.labelTwo.setTextColor(labelTwoColors)
                binding.labelFive.setTextColor(labelFiveColors)
                binding.labelFour.visibility = labelFourVisibility
                binding.button.setOnClickListener { onDeleteClick(it) }
                binding.radioButton.isChecked = viewModel.selected
                binding.radioButton.setOnClickListener { onSelectClick(viewModel, it) }
            } else {
                // Expired cards hide the radio button, show labelThree in the danger colour and
                // the other labels in the high-contrast colour, and make labelFour visible.
                binding.radioButton.visibility = View.GONE
                val errors =
                    ContextCompat.getColor(context, R.color.hb_on_light_card_default_onlight_danger)
                val default =
                    ContextCompat.getColor(context, R.color.hb_on_light_card_default_onlight_high_contrast)
                binding.labelThree.setTextColor(errors)
                binding.labelOne.setTextColor(default)
                binding.labelTwo.setTextColor(default)
                binding.labelFive.setTextColor(default)
                binding.labelFour.visibility = View.VISIBLE
            }
        }

        // A card stays usable up to and including its expiration month.
        private fun isExpiryValid(
            currentYear: Int,
            currentMonth: Int,
            year: Int,
            month: Int
        ): Boolean {
            // With current month 6, a card expiring in month 6 of the same year is valid and one
            // expiring in month 5 is not. Any later expiry year is valid whatever its month.
            return when {
                currentYear > year -> false
                currentYear == year -> currentMonth <= month
                else -> true
            }
        }

        private fun onDeleteClick(view: View) {
            showDeleteDialog()
        }

        private fun onSelectClick(viewModel: PaymentCardViewModel, view: View) {
            // Reports the click before storing the card's instrument id as the default card; a missing
            // id is stored as an empty string.
            viewModel.onClick(adapterPosition)
            RepositoryLocator.getSettingsRepository()
                .setPreferredCardId(viewModel.creditCard.paymentInstrumentId ?: "")
        }

        private fun showDeleteDialog() {
            val builder = androidx.appcompat.app.AlertDialog.Builder(context)
            // The dialog cannot be cancelled by back or an outside tap, so the user must choose
            // one of its two buttons.
            builder.setCancelable(false)
            builder.setTitle(R.string.checkout2_delete_checkout2_title)
            builder.setMessage(R.string.checkout2_delete_checkout2_description)
            builder.setNegativeButton(context.getString(R.string.payment_card_button_cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            // Confirming invokes the view model's onDelete when one is present; with a null
            // callback, confirming has no further effect.
            builder.setPositiveButton(context.getString(R.string.payment_card_button_yes)) { dialog: DialogInterface, _: Int ->
                viewModel?.onDelete?.invoke()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    class AddCardViewModel : RecyclerViewViewModel("0", 0) {
        /**
         * Any two add-card rows count as having the same contents.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel) = other is AddCardViewModel
    }

    /**
     * Payment card view model
     */
    class PaymentCardViewModel(
        val creditCard: PaymentInstrumentDraleLorDTO,
        val onClick: (position: Int) -> Unit,
        val onDelete: (() -> Unit)?
    ) : RecyclerViewViewModel("1", 1) {

        /**
         * selectItem writes this flag and bindCard reads it for the radio button.
         */
        var selected: Boolean = false

        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            // Contents match when the two credit card DTOs are equal. The selected flag is not
            // compared.
            return other is PaymentCardViewModel && creditCard == other.creditCard
        }
    }
}
