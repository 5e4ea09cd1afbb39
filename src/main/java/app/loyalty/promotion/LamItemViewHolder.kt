/*
 * Binds a page-header row to a single text view. The view gets a base style plus the header's own
 * text appearance, the title rendered as HTML, and an optional background colour parsed from the
 * header.
 */
package app.loyalty.promotion

import android.graphics.drawable.ColorDrawable
import app.ui.binding.SingleTextBinding3
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.ui.util.applyTextAppearance
import app.ui.util.parseColor
import view.helpers.setHtmlText
import com.brisadex.brisadex.R

internal class LamItemViewHolder(viewBinding: SingleTextBinding3) : RecyclerViewViewHolder<SingleTextBinding3, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) = bindLamItem(model as LamItemViewModel)

    fun bindLamItem(viewModel: LamItemViewModel) {
        super.onBind(viewModel)

        val binding = viewBinding
        val textView = binding.labelText

        // The base style is applied first, then the header's appearance on top of it.
        textView.applyTextAppearance(R.style.LoyaltyPageHeaderText, viewModel.pageHeader.titleTextAppearance)

        textView.setHtmlText(viewModel.pageHeader.title)

        // A colour that cannot be parsed is logged, not thrown. The background is never cleared,
        // so a recycled view keeps its previous background when the colour is null or invalid.
        try {
            viewModel.pageHeader.backgroundColor?.let {
                textView.background = ColorDrawable(it.parseColor())
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }
}
