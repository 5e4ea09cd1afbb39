package app.viewholder

import app.ui.binding.EmptyBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

/**
 * Holder for rows bound with EmptyBinding; adds nothing to the base holder.
 */
class ViewBindingHolder(viewBinding: EmptyBinding): RecyclerViewViewHolder(viewBinding)
