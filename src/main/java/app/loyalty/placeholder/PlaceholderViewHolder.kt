/*
 * Binds placeholder rows in a recycler list by passing each model, narrowed to
 * PlaceholderViewModel, to bind6.
 */
package app.loyalty.placeholder

import app.ui.binding.PlaceholderBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class PlaceholderViewHolder(viewBinding: PlaceholderBinding) :
    RecyclerViewViewHolder<PlaceholderBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * Throws ClassCastException for any model that is not a PlaceholderViewModel.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bind6(model as PlaceholderViewModel)
    }

    internal fun bind6(@Suppress("UNUSED_PARAMETER") viewModel: PlaceholderViewModel) {
    }
}
