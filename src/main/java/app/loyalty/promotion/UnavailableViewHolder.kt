/*
 * Shows the unavailable label for a LamVouchersViewModel, styling it with the model's styleRes
 * before its text is set.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import androidx.core.widget.TextViewCompat
import app.ui.binding.ImageLabelBinding2
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

internal class UnavailableViewHolder(viewBinding: ImageLabelBinding2) :
    RecyclerViewViewHolder<ImageLabelBinding2, RecyclerViewViewModel>(viewBinding) {

    /**
     * Throws ClassCastException for any other model type.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindUnavailable(model as LamVouchersViewModel)
    }

    internal fun bindUnavailable(viewModel: LamVouchersViewModel) {
        super.onBind(viewModel)

        with(viewBinding) {
            TextViewCompat.setTextAppearance(labelText, viewModel.styleRes)
            // Falls back to the home_loyalty_coupons_unavailable string when the content gives no
            // unavailable text.
            labelText.text = viewModel.lamVouchersContent.unavailable ?: context.getString(R.string.home_loyalty_coupons_unavailable)
        }
    }
}
