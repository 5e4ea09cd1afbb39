/*
 * Renders a NoActivePromotionViewModel. bindPromotion runs the base bind, then fills the image,
 * title, badge, price and subtitle views from the promotion status and the customer's names. The
 * title and badge share one parsed text color.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.net.Uri
import app.ui.binding.ImageFooterBinding
import de.renrifen.mad.core.extensions.parseColor
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.loadImage
import view.helpers.setHtmlText

internal class PromotionViewHolder2(viewBinding: ImageFooterBinding) :
    RecyclerViewViewHolder<ImageFooterBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindPromotion(model as NoActivePromotionViewModel)
    }

    internal fun bindPromotion(viewModel: NoActivePromotionViewModel) {
        super.onBind(viewModel)

        with(viewBinding) {
            with(imageView) {
                // A null status or a null image string gives a null Uri. The holder's own context
                // is passed, not the image view's.
                val imageUri = viewModel.noActivePromotion.promotionStatus?.noPromotionImage?.let(Uri::parse)
                loadImage(imageUri, this@PromotionViewHolder2.context)
            }

            // Falls back to -1 when the status or its textColor is null.
            val color = viewModel.noActivePromotion.promotionStatus?.textColor?.parseColor() ?: -1

            with(titleText) {
                text = context.getString(R.string.promotion_title, viewModel.customer.firstName)
                setTextColor(color)
            }

            with(badgeText) {
                // Replaces the literal ${custom.loyalty.FirstName} and ${custom.loyalty.LastName}
                // tokens with the customer's names, and a null name becomes empty. A null status
                // or copy text leaves the whole value null.
                val welcomeTextWithPlaceholders = viewModel.noActivePromotion.promotionStatus?.welcomeCopyText
                    ?.replace("\${custom.loyalty.FirstName}", viewModel.customer.firstName ?: "")
                    ?.replace("\${custom.loyalty.LastName}", viewModel.customer.lastName ?: "")

                setHtmlText(welcomeTextWithPlaceholders)
                setTextColor(color)
            }

            priceText.setHtmlText(viewModel.noActivePromotion.promotionStatus?.noPromotionRunningText)
            subtitleText.setHtmlText(viewModel.noActivePromotion.promotionStatus?.noPromotionRunningHeadline)
        }
    }
}
