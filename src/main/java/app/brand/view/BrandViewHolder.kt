/*
 * Binds a BrandViewModel into a loading-text row: a visible model shows the row, passes its brand
 * to the optional click callback and sets the loading flag, while a hidden model collapses the
 * row.
 */
package app.brand.view

import android.view.View
import app.ui.binding.LoadingTextBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class BrandViewHolder(viewBinding: LoadingTextBinding) : RecyclerViewViewHolder<LoadingTextBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        // The cast throws ClassCastException if any other model type is bound to this holder.
        bindViewModel(model as BrandViewModel)
    }

    fun bindViewModel(viewModel: BrandViewModel) {
        if (viewModel.isVisible) {
            viewBinding.loadingText.visibility = View.VISIBLE
            // The callback runs each time a visible row is bound, and a null callback is skipped.
            viewModel.onClick?.invoke(viewModel.brand)
            viewBinding.loadingText.loading = true
        } else {
            viewBinding.loadingText.visibility = View.GONE
        }
    }
}
