/*
 * Binds the row for customers not taking part in a promotion. The call-to-action image, headline
 * and copy text come from the active promotion's notParticipating block. Headline and copy first
 * pass through replacePlaceholders, which fills in the customer's name and promotion figures
 * before the HTML text is set.
 */
package app.loyalty.promotion

import android.net.Uri
import app.ui.binding.AvatarBinding
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import loyalty.helpers.formatCurrentThresholdValue
import loyalty.helpers.getRemainingAmountText
import loyalty.helpers.getRemainingDays
import view.helpers.loadImage
import view.helpers.setHtmlText

class LoyaltyCallToActionViewHolder(viewBinding: AvatarBinding) : RecyclerViewViewHolder<AvatarBinding, RecyclerViewViewModel>(viewBinding) {


    /**
     * Tokens are matched literally, with the dollar sign escaped so Kotlin does not interpolate
     * them, and they are replaced in the listed order. A substituted value that contains a later
     * token is itself replaced. A null customer or promotion turns most tokens into empty text.
     */
    private fun replacePlaceholders(input: String, customer: Customer?, promotion: LamPromotion?): String {
        return input
            .replace("\${custom.loyalty.FirstName}", customer?.firstName ?: "")
            .replace("\${custom.loyalty.LastName}", customer?.lastName ?: "")
            .replace("\${custom.loyalty.maxVoucherValue}", (promotion?.maxVoucherValue ?: "").toString())
            .replace("\${custom.loyalty.promotionTitle}", promotion?.title ?: "")
            .replace("\${custom.loyalty.daysLeft}", promotion?.getRemainingDays().toString())
            .replace("\${custom.loyalty.thresholdValue}", promotion?.formatCurrentThresholdValue() ?: "")
            .replace("\${custom.loyalty.missingAmount}", promotion?.getRemainingAmountText() ?: "")
    }

    override fun onBind(model: RecyclerViewViewModel) {
        // This holder is created for NotParticipatingViewModel, so the cast expects that model
        // despite the holder's name.
        bindViewModel(model as NotParticipatingViewModel)
    }

    fun bindViewModel(viewModel: NotParticipatingViewModel) {
        super.onBind(viewModel)

        with(viewBinding) {
            // A missing image string passes a null Uri to loadImage instead of skipping the call.
            cartContentImageView.loadImage(
                viewModel.activePromotion.notParticipating?.callToAction?.image?.let { Uri.parse(it) },
                context
            )

            // When the headline or copy text is null, no substitution runs and null is passed to
            // setHtmlText.
            priceText.setHtmlText(
                viewModel.activePromotion.notParticipating?.callToAction?.headline?.let {
                    replacePlaceholders(
                        it,
                        viewModel.customer,
                        viewModel.availablePromotion
                    )
                }
            )
            priceInfoText.setHtmlText(
                viewModel.activePromotion.notParticipating?.callToAction?.copyText?.let {
                    replacePlaceholders(
                        it,
                        viewModel.customer,
                        viewModel.availablePromotion
                    )
                }
            )
        }
    }
}
