/*
 * View holder binding an EmptyBinding to any RecyclerViewViewModel, adding no behaviour beyond its
 * base class.
 */
package app.viewholder

import app.ui.binding.EmptyBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ViewBindingHolder(viewBinding: EmptyBinding): RecyclerViewViewHolder<EmptyBinding, RecyclerViewViewModel>(viewBinding)
