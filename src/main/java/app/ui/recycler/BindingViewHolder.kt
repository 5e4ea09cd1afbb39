package ui.recycler

import app.ui.binding.BaseBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

/**
 * Adapts a BaseBinding to RecyclerViewViewHolder and adds no behaviour.
 */
class BindingViewHolder(viewBinding: BaseBinding): RecyclerViewViewHolder(viewBinding = viewBinding)
