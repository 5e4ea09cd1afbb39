/*
 * Binds an action row: the bound model is treated as an ActionViewModel, and a tap on the row's
 * root view calls its onClick.
 */
package app.ui.actions

import android.view.View
import app.ui.binding.ActionBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ActionViewHolder(viewBinding: ActionBinding) :
    RecyclerViewViewHolder<ActionBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * Items routed to this holder must be ActionViewModel instances, since the cast throws for any
     * other model.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        this.bindViewModel(model as ActionViewModel)
    }

    private fun handleClick(model: ActionViewModel, view: View) {
        model.onClick.invoke()
    }

    fun bindViewModel(viewModel: ActionViewModel) {
        super.onBind(viewModel)

        // Each bind replaces the earlier listener, so a recycled holder calls only the latest
        // model's onClick.
        viewBinding.root
            .setOnClickListener { handleClick(viewModel, it) }
    }
}
