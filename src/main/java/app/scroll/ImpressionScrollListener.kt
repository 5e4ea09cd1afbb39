/*
 * Reports list-item impressions when a RecyclerView comes to rest. Both scroll callbacks call
 * dispatchVisibleItems only in the idle state. It takes the adapter's completely visible view
 * models, lets the ListHost filter them and build one Bundle each, and sends all bundles in a
 * single view-item-list event. Nothing records earlier dispatches, so items still on screen are
 * reported again at every idle point.
 */
package app.scroll

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.PageType
import app.recycler.firstCompletelyVisiblePosition
import app.recycler.lastCompletelyVisiblePosition
import app.tracking.AnalyticsTracker
import app.util5.sliceSafe
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ImpressionScrollListener(
    private val handler: ListHost
) : RecyclerView.OnScrollListener() {

    /**
     * Supplies the page and list labels and decides, for each view model, whether it counts and
     * how it becomes a bundle.
     */
    interface ListHost {
        fun getPageType(): PageType
        fun getListName(): String
        fun getCategoryName(): String
        fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean
        fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean
        fun buildBundle(viewModel: RecyclerViewViewModel, position: Int): Bundle?
    }

    /**
     * RecyclerView also calls this after layout passes, with zero deltas while idle, which covers
     * items shown without any scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchVisibleItems(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchVisibleItems(recyclerView)
        }
    }

    fun dispatchVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val adapter = recyclerView.adapter as? RecyclerViewAdapter ?: return

        val tracked = adapter.viewModels.filter { handler.shouldTrack(it) }
        // Indexes count trackable items only: if the second of three items fails shouldTrack, the
        // third gets index 1, not 2.
        val positionById = tracked.mapIndexed { index, viewModel -> viewModel.id to index }.toMap()

        val start = layoutManager.firstCompletelyVisiblePosition
        val end = layoutManager.lastCompletelyVisiblePosition
        val visibleItems = adapter.viewModels.sliceSafe(start, end + 1).filter { handler.isVisibleForTracking(it) }

        val bundles = visibleItems.mapNotNull { viewModel ->
            val index = positionById[viewModel.id] ?: -1
            handler.buildBundle(viewModel, index)
        }

        if (bundles.isNotEmpty()) {
            AnalyticsTracker.ECommerceEvents.trackViewItemList(
                pageCategory = handler.getPageType(),
                context = recyclerView.context,
                listId = handler.getCategoryName(),
                listName = handler.getListName(),
                items = bundles
            )
        }
    }
}
