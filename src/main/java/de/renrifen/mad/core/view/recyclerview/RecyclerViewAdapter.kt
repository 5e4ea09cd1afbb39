/*
 * Shows a list of view models in a RecyclerView, diffing each new list in the background with
 * AsyncListDiffer and ViewModelItemCallback. Reads of viewModels return the differ's current list,
 * so item count, view types and binds all use the last applied list. Holders get attach and detach
 * events, plus either a full bind or a payload update.
 */
package de.renrifen.mad.core.view.recyclerview

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerViewViewHolder<*, *>>() {

    /**
     * Lazy because the differ needs this adapter as its update target.
     */
    private val listDiffer: AsyncListDiffer<RecyclerViewViewModel> by lazy {
        AsyncListDiffer(this, ViewModelItemCallback())
    }

    override fun onViewAttachedToWindow(holder: RecyclerViewViewHolder<*, *>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerViewViewHolder<*, *>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onBindViewHolder(holder: RecyclerViewViewHolder<*, *>, position: Int) {
        holder.bind(viewModels[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerViewViewHolder<*, *>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads fall back to super, which does a full bind; others come from
        // getChangePayload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.update(payloads)
        }
    }

    override fun getItemCount() = viewModels.size

    /**
     * An out-of-range position yields type 0.
     */
    override fun getItemViewType(position: Int) = viewModels.getOrNull(position)?.type ?: 0

    /**
     * Setting is asynchronous, so the getter returns the old list until the diff is applied.
     */
    var viewModels: List<RecyclerViewViewModel>
        get() = listDiffer.currentList
        set(value) = listDiffer.submitList(value)
}
