/*
 * Renders one list row for a promotion the customer is taking part in. bindViewModel reads the
 * promotion's sorted thresholds and its current threshold. It clamps validated and pending sales
 * to the current threshold value and turns them into weights for a two-segment progress bar. The
 * same clamped portions decide which purchase rows are inflated into purchasesContainer. The count
 * of achieved thresholds shows or hides the lower voucher strip, whose tap calls the view model's
 * onClickToVouchers callback.
 */
package app.loyalty.promotion

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivePromotionItemBinding
import app.ui.binding.TextPairBinding2
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.loyalty2.models.LamPromotionThreshold
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import loyalty.helpers.formatCurrentThresholdValue
import loyalty.helpers.getCurrentThreshold
import loyalty.helpers.getCurrentThresholdValue
import loyalty.helpers.getRemainingAmountText
import loyalty.helpers.getSortedThresholds
import product.display.PriceFormatter
import androidx.core.content.ContextCompat
import view.helpers.setHtmlText

class ActivePromotionViewHolder(viewBinding: ActivePromotionItemBinding) : RecyclerViewViewHolder<ActivePromotionItemBinding, RecyclerViewViewModel>(viewBinding) {
    /**
     * The cast is unchecked, so this holder must only receive ActivePromotionViewModel rows; any
     * other model throws ClassCastException.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindViewModel(model as ActivePromotionViewModel)
    }

    fun bindViewModel(viewModel: ActivePromotionViewModel) {
        super.onBind(viewModel)

        with (viewBinding) {

            val sortedThresholds: List<LamPromotionThreshold> = viewModel.availablePromotion.getSortedThresholds()
            val currentThreshold = viewModel.availablePromotion.getCurrentThreshold()
            // Finds the current threshold's position in the sorted list, which selects the
            // headline text; when no level matches, indexOfFirst gives -1 and the index falls back
            // to 0.
            val voucherIndex = sortedThresholds.indexOfFirst { it.level == currentThreshold?.level }.takeIf { it != -1 } ?: 0
            // Counts every achieved threshold in the list, not just those up to the current one;
            // this count drives the lower strip.
            val achievedCount = sortedThresholds.count { it.isAchieved }

            val voucherValue = PriceFormatter.formatPrice(currentThreshold?.calculatedVoucherValue ?: 0.0)
            val currentThresholdValue = viewModel.availablePromotion.getCurrentThresholdValue()
            val appliedThresholdValue = viewModel.availablePromotion.formatCurrentThresholdValue()
            // Validated sales are clamped to 0 through the threshold value, and pending sales to
            // whatever room validated leaves, so together they never exceed the threshold.
            // Example: threshold 100, validated 30 and pending 90 give pending 70.
            val validated = currentThreshold?.calculatedNetSalesValidated?.coerceIn(0.0, currentThresholdValue) ?: 0.0
            val validatedString = PriceFormatter.formatPrice(validated)
            val pending = currentThreshold?.calculatedNetSalesToBeValidated?.coerceIn(0.0, currentThresholdValue - validated) ?: 0.0
            val pendingString = PriceFormatter.formatPrice(pending)
            // Continuing the example, the fractions are 30/100 = 0.3 validated and 70/100 = 0.7
            // pending. Pending is capped at 1 minus the validated fraction, so the two weights sum
            // to at most 1.
            val validatedPortion = (validated / currentThresholdValue).coerceIn(0.0, 1.0)
            val pendingPortion = (pending / currentThresholdValue).coerceIn(0.0, 1.0 - validatedPortion)

            // Headline
            tvHeadline.setHtmlText(viewModel.participatingStatus.voucherNumbering.getOrNull(voucherIndex) ?: viewModel.participatingStatus.voucherNumbering.firstOrNull())

            // Voucher value
            tvVoucherValue.setHtmlText(voucherValue)

            // To unlock
            tvToUnlockReach.setHtmlText(
                viewModel.participatingStatus.toUnlockReach?.replace("\${custom.loyalty.thresholdValue}", appliedThresholdValue)
            )

            // Progress values
            tvProgressMax.setHtmlText(appliedThresholdValue)
            // The bar's lower label is always the formatted zero price, while the upper label is
            // the formatted current threshold value.
            tvProgressMin.setHtmlText(PriceFormatter.formatPrice(0.0))

            // Progress bar split
            (validatedProgress.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // The weight is set on the existing ConstraintLayout params and the params are
                // then reassigned, because assigning layoutParams makes the view lay out again
                // with the new split. If the params are not ConstraintLayout params, this step is
                // skipped without error.
                it.horizontalWeight = validatedPortion.toFloat()
                validatedProgress.layoutParams = it
            }
            (pendingProgress.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.horizontalWeight = pendingPortion.toFloat()
                pendingProgress.layoutParams = it
            }

            // Missing purchase value
            tvMissing.setHtmlText(viewModel.participatingStatus.missingAmount?.replace("\${custom.loyalty.missingAmount}", viewModel.availablePromotion.getRemainingAmountText()))

            // Previous purchases
            val inflater = LayoutInflater.from(context)
            // Holders are reused while scrolling, so rows from an earlier bind are removed before
            // new ones are inflated; without this the rows would pile up.
            purchasesContainer.removeAllViews()
            // The test uses the clamped portions, so negative or missing sales also lead to the
            // empty state: a single gray row with the no-purchases texts.
            if (validatedPortion == 0.0 && pendingPortion == 0.0) {
                val purchaseBinding: TextPairBinding2 = DataBindingUtil.inflate(inflater, R.layout.view_loyalty_progress_item, purchasesContainer, false)
                ContextCompat.getColor(context, R.color.colorSystemLightGray).also {
                    purchaseBinding.separatorView.background = ColorDrawable(it)
                    purchaseBinding.titleText.setHtmlText(viewModel.participatingStatus.noPurchasesYet)
                    purchaseBinding.titleText.setTextColor(it)
                    purchaseBinding.subtitleText.setHtmlText(viewModel.participatingStatus.noPurchasesYetSubline)
                    purchaseBinding.subtitleText.isVisible = true
                }
                purchasesContainer.addView(purchaseBinding.root)
            } else {
                // The pending row is added before the validated row, so when both exist the orange
                // pending row comes first.
                if (pendingPortion > 0.0) {
                    val purchaseBinding: TextPairBinding2 = DataBindingUtil.inflate(inflater, R.layout.view_loyalty_progress_item, purchasesContainer, false)
                    ContextCompat.getColor(context, R.color.colorSystemOrange).also {
                        purchaseBinding.separatorView.background = ColorDrawable(it)
                        purchaseBinding.titleText.setHtmlText("${viewModel.participatingStatus.pendingPurchases} ${pendingString}")
                        purchaseBinding.titleText.setTextColor(it)
                        purchaseBinding.subtitleText.setHtmlText(viewModel.participatingStatus.pendingPurchasesSubline)
                        purchaseBinding.subtitleText.isVisible = true
                    }
                    purchasesContainer.addView(purchaseBinding.root)
                }
                if (validatedPortion > 0.0) {
                    val purchaseBinding: TextPairBinding2 = DataBindingUtil.inflate(inflater, R.layout.view_loyalty_progress_item, purchasesContainer, false)
                    ContextCompat.getColor(context, R.color.colorSystemGreen).also {
                        purchaseBinding.separatorView.background = ColorDrawable(it)
                        purchaseBinding.titleText.setHtmlText("${viewModel.participatingStatus.validatedPurchases} ${validatedString}")
                        purchaseBinding.titleText.setTextColor(it)
                        // The validated row has no subline: its text is cleared and the view
                        // hidden, while the other two row kinds show one.
                        purchaseBinding.subtitleText.text = null
                        purchaseBinding.subtitleText.isGone = true
                    }
                    purchasesContainer.addView(purchaseBinding.root)
                }
            }

            // Lower strip
            if (achievedCount > 0) {
                clLower.isVisible = true
                tvHurray.setHtmlText(viewModel.participatingStatus.accumulatedVouchers)
                tvXMultiplier.text = "${achievedCount}X"
                tvVouchers.setHtmlText(viewModel.participatingStatus.vouchers)
                tvVouchers.setOnClickListener { invokeClick(viewModel, it) }
            } else {
                clLower.isGone = true
            }
        }
    }


    /**
     * The clicked view is unused; only the view model's callback is invoked.
     */
    private fun invokeClick(viewModel: ActivePromotionViewModel, view: View) {
        viewModel.onClickToVouchers()
    }

}
