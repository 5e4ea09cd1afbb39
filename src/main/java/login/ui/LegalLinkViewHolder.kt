/*
 * Binds one legal link row. It sets the link text and content description, scales the optional
 * icon to the button's text size, and shows the divider only for highlighted models. A tap opens
 * the model's subtitle as a URI through an ACTION_VIEW intent.
 */
package login.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.ui.binding.ImageButtonBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class LegalLinkViewHolder(viewBinding: ImageButtonBinding) :
    RecyclerViewViewHolder<ImageButtonBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindLegalLink(model as IconTextViewModel)
    }

    fun bindLegalLink(viewModel: IconTextViewModel) {

        viewBinding.button.text = viewModel.text
        viewBinding.button.contentDescription = viewModel.text
        viewBinding.container.setOnClickListener {
            onLinkClick(viewModel, this, it)
        }

        viewModel.icon?.run {
            // The scale makes the icon 1.3 times the text size tall, keeping its aspect ratio.
            // With textSize 42 px and a 100 px wide, 84 px high bitmap, scale is 0.65, giving 65
            // px by 54 px after truncation.
            val scale = viewBinding.button.textSize / this.bitmap.height * 1.3
            val icon = BitmapDrawable(
                context.resources,
                Bitmap.createScaledBitmap(
                    this.bitmap,
                    (this.bitmap.width * scale).toInt(),
                    (this.bitmap.height * scale).toInt(),
                    true
                )
            )
            viewBinding.imageEnd.setImageDrawable(icon)
        }

        viewBinding.divider.visibility = if (!viewModel.isHighlighted) View.GONE else View.VISIBLE
    }

    private fun onLinkClick(
        viewModel: IconTextViewModel, viewHolder: LegalLinkViewHolder,
        view: View,
    ) {
        // A null or empty subtitle makes the tap do nothing.
        if (!viewModel.subtitle.isNullOrEmpty()) {
            viewHolder.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(viewModel.subtitle)
                )
            )
        }
    }
}
