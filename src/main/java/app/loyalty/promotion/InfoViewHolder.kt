/*
 * Binds an InfoViewModel's headline and optional body text as HTML.
 */
package app.loyalty.promotion

import android.view.View
import app.ui.binding.InfoItemBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.setHtmlText

class InfoViewHolder(viewBinding: InfoItemBinding) : RecyclerViewViewHolder<InfoItemBinding, RecyclerViewViewModel>(viewBinding) {
    override fun onBind(model: RecyclerViewViewModel) = bindInfo(model as InfoViewModel)

    fun bindInfo(viewModel: InfoViewModel) {
        super.onBind(viewModel)
        viewBinding.tvHeadline.apply {
            this.setHtmlText(viewModel.headline)
        }
        viewBinding.bodyText.apply {
            // The body is hidden when its text is null or blank. The headline is always shown.
            visibility = if(viewModel.text.isNullOrBlank().not()) View.VISIBLE else View.GONE
            this.setHtmlText(viewModel.text)
        }
    }
}
