package app.ui.util

import androidx.recyclerview.widget.RecyclerView
import app.recycler.firstCompletelyVisiblePosition

/**
 * Endless scroll listener class, used inside a recycler view, to trigger loading more items
 * into the underlying list. The implementation must handle [loadMore] to trigger an update to
 * the adapter, along with [isLastPage] in case there no more items to load, and [isLoading] to
 * discourage overriding loading operations.
 */
abstract class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager
) : RecyclerView.OnScrollListener() {

    /** Is the last page reached, to determine if more data is to be loaded */
    abstract fun isLastPage(): Boolean

    /** Is loading data still in progress, to avoid loading another page  */
    abstract fun isLoading(): Boolean

    /** A trigger, which is fired in case a next page should be loaded */
    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // This is negative when no item is fully visible, and the check below then skips loading.
        val firstVisibleItemPosition = layoutManager.firstCompletelyVisiblePosition

        // Check if we're at the end of the list and not loading already
        if (!isLoading() && !isLastPage()
            && firstVisibleItemPosition + visibleItemCount >= totalItemCount
            && firstVisibleItemPosition >= 0
        ) {
            // This fires on every scroll callback that meets the condition, so isLoading must
            // already return true when loadMore returns, or repeated loads start. Example: first
            // position 15 plus visible count 5 reaches a total of 20.
            loadMore()
        }
    }
}
