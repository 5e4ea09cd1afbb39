/*
 * A holder that ties a BaseBinding to the base recycler holder for any RecyclerViewViewModel and
 * adds nothing of its own.
 */
package ui.recycler

import app.ui.binding.BaseBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class BindingViewHolder(viewBinding: BaseBinding): RecyclerViewViewHolder<BaseBinding, RecyclerViewViewModel>(viewBinding = viewBinding)
