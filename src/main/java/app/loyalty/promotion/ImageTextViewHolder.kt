/*
 * Renders an IconWithTextViewModel: onBind casts the model, then bindItem runs the base bind and
 * fills the text and image views from the wrapped LamItem.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.net.Uri
import app.ui.binding.ImageTextBinding8
import app.ui.util.applyTextAppearance
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.loadImage
import view.helpers.setHtmlText

internal class ImageTextViewHolder(viewBinding: ImageTextBinding8) :
    RecyclerViewViewHolder<ImageTextBinding8, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindItem(model as IconWithTextViewModel)
    }

    internal fun bindItem(viewModel: IconWithTextViewModel) {
        super.onBind(viewModel)

        with(viewBinding) {
            // Passes both Text_Size_M and the item's textTextAppearance to applyTextAppearance
            // before the text is set.
            textView.applyTextAppearance(R.style.Text_Size_M,
                viewModel.iconWithText.textTextAppearance)

            textView.setHtmlText(viewModel.iconWithText.text)
            // A null mediaSource passes a null Uri instead of being parsed; the alt text becomes
            // the image's content description.
            simpleDraweeView.loadImage(viewModel.iconWithText.mediaSource?.let(Uri::parse),
                simpleDraweeView.context)
            simpleDraweeView.contentDescription = viewModel.iconWithText.mediaAltText
        }
    }
}
