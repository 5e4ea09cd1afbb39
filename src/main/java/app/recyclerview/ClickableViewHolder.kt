package app.recyclerview

import app.ui.binding.ActionBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * RecyclerView ViewHolder that forwards clicks on its root view to the model's click handler.
 */
class ClickableViewHolder(viewBinding: ActionBinding) : RecyclerViewViewHolder<ActionBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * Binding any model other than ClickableViewModel throws ClassCastException.
     */
    override fun onBind(viewModel: RecyclerViewViewModel) {
        bindViewModel(viewModel as ClickableViewModel)
    }

    fun bindViewModel(viewModel: ClickableViewModel) {
        super.onBind(viewModel)
        // The listener is set again on every bind, so a recycled view calls the model it now
        // shows.
        viewBinding.root.setOnClickListener { viewModel.onClick() }
    }
}
