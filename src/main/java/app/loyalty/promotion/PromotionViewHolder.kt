/*
 * Binds the active promotion header: image, status headline, greeting and welcome text, then a
 * progress marker with the start and end dates. bindViewModel parses the promotion's text colour
 * once, falling back to white, and passes it to bindHeader and bindDates so that the labels share
 * it. Texts go through personalize, which fills customer and promotion placeholders, and the
 * welcome text is picked by whether the customer takes part in the promotion. bindDates turns the
 * share of the promotion period that has passed into a horizontal bias that places the days-left
 * label and the progress view along the bar.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.graphics.Color
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductDetailBase
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import app.delivery2.formatDate
import de.renrifen.mad.core.extensions.parseColor
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import loyalty.helpers.formatCurrentThresholdValue
import loyalty.helpers.getRemainingAmountText
import loyalty.helpers.getRemainingDays
import product.display.PriceFormatter
import view.helpers.loadImage
import view.helpers.setHtmlText
import java.util.Date
import java.util.concurrent.TimeUnit

class PromotionViewHolder(
    viewBinding: ProductDetailBase
) : RecyclerViewViewHolder<ProductDetailBase, RecyclerViewViewModel>(viewBinding) {

    private fun personalize(
        string: String,
        customer: Customer?,
        promotion: LamPromotion?
    ): String {
        // Each replacement runs on the result of the previous one. Missing customer or promotion
        // text values become empty text, and the maximum voucher value is formatted through
        // PriceFormatter.
        return string.replace("\${custom.loyalty.FirstName}", customer?.firstName ?: "")
            .replace("\${custom.loyalty.LastName}", customer?.lastName ?: "")
            .replace(
                "\${custom.loyalty.maxVoucherValue}",
                PriceFormatter.formatPrice(promotion?.maxVoucherValue?.toDouble(), null)
            )
            .replace("\${custom.loyalty.promotionTitle}", promotion?.title ?: "")
            .replace("\${custom.loyalty.daysLeft}", promotion?.getRemainingDays().toString())
            .replace("\${custom.loyalty.thresholdValue}", promotion?.formatCurrentThresholdValue() ?: "")
            .replace("\${custom.loyalty.missingAmount}", promotion?.getRemainingAmountText() ?: "")
    }

    private fun bindHeader(
        viewModel: PromotionViewModel,
        color: Int
    ) = with(viewBinding) {
        sdvHeaderImage.loadImage(viewModel.activePromotion.image?.let { Uri.parse(it) }, context)
        tvCampaignStatusHeadline.setHtmlText(
            viewModel.activePromotion.campaignStatusHeadline?.run {
                // Placeholder values come from availablePromotion, while the template text comes
                // from activePromotion.
                personalize(
                    this,
                    viewModel.customer,
                    viewModel.availablePromotion
                )
            }
        )
        tvCampaignStatusHeadline.setTextColor(color)
        tvGreeting.run {
            text = context.getString(R.string.loyalty_ppt_hello, viewModel.customer.firstName)
            setTextColor(color)
        }
        tvWelcomeCopy.run {
            // A participating customer gets the participating welcome copy and any other customer
            // gets the non-participating one; a missing block passes null to setHtmlText.
            setHtmlText(
                (if (viewModel.availablePromotion.isParticipatingInPromo)
                    viewModel.activePromotion.participating?.welcomeCopyText
                else
                    viewModel.activePromotion.notParticipating?.welcomeCopyText)?.run {
                    personalize(
                        this,
                        viewModel.customer,
                        viewModel.availablePromotion
                    )
                }
            )
            setTextColor(color)
        }
    }

    private fun bindDates(
        viewModel: PromotionViewModel,
        color: Int
    ) = with(viewBinding) {
        val now = Date()
        val start = viewModel.availablePromotion.startDate
        val end = viewModel.availablePromotion.endDate
        // An end before the start gives a negative span, which is clamped to zero.
        val totalMillis = (end.time - start.time)
            .coerceIn(0, Long.MAX_VALUE)
        // The TimeUnit conversion truncates, so a span of 10.9 days counts as 10.
        val daysTotal = TimeUnit.DAYS.convert(totalMillis, TimeUnit.MILLISECONDS)
        // Clamping to 0..totalMillis makes a promotion that has not started count every day as
        // left, and an ended one count none.
        val daysLeft = (end.time - now.time)
            .coerceIn(0, totalMillis).run {
                TimeUnit.DAYS.convert(this, TimeUnit.MILLISECONDS)
            }
        // share of the promotion period that has already passed
        val quotient = 1f - if (daysTotal == 0L) {
            // A period shorter than one day truncates to zero days, which gives a bias of 1 and
            // avoids dividing by zero.
            0f
        } else {
            // Example: 10 days in total with 4 left gives 1 - 0.4 = 0.6, so the marker sits 60% of
            // the way along the bar.
            daysLeft.toFloat() / daysTotal
        }

        tvDaysLeft.run {
            setHtmlText(
                viewModel.activePromotion.daysLeft?.replace(
                    "\${custom.loyalty.daysLeft}",
                    viewModel.availablePromotion.getRemainingDays().toString()
                )
            )
            // Assigning the edited params back makes the view lay out again with the new bias; the
            // cast works only when the view sits in a ConstraintLayout.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = quotient
            }
        }
        viewProgress.run {
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = quotient
            }
        }
        tvStartDateLabel.run {
            setHtmlText(viewModel.activePromotion.startDateLabel)
            setTextColor(color)
        }
        tvStartDate.run {
            // Both dates are shown in the fixed yyyy-MM-dd pattern.
            text = start.formatDate("yyyy-MM-dd")
            setTextColor(color)
        }
        tvEndDateLabel.run {
            setHtmlText(viewModel.activePromotion.endDateLabel)
            setTextColor(color)
        }
        tvEndDate.run {
            text = end.formatDate("yyyy-MM-dd")
            setTextColor(color)
        }
    }

    override fun onBind(model: RecyclerViewViewModel) {
        bindViewModel(model as PromotionViewModel)
    }

    fun bindViewModel(
        viewModel: PromotionViewModel
    ) {
        super.onBind(viewModel)

        // A missing text colour falls back to white. The colour is resolved here once and used by
        // both bind steps.
        val color = viewModel.activePromotion.textColor?.parseColor() ?: Color.WHITE

        bindHeader(viewModel, color)
        bindDates(viewModel, color)
    }
}
