/*
 * Fills and binds a participation activation card in a recycled list row. The headline,
 * description and checkbox label are template strings. resolvePlaceholders fills them from the
 * customer and the available promotion, and they are rendered as HTML. Each bind resets the
 * checkbox to unchecked and turns the button's loading state off, because the view is reused. A
 * click requests participation only while the checkbox is checked. Otherwise it tints the checkbox
 * with the error colour, and the next check change sets it back to black.
 */
package app.loyalty.promotion

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.common.view.HBButton
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import app.ui.binding.LamActivationBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import loyalty.helpers.formatCurrentThresholdValue
import loyalty.helpers.getRemainingAmountText
import loyalty.helpers.getRemainingDays
import view.helpers.setHtmlText
import com.brisadex.brisadex.R

internal class LamActivationViewHolder(viewBinding: LamActivationBinding) : RecyclerViewViewHolder<LamActivationBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * Gives the box, the label text and its inline links the same colour, so the error state and
     * the normal state each switch all three together.
     */
    private fun tintCompoundButton(compoundButton: CompoundButton, context: Context, @ColorRes colorRes: Int) {
        compoundButton.buttonTintList = AppCompatResources.getColorStateList(context, colorRes)
        compoundButton.setTextColor(ContextCompat.getColor(context, colorRes))
        compoundButton.setLinkTextColor(ContextCompat.getColor(context, colorRes))
    }

    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both checking and unchecking restore black, which clears any error tint that
        // onButtonClick set.
        tintCompoundButton(buttonView, context, R.color.black)
    }

    private fun onButtonClick(viewModel: ParticipationViewModel, button: HBButton, p: View?) {
        val binding = viewBinding
        // Checked means one participation request plus the loading indicator. Unchecked sends no
        // request and only shows the error tint.
        if (binding.cbCheckbox.isChecked) {
            viewModel.onRequestParticipation()
            binding.button.loading = true
        } else {
            tintCompoundButton(binding.cbCheckbox, button.context, R.color.loyalty_checkbox_error)
        }
    }

    /**
     * Swaps each known token for literal text, and tokens not listed stay as they are. For
     * example, with firstName "Ana", "Hi ${custom.loyalty.FirstName}" becomes "Hi Ana". A missing
     * customer or promotion turns most tokens into empty text, and the terms attribute token is
     * always removed.
     */
    private fun resolvePlaceholders(string: String, customer: Customer?, lamPromotion: LamPromotion?): String {

        return string

            .replace("\${custom.loyalty.FirstName}", customer?.firstName ?: "")
            .replace("\${custom.loyalty.LastName}", customer?.lastName ?: "")
            .replace("\${custom.loyalty.maxVoucherValue}", (lamPromotion?.maxVoucherValue ?: "").toString())
            .replace("\${custom.loyalty.promotionTitle}", lamPromotion?.title ?: "")
            .replace("\${custom.loyalty.daysLeft}", lamPromotion?.getRemainingDays().toString())
            .replace("\${custom.loyalty.thresholdValue}",lamPromotion?.formatCurrentThresholdValue() ?: "")
            .replace("\${custom.loyalty.missingAmount}",lamPromotion?.getRemainingAmountText() ?: "")
            .replace("\${custom.loyalty.termsAndConditions.link}", "exampleintern://terms.example")
            .replace("\${custom.loyalty.termsAndConditions.attribute}", "")

    }

    /**
     * The cast expects the adapter to send only ParticipationViewModel here; any other model
     * throws ClassCastException.
     */
    override fun onBind(model: RecyclerViewViewModel) = bindActivation(model as ParticipationViewModel)


    fun bindActivation(viewModel: ParticipationViewModel) {
        super.onBind(viewModel)

        val binding = viewBinding

        // A null template stays null through let, so setHtmlText gets null instead of a resolved
        // string.
        binding.tvHeadline.setHtmlText(viewModel.participation.activationHeadline?.let { resolvePlaceholders(it, viewModel.customer, viewModel.availablePromotion) })
        binding.tvDescription.setHtmlText(viewModel.participation.activationCopyText?.let { resolvePlaceholders(it, viewModel.customer, viewModel.availablePromotion) })
        binding.cbCheckbox.setHtmlText(viewModel.participation.activationCheckboxText?.let { resolvePlaceholders(it, viewModel.customer, viewModel.availablePromotion) })

        // start unchecked on every bind
        binding.cbCheckbox.isChecked = false
        // When the reset above runs, the previous bind's listener is still attached. Resetting a
        // checked box therefore fires it and restores black before this listener replaces it.
        binding.cbCheckbox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(buttonView, isChecked) }


        // The button text is used raw, without placeholder resolution.
        binding.button.let { button ->

            button.setHtmlText(viewModel.participation.activationButtonText)

            // start without loading indicator on every bind
            button.loading = false

            // The lambda captures this bind's viewModel, so a recycled holder reports clicks to
            // the model it was bound to most recently.
            button.setOnClickListener { onButtonClick(viewModel, button, it) }
        }
    }
}
