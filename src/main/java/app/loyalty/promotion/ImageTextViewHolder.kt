package app.loyalty.promotion

import android.net.Uri
import app.ui.binding.ImageTextBinding
import app.ui.util.TextAppearanceUtils
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.loadImage
import view.helpers.setHtmlText

internal class ImageTextViewHolder(viewBinding: ImageTextBinding) :
    RecyclerViewViewHolder(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        // The cast throws ClassCastException if any model other than IconWithTextViewModel is
        // routed to this holder.
        bindItem(model as IconWithTextViewModel)
    }

    internal fun bindItem(viewModel: IconWithTextViewModel) {
        super.onBind(viewModel)

        with(viewBinding as ImageTextBinding) {
            TextAppearanceUtils.applyTo(textView, R.style.Text_Size_M,
                viewModel.iconWithText.textTextAppearance)

            textView.setHtmlText(viewModel.iconWithText.text)
            // A null mediaSource still calls loadImage, with a null Uri.
            imageView.loadImage(viewModel.iconWithText.mediaSource?.let(Uri::parse),
                imageView.context)
            imageView.contentDescription = viewModel.iconWithText.mediaAltText
        }
    }
}
