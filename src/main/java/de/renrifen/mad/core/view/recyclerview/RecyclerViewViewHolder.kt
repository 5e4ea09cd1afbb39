/*
 * Base view holder that keeps the data-binding object and the model it last displayed. bind stores
 * the model and calls onBind. update walks the payloads, applies each view-model payload in order
 * and hands the previous model to onUpdate, whose default just rebinds through onBind.
 */
package de.renrifen.mad.core.view.recyclerview

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewViewHolder<ViewBinding : ViewDataBinding, Model : RecyclerViewViewModel>(
    protected val viewBinding: ViewBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {
    var viewModel: Model? = null
        private set

    val context: Context
        get() = this.viewBinding.root.context

    open fun bind(viewModel: RecyclerViewViewModel) {
        (viewModel as? Model)?.let {
            this.viewModel = it
            onBind(it)
        }
    }

    open fun onBind(viewModel: Model) {}

    open fun update(payloads: List<Any>) {
        // Payloads that are not RecyclerViewViewModel are skipped. With payloads [A, B], onUpdate
        // gets (A, current) and then (B, A), which leaves viewModel at B.
        var lastUsedViewModel: RecyclerViewViewModel? = viewModel
        payloads.filterIsInstance<RecyclerViewViewModel>().forEach {
            viewModel = it as Model
            onUpdate(
                viewModel = it,
                oldViewModel = lastUsedViewModel as? Model,
            )
            lastUsedViewModel = it
        }
    }

    open fun onUpdate(
        viewModel: Model,
        oldViewModel: Model? = null,
    ) {
        onBind(viewModel)
    }

    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}
}
