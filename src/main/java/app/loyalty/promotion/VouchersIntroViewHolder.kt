/*
 * Fills the vouchers intro row with a greeting using the customer's first name, the vouchers copy
 * text and the conditions link text, all from one VouchersIntroViewModel.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import app.ui.binding.TextRowBase
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.setHtmlText

class VouchersIntroViewHolder(viewBinding: TextRowBase) : RecyclerViewViewHolder<TextRowBase, RecyclerViewViewModel>(viewBinding) {
    override fun onBind(model: RecyclerViewViewModel) = bindIntro(model as VouchersIntroViewModel)

    fun bindIntro(viewModel: VouchersIntroViewModel) {
        super.onBind(viewModel)
        // The first name is the format argument of the headline string resource.
        viewBinding.textView.text = context.getString(R.string.promotion_vouchers_intro_headline, viewModel.customer.firstName)
        viewBinding.textView2.let { view ->
            view.setHtmlText(viewModel.lamVouchers.vouchersCopyText)
        }
        viewBinding.textView3.apply {
            // The link placeholder becomes a fixed in-app URI and the attribute placeholder is
            // removed. Null link text stays null.
            val conditionsText = viewModel.lamVouchers.voucherConditionsLinkText?.replace(
                "\${custom.loyalty.termsAndConditions.link}",
                "appintern://terms.example"
            )?.replace(
                "\${custom.loyalty.termsAndConditions.attribute}",
                ""
            )
            this.setHtmlText(conditionsText)
        }
    }
}
