/*
 * Binds one campaign teaser row: an image, a headline and a copy text, with customer and promotion
 * placeholders filled into both texts. bindCampaignOver decides once per bind whether the row
 * leads to the vouchers, by looking for a fixed link in the raw copy text. It stores that answer
 * in a BooleanRef shared by four click listeners on the image, headline, copy text and whole
 * container. Each listener calls its own handler, and all four handlers act alike: they call the
 * model's onClickToVouchers callback only when the flag is set, so otherwise a tap does nothing.
 */
package app.loyalty.promotion

import android.net.Uri
import android.view.View
import app.ui.binding.CampaignOverItemBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import kotlin.jvm.internal.Ref.BooleanRef
import view.helpers.loadImage
import view.helpers.setHtmlText

class CampaignOverViewHolder(
    viewBinding: CampaignOverItemBinding
) : RecyclerViewViewHolder<CampaignOverItemBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * The clicked view v is passed in but is not read, here or in the other three handlers.
     */
    private fun onImageClick(
        clickToVouchers: BooleanRef,
        viewModel: CampaignOverViewModel,
        v: View
    ) {
        if (clickToVouchers.element) {
            viewModel.onClickToVouchers()
        }
    }

    private fun onHeadlineClick(
        clickToVouchers: BooleanRef,
        viewModel: CampaignOverViewModel,
        v: View
    ) {
        if (clickToVouchers.element) {
            viewModel.onClickToVouchers()
        }
    }

    private fun onCopyTextClick(
        clickToVouchers: BooleanRef,
        viewModel: CampaignOverViewModel,
        v: View
    ) {
        if (clickToVouchers.element) {
            viewModel.onClickToVouchers()
        }
    }

    private fun onActionClick(
        clickToVouchers: BooleanRef,
        viewModel: CampaignOverViewModel,
        v: View
    ) {
        if (clickToVouchers.element) {
            viewModel.onClickToVouchers()
        }
    }

    /**
     * The cast expects the adapter to pair this holder only with CampaignOverViewModel; any other
     * model throws ClassCastException.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindCampaignOver(model as CampaignOverViewModel)
    }

    fun bindCampaignOver(viewModel: CampaignOverViewModel) {
        super.onBind(viewModel)

        // clicks only lead to the vouchers when the copy text links to them
        val clickToVouchers: BooleanRef = BooleanRef().also {
            // The check runs on the copy text before its placeholders are replaced, and a null
            // copy text gives false, so the row then never leads to the vouchers.
            it.element = viewModel.campaignOver.campaignOverCopyText?.contains("brisadex://app.myhb.lam.vouchers") == true
        }

        with(viewBinding) {
            sdvCampaignOverImage.run {
                loadImage(viewModel.campaignOver.campaignOverImage?.let { Uri.parse(it) }, context)
                // Listeners are set again on every bind, so a recycled holder drops the previous
                // row's model and flag.
                setOnClickListener { v ->
                    onImageClick(
                        clickToVouchers = clickToVouchers,
                        viewModel = viewModel,
                        v = v
                    )
                }
            }

            tvCampaignOverHeadline.run {
                setHtmlText(
                    viewModel.campaignOver.campaignOverHeadline?.run {
                        // Each placeholder becomes the customer's name or the promotion title, or
                        // is removed when that value is null; for example "Hi
                        // ${custom.loyalty.FirstName}" with a null first name becomes "Hi ".
                        this.replace("\${custom.loyalty.FirstName}", viewModel.customer.firstName ?: "")
                            .replace("\${custom.loyalty.LastName}", viewModel.customer.lastName ?: "")
                            .replace("\${custom.loyalty.promotionTitle}", viewModel.promotion?.title ?: "")
                    }
                )
                setOnClickListener { v ->
                    onHeadlineClick(
                        clickToVouchers = clickToVouchers,
                        viewModel = viewModel,
                        v = v
                    )
                }
            }

            tvCampaignOverCopyText.run {
                setHtmlText(
                    viewModel.campaignOver.campaignOverCopyText?.run {
                        this.replace("\${custom.loyalty.FirstName}", viewModel.customer.firstName ?: "")
                            .replace("\${custom.loyalty.LastName}", viewModel.customer.lastName ?: "")
                            .replace("\${custom.loyalty.promotionTitle}", viewModel.promotion?.title ?: "")
                    }
                )
                setOnClickListener { v ->
                    onCopyTextClick(
                        clickToVouchers = clickToVouchers,
                        viewModel = viewModel,
                        v = v
                    )
                }
            }

            // The container gets the same guarded handler, so a tap on the row itself also leads
            // to the vouchers only when the flag is set.
            container.setOnClickListener { v ->
                onActionClick(
                    clickToVouchers = clickToVouchers,
                    viewModel = viewModel,
                    v = v
                )
            }
        }
    }
}
