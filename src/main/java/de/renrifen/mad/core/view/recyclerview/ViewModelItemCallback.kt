package de.renrifen.mad.core.view.recyclerview

import androidx.recyclerview.widget.DiffUtil

internal class ViewModelItemCallback : DiffUtil.ItemCallback<RecyclerViewViewModel>() {

    override fun areContentsTheSame(
        oldItem: RecyclerViewViewModel,
        newItem: RecyclerViewViewModel
    ) = newItem.hasSameContentsAs(oldItem)

    override fun areItemsTheSame(
        oldItem: RecyclerViewViewModel,
        newItem: RecyclerViewViewModel
    ) = newItem.isSameAs(oldItem)

    /**
     * Called only when items match but contents differ; the payload reaches holder.update instead of
     * a full bind.
     */
    override fun getChangePayload(oldItem: RecyclerViewViewModel, newItem: RecyclerViewViewModel) =
        newItem.getChangePayload(oldItem)
}
