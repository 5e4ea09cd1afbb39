package app.recyclerview

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * RecyclerView item model that runs [onClick] when its item is clicked.
 */
class ClickableViewModel(val onClick: () -> Unit) : RecyclerViewViewModel("3", 3) {
    /**
     * The empty companion lets extensions be declared on ClickableViewModel.Companion.
     */
    companion object
}
